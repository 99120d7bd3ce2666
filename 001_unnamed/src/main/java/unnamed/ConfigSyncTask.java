/*
 * Fetches the remote configuration once, and copies each recognised JSON key into the common
 * preferences of the given ImConfigPrefs. ImConfigPrefs.initDefaults schedules this task on the
 * thread pool. Any response that is not null is stamped into "internal_config_timestamp", and
 * initDefaults compares that stamp with the clock to decide the next sync. The task also refreshes
 * the image-URL domain cache in CloudChatSyncUtil. It sets a per-account flag that tells whether
 * the "Hintcnplugin1" text changed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.cloud.message.CloudChatSyncUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigSyncTask implements Runnable {
	final ImConfigPrefs config;
	final Context context;
	ConfigSyncTask(ImConfigPrefs imConfigPrefs, Context context) {
		this.config = imConfigPrefs;
		this.context = context;
	}
	/**
	 * Runs as a blocking request on a pool thread. A null result means nothing is written and the
	 * timestamp is not advanced, so the next initDefaults will schedule another sync.
	 */
	public void run(){
		HttpChannel httpChannel = HttpChannel.getInstance();
					byte[] result = httpChannel.syncRequestResource(
							HttpChannel.getWxConfiURL());
					if (result != null) {
						// The timestamp is written before the JSON is parsed. An unparsable body
						// therefore still counts as a sync, and the next attempt waits another 24
						// hours.
						config.setCommonLongPrefs(context,
								"internal_config_timestamp", System.currentTimeMillis());
						// The bytes are decoded with the platform default charset.
						String jsonData = new String(result);
						if (IMChannel.a_3) {
							LogUploader2.debug(ImConfigPrefs.TAG, "asyncUpdateConfig:" + jsonData);
						}
						// All keys share one try block. getInt, getLong or getBoolean throws
						// JSONException on a value of the wrong type, and that skips every later
						// key, including the domain-cache refresh.
						try {
							JSONObject json = new JSONObject(jsonData);
							// A key that is absent leaves its stored value untouched, so defaults
							// from initDefaults or values from an earlier sync survive.
							if (json.has("BroadcastReceiverMaxLimite")) {
								config.setCommonIntPrefs(context,
										"BroadcastReceiverMaxLimite",
										json.getInt("BroadcastReceiverMaxLimite"));
							}

							if (json.has("PublicFeedsRequestPageSize")) {
								config.setCommonIntPrefs(
												context,
												"PublicFeedsRequestPageSize",
												json.getInt("PublicFeedsRequestPageSize"));
							}

							if (json.has("PublicFeedsRequestTimeInterval")) {
								config.setCommonIntPrefs(
												context,
												"PublicFeedsRequestTimeInterval",
												json.getInt("PublicFeedsRequestTimeInterval"));
							}

							if (json.has("PublicAudioMsgEnable")) {
								config.setCommonBooleanPrefs(
												context,
												"PublicAudioMsgEnable",
												json.getBoolean("PublicAudioMsgEnable"));
							}

							if (json.has("PublicLocationMsgEnable")) {
								config.setCommonBooleanPrefs(
												context,
												"PublicLocationMsgEnable",
												json.getBoolean("PublicLocationMsgEnable"));
							}
							if (json.has("qrHost")) {
								config.setCommonStringPrefs(context,
										"qrHost",
										json.getString("qrHost"));
							}
							if (json.has("qrPublicAccountHost")) {
								config.setCommonStringPrefs(context,
										"qrPublicAccountHost",
										json.getString("qrPublicAccountHost"));
							}
							if (json.has("AutoGetRecentContactInterval")) {
								config.setCommonIntPrefs(
												context,
												"AutoGetRecentContactInterval",
												json.getInt("AutoGetRecentContactInterval"));
							}
							if (json.has("DisableBindPhone")) {
								config.setCommonIntPrefs(
												context,
												"DisableBindPhone",
												json.getInt("DisableBindPhone"));
							}
							if (json.has("StatusInMsgListInterval")) {
								config.setCommonIntPrefs(
												context,
												"StatusInMsgListInterval",
												json.getInt("StatusInMsgListInterval"));
							}
							if (json.has("StatusInChattingDlgInterval")) {
								config.setCommonIntPrefs(
												context,
												"StatusInChattingDlgInterval",
												json.getInt("StatusInChattingDlgInterval"));
							}
							if (json.has("netCheckWhenLoginTimeOut")) {
								config.setCommonIntPrefs(context,"netCheckWhenLoginTimeOut",
										json.getInt("netCheckWhenLoginTimeOut"));
							}
							if (json.has("ShareSignatureWhitelist")) {
								config.setCommonStringPrefs(context, "ShareSignatureWhitelist",
										json.getString("ShareSignatureWhitelist"));
							}
							if (json.has("EnableChatHeadForAndroid")) {
								config.setCommonIntPrefs(context,"EnableChatHeadForAndroid",
										json.getInt("EnableChatHeadForAndroid"));
							}
							if (json.has("ActivityStartTime")) {
								config.setCommonLongPrefs(context,"ActivityStartTime",
										json.getLong("ActivityStartTime"));
							}
							if (json.has("ActivityEndTime")) {
								config.setCommonLongPrefs(context,"ActivityEndTime",
										json.getLong("ActivityEndTime"));
							}
							// The splash URL is only looked at when the response carries an end
							// time as well.
							if (json.has("ActivityEndTime") && json.has("ActivitySplashForAndroid")) {
								// The server time from the account is compared with
								// ActivityEndTime. While the activity has not ended, the URL is
								// stored and its file is cached in the background.
								if(config.account.getServerTime() < json.getLong("ActivityEndTime")){
									config.setCommonStringPrefs(context,"ActivitySplashForAndroid",
											json.getString("ActivitySplashForAndroid"));
									config.cacheRemoteFile(json
											.getString("ActivitySplashForAndroid"));
								}else{
									// An activity that has ended clears the stored splash URL to
									// an empty string.
									config.setCommonStringPrefs(context,"ActivitySplashForAndroid","");
								}
							}
							// These start as empty strings. A regex key missing from the response
							// passes "" to initDomainCache, even though the stored preference
							// keeps its old value.
							String cdnResourceUrlRegex = "";
							String tribeResourceUrlRegex = "";
							String mobileImImageUrlRegex = "";
							if (json.has("CdnImageUrlRegex")) {
								cdnResourceUrlRegex = json.getString("CdnImageUrlRegex");
								config.setCommonStringPrefs(context,"CdnImageUrlRegex",
										cdnResourceUrlRegex);
							}
							if (json.has("TribeImageUrlRegex")) {
								tribeResourceUrlRegex = json.getString("TribeImageUrlRegex");
								config.setCommonStringPrefs(context,"TribeImageUrlRegex",
										tribeResourceUrlRegex);
							}
							if (json.has("MobileImImageUrlRegex")) {
								mobileImImageUrlRegex = json.getString("MobileImImageUrlRegex");
								config.setCommonStringPrefs(context,"MobileImImageUrlRegex",
										mobileImImageUrlRegex);
							}
							CloudChatSyncUtil.initDomainCache(cdnResourceUrlRegex, tribeResourceUrlRegex, mobileImImageUrlRegex);
							if (json.has("ShortcutPhraseTimestamp")) {
								config.setCommonIntPrefs(context,
										"ShortcutPhraseTimestamp",
										json.getInt("ShortcutPhraseTimestamp"));
							}
							// Unlike the other keys, this text and its flag are stored per
							// account, because setStringPrefs and setBooleanPrefs add the account
							// ID to the key.
							if (json.has("Hintcnplugin1")) {
								String oldValue = config.getStringPrefs(context,"Hintcnplugin1", "");
								String newValue = json.getString("Hintcnplugin1");
								// The flag is true only for a new, non-empty text that differs
								// from the stored one. For example, stored "a" and received "b"
								// stores "b" with the flag true, and a later sync that again
								// receives "b" sets the flag to false.
								if (!oldValue.equals(newValue) && !TextUtils.isEmpty(newValue)) {
									config.setStringPrefs(context,"Hintcnplugin1", newValue);
									config.setBooleanPrefs(context,"IfHintcnplugin1", true);
								} else {
									config.setBooleanPrefs(context,"IfHintcnplugin1", false);
								}
							} else {
								// A response without the key also resets the flag to false.
								config.setBooleanPrefs(context,"IfHintcnplugin1", false);
							}
						} catch (JSONException e1) {
							// A parse failure is only printed, and the timestamp set above stays
							// in place.
							e1.printStackTrace();
						}

					}

	}
}
