/*
 * Singleton registry that maps integer dialog ids to a DialogStatusListener, so code can register,
 * find and remove the listener for a dialog by id. The class also defines the string keys and the
 * ten int ids shared with callers.
 */
package com.zalnolio.cloudcc.activity;

import java.util.HashMap;
import java.util.Map;

import unnamed.SmartLog;

/***********************************************************
 * 功能描述： 管理 dialog 状态回调
 */

public class DialogManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static DialogManager mInstance;

    /**
     * Each cancel key ends with this package name, e.g. "cc_exit_cancel" plus
     * "com.zalnolio.cloudcc.activity", which keeps the keys tied to this package.
     */
    public static String packageName = DialogManager.class.getPackage().getName();
    public static final String ConnectSuccessCancel = "cc_connect_success_cancel" + packageName;
    public static final String ShareScreenCancel = "cc_share_screen_cancel" + packageName;
    public static final String SwitchProgressCancel = "cc_switch_prgress_cancel" + packageName;
    public static final String ServerQueryCancel = "cc_server_query_cancel" + packageName;
    public static final String OpenCameraCancel = "cc_open_camera_cancel" + packageName;
    public static final String OpenCameradismes = "cc_open_camera_dismes" + packageName;
    public static final String RatingStarCancel = "cc_rating_star_cancel" + packageName;
    public static final String WaitProviderCancel = "cc_WaitProvider_cancel" + packageName;
    public static final String ExitCancel = "cc_exit_cancel" + packageName;
    public static final String SdkUpdateCancel = "cc_sdk_update_cancel" + packageName;
    public static final String RecorderPermBanCancel = "cc_recorder_perm_ban" + packageName;
    
    /**
     * Ids 1 to 10, used as keys in map.
     */
    public static final int ConnectSuccess = 1;
    public static final int ShareScreen = 2;
    public static final int SwitchProgress = 3;
    public static final int ServerQuery = 4;
    public static final int OpenCamera = 5;
    public static final int RatingStar = 6;
    public static final int WaitProvider = 7;
    public static final int Exit = 8;
    public static final int SdkUpdate = 9;
    public static final int RecorderPermBan = 10;
    
   

    /**
     * Holds one listener per id, and adding under an existing id replaces the earlier listener.
     * Access is guarded by the instance lock.
     */
    private Map<Integer, DialogStatusListener> map = new HashMap<Integer, DialogStatusListener>();


    public static DialogManager getInstance() {
        // The whole check runs under the class lock, so concurrent first calls still get the same
        // instance.
        synchronized (DialogManager.class) {
            if (mInstance == null) {
                mInstance = new DialogManager();
            }
            return mInstance;
        }
    }

    public synchronized void addInterface(int key, DialogStatusListener dialogStatusListener) {
        SmartLog.logDebug("addInterface key = " + key);
        map.put(key, dialogStatusListener);
    }

    public synchronized void removeInterface(int key) {
        SmartLog.logDebug("removeInterface key = " + key);
        // Removing an id that is not present does nothing.
        if (!map.isEmpty()) {
            map.remove(key);
        }
    }

    public synchronized DialogStatusListener getInterface(int key) {
        SmartLog.logDebug("getInterface key = " + key);
        // Returns null both for an empty map and for an id with no listener.
        return !map.isEmpty() ? map.get(key) : null;
    }


}
