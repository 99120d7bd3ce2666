package com.aliyun.alink.start;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's speaker: Robolectric's player, which also plays an AMR-NB file from the phone's storage
 * (as {@link PhoneMicrophone} writes them) for as long as its frames last (20 ms each, 32 bytes at
 * 12.2 kbit/s, after the "#!AMR" header). The files it was given to play are kept, in their order.
 */
@Implements(MediaPlayer.class)
public class PhoneSpeaker extends ShadowMediaPlayer {
    private static final String AMR = "#!AMR\n";
    private static final List<String> PLAYED = new CopyOnWriteArrayList<String>();

    /** The files the app played, in their order. */
    public static List<String> played() {
        return PLAYED;
    }

    @Implementation
    @Override
    protected void setDataSource(String path) throws IOException {
        File file = new File(path);
        DataSource source = DataSource.toDataSource(path);
        if (file.isFile() && getMediaInfo(source) == null) {
            byte[] head = new byte[AMR.length()];
            try (InputStream in = new FileInputStream(file)) {
                if (in.read(head) == head.length && AMR.equals(new String(head, "US-ASCII"))) {
                    addMediaInfo(source, new MediaInfo((int) ((file.length() - head.length) / 32 * 20), 0));
                }
            }
        }
        super.setDataSource(path);
        PLAYED.add(path);
    }
}
