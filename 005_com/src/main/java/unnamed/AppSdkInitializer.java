/*
 * Starts the instant-messaging SDK once, in the main process only. initYWSDK checks the process
 * and binds the chat UI customisation. It then calls initSDK, which picks the app key by
 * environment type and sets up notifications, and finally turns SDK log output off.
 */
package unnamed;

import android.app.Application;

import com.alibaba.tcms.env.EnvManager;
import com.alibaba.tcms.env.TcmsEnvType;
import com.alibaba.wxlib.util.SysUtil;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.NotificationInitHelper;

public class AppSdkInitializer {
    public static void initYWSDK(Application app) {

        // A null app or a non-main process returns at once, so no SDK state is set up there.
        if (app != null && SysUtil.isMainProcess(app)) {
            SysUtil.setApplication(app);
        } else {
            return;
        }


        ChattingAdviceBinder.initCustom();

        initSDK(app);

        // 关闭没必要的SDK日志
        ImSdkFacade.enableSDKLogOutput(false);
    }

    public static void initSDK(Application app) {
        YWChannelManager.setEnableInitUT(false);
        //需要在初始化之前进行相关的设置
        final TcmsEnvType tcmsEnvType = EnvManager.getInstance().getCurrentEnvType(app);
        // ONLINE and PRE share the production key. Any type other than these and TEST skips init
        // but still runs the notification setup below.
        if (tcmsEnvType == TcmsEnvType.ONLINE || tcmsEnvType == TcmsEnvType.PRE) {

            //正式环境
            ImSdkFacade.init(app, "YOUR_OPENIM_APP_KEY");

        } else if (tcmsEnvType == TcmsEnvType.TEST) {
            //测试环境
            ImSdkFacade.init(app, "YOUR_OPENIM_TEST_APP_KEY");
        }

        NotificationInitHelper.init();

    }

}
