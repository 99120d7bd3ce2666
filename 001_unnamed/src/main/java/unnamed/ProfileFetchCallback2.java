/*
 * Handles the reply for one batch of a ProfileFetchTask. It parses the text with
 * ProfileListParser, then, under the task's wait lock, either merges the contacts into the shared
 * map and counts the batch in task.done, or marks the task failed; either way it notifies the
 * waiting thread.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.Map;

class ProfileFetchCallback2 implements IWxCallback {
  final ProfileFetchTask task;
  final Map result;
  final Object lock;

  ProfileFetchCallback2(ProfileFetchTask task, Map result, Object lock) {
    this.task = task;
    this.result = result;
    this.lock = lock;
  }

  public void onError(int errCode, String desc) {
    // Marks the whole task failed and wakes the waiter.
    synchronized (this.lock) {
      this.task.failed = true;
      this.lock.notify();
    }
  }

  public void onProgress(int arg0) {
  }

  public void onSuccess(Object... result) {
    ProfileListParser contactsSyncUtil = new ProfileListParser();
    // result[0] is cast to String, so the reply text must come as the first argument; any non-zero
    // return from unpackData counts as failure.
    int ret = contactsSyncUtil
        .unpackData((String) result[0]);

    if (ret == 0) {
      Map<String, IProfileContact> tempMap = contactsSyncUtil
          .getContacts();

      // Several batches may write the shared HashMap; this put is done under the lock.
      synchronized (this.lock) {
        this.result.putAll(tempMap);
        this.task.done++;
        this.lock.notify();
      }
    } else {
      synchronized (this.lock) {
        this.task.failed = true;
        this.lock.notify();
      }
    }
  }
}
