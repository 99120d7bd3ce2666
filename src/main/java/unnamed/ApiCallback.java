package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.ItfPacker;
import com.alibaba.mobileim.channel.service.IIChannelCallback;

/**
 * Answer handler of one channel command: on success it builds an instance of the response class
 * of the command, unpacks the reply into it and hands it to the caller's callback; a failed
 * command or a reply that does not unpack goes to onError. With no response class the caller gets
 * onSuccess with no result; with no callback the answer is dropped.
 */
public class ApiCallback implements IIChannelCallback {

    /** Error code for a reply that could not be read. */
    static final int UNPACK_ERROR = 255;

    private final IWxCallback callback;
    private final Class<? extends ItfPacker> responseClass;

    public ApiCallback(IWxCallback callback, int cmdId, Class<? extends ItfPacker> responseClass) {
        this.callback = callback;
        this.responseClass = responseClass;
    }

    @Override
    public void ResponseSuccess(int cmdId, byte[] data) {
        if (callback == null) {
            return;
        }
        if (responseClass == null) {
            callback.onSuccess();
            return;
        }
        ItfPacker response;
        try {
            response = responseClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            callback.onError(UNPACK_ERROR, "cannot create " + responseClass.getSimpleName());
            return;
        }
        if (response.unpackData(data) != 0) {
            callback.onError(UNPACK_ERROR, "bad reply to command " + cmdId);
            return;
        }
        callback.onSuccess(response);
    }

    @Override
    public void ResponseFail(int cmdId, int code, byte[] data) {
        if (callback != null) {
            callback.onError(code, "command " + cmdId + " failed");
        }
    }
}
