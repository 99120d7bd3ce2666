/*
 * Runnable that forwards an error code and message captured by HandlerCallbackWrapper to that
 * wrapper's callback; when the wrapper holds a null callback the error is dropped.
 */
package unnamed;

class ErrorCallbackNotifier implements Runnable
{
  final HandlerCallbackWrapper wrapper;
  final int errorCode;
  final String errorMessage;

  ErrorCallbackNotifier(HandlerCallbackWrapper wrapper, int errorCode, String errorMessage)
  {
    this.wrapper = wrapper;
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  @Override
  public void run()
  {
    if (this.wrapper.callback != null)
      this.wrapper.callback.onError(this.errorCode, this.errorMessage);
  }
}
