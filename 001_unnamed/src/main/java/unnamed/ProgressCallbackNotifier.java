/*
 * Runnable that forwards a progress value to a HandlerCallbackWrapper's callback, doing nothing
 * when that callback is null.
 */
package unnamed;

class ProgressCallbackNotifier implements Runnable
{
  final HandlerCallbackWrapper wrapper;
  final int progress;

  ProgressCallbackNotifier(HandlerCallbackWrapper wrapper, int progress)
  {
    this.wrapper = wrapper;
    this.progress = progress;
  }

  @Override
  public void run()
  {
    if (this.wrapper.callback != null)
      this.wrapper.callback.onProgress(this.progress);
  }
}
