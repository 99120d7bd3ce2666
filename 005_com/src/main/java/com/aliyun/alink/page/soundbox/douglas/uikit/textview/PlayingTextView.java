/*
 * Draws a text with an animated icon in front of it while the status is Playing, showing the next
 * of three icon frames every interval milliseconds; Pause shows the first frame standing still and
 * Stop shows the bare text. The caller's text is stored apart from what is drawn, and both setText
 * and setStatus redraw it through the current status. The animation is the view posting itself as
 * a Runnable: each run draws a frame and posts the next, and the chain ends once the status leaves
 * Playing or the callback is removed.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;

import unnamed.ResourceIds;

/**
 * 正在播放的视图
 */
public class PlayingTextView extends TextView implements Runnable {

    private static final int INTERVAL_UPDATE = 300;
    /**
     * Frame strings, read once when the class loads; run steps through them in order, so the array
     * length is the number of frames.
     */
    private static final String[] icons = new String[]{
            AlinkApplication.getInstance().getString(ResourceIds.string.icon_play_status_1),
            AlinkApplication.getInstance().getString(ResourceIds.string.icon_play_status_2),
            AlinkApplication.getInstance().getString(ResourceIds.string.icon_play_status_3)
    };

    /**
     * Read by run on every frame, so a new value takes effect from the next posted frame; at 300
     * ms a full three-frame cycle takes 900 ms.
     */
    private int interval = INTERVAL_UPDATE;
    private int index = 0;
    /**
     * The caller's text without the icon prefix; setIcon and the Stop branch rebuild what is drawn
     * from it.
     */
    private CharSequence text;

    private Status status = Status.Stop;

    public static enum Status {
        Stop,
        Pause,
        Playing
    }

    public PlayingTextView(Context context) {
        this(context, null);
    }

    public PlayingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取播放间隔
     */
    public int getInterval() {
        return interval;
    }

    /**
     * 设置播放间隔
     */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        if (this.status != status) {
            this.status = status;
            if (Status.Playing == status) {
                index = 0;
                // Any pending frame is removed first so only one chain of posts runs; two chains
                // would advance the frames twice as fast.
                removeCallbacks(this);
                run();
            } else if (Status.Pause == status) {
                PlayingTextView.this.setIcon(0);
                if (getHandler() != null) {
                    getHandler().removeCallbacks(this);
                }
            } else {
                setText(text);
                if (getHandler() != null) {
                    getHandler().removeCallbacks(this);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the frame loop that detach stopped, dropping any frame queued meanwhile.
        if (Status.Playing == status) {
            removeCallbacks(this);
            run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getHandler().removeCallbacks(this);
    }

    private void setIcon(int index) {
        // Both spans cover only index 0 to 1, the first character of the frame string, so the
        // space and the text stay unstyled.
        SpannedBuilder builder = new SpannedBuilder(icons[index] + " " + text);
        builder.setIconSpan(0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.color.color_00c7b2)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(builder.build(), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        // Any status other than Playing or Pause, null included, falls to the plain branch.
        if (Status.Playing == status) {
            removeCallbacks(this);
            run();
        } else if (Status.Pause == status) {
            setIcon(0);
        } else {
            super.setText(text, type);
        }
    }

    @Override
    public void run() {
        if (Status.Playing == status) {
            PlayingTextView.this.setIcon(index);
            // Example: index 2 draws the third frame, becomes 3 and wraps to 0, so the next run
            // draws the first frame.
            index++;
            if (index >= icons.length) {
                index = 0;
            }
            PlayingTextView.this.postDelayed(this, getInterval());
        }
    }
}
