/*
 * Receives pushed command payloads for the "motu-remote" service and forwards them to
 * CommandDispatcher. register attaches a new instance through ACCSManager. Only onData does any
 * work; the bind, unbind, send and response callbacks are empty.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.taobao.accs.ACCSManager;
import com.taobao.accs.base.AccsAbstractDataListener;
import com.taobao.accs.base.TaoBaseService;

import java.io.UnsupportedEncodingException;

public class CommandDataListener extends AccsAbstractDataListener {
    public static void register(Context context) {
        ACCSManager.registerDataListener(context, "motu-remote", new CommandDataListener());
    }

    public CommandDataListener() {
    }

    @Override
    public void onBind(String userId, int errorCode, TaoBaseService.ExtraInfo info) {

    }

    @Override
    public void onUnbind(String userId, int errorCode, TaoBaseService.ExtraInfo info) {

    }

    @Override
    public void onSendData(String dataId, String userId, int errorCode, TaoBaseService.ExtraInfo info) {

    }

    @Override
    public void onData(String serviceId, String userId, String dataId, byte[] data, TaoBaseService.ExtraInfo info) {

        if (data != null) {
            String commondContent = null;
            try {
                // If UTF-8 decoding throws, the content stays null. parseCommond drops null like
                // an empty string, so nothing is queued and only the log line below records the
                // payload.
                commondContent = new String(data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                // Ignored;
            }
            Log.i("CommandDataCenter", "CommandDataCenter.onData : " + commondContent);
            CommandDispatcher.parseCommond(commondContent, userId, serviceId);
        }
    }

    @Override
    public void onResponse(String s, String s1, int i, byte[] bytes, TaoBaseService.ExtraInfo extraInfo) {

    }
}
