/*
 * Abstract player contract of release, play and stop, plus a logging helper with a fixed tag.
 */
package unnamed;

import com.aliyun.alink.utils.ALog;

public abstract class BaseMusicPlayer {
    public abstract void release();

    public abstract void play();

    public abstract boolean stop();

    public void log(String msg) {
        ALog.i("TTS - BaseMusicPlayer", msg);
    }
}
