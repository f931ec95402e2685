/*
 * Stores strings and Java-serialized objects in MMKV's default instance, so init must run once
 * before any other method here. Strings go in as MMKV strings; objects are turned into bytes by
 * ByteConverter through Java object streams, stored as byte arrays, and rebuilt on read. Write
 * methods throw on an empty or null key or value, while read methods return null for a missing or
 * unreadable entry. A stored object that cannot be decoded is deleted on the read that fails.
 */
package com.teldavex.yuyin.h_ui.h_module.play;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class H_CacheUtils {
    public static final String TAG = "X_CacheUtils";

    public static void init(Context context){
        // MMKV.initialize returns the root directory it will store data under, which is logged for
        // inspection.
        String rootDir = MMKV.initialize(context);
        Log.i(TAG, "rootDir: " + rootDir);
    }

    public static void putString(@NonNull String key, @NonNull String value) {
        // An empty string counts as invalid here, so clearing a key must go through remove rather
        // than storing "".
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            throw new RuntimeException("For the cacheUtils supported by MMKV, the key or value can not be null or empty");
        }
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getString(@NonNull String key) {
        // MMKV returns null when the key has no stored string.
        return MMKV.defaultMMKV().decodeString(key);
    }

    /**
     * With no keys passed the loop does nothing; each key is removed independently, so a missing
     * key does not stop the rest.
     */
    public static void remove(@NonNull String... keys) {
        MMKV mmkv = MMKV.defaultMMKV();
        for (String key : keys) {
            mmkv.remove(key);
        }
    }

    public static <T extends Serializable> void putSerializable(@NonNull String key, @NonNull T t) {
        if (TextUtils.isEmpty(key) || t == null) {
            throw new RuntimeException("For the cacheUtils supported by MMKV, the key or value" +
                    "can not be null or empty");
        }
        ByteConverter byteConverter = new ByteConverter();
        byte[] bytes = byteConverter.serializable2Bytes(t);
        // Serialization failure gives null and the write is skipped without error, so any earlier
        // value under the key stays in place.
        if (bytes == null) {
            return;
        }
        MMKV.defaultMMKV().encode(key, bytes);
    }

    public static <T extends Serializable> T getSerializable(@NonNull String key) {
        ByteConverter byteConverter = new ByteConverter();
        MMKV mmkv = MMKV.defaultMMKV();
        byte[] bytes = mmkv.decodeBytes(key);
        // No bytes under the key means nothing was stored, or it was removed after an earlier
        // failed decode.
        if (bytes == null) {
            return null;
        }
        try {
            // The cast to T is unchecked because of erasure, so a mismatch with the caller's type
            // surfaces as a ClassCastException at the caller's assignment, not in this try block.
            return (T)byteConverter.bytes2Serializable(bytes);
        } catch (Exception e) {
            // Corrupt bytes or a class that can no longer be read make bytes2Serializable throw;
            // the entry is dropped so later reads return null straight away.
            mmkv.remove(key);
        }
        return null;
    }


    /**
     * Converts between a Serializable and a byte array using in-memory object streams, with no
     * other state.
     */
    static class ByteConverter {
        byte[] serializable2Bytes(Serializable serializable) {
            byte[] result = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            ObjectOutputStream objectOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(serializable);
                // Flushing pushes the object stream's buffered data into the byte stream before
                // its contents are copied.
                objectOutputStream.flush();
                result = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                // For example, a NotSerializableException from a field leaves result null, which
                // the caller treats as nothing to store.
                e.printStackTrace();
            } finally {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * A read or class-lookup failure is logged and rethrown as an unchecked exception.
         */
        Serializable bytes2Serializable(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            Serializable result = null;
            ByteArrayInputStream bytesInputStream = null;
            ObjectInputStream inputStream = null;
            try {
                bytesInputStream = new ByteArrayInputStream(bytes);
                inputStream = new ObjectInputStream(bytesInputStream);
                // readObject needs the object's class on the classpath; otherwise
                // ClassNotFoundException is wrapped and rethrown.
                result = (Serializable) inputStream.readObject();
            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } finally {
                if (bytesInputStream != null) {
                    try {
                        bytesInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }
}
