/*
 * Fetches a resource by URL with the account's web token. The constructors store the URL and
 * parameters and add a wx_web_token entry. Later, execute or requestBigResource refreshes that
 * entry from TokenManager and hands the request to TokenCheckGetRequest. The file path is read
 * only by requestBigResource.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.pnf.dex2jar0;

import java.util.Map;

public class WebTokenResourceRequest extends TokenRequest {
	private String url;
	private Map<String, String> params;
	private String filePath; //保存大资源的文件路径

	public WebTokenResourceRequest(ImAccountSession session, String url, Map<String, String> params, IWxCallback callback){
		super(session, WXType.WXAppTokenType.webToken, callback);
		initRequest(url, params);
	}
	public WebTokenResourceRequest(ImAccountSession session, String url, String filePath, Map<String, String> params, IWxCallback callback){
		super(session, WXType.WXAppTokenType.webToken, callback);
		initRequest(url, params);
		this.filePath = filePath;
	}
	private void initRequest(String url, Map<String, String> params){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		this.url = url;
		// The caller's map is kept and written to directly, so the token entry lands in it.
		this.params = params;
		if(account != null){
			String wxWebToken = TokenManager.getInstance().getWxWebToken(account);
			// With no token, the placeholder "wrongWebToken" fills the entry until a later call
			// finds a real token.
			if(TextUtils.isEmpty(wxWebToken)){
				this.params.put("wx_web_token", "wrongWebToken");
			}else{
				this.params.put("wx_web_token", wxWebToken);
			}
		}
	}

	@Override
	public byte[] execute() {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		// The token is re-read before each request. An empty token leaves the earlier value in
		// place.
		if(account != null){
			String wxWebToken = TokenManager.getInstance().getWxWebToken(account);
			if(!TextUtils.isEmpty(wxWebToken)){
				params.put("wx_web_token", wxWebToken);
			}
		}
		byte[] bytes = new TokenCheckGetRequest(url, params, this).requestResource();
		// The inherited result field, when non-null, takes precedence over the bytes just fetched.
		return result == null ? bytes : result;
	}
	public boolean requestBigResource(){
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		if(account != null){
			String wxWebToken = TokenManager.getInstance().getWxWebToken(account);
			if(!TextUtils.isEmpty(wxWebToken)){
				params.put("wx_web_token", wxWebToken);
			}
		}
		return new TokenCheckGetRequest(url, filePath, params, this).requestBigResource();
	}
	
	@Override
	protected String getRequestId() {
		return url;
	}
}
