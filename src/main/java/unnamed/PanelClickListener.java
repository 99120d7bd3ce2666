package unnamed;

import android.view.View;
import android.widget.Button;

import com.aliyun.alink.R;
import com.aliyun.alink.page.livePlayer.view.PicturePanelActivity;

/**
 * page.livePlayer's picture panel: back closes it; its right button (删除) starts choosing pictures
 * in the list, whose delete then asks to confirm, and pressed again (取消) ends choosing.
 */
public class PanelClickListener implements View.OnClickListener {
    private final PicturePanelActivity activity;
    private boolean choosing;

    public PanelClickListener(PicturePanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ipc_actionbar_return) {
            activity.onBackPressed();
        } else if (v.getId() == R.id.ipc_actionbar_right) {
            choosing = !choosing;
            ((Button) v).setText(choosing ? R.string.ipc_cancel : R.string.picture_panel_delete_button);
            activity.notifyPictureChoose(choosing);
        }
    }
}
