// Stand-in for the media player library's chunk source that offers several tracks: message 1
// selects the track it plays.
package com.google.android.exoplayer.chunk;

import com.google.android.exoplayer.ExoPlayer;

public class MultiTrackChunkSource implements ExoPlayer.ExoPlayerComponent {
    private int selectedTrack;

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == 1) {
            selectedTrack = (Integer) message;
        }
    }
}
