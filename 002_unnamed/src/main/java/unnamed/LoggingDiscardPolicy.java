package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Logs the task class and then drops it without throwing, as DiscardPolicy does.
 */
class LoggingDiscardPolicy extends ThreadPoolExecutor.DiscardPolicy
{
    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor e)
    {
        ThreadPools.logger.info("Thread pool rejected execution of " + String.valueOf(r.getClass()));
        super.rejectedExecution(r, e);
    }
}
