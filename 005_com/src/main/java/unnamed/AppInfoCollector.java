package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AppInfoCollector {

    // A1: appKey
    // A2: appVersion 应用的版本名
    // A3: appTarget app 的 target 版本
    // A4: permission 外部存储权限
    // A5: permission_2 读取手机状态权限
    // A6: permission_3 获取wifi状态权限
    // A7: processId 进程id
    // A8: processName 进程名
    // A9: appPackageName 应用包名
    // A10: 当前时间
    // A11: app渠道标记
    // A13: app用户昵称
    // A14: 用户id
    // A15: 固定版本号
    static Map<String, String> getAppInfoParams(Context context){
        Map<String, String> tmpMap = new HashMap<String, String>();
        tmpMap.put("A1",AppConfig3.getInstance().getAppkey());
        tmpMap.put("A2",AppUtils3.getAppVersionName(context));
        tmpMap.put("A3",AppUtils3.getTargetSdkVersion(context)+"");
        tmpMap.put("A4", PermissionUtils.checkStoragePermissionGranted(context)?"1":"0");
        tmpMap.put("A5", PermissionUtils.checkReadPhoneStatePermissionGranted(context)?"1":"0");
        tmpMap.put("A6", PermissionUtils.checkWifiStatePermissionGranted(context)?"1":"0");
        tmpMap.put("A7",android.os.Process.myPid()+"");
        tmpMap.put("A8", AppUtils3.getCurProcessName(context));
        tmpMap.put("A9", AppUtils3.getAppPackageName(context));
        tmpMap.put("A10",System.currentTimeMillis()+"");
        tmpMap.put("A11",AppConfig3.getInstance().getAppChannel());
        tmpMap.put("A13", UserInfo.getUserNick());
        tmpMap.put("A14", UserInfo.getUserId());
        tmpMap.put("A15", "2.0.5");
        return tmpMap;
    }
}
