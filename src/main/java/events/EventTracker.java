package events;

import storage.EventFacade;

/**
 * Static access to the app's key/value store. Whoever first needs it sets the facade.
 */
public final class EventTracker {

    public static EventFacade facade;

    private EventTracker() {
    }

    public static void track(String key, Object value) {
        facade.put(key, value);
    }
}
