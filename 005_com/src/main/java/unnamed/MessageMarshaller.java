/*
 * Encodes objects as UTF-8 JSON bytes and decodes them back, shared through one lazily created
 * instance.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.wsf.client.android.marshaller.IMarshaller;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 消息编解码
 * 
 * 
 */
public class MessageMarshaller implements IMarshaller {

	/**
	 * Nesting the instance here means it is created only when getInstance first loads this class.
	 */
	static class InstanceHolder {
		private static final MessageMarshaller INSTANCE = new MessageMarshaller();
	}

	public final static MessageMarshaller getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private MessageMarshaller() {
	}

	@Override
	public byte[] marshal(Object bean) throws UnsupportedEncodingException {
		return bean == null ? null : JSON.toJSONString(bean).getBytes("UTF-8");
	}

	@Override
	public <R> R unmarshal(byte[] raw, Class<R> clz) {
		if (raw == null || raw.length == 0) {
			return null;
		}

		// Asking for byte[] returns the raw bytes unparsed; any other class is parsed from JSON.
		return byte[].class.equals(clz) ? (R) raw : JSON.<R> parseObject(raw,
				clz);
	}

}
