/*
 * Converts outgoing objects to UTF-8 JSON bytes and incoming JSON bytes back to objects with
 * fastjson, through one shared instance that the holder class creates on first use.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.pnf.dex2jar3;

import java.io.UnsupportedEncodingException;

/**
 * The command marshaller
 */
public class CommandMarshaller implements IMarshaller {

    public static final CommandMarshaller getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CommandMarshaller() {}

    @Override
    public byte[] marshal(Object data) throws UnsupportedEncodingException {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        // A null argument returns null instead of being serialized.
        return data == null ? null : JSON.toJSONString(data).getBytes("UTF-8");
    }

    @Override
    public <R> R unmarshal(byte[] bytes, Class<R> responseClass) {
        Object value = bytes;
        if (bytes == null || bytes.length == 0) {
            value = null;
        } else if (!byte[].class.equals(responseClass)) {
            value = JSON.parseObject(bytes, responseClass);
        }
        return (R) value;
    }

    static class InstanceHolder {

        private static final CommandMarshaller INSTANCE = new CommandMarshaller();

    }

}
