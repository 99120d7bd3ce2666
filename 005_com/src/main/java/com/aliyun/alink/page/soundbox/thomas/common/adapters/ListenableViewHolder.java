/*
 * Delivers device status change events to a view holder only while its view is attached to a
 * window. wrapper places the given view inside a ListenableLayout that points back to the holder.
 * When that layout is attached, it registers the holder as a listener on its context, and when it
 * is detached, it unregisters the holder. Both steps happen only if the context is an IChannel.
 * Subclasses handle the events in onAEventDeviceStatusChanged.
 */
package com.aliyun.alink.page.soundbox.thomas.common.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.sdk.abus.IChannel;

public abstract class ListenableViewHolder {

    public abstract void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event);

    protected void registerChannel(IChannel channel) {
        // The listener method is named here by a string, so it has to stay in step with the
        // abstract method's name above.
        AlinkApplication.attachListener(channel, this, "onAEventDeviceStatusChanged", DeviceStatusChangedEvent.class);
    }

    protected void unregisterChannel(IChannel channel) {
        AlinkApplication.detachListener(channel, this);
    }

    public View wrapper(View view) {
        ListenableLayout listenableLayout = new ListenableLayout(view.getContext());
        // Copying the view's own layout params lets the wrapper take the view's place with the
        // same sizing, while the inner view fills the wrapper.
        if (view.getLayoutParams() != null) {
            listenableLayout.setLayoutParams(view.getLayoutParams());
        }
        listenableLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listenableLayout.viewHolder = this;
        // The tag also holds the holder, so it can be read back from the returned view with
        // getTag().
        listenableLayout.setTag(this);
        return listenableLayout;
    }

    void attachToChannel(Context context) {
        if (context instanceof IChannel) {
            registerChannel((IChannel) context);
        }
    }


    void detachFromChannel(Context context) {
        if (context instanceof IChannel) {
            unregisterChannel((IChannel) context);
        }
    }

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
            // A layout built through the other constructors, for example from XML, has no holder
            // and so never registers.
            if (viewHolder != null) {
                viewHolder.attachToChannel(getContext());
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (viewHolder != null) {
                viewHolder.detachFromChannel(getContext());
            }
        }
    }
}
