/*
 * Receives synthesized speech from the TTS SDK in chunks and appends them to a cache file; when
 * the last chunk arrives, it closes the file and asks the Mp3Player to play it. The constructor
 * picks the cache path. The output stream is opened on the first successful chunk of a synthesis
 * and stays open across callbacks until the final chunk or an error closes it. The stream field is
 * static, so every instance writes through the same stream.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.velvalia.hcicloudsdk.common.tts.ITtsSynthCallback;
import com.velvalia.hcicloudsdk.common.tts.TtsSynthMarkItem;
import com.velvalia.hcicloudsdk.common.tts.TtsSynthResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TtsMp3SynthCallback implements ITtsSynthCallback {
    private Mp3Player mp3Player;
    /**
     * Shared by all instances; null means no synthesis file is currently open.
     */
    private static FileOutputStream outputStream;
    private String wavFilePath;

    public TtsMp3SynthCallback(Context context, Mp3Player mp3Player) {
        this.mp3Player = mp3Player;
        initCacheDir(context);
    }

    @Override
    public boolean onSynthFinish(int error, TtsSynthResult result) {
        // A non-zero code ends the synthesis: the partial file is closed and false is returned, so
        // the next success reopens and clears it.
        if (error != 0) {
            log("synth error, code = " + error);
            if (outputStream != null) {
                closeOutputStream();
            }
        } else {
            // If the stream can't be opened, the chunk is dropped and false is returned.
            if (outputStream == null) {
                this.initOutputStream();
                if (outputStream == null) {
                    return false;
                }
            }

            if (result != null && result.getVoiceData() != null) {
                int dataSize = result.getVoiceData().length;
                if (dataSize > 0) {
                    try {
                        outputStream.write(result.getVoiceData(), 0, dataSize);
                        outputStream.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Playback starts only after the file is closed, so the player reads the complete
            // data. A failure to play releases the player.
            if (!result.isHasMoreData()) {
                closeOutputStream();

                try {
                    mp3Player.setWavFilePath(wavFilePath);
                    mp3Player.play();
                } catch (Exception e) {
                    log("mMp3Player play error:" + e.toString());
                    mp3Player.release();
                }
            }

            // Each synthesis mark the SDK attached to this chunk is logged.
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

    private void log(String log) {
        Log.i("TtsMp3SynthCallback", log);
    }

    /**
     * When external storage is mounted ("mounted"), the directory sits under its root, falling
     * back to the app-specific external files directory if it can't be created. Otherwise it sits
     * under internal files. In both cases the file name comes from a string resource.
     */
    private void initCacheDir(Context context) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getString(ResourceIds.StringIds.speech_attion_dir);
            File file = new File(path);
            if (!file.exists() && !file.mkdirs()) {
                log("mkdir path :" + path + "failed will retry mkdir in sdcard/Andorid/package/");
                path = context.getExternalFilesDir((String) null).getAbsolutePath() + File.separator + context.getString(ResourceIds.StringIds.speech_attion_dir);
                if (!new File(path).mkdirs()) {
                    log("retry mkdir path:" + path + " failed, xiaozhi can't create dir in sdcard!");
                } else {
                    log("retry mkdir path:" + path + "success");
                }
            }

            this.wavFilePath = path + "/" + context.getString(ResourceIds.StringIds.speech_action_cache);
        } else {
            File file = new File(context.getFilesDir(), context.getString(ResourceIds.StringIds.speech_attion_dir));
            if (!file.exists()) {
                file.mkdir();
            }

            File cacheFile = new File(file, context.getString(ResourceIds.StringIds.speech_action_cache));
            this.wavFilePath = cacheFile.getPath();
        }

    }

    private void initOutputStream() {
        if (TextUtils.isEmpty(this.wavFilePath)) {
            log("mWavFilePath can't be null");
        } else {
            try {
                String filePath = this.wavFilePath;
                File file = new File(filePath);
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }

                // Removing an existing file means each synthesis starts from an empty file rather
                // than adding to the last one.
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }

                outputStream = new FileOutputStream(file);
            } catch (Exception e) {
                log("initFileOutPutStream failed: " + e.toString());
                e.printStackTrace();
            }
        }

    }

    private static void closeOutputStream() {
        try {
            // The field is cleared only after a successful close.
            outputStream.close();
            outputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
