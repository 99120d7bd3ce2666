/*
 * Adapts an upload's string result into a MessageItem for another IWxCallback. The string is
 * parsed as JSON, and the url and thumbnail inside its "data" object become the item's content and
 * preview, which goes to the wrapped callback's onSuccess. Progress and error events pass straight
 * through to that callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.pnf.dex2jar0;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责将上传文件得到的字符串回调转换为MessageItem 并返回给自定义IWxCallback onSuccess
 */
public class MessageItemCallback implements IWxCallback {
	private static final String TAG = MessageItemCallback.class.getSimpleName();
	private IWxCallback callback;
	
	public MessageItemCallback(IWxCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Object... result) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// Only a single non-null result is parsed. Any other shape, or JSON without data, type or
		// url, ends in onError(254, "").
		if(result != null && result.length == 1 && result[0] != null){
			String data = (String) result[0];
			LogUploader2.d(TAG, data);
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONObject object = jsonObject.getJSONObject("data");
				int type = object.getInt("type");
				String url = object.getString("url");
				String thumbnail = "";
				// thumbnail is optional. When it is absent the preview stays an empty string, and
				// a warning is logged only for type 1.
				try{
					thumbnail = object.getString("thumbnail");
				}catch(JSONException e){
					if(type == 1){
						LogUploader2.w(TAG, e);
					}
				}
				
				MessageItem item = new MessageItem();
				item.setContent(url);
				item.setPreviewUrl(thumbnail);
				callback.onSuccess(item);
				// Returning here keeps the error report below from also firing. For example,
				// {"data":{"type":2,"url":"u"}} gives content "u" and preview "".
				return;
			} catch (JSONException e) {
				LogUploader2.w(TAG, e);
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}
		callback.onError(254, "");
	}

	@Override
	public void onProgress(int progress) {
		callback.onProgress(progress);
	}

	@Override
	public void onError(int code, String info) {
		callback.onError(code, info);
	}

}
