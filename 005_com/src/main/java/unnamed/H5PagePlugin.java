/*
 * Routes two page-script actions to the webview's open-page callback. One parses a URL and a login
 * flag from JSON params and asks the callback to open a new page. The other asks the callback
 * whether login is needed and reports success or error to the script.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面通用插件，提供页面jump功能。
 */
public class H5PagePlugin extends WebViewPlugin {

	@Override
	public boolean execute(String action, String params, CallbackContext callback) {
		if ("createNewPage".equals(action)) {
			handleCreateNewPage(callback, params);
		} else if ("needLogin".equals(action)) {
			handleNeedLogin(callback, params);
		}
		// False is returned for every action, including the two handled above.
		return false;
	}

	private void handleNeedLogin(CallbackContext callback, String params) {
		PluginResult result = new PluginResult();
		// On success only success is called; otherwise error is called.
		if (callback.getWebview().getOpenH5PageCallback() != null && callback.getWebview().getOpenH5PageCallback().needLogin(callback.getWebview().getContext(), callback.getWebview())) {
			callback.success(result);
		} else {
			// Error is also sent when no open-page callback is registered.
			callback.error(result);
		}
	}

	private void handleCreateNewPage(CallbackContext callback, String params) {
		// Stays null if params lack "url", and null is then passed on to openH5Page.
		String newUrl = null;
		// Defaults to requiring login when params omit "login".
		boolean needLogin = true;
		PluginResult result = new PluginResult();
		try {
			JSONObject paramsObj = new JSONObject(params);
			if (paramsObj.has("url")) {
				newUrl = paramsObj.getString("url");
			}
			if (paramsObj.has("login")) {
				needLogin = paramsObj.getBoolean("login");
			}
		} catch (JSONException ex) {
			// 参数无法解析时不回调
			return;
		}
		if (callback.getWebview().getOpenH5PageCallback() != null) {
			callback.getWebview().getOpenH5PageCallback().openH5Page(callback.getWebview().getContext(), newUrl, needLogin);
		}
		// Success is sent even when no open-page callback exists to open the page.
		callback.success(result);
	}
}
