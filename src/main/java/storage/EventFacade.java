package storage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import events.EventStorage;
import util.Checks;

/**
 * Keeps values as JSON in EventStorage, each behind its type: "java.lang.Boolean@true", or for a
 * list the type of its elements too, "java.util.ArrayList<model.StickerPack>@[...]".
 */
public class EventFacade {

    private static final Gson GSON = new Gson();

    private final EventStorage storage;

    public EventFacade(EventStorage storage) {
        Checks.checkNotNull("Storage", storage);
        this.storage = storage;
    }

    public void put(String key, Object value) {
        Checks.checkNotNull("Value", value);
        String type = value.getClass().getName();
        if (value instanceof List && !((List<?>) value).isEmpty()) {
            type += "<" + ((List<?>) value).get(0).getClass().getName() + ">";
        }
        storage.put(key, type + "@" + GSON.toJson(value));
    }

    /**
     * Answers the stored value, or defaultValue when the key holds none or names a class that is
     * gone.
     */
    public <T> T get(String key, T defaultValue) {
        String stored = storage.get(key);
        if (stored == null) {
            return defaultValue;
        }
        int at = stored.indexOf('@');
        String[] names = stored.substring(0, at).split("[<>]");
        try {
            Type type = names.length > 1
                    ? TypeToken.getParameterized(Class.forName(names[0]), Class.forName(names[1])).getType()
                    : Class.forName(names[0]);
            return GSON.fromJson(stored.substring(at + 1), type);
        } catch (ClassNotFoundException e) {
            return defaultValue;
        }
    }
}
