/*
 * Callback whose success, error and progress handlers all do nothing, so whatever result or
 * failure the call reports is ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

public class EmptyWxCallback5 implements IWxCallback {

    final ChattingFragment fragment;

    public EmptyWxCallback5(ChattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object... result) {

    }

    @Override
    public void onError(int code, String info) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
