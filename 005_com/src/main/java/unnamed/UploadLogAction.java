/*
 * Starts a background log capture and upload, then replies with success at once. The reply neither
 * waits for the upload nor reflects its outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.alibaba.tcms.TCMResult;
import com.alibaba.tcms.action.Action;
import com.alibaba.tcms.track.operator.LogTrackOperator;
import com.alibaba.tcms.utils.PushLog;

import java.io.File;

public class UploadLogAction implements Action<String> {

    private Context context;

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public String parser(String string) {
        return string;
    }

    @Override
    public void process(String info, ResultReceiver receiver) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Logging is raised to level 3 and logcat is captured for 30 seconds. The log
                // directory is then zipped and uploaded, and the level is set back to 255. An
                // interrupt only shortens the capture window.
                PushLog.initLogLevel(3);
                PushLog.runLogcat(context);
                try {
                    Thread.sleep(30 * 1000);
                } catch (InterruptedException e) {
                }
                File file = LogTrackOperator.getInstance().getLogFileDir();
                LogTrackOperator.getInstance().zipFile(file, 3, false);
                LogTrackOperator.getInstance().uploadFile();
                PushLog.initLogLevel(255);
            }
        }).start();
        // This is sent right after the thread starts, so the caller always sees code 0 and true.
        TCMResult<Boolean> result = new TCMResult<Boolean>();
        result.setCode(0);
        result.setData(true);
        Bundle data = new Bundle();
        data.putString("data", result.toString());
        receiver.send(0, data);
    }

    @Override
    public boolean checkLogin() {
        return false;
    }

}
