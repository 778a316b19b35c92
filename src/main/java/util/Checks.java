package util;

public final class Checks {

    private Checks() {
    }

    /**
     * Throws a NullPointerException that names the missing value.
     */
    public static void checkNotNull(String name, Object value) {
        if (value == null) {
            throw new NullPointerException(name + " should not be null");
        }
    }
}
