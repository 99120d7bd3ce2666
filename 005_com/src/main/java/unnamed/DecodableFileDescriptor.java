/*
 * Wraps an image file stream so a decoder can use its raw file descriptor. The constructor reads a
 * short header to detect the image type, rewinds the channel, and keeps the descriptor only when a
 * type was found that the system decoder supports. Callers check isValidForDecoder before using
 * the descriptor and call close when done.
 */
package unnamed;

import android.os.Build;

import com.taobao.phenix.bytes.BytesPool;
import com.taobao.phenix.decode.ImageFormatChecker;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DecodableFileDescriptor implements Closeable {
    public static final boolean isNotKitKat = Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;
    private FileInputStream inputStream;
    public final FileDescriptor fileDescriptor;
    private ImageFormatChecker.ImageType imageType;

    public DecodableFileDescriptor(FileInputStream inputStream) {
        this.inputStream = inputStream;
        FileDescriptor descriptor = null;
        BytesPool bytesPool = null;
        byte[] headBytes = null;
        try {
            bytesPool = ImageLoader2.instance().bytesPoolBuilder().build();
            // The 30-byte header buffer comes from the shared pool when one exists and goes back
            // to it in the finally block; without a pool, a plain array is used.
            headBytes = bytesPool != null ? bytesPool.offer(30) : new byte[30];
            // If the read returns zero or fewer bytes, imageType stays null, and that later leaves
            // the descriptor null.
            if (inputStream.read(headBytes) > 0) {
                imageType = ImageFormatChecker.getType(headBytes);
            }
            FileChannel fileChannel;
            boolean forDecoder = (imageType != null && !EncodedImage.isNotSupportedBySysDecoder(imageType));
            if ((fileChannel = inputStream.getChannel()) != null) {
                // rewind past the header bytes read above
                fileChannel.position(0);
                descriptor = forDecoder ? inputStream.getFD() : null;
            }
        } catch (Throwable t) {
            Logger.w("LocalFile", "DecodableFileDescriptor init failed, throwable=%s", t);
        } finally {
            if (headBytes != null) {
                if (bytesPool != null) {
                    bytesPool.release(headBytes);
                }
            }
        }
        fileDescriptor = descriptor;
    }

    public boolean isValidForDecoder() {
        // This is always false on API 19, even when the descriptor is valid.
        return (isNotKitKat && fileDescriptor != null && fileDescriptor.valid());
    }

    public ImageFormatChecker.ImageType getFileType() {
        return imageType;
    }

    @Override
    public synchronized void close() {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            inputStream = null;
        }
    }
}
