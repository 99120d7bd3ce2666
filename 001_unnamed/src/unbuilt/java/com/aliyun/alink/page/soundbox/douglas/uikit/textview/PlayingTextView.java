/*
 * Text view that shows an animated marker before its text, driven by its own status. In Playing it
 * prefixes the stored text with one of three icon frames and reposts itself as a Runnable every
 * interval milliseconds, so the frames cycle. In Pause it shows frame 0 and no posts are queued.
 * In Stop it shows the plain text. The caller's text is kept in a field, so each frame can be
 * rebuilt from it without carrying earlier decoration.
 */
package com.aliyun.alink.page.soundbox.douglas.uikit.textview;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;

import unnamed.ResourceIds2;

public class PlayingTextView extends TextView implements Runnable {

    public static enum Status {
        Stop,
        Pause,
        Playing
    }

    /**
     * Default delay in milliseconds between frames.
     */
    private static final int INTERVAL_UPDATE = 300;

    /**
     * Read once from application resources when the class loads. Its three entries match the 0..2
     * range that run() keeps index in.
     */
    private static final String[] icons = {
        AlinkApplication.getInstance().getString(ResourceIds2.Ids2.playingFrame0),
        AlinkApplication.getInstance().getString(ResourceIds2.Ids2.playingFrame1),
        AlinkApplication.getInstance().getString(ResourceIds2.Ids2.playingFrame2)
    };

    private int interval = INTERVAL_UPDATE;

    /**
     * The last text passed to setText, without the icon; setIcon prepends a frame to it.
     */
    private CharSequence text;

    /**
     * The frame run() draws next, always 0, 1 or 2.
     */
    private int index = 0;

    /**
     * Starts as Stop, so setText shows plain text until a status is set.
     */
    private Status status = Status.Stop;

    public PlayingTextView(Context context) {
        this(context, null);
    }

    public PlayingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        // Setting the current status again does nothing, so a repeated Playing call does not
        // restart the cycle.
        if (this.status != status) {
            this.status = status;
            if (Status.Playing == status) {
                // Playing restarts from frame 0. Removing any queued call first keeps a single
                // frame loop running.
                index = 0;
                removeCallbacks(this);
                run();
            } else if (Status.Pause == status) {
                setIcon(0);
                // The handler is null while the view is detached; a frame queued then is removed
                // when Playing starts again.
                if (getHandler() != null) {
                    getHandler().removeCallbacks(this);
                }
            } else {
                // Goes through the overridden setText, which in Stop falls through to the plain
                // super.setText.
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
        // Builds "<frame> <text>". The icon span and the colour both cover only character 0, which
        // is the frame.
        SpannedBuilder builder = new SpannedBuilder(icons[index] + " " + text);
        builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(
                getResources().getColor(ResourceIds2.ResourceSetC.playingColor)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Calls super directly, because the override would store the decorated text as the new
        // plain text.
        super.setText(builder.build(), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;

        // While playing, new text is redrawn at once with the next frame; index is not reset, so
        // the cycle carries on.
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
        // Draws the current frame, advances 0, 1, 2, 0 and reposts itself. Once status leaves
        // Playing, a queued call draws nothing and posts nothing, which ends the loop. With an
        // interval of 300 ms, a full cycle takes 900 ms.
        if (Status.Playing == status) {
            setIcon(index);
            index++;
            if (index >= 3) {
                index = 0;
            }
            postDelayed(this, getInterval());
        }
    }

}
