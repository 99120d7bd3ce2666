/*
 * Sends a one-time device registration to a server on a background thread. Unless a stored flag
 * shows a registration already succeeded, it gathers device, app and SDK details and encrypts each
 * with a random key made for this run. It posts them as a UTF-8 form, with that key sent
 * Base64-encoded in the "extra" field and a double-MD5 check value built from several of the same
 * inputs. A reply whose "result" is "1" or "2" sets the flag, so later runs return at once; any
 * other outcome leaves the flag unset and a later run sends again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zalnolio.smartsdk.utils.Logger;
import com.zalnolio.smartsdk.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoRegisterThread extends Thread {
	private Context context;
	private String bluetoothMac;
	private Logger logger = Logger.getInstance();

	public AutoRegisterThread(Context context) {
		this.context = context;
		// The value stored as bluetoothMac comes from DeviceInfo5.getAppUuid, is read once here,
		// and feeds both the "btmac" field and the check value in run.
		this.bluetoothMac = DeviceInfo5.getAppUuid(context);
	}

	@Override
	public void run() {
		// Without a context nothing can be read or stored, so the thread ends before any request.
		if (context == null)
			return;
		boolean autoRegister = SharedPreferencesUtils.getAutoRegister(context);

		// The flag is written only after a successful reply further down, so once it is true every
		// later run stops here.
		if (autoRegister) {
			return;
		}

		DeviceInfoProvider deviceInfo = new DeviceInfoProvider();
		String model = DeviceInfo5.getModel();
		String company = DeviceInfo5.getManufacturer();// 厂商
		String device_id = deviceInfo.getDeviceId(context);// 手机设备一对一ID
		String package_name = deviceInfo.getSdkPackageName(context);// 包名
		String app_name = deviceInfo.getAppLabel(context);// app名称
		String app_key = deviceInfo.getAppKey(context);// 开发者 key
		String app_version = deviceInfo.getAppVersionName(context);
		String sdk_version = RemoteAssistanceManager.getInstance().getCurrentVersion();// SDK版本号
		String android = DeviceInfo5.getAndroidVersion();// android版本号
		String system_version = DeviceInfo5.getBuildDisplay();// 系统版本
		String mobile = deviceInfo.getLine1Number(context);

		// Generated on each run and used as the key for every DesCrypto.encrypt call below; the
		// only copy the request carries is the Base64 "extra" field.
		String extra = DesCrypto.generateRandomString();
		String os = "Android";
		// MD5 applied twice to one string: a fixed prefix, device_id, "_", app_key, sdk_version,
		// the bluetoothMac value, extra and a fixed suffix, joined in that order, so changing any
		// part or the order changes the hash.
		String check_key = DeviceInfoProvider.md5Hex(DeviceInfoProvider.md5Hex("register_check_smart" + device_id + "_" + app_key + sdk_version + bluetoothMac + extra + "_acmelink"));

		DefaultHttpClient httpClient = new DefaultHttpClient();
		NameValuePair model_ = new BasicNameValuePair("model",
				DesCrypto.encrypt(extra,model));
		NameValuePair company_ = new BasicNameValuePair("company",
				DesCrypto.encrypt(extra,company));
		NameValuePair device_id_ = new BasicNameValuePair("device_id",
				DesCrypto.encrypt(extra,device_id));
		NameValuePair package_name_ = new BasicNameValuePair("package_name",
				DesCrypto.encrypt(extra,package_name));
		NameValuePair app_name_ = new BasicNameValuePair("app_name",
				DesCrypto.encrypt(extra,app_name));
		NameValuePair app_key_ = new BasicNameValuePair("app_key",
				DesCrypto.encrypt(extra,app_key));
		NameValuePair app_version_ = new BasicNameValuePair("app_version",
				DesCrypto.encrypt(extra,app_version));
		NameValuePair sdk_version_ = new BasicNameValuePair("sdk_version",
				DesCrypto.encrypt(extra,sdk_version));
		NameValuePair android_ = new BasicNameValuePair("android",
				DesCrypto.encrypt(extra,android));
		NameValuePair system_version_ = new BasicNameValuePair(
				"system_version", DesCrypto.encrypt(extra,system_version));
		NameValuePair mobile_ = new BasicNameValuePair("mobile",
				DesCrypto.encrypt(extra,mobile));
		NameValuePair os_ = new BasicNameValuePair("os",
				DesCrypto.encrypt(extra,os));
		// The only field sent without encryption, because it is the key for the others; getBytes
		// uses the platform default charset, and Base64.DEFAULT adds line breaks to the output.
		NameValuePair extra_ = new BasicNameValuePair("extra",
				Base64.encodeToString(extra.getBytes(), Base64.DEFAULT));
		NameValuePair check_key_ = new BasicNameValuePair("check_key",
				DesCrypto.encrypt(extra,check_key));
		NameValuePair btmac_ = new BasicNameValuePair("btmac",
				DesCrypto.encrypt(extra, bluetoothMac));
		// The form body follows list order, in which btmac comes right after device_id rather than
		// in the order the pairs were built.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(model_);
		parameters.add(company_);
		parameters.add(device_id_);
		parameters.add(btmac_);
		parameters.add(package_name_);
		parameters.add(app_name_);
		parameters.add(app_key_);
		parameters.add(app_version_);
		parameters.add(sdk_version_);
		parameters.add(android_);
		parameters.add(system_version_);
		parameters.add(mobile_);
		parameters.add(os_);
		parameters.add(extra_);
		parameters.add(check_key_);
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(parameters,
					HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			logger.e("" + e.getMessage());
			httpClient.getConnectionManager().shutdown();
			return;
		}

		SmartLog.logDebug("AutoRegisterThread url=" + ServerUrls.autoRegisterUrl);
		HttpPost httpPost = new HttpPost(ServerUrls.autoRegisterUrl);
		httpPost.setEntity(entity);
		HttpResponse httpResponse = null;
		try {
			// Connect and socket-read timeouts are both 6 * 1000 = 6000 ms, and are set on the
			// client before execute.
			httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 6 * 1000);
			httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT,
					6 * 1000);
			httpResponse = httpClient.execute(httpPost);
		} catch (Exception e) {
			e.printStackTrace();
			logger.e("AutoRegisterThread e =" + e.toString());
			httpClient.getConnectionManager().shutdown();
			return;
		}
		// Only HTTP 200 is read; any other status just shuts the client down, leaving the flag
		// unset for a later run.
		if (200 == httpResponse.getStatusLine().getStatusCode()) {
			String response = null;
			try {
				HttpEntity entity2 = httpResponse.getEntity();
				response = EntityUtils.toString(entity2);
			} catch (IllegalStateException e) {
				e.printStackTrace();
				return;
			}catch (Exception e) {
				e.printStackTrace();
				return;
			} finally {
				httpClient.getConnectionManager().shutdown();
			}
			logger.e("AutoRegisterThread success" + response);
			// An empty or null body is not parsed. optString gives "" when "result" is missing, so
			// such a reply leaves the flag unset; {"result":"2"} sets it, {"result":"0"} does not.
			if (!TextUtils.isEmpty(response)) {
				try {
					JSONObject obj = new JSONObject(response);
					String result = obj.optString("result");
					if (result.equals("1") || result.equals("2")) {
						SharedPreferencesUtils.setAutoRegister(context, true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
