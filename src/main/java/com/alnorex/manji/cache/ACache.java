/*
 * Persists strings and serializable objects to files under the app's cache directory, one file per
 * key, named by the key's hash code. A single instance is created lazily on the first call to get.
 * Writes use Java serialization and reads deserialize, with getAsString keeping only String
 * results.
 */
package com.alnorex.manji.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个 key 存为缓存目录 ACache 下的一个文件，字符串与可序列化对象均以对象流写入
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the folder on first use; an existing folder is left as it is.
        dir.mkdirs();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized ACache get(Context context) {
        if (instance == null)
            instance = new ACache(new File(context.getCacheDir(), "ACache"));
        return instance;
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            out.writeObject(value);
        } catch (Exception e) {
            // Write failures are only printed, and callers get no signal.
            e.printStackTrace();
        }
    }

    /** 没有缓存或读取失败时返回 null */
    public Object getAsObject(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists())
            return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Any read failure, such as a corrupt file or an unknown class, gives null, the same
            // as a missing key.
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A non-String object stored under the key also gives null here.
        return value instanceof String ? (String) value : null;
    }
}
