package unnamed;

import com.taobao.update.framework.UpdateRuntime;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Asks the user whether to install the update now (on the update's worker thread, waiting up to a minute for the answer). */
public class ConfirmProcessor {
    public void execute(ProcessContext context) {
        final CountDownLatch answered = new CountDownLatch(1);
        final boolean[] yes = new boolean[1];
        UpdateRuntime.doUIAlertForConfirm("发现新的动态部署版本 " + context.data.getUpdateVersion() + "，是否立即更新？",
                new UpdateRuntime.AlertListener() {
                    @Override
                    public void onConfirm() {
                        yes[0] = true;
                        answered.countDown();
                    }

                    @Override
                    public void onCancel() {
                        answered.countDown();
                    }
                });
        try {
            answered.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        context.success = yes[0];
    }
}
