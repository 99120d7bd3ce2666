/*
 * Sets up the IM SDK for an application, only in its main process. It registers the application
 * with SysUtil, binds the chatting UI advice, starts the SDK with an app key chosen by
 * environment, and then turns SDK log output off.
 */
package unnamed;

import android.app.Application;

import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.env.TcmsEnvType;
import com.alibaba.wxlib.util.SysUtil;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.NotificationInitHelper;

public class IMSdkInitializer {

    public static void initYWSDK(Application application) {
        if (application == null || !SysUtil.isMainProcess(application))
            return;
        SysUtil.setApplication(application);
        // Binding runs before initSDK, which meets the rule that chatting customization is bound
        // before core initialization.
        ChattingCustomInitializer.initCustom();
        initSDK(application);
        ImSdkFacade.enableSDKLogOutput(false);
    }

    /**
     * 根据当前环境选择 appkey 初始化 SDK
     */
    public static void initSDK(Application application) {
        YWChannelManager.setEnableInitUT(false);
        TcmsEnvType type = EnvManager.getInstance().getCurrentEnvType(application);
        // ONLINE and PRE share one key and TEST uses another. Any other environment type skips
        // ImSdkFacade.init but still runs the notification setup.
        if(type == TcmsEnvType.ONLINE || type == TcmsEnvType.PRE) {
            ImSdkFacade.init(application, "YOUR_OPENIM_APP_KEY");
        }else if(type == TcmsEnvType.TEST) {
            ImSdkFacade.init(application, "YOUR_OPENIM_TEST_APP_KEY");
        }
        NotificationInitHelper.init();

    }

}
