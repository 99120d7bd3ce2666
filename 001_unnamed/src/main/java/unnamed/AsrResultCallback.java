/*
 * Adapts a raw misc-request response for the caller's callback. A single MiscRspGetRequest with
 * retcode 0 is unpacked as an ASR text analysis reply and its candidate map is forwarded. Every
 * other case becomes an onError call on the same callback, and a null callback silently drops the
 * result.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ASRTextAnalysisRsp;
import com.alibaba.mobileim.channel.itf.mimsc.MiscRspGetRequest;

class AsrResultCallback implements IWxCallback {
    final MessageSender owner;
    final IWxCallback callback;

    AsrResultCallback(MessageSender owner, IWxCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        // A null result array, or any count other than exactly one, is reported as error code 0
        // with empty info.
        if (result != null && result.length == 1) {
            MiscRspGetRequest getRequest = (MiscRspGetRequest) result[0];

            if (getRequest.getRetcode() == 0) {

                ASRTextAnalysisRsp response = new ASRTextAnalysisRsp();

                // A nonzero unpack result is mapped to error code 255, carrying the reply's
                // exception description.
                if (response.unpackData(getRequest.getResult()) == 0) {
                    if (callback != null) {
                        callback.onSuccess(response.getCandidateMap());
                    }
                } else {
                    if (callback != null) {
                        callback.onError(255,
                                response.getExceptionDesc());
                    }
                }
            } else {
                // A nonzero retcode is passed on unchanged with empty info.
                onError(getRequest.getRetcode(), "");
            }
        } else {
            onError(0, "");
        }
    }

    @Override
    public void onProgress(int progress) {
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void onError(int code, String info) {
        if (callback != null) {
            callback.onError(code, info);
        }
    }
}
