/*
 * Runnable that, when run, passes the stored YWMessage to sendPicMessage on the object returned by
 * PicSendThread.a(thread).
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.widget.PicSendThread;

public class PicSendRunnable implements Runnable {
    final YWMessage message;
    final PicSendThread thread;

    public PicSendRunnable(PicSendThread thread, YWMessage message) {
        this.thread = thread;
        this.message = message;
    }

    public void run() {
        PicSendThread.a(thread).sendPicMessage(message);
    }
}
