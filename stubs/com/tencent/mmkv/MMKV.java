// Stand-in for Tencent MMKV (com.tencent.mmkv.MMKV), own code: the served one's native library can't
// load on a desktop JVM. One default store, kept in memory and written to files/mmkv/mmkv.default on
// every change; initialize reads it back, so values outlive a restart.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The store file is a Java-serialized HashMap, a format that Tencent's MMKV neither writes nor
 * reads.
 */
public class MMKV {
    private static final MMKV DEFAULT = new MMKV();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private File file;

    @SuppressWarnings("unchecked")
    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        synchronized (DEFAULT) {
            DEFAULT.file = new File(dir, "mmkv.default");
            DEFAULT.values.clear();
            if (DEFAULT.file.exists()) {
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(DEFAULT.file))) {
                    DEFAULT.values.putAll((Map<String, Object>) in.readObject());
                } catch (IOException | ClassNotFoundException e) {
                    throw new IllegalStateException("MMKV: can't read " + DEFAULT.file, e);
                }
            }
        }
        return dir.getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        synchronized (DEFAULT) {
            if (DEFAULT.file == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return DEFAULT;
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new HashMap<>(values));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void removeValuesForKeys(String[] keys) {
        for (String key : keys) {
            put(key, null);
        }
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
