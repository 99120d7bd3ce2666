package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.aliyun.alink.page.livePlayer.player.ALiveVideoActivity;

/**
 * page.livePlayer's live page, on the main thread: message 0 hides the toolbar ("back to live").
 */
public class UiHandler extends Handler {
    final ALiveVideoActivity activity;

    public UiHandler(ALiveVideoActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        View toolbar = ALiveVideoActivity.getToolbarView(activity);
        if (msg.what == 0 && toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }
}
