/*
 * Loads a batch of messages off the UI thread and merges them into a message list. Before the
 * load, the callback gets progress 0. A background step picks the loader by the list's identifier
 * and can stretch the work to a minimum duration. Once the load finishes, each message is
 * processed in order, the batch is prepended, listeners are notified, and the callback receives
 * the full list.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.message.IMessagePresenter;
import com.alibaba.mobileim.lib.presenter.message.MessageList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LoadMessagesTask extends AsyncTask<Void, Void, Integer> {
    final MessageList messageList;
    private List<Message> messages = new LinkedList<>();
    final IWxCallback callback;
    final int count;
    final boolean enforceMinDelay;

    public LoadMessagesTask(MessageList messageList, IWxCallback callback, int count, boolean enforceMinDelay) {
        this.messageList = messageList;
        this.callback = callback;
        this.count = count;
        this.enforceMinDelay = enforceMinDelay;
    }

    @Override
    protected void onPreExecute() {
        if (this.callback != null) {
            this.callback.onProgress(0);
        }
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        long st = System.currentTimeMillis();
        // The identifiers "sysfrdreq" and "sysTribe" load through member b. Every other identifier
        // uses member a, and both take the same count.
        if (TextUtils.equals(this.messageList.c, "sysfrdreq") || TextUtils.equals(this.messageList.c, "sysTribe")) {
            this.messages = this.messageList.b(this.count);
        } else {
            this.messages = this.messageList.a(this.count);
        }
        long elapsed = System.currentTimeMillis() - st;
        // With enforceMinDelay set and a load under 700 ms, the thread sleeps for the remainder
        // up to 700 ms, so a 300 ms load finishes after about 700 ms.
        if (elapsed < 700) {
            try {
                if (this.enforceMinDelay) {
                    Thread.sleep(700 - elapsed);
                }
            } catch (InterruptedException e) {
                // An interrupted sleep only ends the delay early. The loaded messages are still
                // returned.
                e.printStackTrace();
            }
        }
        return Integer.valueOf(this.messages.size());
    }

    @Override
    protected void onPostExecute(Integer result) {
        long lastMsgTime = 0;
        // Each call receives the time value returned by the previous one, starting from 0, so
        // messages are processed strictly in list order.
        for (Message msg : this.messages) {
            lastMsgTime = MessageList.a(this.messageList, msg, lastMsgTime);
        }
        // Inserting at index 0 places the whole batch ahead of existing entries and keeps its
        // internal order.
        MessageList.a(this.messageList).addAll(0, this.messages);
        Iterator<IMessagePresenter.IMessageListener> iterator = ((Set<IMessagePresenter.IMessageListener>) MessageList.b(this.messageList)).iterator();
        while (iterator.hasNext()) {
            iterator.next().onItemChanged();
        }
        if (this.callback != null) {
            // The callback receives the entire merged list, not just the newly loaded batch.
            this.callback.onSuccess(MessageList.a(this.messageList));
        }
        super.onPostExecute(result);
    }
}
