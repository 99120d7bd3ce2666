/*
 * Registers the device with the server once. run posts a form of device and app details, each
 * passed through ParamEncryptUtils.encrypt with a new key, and records success in shared
 * preferences so that later runs skip the request. The key is sent Base64-encoded in extra.
 * check_key is a double hash of the device id, app key, SDK version, Bluetooth MAC and key, placed
 * between fixed literals. Only a 200 reply whose JSON result is "1" or "2" sets the flag. Any
 * other outcome leaves it false, so a later run tries again. Nothing is reported to the caller;
 * failures go only to the logs.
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

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoRegisterThread extends Thread {

	private Context context;
	private Logger logger=Logger.getInstance();
	private String btMac;
	
	public AutoRegisterThread(Context context ){
		this.context=context;
		// Read once, on the constructing thread. It is used both in the btmac field and in the
		// check string.
		btMac=DeviceUtils.getBtMac(context);
	}
	
	@Override
	public void run() {
		if(context!=null){
			// Once the flag is true, run does nothing and sends no request.
			boolean register=SharedPreferencesUtils.getAutoRegister(context);
			if(!register){
				JiamiUtils jiamiUtils=new JiamiUtils();
				String model=DeviceUtils.getModel();
				String company=DeviceUtils.getManufacturer();
				String deviceId=jiamiUtils.getDeviceId(context);
				String packageName=jiamiUtils.getPackageName(context);
				String appName=jiamiUtils.getAppName(context);
				String app_key=jiamiUtils.getAppKey(context);
				String app_version=jiamiUtils.getAppVersion(context);
				String sdk_version=SmartSdkManager.getInstance().getCurrentVersion();
				String aos=DeviceUtils.getAndroidVersion();
				String sys_version=DeviceUtils.getSystemVersion();
				String mobile=jiamiUtils.getMobile(context);
				// A new key is made on each run. Every encrypt call below uses it, and it goes
				// into the check string and the extra field.
				String key=ParamEncryptUtils.generateKey();
				String checkKey="register_check_smart"+deviceId+"_"+app_key+sdk_version+btMac+key+"_examplecorp";
				// check_key is the hash of the first hash's output. Any change to the order or the
				// literals in checkKey changes it.
				String check_key =JiamiUtils.hash(JiamiUtils.hash(checkKey));
				DefaultHttpClient httpClient = new DefaultHttpClient();
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				NameValuePair modelPair=new BasicNameValuePair("model",ParamEncryptUtils.encrypt(key, model));
				NameValuePair compayPair=new BasicNameValuePair("company",ParamEncryptUtils.encrypt(key, company));
				NameValuePair deviceIdPair=new BasicNameValuePair("device_id",ParamEncryptUtils.encrypt(key, deviceId));
				NameValuePair btMacPair=new BasicNameValuePair("btmac",ParamEncryptUtils.encrypt(key, btMac));
				NameValuePair packageNamePair=new BasicNameValuePair("package_name",ParamEncryptUtils.encrypt(key, packageName));
				NameValuePair appNamePair=new BasicNameValuePair("app_name",ParamEncryptUtils.encrypt(key, appName));
				NameValuePair appKeyPair=new BasicNameValuePair("app_key",ParamEncryptUtils.encrypt(key, app_key));
				NameValuePair appVersionPair=new BasicNameValuePair("app_version",ParamEncryptUtils.encrypt(key, app_version));
				NameValuePair sdkVersionPair=new BasicNameValuePair("sdk_version",ParamEncryptUtils.encrypt(key, sdk_version));
				NameValuePair aosPair=new BasicNameValuePair("android",ParamEncryptUtils.encrypt(key, aos));
				NameValuePair sysVersionPair=new BasicNameValuePair("system_version",ParamEncryptUtils.encrypt(key, sys_version));
				NameValuePair mobilePair=new BasicNameValuePair("mobile",ParamEncryptUtils.encrypt(key, mobile));
				NameValuePair osPair=new BasicNameValuePair("os",ParamEncryptUtils.encrypt(key,"Android"));
				// The only field not passed through encrypt, because it carries the key itself.
				// Base64.DEFAULT adds a line break at the end.
				NameValuePair extraPair=new BasicNameValuePair("extra",Base64.encodeToString(key.getBytes(), Base64.DEFAULT));
				NameValuePair checkKeyPair=new BasicNameValuePair("check_key", ParamEncryptUtils.encrypt(key, check_key));
				
				
				
				pairs.add(modelPair);
				pairs.add(compayPair);
				pairs.add(deviceIdPair);
				pairs.add(btMacPair);
				pairs.add(packageNamePair);
				pairs.add(appNamePair);
				pairs.add(appKeyPair);
				pairs.add(appVersionPair);
				pairs.add(sdkVersionPair);
				pairs.add(aosPair);
				pairs.add(sysVersionPair);
				pairs.add(mobilePair);
				pairs.add(osPair);
				pairs.add(extraPair);
				pairs.add(checkKeyPair);
				UrlEncodedFormEntity formEntity=null;
				try {
					formEntity = new UrlEncodedFormEntity(pairs, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
					logger.e(""+e1.getMessage());
					// If encoding fails, the client is shut down and nothing is sent.
					httpClient.getConnectionManager().shutdown();
					return;
				}
				DebugLog.d("AutoRegisterThread url="+ServerUrls.registerUrl);
				HttpPost httpPost = new HttpPost(ServerUrls.registerUrl);
				httpPost.setEntity(formEntity);
				HttpResponse response=null;
				try {
					// The connect timeout and the read timeout are both 6000 ms. The catch below
					// takes any exception, including a timeout, closes the client and returns.
					httpClient.getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 6000);//连接超时时间
					httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 6000);//等待数据超时时间
					response= httpClient.execute(httpPost);
				} catch (Exception e) {
					e.printStackTrace();
					logger.e("AutoRegisterThread e ="+e.toString());
					httpClient.getConnectionManager().shutdown();
					return;
				} 
				 /* 200表示  连接成功 */
				if (response.getStatusLine().getStatusCode() == 200) {
					String result ="";
					try {
						result=EntityUtils.toString(response.getEntity());
					} catch (IllegalStateException e) {
						e.printStackTrace();
						return;
					} catch (Exception e) {
						e.printStackTrace();
						return;
					} finally {
						// Runs whether reading the body succeeds or fails. The returns in the
						// catches above still reach it, so every path that reads the body closes
						// the client.
						httpClient.getConnectionManager().shutdown();
					}
					logger.e("AutoRegisterThread success"+result);
					// An empty body sends nothing to the flag. optString gives an empty string for
					// a missing result key, which matches neither accepted value.
					if(!TextUtils.isEmpty(result)){
						try {
							JSONObject json=new JSONObject(result);
							String result_status=json.optString("result");
							// "1" and "2" both count as registered. Any other value, such as "0",
							// means the next run sends again.
							if(result_status.equals("1")||result_status.equals("2")){
								SharedPreferencesUtils.setAutoRegister(context, true);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					
				} else {
					// A non-200 reply only closes the client and leaves the flag false.
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
	}
	
	

}
