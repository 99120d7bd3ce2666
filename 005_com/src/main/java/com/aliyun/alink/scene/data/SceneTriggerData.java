/*
 * Mutable scene state holder that also carries an Android text-change listener.
 */
package com.aliyun.alink.scene.data;

import android.text.TextWatcher;

public class SceneTriggerData implements IInfoData {

    public boolean isFromTemplate = false;

    public String status;
    public String sceneName;
    public String icon;
    public String runningStatus;
    public String tips;
    public boolean hasActions;
    /**
     * Only stored here; this class never registers or calls it.
     */
    public TextWatcher textWatcher;

}
