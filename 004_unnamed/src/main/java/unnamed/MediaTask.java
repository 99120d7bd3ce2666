/*
 * Queues playback commands for a MediaPlayerController onto its own HandlerThread, so callers only
 * post messages and the controller is driven from one background looper. Each public method posts
 * a message code that MediaTaskHandler turns into a controller call, and several first remove any
 * pending message of the same code so only the newest request waits. Music is retried after a
 * delay while the controller says it cannot play, and starting music or TTS-with-music arms a
 * five-second polling loop that release and stopMedia cancel. destroy quits the thread and clears
 * the handler, after which commands are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;
import com.aliyun.alink.page.soundbox.bluetooth.tools.CommonHandler;

public class MediaTask implements CommonHandler.MessageHandler {
    private HandlerThread thread;
    /**
     * Set in startThread and cleared by destroy; every sender checks it, so commands after destroy
     * are silently dropped.
     */
    private MediaTaskHandler handler;
    private int taskId;
    private MediaPlayerController player;

    private CommonHandler commonHandler;

    public MediaTask(MediaPlayerController controller) {
        player = controller;
        init();
    }

    private void init() {
        startThread("MediaTask-" + taskId);
        commonHandler = new CommonHandler(Looper.getMainLooper(), this);
    }

    private void startThread(String name) {
        // Started before getLooper is called, because getLooper only hands back a looper once the
        // thread is running.
        thread = new HandlerThread(name, 10);
        thread.start();
        handler = new MediaTaskHandler(thread.getLooper());
    }

    private void stopThread() {
        if (thread != null && !thread.isInterrupted()) {
            try {
                // quit ends the looper without delivering queued commands, so pending starts,
                // retries and the polling loop stop with it.
                thread.quit();
                thread.interrupt();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs even when no thread exists, giving subclasses a cleanup hook on every stop.
        onCleanup();
    }

    protected void onCleanup() {
    }

    public void playTTS(String prompt) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 108;
            msg.obj = prompt;
            // Replacing any still-queued prompt means a burst of calls speaks only the last one.
            handler.removeMessages(108);
            handler.sendMessage(msg);
        }
    }

    public void playTTSAndMusic(String prompt, String musicPath) {
        if (handler != null) {
            TtsMusicTask obj = new TtsMusicTask(prompt, musicPath);
            Message msg = new Message();
            msg.what = 109;
            msg.obj = obj;
            handler.removeMessages(109);
            handler.sendMessage(msg);
        }
    }

    public void playMusic(String musicPath) {
        playMusic(musicPath, 0);
    }

    private void playMusic(String musicPath, int retries) {
        // Reads the field once so a destroy that nulls it between the check and the sends cannot
        // cause a null dereference.
        MediaTaskHandler handler = this.handler;
        if (handler != null) {
            if (player.musicCanPlay()) {
                Message msg = new Message();
                msg.what = 101;
                msg.obj = musicPath;
                handler.removeMessages(101);
                handler.sendMessage(msg);
            } else {
                // Only one music retry may be pending; a newer path replaces an older one still
                // waiting in the queue.
                handler.removeMessages(107);
                Message msg = new Message();
                msg.what = 107;
                msg.obj = musicPath;
                msg.arg1 = retries;
                // The retry count is carried on each retry message, so retries stop after a few
                // attempts.
                if (msg.arg1 <= 3) {
                    int count = msg.arg1;
                    msg.arg1 = count + 1;
                    // Starting from retries 0, messages are sent carrying 1, 2, 3 and 4; the
                    // attempt that receives 4 sends nothing, so musicCanPlay is checked at most
                    // five times, one second apart, before the request is dropped.
                    handler.sendMessageDelayed(msg, 1000L);
                }
            }
        }
    }

    public void start(int countdown) {
        if (handler != null) {
            // A new call replaces any pending start, so the latest countdown in milliseconds wins;
            // zero or negative starts at once.
            handler.removeMessages(103);
            if (countdown > 0)
                handler.sendEmptyMessageDelayed(103, countdown);
            else
                handler.sendEmptyMessage(103);
        }
    }

    public void removeStartCmd() {
        if (handler != null) {
            handler.removeMessages(103);
        }
    }

    public void pause() {
        if (handler != null) {
            // pause, release and stopMedia do not clear earlier copies, so each call is queued and
            // handled in order.
            handler.sendEmptyMessage(104);
        }
    }

    public void seekTo(int pos) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 111;
            msg.arg1 = pos;
            handler.removeMessages(111);
            handler.sendMessage(msg);
        }
    }

    public void release() {
        if (handler != null) {
            handler.sendEmptyMessage(105);
        }
    }

    public void stopMedia() {
        if (handler != null) {
            handler.sendEmptyMessage(106);
        }
    }

    public void destroy() {
        stopThread();
        handler = null;
        commonHandler = null;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        }
    }

    /**
     * Runs on the background looper and turns each message code into one controller call.
     */
    class MediaTaskHandler extends Handler {
        public MediaTaskHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            MediaTaskHandler handler = this;
            switch (msg.what) {
            case 101:
                if (player != null) {
                    player.playMusic((String) msg.obj);
                    handler.removeMessages(110);
                    // Starting music arms the 110 polling loop; removing it first keeps a single
                    // loop even when plays repeat.
                    handler.sendEmptyMessageDelayed(110, 5000L);
                }
                break;
            case 103:
                if (player != null)
                    player.startMusic();
                break;
            case 104:
                if (player != null)
                    player.pauseMusic();
                break;
            case 105:
                // Clearing 110 ends the polling loop before the player is released.
                handler.removeMessages(110);
                if (player != null)
                    player.releaseMusic();
                break;
            case 106:
                handler.removeMessages(110);
                if (player != null) {
                    player.releaseMusic();
                    player.releaseTTS();
                }
                break;
            case 107:
                // Re-checks on this thread whether music can play, carrying the retry count
                // forward.
                playMusic((String) msg.obj, msg.arg1);
                break;
            case 108:
                if (player != null)
                    player.playTTS((String) msg.obj);
                break;
            case 109:
                if (player != null) {
                    TtsMusicTask obj = (TtsMusicTask) msg.obj;
                    player.playTTSAndMusic(obj.url, obj.accessId);
                    handler.removeMessages(110);
                    handler.sendEmptyMessageDelayed(110, 5000L);
                }
                break;
            case 110:
                // polls duration and position every 5 seconds while playing
                if (player != null) {
                    player.getMusicDuration();
                    player.getMusicCurrentPosition();
                    handler.sendEmptyMessageDelayed(110, 5000L);
                }
                break;
            case 111:
                // seekTo drops older queued seeks, so rapid seeks collapse to the last one.
                if (player != null)
                    player.seekMusicTo(msg.arg1);
                break;
            }
        }
    };
}
