/*
 * Adapts an IWxCallback so every event is re-posted to the host's mainHandler as a Runnable:
 * errors through ErrorCallbackNotifier, progress through ProgressCallbackNotifier, and results
 * through OnlineStatusUpdater.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class HandlerCallbackWrapper implements IWxCallback
{
  final ContactManagerImpl host;
  final IWxCallback callback;

  HandlerCallbackWrapper(ContactManagerImpl host, IWxCallback callback)
  {
    this.host = host;
    this.callback = callback;
  }

  @Override
  public void onError(int code, String message)
  {
    this.host.mainHandler.post(new ErrorCallbackNotifier(this, code, message));
  }

  @Override
  public void onProgress(int progress)
  {
    this.host.mainHandler.post(new ProgressCallbackNotifier(this, progress));
  }

  @Override
  public void onSuccess(Object[] args)
  {
    // A result must be exactly one argument, the online-status map; anything else, null included,
    // becomes error 11 with an empty message, posted like any other error.
    if ((args == null) || (args.length != 1))
    {
      onError(11, "");
      return;
    }
    this.host.mainHandler.post(new OnlineStatusUpdater(this, args));
  }
}
