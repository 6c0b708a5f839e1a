// Stand-in for Remote Config's FirebaseRemoteConfig (fields a = context, c = executor, f = defaults cache). There
// are no server values: values are the defaults, read from res/xml/remote_config_defaults.xml and from whatever
// the app stores in the defaults cache.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import g.h.b.b.m.j0;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    public final Context a;
    public final Executor c;
    public final ConfigCacheClient f;

    private final Map<String, String> xmlDefaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public FirebaseRemoteConfig(Context context) {
        this.a = context;
        this.c = TaskExecutors.MAIN_THREAD;
        this.f = new ConfigCacheClient();
        // Loads remote_config_defaults as soon as the object is built, whereas the real class
        // applies XML defaults only when the app calls setDefaultsAsync with that resource.
        readXmlDefaults();
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = FirebaseApp.c().getApplicationContext();
        if (instance == null || instance.a != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /** Drops the instance (for tests). */
    public static synchronized void reset() {
        instance = null;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings newSettings) {
        settings = newSettings;
    }

    /** No server: the fetch succeeds and nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return j0.forResult(Boolean.FALSE);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        if (value == null) {
            return false;
        }
        if (TRUE.matcher(value).matches()) {
            return true;
        }
        if (!FALSE.matcher(value).matches()) {
            Log.w("FirebaseRemoteConfig", "[Value: " + value + "] cannot be converted to a boolean.");
        }
        return false;
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException ex) {
            Log.w("FirebaseRemoteConfig", "[Value: " + value + "] cannot be converted to a long.");
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public double getDouble(String key) {
        String value = value(key);
        try {
            return value == null ? 0.0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException ex) {
            return 0.0;
        }
    }

    /** The stored defaults container first, then the XML defaults. */
    private String value(String key) {
        ConfigContainer container = f.get();
        if (container != null && container.configs.has(key)) {
            return container.configs.optString(key, null);
        }
        synchronized (xmlDefaults) {
            return xmlDefaults.get(key);
        }
    }

    /** Reads <defaultsMap><entry><key/><value/></entry>...</defaultsMap> from res/xml/remote_config_defaults. */
    private void readXmlDefaults() {
        if (a == null) {
            return;
        }
        int id = a.getResources().getIdentifier("remote_config_defaults", "xml", a.getPackageName());
        if (id == 0) {
            return;
        }
        try (XmlResourceParser xml = a.getResources().getXml(id)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = xml.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            synchronized (xmlDefaults) {
                                xmlDefaults.put(key, value);
                            }
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = xml.getText();
                    } else if (tag.equals("value")) {
                        value = xml.getText();
                    }
                }
                event = xml.next();
            }
        } catch (Exception ex) {
            Log.e("FirebaseRemoteConfig", "Could not read the defaults XML", ex);
        }
    }
}
