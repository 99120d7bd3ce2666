/*
 * Holds a flag for whether pushed updates are being received. It also decides whether a cached
 * UpdateInfo can be reused, based on a configurable cache lifetime in hours, the current app
 * version and whether the cache has any entries.
 */
package unnamed;

import android.text.TextUtils;

import com.taobao.update.datasource.local.UpdateInfo;

/**
 * 更新检查类
 */
public class UpdateChecker {
    //是否正在接收推送过来的更新
    private boolean receivingPush;

    /**
     * 开始接受推送过来的更新
     */
    public void startReceivePush() {
        this.receivingPush = true;
    }

    /**
     * 接受推送结束
     */
    public void finishReceivePush() {
        this.receivingPush = false;
    }

    /**
     * 是否正在更新中
     */
    public boolean isUpdating() {
        // Reflects only the push flag set by startReceivePush and cleared by finishReceivePush.
        return receivingPush;
    }

    /**
     * 本地数据是否有效
     */
    public boolean isLocalDataValid(UpdateInfo updateInfo) {
        //本地缓存支持时长 单位毫秒
        long availableHour = 0;
        // Falls back to "24" when the setting is absent; an empty or non-digit value leaves the
        // lifetime at 0.
        String expire = UpdateEnvironment.sUpdateAdapter.getConfig(UpdateConstants.UPDATE_CACHE_HOUR, "24");
        if (!TextUtils.isEmpty(expire) && TextUtils.isDigitsOnly(expire)) {
            // The 60L literal makes the math long, so "24" gives 24*3600000 = 86,400,000 ms.
            availableHour = Integer.valueOf(expire) * 60L * 60 * 1000;
        }
        //缓存时间如果为0，每次对启动都按最新数据计算
        if (0 == availableHour) {
            return false;
        }

        // A cache written under a different app version is rejected, so an app upgrade always
        // forces fresh data.
        if (updateInfo == null || updateInfo.lastUpdateTime <= 0 || !UpdateUtils.getVersionName().equals(updateInfo.appVersion)
                || updateInfo.updateList.size() == 0) {
            return false;
        }
        //缓存的数据未超过最大oudate范围
        if (System.currentTimeMillis() - updateInfo.lastUpdateTime < availableHour) {
            // For example, data 1000 ms old with a 86,400,000 ms lifetime is reused; at exactly
            // the limit it is not.
            return true;
        }
        return false;
    }
}
