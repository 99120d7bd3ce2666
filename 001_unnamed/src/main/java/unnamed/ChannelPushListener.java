/*
 * Handles push-service events for the IM channel. Custom push strings are matched against fixed
 * commands that wake the channel, start a log upload, switch the shared channel domain or toggle
 * the offline xpush login preference. Anything unmatched is forwarded to the listener returned by
 * IMChannel.c(). Client id updates and service status changes are first stored in static IMChannel
 * fields and then forwarded the same way.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.tcms.PushListener;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SysUtil;

public final class ChannelPushListener implements PushListener {
    /**
     * Time of the last accepted activeim or uploadLog command. Both commands share it, so within
     * 5000 ms of either one the next is dropped; for example, activeim at t=0 and uploadLog at
     * t=3000 ignores the upload.
     */
    long lastPushTime = 0;

    /* (non-Javadoc)
     * @see com.alibaba.tcms.PushListener#onCustomPushData(android.content.Context, java.lang.String)
     */
    @Override
    public void onCustomPushData(Context context, String data) {
        if ("activeim".equals(data)) {
            // When IMChannel.b() returns null the command is ignored and the throttle time stays
            // unchanged.
            if (IMChannel.b() != null) {
                long now = System.currentTimeMillis();
                if (now - lastPushTime > 5000L) {
                    lastPushTime = now;
                    IMChannel.b().onCustomPushData(data);
                }
            }
        } else if ("uploadLog".equals(data)) { // 服务器通知上传log日志
            long now = System.currentTimeMillis();
            if (now - lastPushTime > 5000L) {
                lastPushTime = now;
                // The throttle time is updated before this check, so an upload skipped for an
                // empty IMChannel.d still blocks the next command for five seconds.
                if (!TextUtils.isEmpty(IMChannel.d)) {
                    WXThreadPoolMgr.getInstance().doAsyncRun(new LogUploadTask3(this));
                }
            }
        } else if ((SysUtil.sSignature + ":setChannelPrivate:")
                .equals(data)) {
            SysUtil.setShareChannelDomain(3);
        } else if ((SysUtil.sSignature + ":setChannelPublic:")
                .equals(data)) {
            SysUtil.setShareChannelDomain(2);
        } else if ((SysUtil.sSignature + ":enableXpushLogin:")
                .equals(data)) {
            // commit() writes the preference synchronously on the calling thread.
            PreferenceManager.getDefaultSharedPreferences(SysUtil.sApp)
                    .edit().putBoolean("config_offlinemsg_xpush", true)
                    .commit();
        } else if ((SysUtil.sSignature + ":disableXpushLogin:")
                .equals(data)) {
            PreferenceManager.getDefaultSharedPreferences(SysUtil.sApp)
                    .edit().putBoolean("config_offlinemsg_xpush", false)
                    .commit();
        } else {// 如果是不识别的数据，不一定是连接服务数据。转发出去
            if (IMChannel.c() != null) {
                IMChannel.c().onCustomPushData(context, data);
            }
        }
    }

    /* (non-Javadoc)
     * @see com.alibaba.tcms.PushListener#onClientIdUpdate(java.lang.String)
     */
    @Override
    public void onClientIdUpdate(String clientId) {
        PushLog.w("IMChannel", "clientID:" + clientId + ", 将更新后的clientId上报服务器");
        IMChannel.d = clientId;

        if (IMChannel.c() != null) {
            IMChannel.c().onClientIdUpdate(clientId);
        }
    }

    /* (non-Javadoc)
     * @see com.alibaba.tcms.PushListener#onServiceStatus(boolean)
     */
    @Override
    public void onServiceStatus(boolean enable) {
        IMChannel.c = enable;
        PushLog.i("IMChannel", "xpush enable:" + IMChannel.c);

        if (IMChannel.c() != null) {
            IMChannel.c().onServiceStatus(enable);
        }
    }


}
