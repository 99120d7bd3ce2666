package unnamed;

import android.content.Context;

import com.alibaba.mobileim.channel.upload.ChunkPosition;

/**
 * Where the chunked uploads of one user resume, made once by the message presenter for the first
 * account that sends a file. Nothing reads a position yet: the voice and text messages sent here go
 * whole.
 */
public class FileChunkPosition extends ChunkPosition {
    private final Context context;
    private final String userId;

    public FileChunkPosition(Context context, String userId) {
        this.context = context;
        this.userId = userId;
    }
}
