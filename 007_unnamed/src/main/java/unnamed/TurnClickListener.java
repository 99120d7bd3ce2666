/*
 * Handles a direction button tap. The fragment reacts first, then a turn command is sent for its
 * device, with the reply only logged.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.ipc.bean.TurnEnum;
import com.aliyun.alink.page.ipc.player.VideoPlayerFragment;

public class TurnClickListener implements View.OnClickListener {

    final VideoPlayerFragment fragment;

    public TurnClickListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        VideoPlayerFragment.handleTurnClick(fragment);

        // The view's tag must be the exact name of a TurnEnum constant, or valueOf throws.
        TurnEnum direction = TurnEnum.valueOf((String) v.getTag());
        TurnResponseListener listener = new TurnResponseListener(this);
        Logger2.i("fflog", "VideoPlayerFragment turn command!");
        IpcDeviceCommands.turn(fragment.uuid, direction, listener);
    }
}
