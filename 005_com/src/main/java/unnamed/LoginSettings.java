/*
 * Persists login state (user id, token, app key, password type, account type, app id and a
 * logged-out flag) in a two-tier store. Each setter tries SecurityStoreWrapper first and writes to
 * PrefsHelper only when that put reports failure. Each getter reads the secure store first and
 * falls back to preferences when it gets an empty string or 0, so a value written to either tier
 * can be read back.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;

public class LoginSettings {
    public static long flagOne=1;
    public static long flagTwo=2;

    public static void setLoginUserId(String value){
        boolean success = SecurityStoreWrapper.putString( "_login_user_id", value);
        if (!success) {
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "_login_user_id", value);
        }
    }

    public static String getLoginUserId(){
        String result = SecurityStoreWrapper.getString( "_login_user_id");
        if(TextUtils.isEmpty(result)){
            result = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "_login_user_id");
        }

        return result;
    }

    public static void setLoginToken(String value){
        boolean success = SecurityStoreWrapper.putString( "_login_token", value);
        if (!success) {
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "_login_token", value);
        }
    }

    public static String getLoginToken(){
        String result = SecurityStoreWrapper.getString( "_login_token");
        if(TextUtils.isEmpty(result)){
            result = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "_login_token");
        }

        return result;
    }

    public static void setAppkey(String value){
        boolean success = SecurityStoreWrapper.putString( "_appkey", value);
        if (!success) {
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "_appkey", value);
        }
    }

    public static String getAppkey(){
        String result = SecurityStoreWrapper.getString("_appkey");
        if(TextUtils.isEmpty(result)){
            result = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "_appkey");
        }

        return result;
    }
    public static void setPwdType(int type){
        // Stored as a long in the secure store but as an int in preferences, matching the two
        // reads in getPwdType.
        boolean success = SecurityStoreWrapper.putLong( "_pwd_type", type);
        if (!success) {
            PrefsHelper.setIntPrefs(IMChannel.getApplication(), "_pwd_type", type);
        }
    }

    public static int getPwdType(){
        long result = SecurityStoreWrapper.getLong( "_pwd_type");
        // 0 counts as missing, so a stored type of 0 is reread from preferences, which default to
        // -1 when the key is absent.
        if(result == 0){
            return PrefsHelper.getIntPrefs(IMChannel.getApplication(), "_pwd_type",-1);
        }
        return (int) result;
    }

    public static void setHasLogout(){
        // Both states share one key, so whichever of setHasLogout and setHasLogined ran last
        // decides the value.
        boolean success = SecurityStoreWrapper.putString( "_HAS_LOUGOUT_", "logout");
        if (!success) {
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "_HAS_LOUGOUT_", "logout");
        }
    }

    public static void setHasLogined(){
        boolean success = SecurityStoreWrapper.putString( "_HAS_LOUGOUT_", "login");
        if (!success) {
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), "_HAS_LOUGOUT_", "login");
        }
    }

    public static boolean getHasLogout(){
        String result = SecurityStoreWrapper.getString("_HAS_LOUGOUT_");
        if(TextUtils.isEmpty(result)){
            result = PrefsHelper.getStringPrefs(IMChannel.getApplication(), "_HAS_LOUGOUT_");
        }
        // True only for the exact "logout" marker; a flag that was never set, or one set by
        // setHasLogined, gives false.
        return "logout".equals(result);
    }

    public static void setAccounntType(long type){
        boolean success = SecurityStoreWrapper.putLong( "_account_type", type);
        if (!success) {
            PrefsHelper.setLongPrefs(IMChannel.getApplication(), "_account_type", type);
        }
    }

    public static long getAccountType(){
        long result = SecurityStoreWrapper.getLong( "_account_type");
        if(result == 0){
            // The fallback default is also 0, so a value absent from both stores yields 0.
            return PrefsHelper.getLongPrefs(IMChannel.getApplication(), "_account_type",0);
        }
        return  result;
    }

    public static void setAppId(int appId){
        boolean success = SecurityStoreWrapper.putLong("_appid", appId);
        if (!success) {
            PrefsHelper.setLongPrefs(IMChannel.getApplication(), "_appid", appId);
        }
    }

    public static int getAppId(){
        long result = SecurityStoreWrapper.getLong( "_appid");
        if(result == 0){
            // Narrowed to int on both paths; setAppId stores an int widened to a long, so values
            // written there come back unchanged.
            return (int)PrefsHelper.getLongPrefs(IMChannel.getApplication(), "_appid",0);
        }
        return  (int)result;
    }
}
