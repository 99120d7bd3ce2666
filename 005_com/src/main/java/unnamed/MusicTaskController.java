/*
 * Runs media commands in order on a background HandlerThread. Each public method posts a message
 * code to MusicTaskHandler, which calls MediaPlayerController off the main thread. For play, TTS,
 * seek and start, an older queued message with the same code is removed first, so only the newest
 * one runs. Starting music, alone or after TTS, begins a poll of duration and position every 5
 * seconds until release or stop. destroy quits the thread and clears the handlers, after which
 * every public command does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;
import com.aliyun.alink.page.soundbox.bluetooth.tools.CommonHandler;

public class MusicTaskController implements CommonHandler.MessageHandler {
    private HandlerThread thread;
    private MusicTaskHandler taskHandler;
    private CommonHandler uiHandler;
    private MediaPlayerController controller;
    private int taskId;

    public MusicTaskController(MediaPlayerController controller) {
        this.controller = controller;
        init();
    }

    private void init() {
        // taskId is still 0 at this point, so the thread is named "MediaTask-0".
        startThread("MediaTask-" + taskId);
        uiHandler = new CommonHandler(Looper.getMainLooper(), this);
    }

    private void startThread(String taskName) {
        // getLooper waits until the thread's looper exists, so taskHandler can take messages as
        // soon as this returns.
        thread = new HandlerThread(taskName, Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        taskHandler = new MusicTaskHandler(thread.getLooper());
    }

    /**
     * quit stops the looper and drops pending messages, including the 5-second poll; exceptions
     * are only printed, and onCancelled runs in every case.
     */
    private void cancel() {
        if (thread != null && !thread.isInterrupted()) {
            try {
                thread.quit();
                thread.interrupt();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        onCancelled();
    }

    /**
     * An empty hook that runs at the end of cancel.
     */
    protected void onCancelled() {

    }

    public void playTTS(String url) {
        if (taskHandler != null) {
            Message msg = new Message();
            msg.what = 108;
            msg.obj = url;
            // Dropping a queued 108 first means only the newest TTS url is pending.
            taskHandler.removeMessages(108);
            taskHandler.sendMessage(msg);
        }
    }

    public void playTTSAndMusic(String url, String accessId) {
        if (taskHandler != null) {
            TtsMusicTask data = new TtsMusicTask(url, accessId);
            Message msg = new Message();
            msg.what = 109;
            msg.obj = data;
            taskHandler.removeMessages(109);
            taskHandler.sendMessage(msg);
        }
    }

    public void playMusic(String url) {
        playMusic(url, 0);
    }

    /**
     * When the controller cannot play yet, this posts 107 one second later with the count raised,
     * and the handler calls back here. Starting at 0, it sends arg1 values 1, 2, 3 and 4; the call
     * with 4 fails the check and stops, so there are four retries over about 4 seconds. A new
     * playMusic call removes a pending retry, so the newest url replaces it.
     */
    private void playMusic(String url, int retries) {
        // A local copy, because this method also runs on the task thread through 107 while destroy
        // may clear the field.
        MusicTaskHandler taskHandler = this.taskHandler;
        if (taskHandler != null) {
            if (controller.musicCanPlay()) {
                Message msg = new Message();
                msg.what = 101;
                msg.obj = url;
                taskHandler.removeMessages(101);
                taskHandler.sendMessage(msg);
            } else {
                taskHandler.removeMessages(107);
                Message msg = new Message();
                msg.what = 107;
                msg.obj = url;
                msg.arg1 = retries;
                // The retry count travels on each retry message, so retries stop after a few.
                if (msg.arg1 <= 3) {
                    msg.arg1++;
                    taskHandler.sendMessageDelayed(msg, 1000L);
                }
            }
        }
    }

    /**
     * Only the latest start request stays queued; a delay of 0 or less posts it at once.
     */
    public void start(int delayMs) {
        if (taskHandler != null) {
            taskHandler.removeMessages(103);
            if (delayMs > 0) {
                taskHandler.sendEmptyMessageDelayed(103, delayMs);
            } else {
                taskHandler.sendEmptyMessage(103);
            }
        }
    }

    public void removeStartCmd() {
        if (taskHandler != null) {
            taskHandler.removeMessages(103);
        }
    }

    public void pause() {
        if (taskHandler != null) {
            // Pause is not de-duplicated; each call queues behind the commands already pending.
            taskHandler.sendEmptyMessage(104);
        }
    }

    public void seekTo(int progress) {
        if (taskHandler != null) {
            Message msg = new Message();
            msg.what = 111;
            msg.arg1 = progress;
            taskHandler.removeMessages(111);
            taskHandler.sendMessage(msg);
        }
    }

    public void release() {
        if (taskHandler != null) {
            taskHandler.sendEmptyMessage(105);
        }
    }

    public void stopMedia(){
        if (taskHandler != null) {
            taskHandler.sendEmptyMessage(106);
        }
    }

    /**
     * cancel runs before the handlers are cleared; afterwards each public method finds taskHandler
     * null and returns.
     */
    public void destroy() {
        cancel();

        taskHandler = null;
        uiHandler = null;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            default:
                break;
        }
    }

    class MusicTaskHandler extends Handler {
        public MusicTaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicTaskHandler taskHandler = this;
            switch (msg.what) {
                case 101:
                    if (controller != null) {
                        controller.playMusic((String) msg.obj);
                        taskHandler.removeMessages(110);
                        // Restarts the poll 5 seconds after playback begins, replacing any poll
                        // already queued.
                        taskHandler.sendEmptyMessageDelayed(110, 5000L);
                    }
                    break;
                case 103:
                    if (controller != null) {
                        controller.startMusic();
                    }
                    break;
                case 107:
                    // Goes back into playMusic on this thread, carrying the retry count.
                    playMusic((String) msg.obj, msg.arg1);
                    break;
                case 110:
                    if (controller != null) {
                        controller.getMusicDuration();
                        controller.getMusicCurrentPosition();
                        // Re-posts itself every 5 seconds; only 105, 106 or quitting the thread
                        // stops it.
                        taskHandler.sendEmptyMessageDelayed(110, 5000L);
                    }
                    break;
                case 111:
                    // seekTo drops older queued seeks; the seek uses this message's
                    // progress.
                    if (controller != null) {
                        controller.seekMusicTo(msg.arg1);
                    }
                    break;
                case 108:
                    if (controller != null) {
                        controller.playTTS((String) msg.obj);
                    }
                    break;
                case 109:
                    if (controller != null) {
                        TtsMusicTask data = (TtsMusicTask) msg.obj;
                        controller.playTTSAndMusic(data.url, data.accessId);
                        taskHandler.removeMessages(110);
                        taskHandler.sendEmptyMessageDelayed(110, 5000L);
                    }
                    break;
                case 104:
                    if (controller != null) {
                        controller.pauseMusic();
                    }
                    break;
                case 105:
                    // 105 releases only music, while 106 also releases TTS; both end the poll.
                    taskHandler.removeMessages(110);
                    if (controller != null) {
                        controller.releaseMusic();
                    }
                    break;
                case 106:
                    taskHandler.removeMessages(110);
                    if (controller != null) {
                        controller.releaseMusic();
                        controller.releaseTTS();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
