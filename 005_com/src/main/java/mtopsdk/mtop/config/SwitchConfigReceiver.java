package mtopsdk.mtop.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.taobao.wswitch.business.ConfigContainer;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

public class SwitchConfigReceiver extends BroadcastReceiver {
    private static final String TAG = "mtopsdk.SwitchConfigReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String actionName = intent.getAction();
            if (!StringUtils.isBlank(actionName)) {
                //sdk switch config
                if (actionName.equalsIgnoreCase(ConfigContainer.getInstance().getIntentActionName("mtopsdk_android_switch"))) {
                    TBSdkLog.i(TAG, "[onReceive]  received  broadcast. actionName=" + actionName);
                    parseSdkSwitchConfigBroadcast();
                }
            }
        }
    }

    /**
     * 解析switch广播
     */

    private void parseSdkSwitchConfigBroadcast() {
        MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
            @Override
            public void run() {
                TBSdkLog.i(TAG,"[parseSdkSwitchConfigBroadcast]parse mtop sdk switch config start");

                //1. update validateTimeOffset valueMap
                SwitchConfig.getInstance().updateSDKValidateTimeOffsetMap();
                //2. update the API who need Wua
                SwitchConfig.getInstance().updateSDKWuaRetryApiMap();
                //3.update AntisdkDowngradeFlag
                SwitchConfig.getInstance().updateSDKAntisdkDowngradeFlag();
                //4.update APIs config who would use original appkey or get the authcode failed
                SwitchConfig.getInstance().updateSDKDegradeAppKeyAuthApiSet();
                //5.update APIs config who would only use authcode's appkey
                SwitchConfig.getInstance().updateSDKOnlyAppKeyAuthApiSet();
                //6. update SDKSwitchFlag
                SwitchConfig.getInstance().updateSDKSwitch();
                //7. update SecurityAppUpdate
                SwitchConfig.getInstance().updateSDKSecurityAppUpdate();
                //8. update DegradeFlag
                SwitchConfig.getInstance().updateSDKDegradeFlag();
                //9. update SDKLogCloseFlag
                SwitchConfig.getInstance().updateSDKLogCloseFlag();
                //10. update SmsTokenFromTopFlag
                SwitchConfig.getInstance().updateSmsTokenFromTopFlag();
                //11. update tb domain config
                SwitchConfig.getInstance().updateTBDomains();
                //12. update mtop domain config
                SwitchConfig.getInstance().updateMtopDomains();
                //13. update individualApiLockInterval config
                SwitchConfigManager.getInstance().updateIndividualApiLockIntervalMap();
                //14. update awcn config
                MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
                    @Override
                    public void run() {
                        //updateSDKAwcn config if necessary
                        SwitchConfig.getInstance().updateSDKAwcnConfig();
                    }
                });
                //15. update SecurityAppKey include and exclude api list by background threadPool
                MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
                    @Override
                    public void run() {
                        //updateSecurityAppKeyApiList
                        SwitchConfigManager.getInstance().updateSecurityAppKeyApiList();
                    }
                });
                //16. update validate response sign APIList by background threadPool
                MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
                    @Override
                    public void run() {
                        SwitchConfigManager.getInstance().updateValidateRespSignApiList();
                        TBSdkLog.i(TAG,"[parseSdkSwitchConfigBroadcast]parse mtop sdk switch config end!");
                    }
                });
            }
        });

        if(TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
            TBSdkLog.i(TAG, "[parseSdkSwitchConfigBroadcast]submit parseSdkSwitchConfigBroadcast task to ThreadPool");
        }
    }

}
