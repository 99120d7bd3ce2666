/*
 * Posted by LooperExecutor.requestStop, it quits the looper thread's Looper so that
 * LooperExecutor.run returns, then logs the end.
 */
package unnamed;

import android.os.Looper;

class LooperQuitTask
  implements Runnable
{
  final LooperExecutor owner;

  LooperQuitTask(LooperExecutor executor)
  {
    this.owner = executor;
  }

  @Override
  public void run()
  {
    Looper.myLooper().quit();
    this.owner.logger.d("LooperExecutorLooper thread finished.");
  }
}
