// Stand-in for the media player library's audio capabilities watcher: register() reports the (fixed) capabilities once.
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {
    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Listener listener;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.listener = listener;
    }

    public AudioCapabilities register() {
        listener.onAudioCapabilitiesChanged(AudioCapabilities.DEFAULT);
        return AudioCapabilities.DEFAULT;
    }

    public void unregister() {
    }
}
