/*
 * Wraps a result callback so that a successful first step with a non-empty downloaded list starts
 * a second request for the latest conversation messages before reporting. A null or empty result,
 * or a null or empty first list, goes straight to the wrapped callback. Errors from either step
 * are forwarded with their code and text. Progress from the first step is dropped, and progress
 * from the second is forwarded.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

public class LatestMessagesCallback implements  IWxCallback{

    String tag = LatestMessagesCallback.class.getSimpleName();

    IWxCallback resultCallback;
    LoginAccount imContext;

    public LatestMessagesCallback(IWxCallback resultCallback, LoginAccount imContext) {
        this.resultCallback = resultCallback;
        this.imContext = imContext;
    }

    @Override
    public void onSuccess(Object... result) {
        LogUploader2.d(tag,"PresenterResultCallBack\u6210\u529f");
        if (result == null || result.length <= 0){
            LogUploader2.d(tag,"getLatestConversationMessages\u6210\u529f");
            resultCallback.onSuccess(result);
            return;
        }
        // The first element must be a List; any other type throws ClassCastException here.
        List downloadMsgs = (List) result[0];
        if (downloadMsgs == null || downloadMsgs.size() <= 0){
            LogUploader2.d(tag,"getLatestConversationMessages\u6210\u529f");
            resultCallback.onSuccess(result);
            return;
        }
        imContext.getConversationManager().getLatestConversationMessages(new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                LogUploader2.d(tag,"getLatestConversationMessages\u6210\u529f");
                // The second request's result replaces the first, so the downloaded list itself is
                // never passed on.
                resultCallback.onSuccess(result);
            }
            @Override
            public void onError(int code, String info) {
                LogUploader2.d(tag,"getLatestConversationMessages\u5931\u8d25");
                resultCallback.onError(code, info);
            }
            @Override
            public void onProgress(int progress) {

                resultCallback.onProgress(progress);
            }
        });
    }

    @Override
    public void onError(int errCode, String description) {
        LogUploader2.d(tag,"PresenterResultCallBack\u5931\u8d25");
        resultCallback.onError(errCode,description);
    }

    @Override
    public void onProgress(int progress) {
    }
}
