/*
 * Ties a view holder's subscription to DeviceStatusChangedEvent to whether its view is in a
 * window. wrapper puts the given view inside a ListenableLayout that keeps a reference to the
 * holder and carries it as its tag. When the layout is attached to a window, the holder registers
 * on the layout's context if that context is an IChannel. On detach, the holder unregisters.
 * Subclasses implement onAEventDeviceStatusChanged to receive the events.
 */
package com.aliyun.alink.page.soundbox.thomas.common.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.sdk.abus.IChannel;

public abstract class ListenableViewHolder {

    protected void registerChannel(IChannel channel) {
        // The handler is named by a string, so it must match onAEventDeviceStatusChanged.
        AlinkApplication.attachListener(channel, this, "onAEventDeviceStatusChanged", DeviceStatusChangedEvent.class);
    }

    protected void unregisterChannel(IChannel channel) {
        AlinkApplication.detachListener(channel, this);
    }

    public View wrapper(View v) {
        ListenableLayout layout = new ListenableLayout(v.getContext());
        // Copying the original layout params lets the wrapper take the view's place in its parent.
        if (v.getLayoutParams() != null) {
            layout.setLayoutParams(v.getLayoutParams());
        }
        // -1 is MATCH_PARENT in both directions, so the view fills the wrapper.
        layout.addView(v, new FrameLayout.LayoutParams(-1, -1));
        layout.viewHolder = this;
        // The tag lets code holding only the row view get back to its holder.
        layout.setTag(this);
        return layout;
    }

    void attachToContext(Context context) {
        // A context that is not an IChannel registers nothing.
        if (context instanceof IChannel) {
            registerChannel((IChannel) context);
        }
    }

    void detachFromContext(Context context) {
        if (context instanceof IChannel) {
            unregisterChannel((IChannel) context);
        }
    }

    public abstract void onAEventDeviceStatusChanged(DeviceStatusChangedEvent deviceStatusChangedEvent);

    public static class ListenableLayout extends FrameLayout {
        private ListenableViewHolder viewHolder;

        public ListenableLayout(Context context) {
            super(context);
        }

        public ListenableLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public ListenableLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();

            // viewHolder is null when the layout is created or inflated directly instead of
            // through wrapper, so no registration happens.
            if (viewHolder != null) {
                viewHolder.attachToContext(getContext());
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            if (viewHolder != null) {
                viewHolder.detachFromContext(getContext());
            }
        }
    }
}
