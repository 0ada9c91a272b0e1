/*
 * Wraps one app-private SharedPreferences file, shared_data, behind static methods that store and
 * read String, Integer, Boolean, Float and Long values by key. init must run first: it fills the
 * two static fields that every other method uses, and any call made before it throws
 * NullPointerException. All writes are staged on one shared Editor, so whichever commit or apply
 * runs next also writes values that other callers left staged. Reads choose the typed getter from
 * a Class argument and fall back to a per-type default.
 */
package com.ellerix.talvivex.data.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class SPHelper {
    public static final String FILE_NAME = "shared_data";
    private static SharedPreferences sharedPreferences = null;
    /**
     * Created once in init and reused by every write, instead of calling edit() for each
     * operation.
     */
    private static SharedPreferences.Editor editor = null;

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * 以同步的方式存储数据
     *
     * @param key    要存的数据的key
     * @param object 要存的数据
     */
    public static void put(String key, Object object) {
        // commit blocks until the file is written, and its boolean result is discarded.
        put(key, object, false);
    }

    /**
     * 以异步的方式存储数据
     *
     * @param key    要存的数据的key
     * @param object 要存的数据
     */
    public static void putAsync(String key, Object object) {
        // apply updates memory at once and writes the file in the background, so an immediate get
        // already sees the new value.
        put(key, object, true);
    }

    private static void put(String key, Object object, boolean isASync) {
        // A null value or any other type, such as Double, stages nothing, yet the commit or apply
        // below still runs.
        if (object instanceof String) {
            //存入String类型
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            //存入int类型
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            //存入boolean类型
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            //存入float类型
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            //存入long类型
            editor.putLong(key, (Long) object);
        }
        if (isASync) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * 存入Map数组
     *
     * @param keyValueMap 要存入的Map数据
     */
    public static void putMap(HashMap<String, Object> keyValueMap) {
        // Stages every supported entry and then commits once, so the whole map lands in a single
        // write; unsupported values are skipped as in put.
        for (String key : keyValueMap.keySet()
        ) {
            Object object = keyValueMap.get(key);
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                //存入int类型
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                //存入boolean类型
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                //存入float类型
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                //存入long类型
                editor.putLong(key, (Long) object);
            }
        }
        editor.commit();
    }

    /**
     * 根据key和默认值获取数据
     *
     * @param key
     * @param clazz         数据类型，必须填，用于判断数据类型
     * @param defaultObject 默认值可变参数，可传可不传
     * @param <T>
     * @return
     */
    public static <T> T get(String key, Class<T> clazz, T... defaultObject) {
        // The default is the first vararg if one is given, otherwise an empty string, 0, false, 0f
        // or 0L; for example get("n", Integer.class) on a missing key returns 0, and get("n",
        // Integer.class, 5) returns 5.
        if (clazz.equals(String.class)) {
            return (T) sharedPreferences.getString(key, (defaultObject.length > 0) ? (String) defaultObject[0] : "");
        } else if (clazz.equals(Integer.class) || clazz.equals(int.class)) {
            // getInt throws ClassCastException if the key holds a value of another type, such as a
            // String.
            return (T) Integer.valueOf(sharedPreferences.getInt(key, (defaultObject.length > 0) ? (Integer) defaultObject[0] : 0));
        } else if (clazz.equals(Boolean.class) || clazz.equals(boolean.class)) {
            return (T) Boolean.valueOf(sharedPreferences.getBoolean(key, (defaultObject.length > 0) ? (Boolean) defaultObject[0] : false));
        } else if (clazz.equals(Float.class) || clazz.equals(float.class)) {
            return (T) Float.valueOf(sharedPreferences.getFloat(key, (defaultObject.length > 0) ? (Float) defaultObject[0] : 0f));
        } else if (clazz.equals(Long.class) || clazz.equals(long.class)) {
            return (T) Long.valueOf(sharedPreferences.getLong(key, (defaultObject.length > 0) ? (Long) defaultObject[0] : 0L));
        } else {
            // Any other class, for example Double.class, yields null without reading the file.
            return null;
        }
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void remove(String key) {
        // Committed synchronously, which also writes any edits still pending on the shared editor.
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除所有数据
     */
    public static void clear() {
        editor.clear();
        editor.commit();
    }

    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public static <T> void putList(String tag, List<T> datalist) {
        if (null == datalist || datalist.size() <= 0)
            return;
        String strJson = "strJson";

        editor.putString(tag, strJson);
        editor.commit();
    }

    public static <E> List<E> getList(String tag, Class<E> clas) {
        List<E> datalist = new ArrayList<>();
        String strJson = sharedPreferences.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }

        return datalist;
    }
}
