/*
 * IM callback that hides a view when the operation succeeds. onSuccess posts a HideViewTask to the
 * main looper, which sets the view to GONE; errors and progress reports change nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.ChattingUICustomHelper;

public class HideViewCallback implements IWxCallback {
    final ChattingUICustomHelper helper;
    final View view;

    public HideViewCallback(ChattingUICustomHelper helper, View view) {
        this.helper = helper;
        this.view = view;
    }

    @Override
    public void onSuccess(final Object... result) {
        /**
         * 注意在这回调回来之后，需要主线程中操作View(UI)，否则可能引起crash
         */
        new Handler(Looper.getMainLooper()).post(new HideViewTask(this));
    }

    /**
     * On error nothing is posted, so the view stays visible.
     */
    @Override
    public void onError(int errCode, String description) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
