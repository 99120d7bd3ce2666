/*
 * Runnable that blocks on a CountDownLatch, then passes the group and contact sync callbacks and
 * the final callback to the host's handleContactSyncResult.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class AwaitSyncTask implements Runnable
{
  final ContactManagerImpl host;
  final CountDownLatch latch;
  final GroupSyncCallback request;
  final ContactSyncCallback params;
  final IWxCallback callback;

  AwaitSyncTask(ContactManagerImpl host, CountDownLatch latch, GroupSyncCallback request, ContactSyncCallback params, IWxCallback callback)
  {
    this.host = host;
    this.latch = latch;
    this.request = request;
    this.params = params;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    try
    {
      // The boolean from await is ignored, so after at most 20 seconds the result handler runs
      // whether or not the latch reached zero.
      this.latch.await(20L, TimeUnit.SECONDS);
      this.host.handleContactSyncResult(this.request, this.params, this.callback);
      return;
    }
    catch (InterruptedException e)
    {
      // An interrupt skips handleContactSyncResult, so this task reports nothing to the callback.
      e.printStackTrace();
    }
  }
}
