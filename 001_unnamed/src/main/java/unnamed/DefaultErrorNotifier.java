/*
 * Runnable that reports error code 0 with message "error" to its callback, which must be non-null
 * since it is called without a check.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class DefaultErrorNotifier implements Runnable
{
  final ContactManagerImpl host;
  final IWxCallback callback;

  DefaultErrorNotifier(ContactManagerImpl host, IWxCallback callback)
  {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.callback.onError(0, "error");
  }
}
