// Stand-in for Firebase Remote Config, reading its values from the location the `remote.config` system property names: a file path or URL holding a flat JSON object.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final Map<FirebaseApp, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private volatile Map<String, String> active = Collections.emptyMap();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app, a -> new FirebaseRemoteConfig());
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Ignores the settings, so the minimum fetch interval has no effect here.
        return Tasks.forResult(null);
    }

    /**
     * Loads from remote.config instead of the Firebase backend and resolves true on each success,
     * where Firebase gives false if nothing new was activated.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                active = read();
                source.setResult(true);
            } catch (Exception e) {
                source.setException(e);
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private static Map<String, String> read() throws Exception {
        String location = System.getProperty("remote.config");
        if (location == null || location.isEmpty()) {
            throw new IOException("remote.config is not set");
        }
        byte[] bytes;
        if (location.contains(":/") || location.startsWith("file:")) {
            try (InputStream in = new URL(location).openStream()) {
                bytes = in.readAllBytes();
            }
        } else {
            bytes = Files.readAllBytes(Paths.get(location));
        }
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return Collections.unmodifiableMap(values);
    }
}
