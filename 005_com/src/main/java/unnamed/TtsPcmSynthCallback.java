/*
 * Receives synthesized PCM speech from the TTS SDK in chunks, gathers them in an in-memory buffer,
 * and on the final chunk passes the whole byte array to the PcmPlayer. When debug is on, the same
 * chunks are also written to a cache file whose path the constructor derives and setmCacheFileName
 * can replace. The buffer and file stream belong to each instance; both are closed and set to null
 * after the last chunk and recreated when the next synthesis begins. An error code discards
 * whatever had been gathered.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;
import com.velvalia.hcicloudsdk.common.tts.ITtsSynthCallback;
import com.velvalia.hcicloudsdk.common.tts.TtsSynthMarkItem;
import com.velvalia.hcicloudsdk.common.tts.TtsSynthResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TtsPcmSynthCallback implements ITtsSynthCallback {
    private PcmPlayer player;
    private boolean debug = false;
    private FileOutputStream outputStream = null;
    private ByteArrayOutputStream byteBuffer;
    private String cacheFileName;
    /**
     * Holds the last complete utterance handed to the player, and is kept after the buffer is
     * released.
     */
    private byte[] pcmData;

    public TtsPcmSynthCallback(Context context, PcmPlayer pcmPlayer) {
        this.player = pcmPlayer;
        this.byteBuffer = new ByteArrayOutputStream();
        this.initCacheDir(context);
        this.debug = false;
    }

    /**
     * The new path takes effect the next time the file stream is opened, which is at a chunk when
     * no stream is open.
     */
    public void setmCacheFileName(String mCacheFileName) {
        this.cacheFileName = mCacheFileName;
    }

    public boolean isDebug() {
        return this.debug;
    }

    /**
     * Only affects file output. Turning it on mid-synthesis opens the file at the next chunk, so
     * that file holds only the later chunks.
     */
    public void setIsDebug(boolean debug) {
        this.debug = debug;
    }

    @Override
    public boolean onSynthFinish(int code, TtsSynthResult result) {
        if (code != 0) {
            this.log("synth error, code = " + code);
            // Dropping the partial data keeps it out of the next utterance.
            if (this.byteBuffer != null) {
                this.byteBuffer.reset();
            }
        } else {
            // Recreated here because the previous final chunk closed and cleared it.
            if (this.byteBuffer == null) {
                this.byteBuffer = new ByteArrayOutputStream();
            }

            // With debug off, initOutputStream opens nothing, so the stream stays null and this
            // check repeats on each chunk.
            if (this.outputStream == null) {
                this.initOutputStream();
            }

            if (result != null && result.getVoiceData() != null) {
                int dataSize = result.getVoiceData().length;
                if (dataSize > 0) {
                    try {
                        this.log("size:" + dataSize);
                        this.byteBuffer.write(result.getVoiceData());
                        if (this.debug && this.outputStream != null) {
                            this.outputStream.write(result.getVoiceData(), 0, dataSize);
                            this.outputStream.flush();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The buffer is flushed and the debug file closed before the bytes are copied out, so
            // the player gets every chunk of the utterance; for example, chunks of 3200 and 1600
            // bytes give 4800.
            if (!result.isHasMoreData()) {
                try {
                    this.byteBuffer.flush();
                    this.closeOutputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                this.pcmData = this.byteBuffer.toByteArray();
                this.log("total size:" + this.pcmData.length);
                this.player.resetDataSource(this.pcmData);

                try {
                    // Cleared only if the close succeeds; the null check near the top then makes a
                    // fresh buffer for the next synthesis.
                    this.byteBuffer.close();
                    this.byteBuffer = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            int markSize = result.getTtsSynthMark().size();
            if (markSize > 0) {
                for (int i = 0; i < markSize; ++i) {
                    TtsSynthMarkItem item = (TtsSynthMarkItem) result.getTtsSynthMark().get(i);
                    this.log(item.toStirng());
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Uses the external storage root when it is mounted, falling back to the app-specific external
     * files directory if the directory can't be made, and internal files otherwise. The file is
     * named cache.pcm in whichever directory is chosen.
     */
    private void initCacheDir(Context context) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getString(ResourceIds.StringIds.speech_attion_dir) + File.separator;
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                this.log("mkdir path:" + dirPath + " failed, retry mkdir in sdcard/Android/pacakge/");
                dirPath = context.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + context.getString(ResourceIds.StringIds.speech_attion_dir);
                if (!new File(dirPath).mkdirs()) {
                    this.log("retry mkdri path:" + dirPath + " failed, xiaozhi can't create dir in sdcard!");
                } else {
                    this.log("retry mkdir path: " + dirPath + "success");
                }
            }

            this.cacheFileName = dirPath + "/cache.pcm";
        } else {
            this.log("SDcard is unmounted,will mkdir in data/data/package/files");
            File dir = new File(context.getFilesDir(), context.getString(ResourceIds.StringIds.speech_attion_dir));
            if (!dir.exists()) {
                dir.mkdir();
            }

            this.cacheFileName = dir.getAbsolutePath() + "/cache.pcm";
        }

    }

    /**
     * Does nothing unless debug is on. An existing file is removed first, so the dump holds only
     * the current utterance.
     */
    private void initOutputStream() {
        if (this.debug) {
            if (TextUtils.isEmpty(this.cacheFileName)) {
                this.log("mCacheFileName is empty can;t create cache pcm file!");
            } else {
                try {
                    File file = new File(this.cacheFileName);
                    File parentDir = file.getParentFile();
                    if (!parentDir.exists()) {
                        parentDir.mkdirs();
                    }

                    if (file.exists()) {
                        file.delete();
                    } else {
                        file.createNewFile();
                    }

                    this.outputStream = new FileOutputStream(file);
                } catch (Exception e) {
                    this.log("initFileOutPutStream failed:" + e.toString());
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Does nothing when no file is open, as happens whenever debug is off.
     */
    private void closeOutputStream() {
        if (this.outputStream != null) {
            try {
                this.outputStream.close();
                this.outputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    private void log(String log) {
        ALog.i("TTS-TtsPcmSynthCallback", log);
    }
}
