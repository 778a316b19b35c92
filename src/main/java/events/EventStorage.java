package events;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences, where EventFacade keeps its values. Writes are committed at once,
 * so a provider created in another process reads them.
 */
public class EventStorage {

    private final SharedPreferences preferences;

    public EventStorage(Context context) {
        preferences = context.getSharedPreferences("events", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }
}
