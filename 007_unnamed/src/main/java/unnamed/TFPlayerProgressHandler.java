/*
 * Drives the TF player's progress display by polling. Each what 1 message reads the player
 * position and updates the current time label, the seek bar and the recording-time label. It then
 * either ends playback, once the offset reaches a known duration, or reposts itself 500 ms later.
 * Polling continues only through these reposts, so every branch that does not finish playback must
 * send the next message. Progress is measured as an offset from the recording's start.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.page.ipc.video.TFVideoPlayerFragment;

/**
 * 播放的回调处理器
 */
public class TFPlayerProgressHandler extends Handler {
    final TFVideoPlayerFragment fragment;

    public TFPlayerProgressHandler(TFVideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                BasePlayerView player = TFVideoPlayerFragment.getPlayer(fragment);
                // While there is no player, streaming has not started or loading is in progress,
                // the labels are left as they are and polling simply tries again.
                if (player != null && TFVideoPlayerFragment.isStreaming(fragment) && !TFVideoPlayerFragment.isLoading(fragment)) {
                    long position = player.getCurrentPosition();
                    String start = TFVideoPlayerFragment.formatDuration(fragment, position);
                    if (TFVideoPlayerFragment.getCurrentTimeView(fragment) != null) {
                        TFVideoPlayerFragment.getCurrentTimeView(fragment).setText(start);
                    }

                    if (TFVideoPlayerFragment.getSeekBar(fragment) != null) {
                        if (TFVideoPlayerFragment.getDuration(fragment) != 0) {
                            // Example: if currentMillis - startMillis = 60000 and position =
                            // 30000, the offset is 90000. With a duration of 180000, the progress
                            // is 100 * 90000 / 180000 = 50.
                            TFVideoPlayerFragment.setSeekOffset(fragment, (TFVideoPlayerFragment.getCurrentMillis(fragment) - TFVideoPlayerFragment.getStartMillis(fragment)) + position);
                            // Multiplying before dividing stops integer division from truncating
                            // to 0, as 90000 / 180000 would.
                            int progress = (int) ((long) 100 * TFVideoPlayerFragment.getSeekOffset(fragment) / TFVideoPlayerFragment.getDuration(fragment));
                            // The seek bar is not updated while the user is dragging it, so the
                            // thumb is not pulled away from under their finger.
                            if (!TFVideoPlayerFragment.isSeekTracking(fragment)) {
                                TFVideoPlayerFragment.getSeekBar(fragment).setProgress(progress);
                            }
                            Logger2.i("IPCVideo", "position=" + position + ",progress=" + progress + ",totalTime=" + TFVideoPlayerFragment.getDuration(fragment));
                        } else {
                            TFVideoPlayerFragment.getSeekBar(fragment).setProgress(0);
                        }
                    }


                    TextView videoTime = (TextView) TFVideoPlayerFragment.getRootContainer(fragment).findViewById(ResourceIds.ViewIds.tfVideoStartTimeTest);
                    if (videoTime != null) {
                        // This uses the stored seek offset, which the block above refreshes only
                        // when a seek bar exists and the duration is non-zero.
                        videoTime.setText(TFVideoPlayerFragment.formatDateTime(fragment, (TFVideoPlayerFragment.getSeekOffset(fragment)) + TFVideoPlayerFragment.getStartMillis(fragment)));
                    }

                    // This is the same offset recomputed. A duration of 0 means the length is not
                    // known yet, so playback does not end on it.
                    long currentPosition = (TFVideoPlayerFragment.getCurrentMillis(fragment) - TFVideoPlayerFragment.getStartMillis(fragment)) + position;
                    long totalTime = TFVideoPlayerFragment.getDuration(fragment);

                    if (totalTime > 0 && currentPosition >= totalTime) {
                        TFVideoPlayerFragment.getPlayerView(fragment).stop();
                        TFVideoPlayerFragment.showLoadingStatus(fragment, View.VISIBLE, "播放完成");
                        ToastUtil.show(fragment.getActivity(), "播放完成", Toast.LENGTH_LONG);
                        // No further what 1 is sent on this path, so polling stops as the activity
                        // finishes.
                        fragment.getActivity().finish();
                    } else {
                        TFVideoPlayerFragment.getHandler(fragment).sendEmptyMessageDelayed(1, 500);
                    }

                } else {
                    TFVideoPlayerFragment.getHandler(fragment).sendEmptyMessageDelayed(1, 500);
                }
                break;
            default:
                break;
        }
    }
}
