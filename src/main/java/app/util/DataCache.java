/*
 * Persists values in app-private SharedPreferences files, and appends keySuffix to every key.
 * Objects for the interface and data files are wrapped in a CacheBody stamped with the save time,
 * Java-serialized, Base64-encoded and stored as strings. getObjectFromFile reverses this and, when
 * expiryEnabled is set, drops entries older than maxAgeSeconds. The forever file stores the bare
 * object with no timestamp and no age check. The static context must be assigned before most
 * methods run; putInt, getInt, getIntOrDefault and getString use GalvinorApplication.getInstance()
 * instead but write to the same data file.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.galvinor.tvn.GalvinorApplication;
import com.galvinor.tvn.util.CacheBody;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Date;

public class DataCache {
    /**
     * Preferences file names; the data file holds both the serialized objects and the plain int,
     * boolean and string values, so their keys share one namespace.
     */
    public static final String DATA_CACHE_FILE = "data_cache";
    public static final String INTERFACE_CACHE_FILE = "interface_cache";
    public static final String FOREVER_CACHE_FILE = "forever_cache";

    /**
     * Only compared against elapsed seconds when expiryEnabled is true; 3600 seconds is one hour.
     */
    public static final long maxAgeSeconds = 3600;// 有效期
    public static Gson gson = new Gson();
    /**
     * Every method that calls getSharedPreferences on this field throws NullPointerException while
     * it is unset.
     */
    public static Context context;

    /**
     * Changing the suffix makes entries saved under the old suffix unreachable without deleting
     * them; setting it back exposes them again.
     */
    public static String keySuffix = "";
    /**
     * Defaults to false, so cached objects never age out until setExpiryEnabled(true); the forever
     * file ignores it entirely.
     */
    public static boolean expiryEnabled = false; // 控制过期功能的开关

    // 切换过期功能开关
    public static void setExpiryEnabled(boolean enabled) {
        expiryEnabled = enabled;
    }

    // interface_cache
    public static void putInterfaceObject(String key, Object obj) {
        putObjectInFile(key, obj, INTERFACE_CACHE_FILE);
    }

    public static Object getInterfaceObject(String key) {
        return getObjectFromFile(key, INTERFACE_CACHE_FILE);
    }

    public static void clearInterfaceCache() {
        // clear() removes every key in the file, whatever suffix it was saved under.
        context.getSharedPreferences(INTERFACE_CACHE_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    // data_cache
    public static void putDataObject(String key, Object obj) {
        putObjectInFile(key, obj, DATA_CACHE_FILE);
    }

    public static Object getDataObject(String key) {
        return getObjectFromFile(key, DATA_CACHE_FILE);
    }

    public static void clearDataCache() {
        context.getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences sharedPreferences = GalvinorApplication.getInstance().getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Uses the application instance rather than the context field, so this works before
        // context is assigned.
        edit.putInt(key + keySuffix, value);
        edit.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key + keySuffix, value);
        edit.apply();
    }

    public static boolean getBoolean2(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return sharedPreferences.getBoolean(key + keySuffix, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultVal) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key + keySuffix, defaultVal);
    }

    public static int getInt(String key) {
        SharedPreferences sharedPreferences = GalvinorApplication.getInstance().getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent value.
        return sharedPreferences.getInt(key + keySuffix, -1);
    }

    public static int getIntOrDefault(String key, int defaultVal) {
        SharedPreferences sharedPreferences = GalvinorApplication.getInstance().getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key + keySuffix, defaultVal);
    }

    public static void putString(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key + keySuffix, value);
        edit.apply();
    }

    public static String getString(String key) {
        SharedPreferences sharedPreferences = GalvinorApplication.getInstance().getSharedPreferences(DATA_CACHE_FILE, Context.MODE_PRIVATE);
        // A missing key reads as the empty string, the same as a stored empty string.
        return sharedPreferences.getString(key + keySuffix, "");
    }

    /**
     * The object and everything it references must be Serializable; otherwise writeObject throws
     * an IOException, which is printed, and any earlier entry under the key is left as it was.
     */
    public static void putObjectInFile(String key, Object obj, String fileName) {
        CacheBody cacheBody = new CacheBody();
        // This timestamp is what the expiry check in getObjectFromFile measures from.
        cacheBody.cacheTime = new Date();
        cacheBody.obj = obj;

        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(cacheBody);
            byte[] compressedData = Base64.encode(out.toByteArray(), Base64.DEFAULT);
            String encodedString = new String(compressedData);
            edit.putString(key + keySuffix, encodedString);
            // apply() writes to disk asynchronously, but later reads in this process already see
            // the new value.
            edit.apply();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a missing key, an expired entry or any deserialization failure, and callers
     * cannot tell these cases apart.
     */
    public static Object getObjectFromFile(String key, String fileName) {
        Date now = new Date();
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key + keySuffix, "");
        // The empty default passed to getString marks the key as absent.
        if (string.equals("")) {
            return null;
        }
        byte[] decode = Base64.decode(string.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bin = new ByteArrayInputStream(decode);
        ObjectInputStream ois = null;
        try {
            if (expiryEnabled) {
                ois = new ObjectInputStream(bin);
                // The stored bytes must have been written by putObjectInFile, because the result
                // is cast to CacheBody.
                CacheBody body = (CacheBody) ois.readObject();
                ois.close();
                Date savedTime = body.cacheTime;
                // The elapsed time is split into hours, minutes and seconds, and the total elapsed
                // seconds are compared below; 7,265 s splits into 2 h, 1 min, 5 s.
                int hours = (int) ((now.getTime() - savedTime.getTime()) / (1000 * 60 * 60));
                long seconds = (now.getTime() - savedTime.getTime()) / 1000;
                int minute = (int) ((seconds - hours * 60 * 60) / 60);
                int second = (int) ((now.getTime() - savedTime.getTime()) / 1000 - hours * 60 * 60 -
                        minute * 60);
                // Entries older than maxAgeSeconds are treated as expired and read as null.
                if (Math.abs(seconds) > maxAgeSeconds) {
                    return null;
                } else {
                    return body.obj;
                }
            } else {
                ois = new ObjectInputStream(bin);
                CacheBody body = (CacheBody) ois.readObject();
                ois.close();
                return body.obj;
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                bin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static void clearFile(String fileName) {
        // The suffix is appended to the file name here rather than to a key; with an empty suffix
        // this clears the same file the object methods use.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName + keySuffix, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    /**
     * No CacheBody wrapper and no timestamp, so these entries never expire; they must be read back
     * with getForeverObject rather than getObjectFromFile.
     */
    public static void putForeverObject(String key, Object obj) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_CACHE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(obj);
            byte[] compressedData = Base64.encode(out.toByteArray(), Base64.DEFAULT);
            String encodedString = new String(compressedData);
            edit.putString(key + keySuffix, encodedString);
            edit.apply();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static Object getForeverObject(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FOREVER_CACHE_FILE, Context.MODE_PRIVATE);
        if (sharedPreferences == null) return null;
        Object object = null;
        String string = sharedPreferences.getString(key + keySuffix, "");
        if (string.equals("")) {
            return null;
        }
        byte[] decode = Base64.decode(string.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bin = new ByteArrayInputStream(decode);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bin);
            // object stays null if deserialization throws, so failures also come back as null.
            object = ois.readObject();
            ois.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                bin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }
}
