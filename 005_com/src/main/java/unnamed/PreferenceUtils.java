/*
 * Thin static wrappers over one SharedPreferences file named "PreferenceUtils" in private mode.
 * Each setter opens an editor, writes one value and commits it synchronously. Each getter reads
 * with a default of empty string, 0, 0f or false unless the caller gives one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 *
 */
@Deprecated
public class PreferenceUtils {

    /**
     * Cached from the Context of the first call; later calls reuse it whatever Context they pass.
     */
    private static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("PreferenceUtils", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * 保存String值
     */
    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        // commit writes to disk on the calling thread before returning.
        editor.commit();
    }

    /**
     * 获取String值，默认值为空字符串
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    /**
     * 获取String值
     */
    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * 保存int值
     */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 获取int值，默认值0
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * 保存Long值
     */
    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getPreferences(context).getLong(key, defaultValue);
    }

    /**
     * 获取int值
     */
    public static int getInt(Context context, String key, Integer defaultValue) {
        // defaultValue is unboxed to int, so it must not be null.
        return getPreferences(context).getInt(key, defaultValue);
    }

    /**
     * 提交boolean值
     */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 提交float值
     */
    public static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }
    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0f);
    }
    public static float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    /**
     * 获取boolean类型值
     */
    public static boolean getBoolean(Context context,String key){
        return getBoolean(context,key,false);
    }
    public static boolean getBoolean(Context context,String key,boolean value){
        return getPreferences(context).getBoolean(key,value);
    }

    /**
     * 删除preference指定内容
     */
    public static void removeData(Context context,String key){
        // Removing a missing key still commits and leaves the file unchanged.
        getPreferences(context).edit().remove(key).commit();
    }
}
