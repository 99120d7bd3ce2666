/*
 * Turns JSON from system notifications into app objects, and styles labels for display.
 * toNotifyPlugin is the main path: it reads the "BIZ" object through parseBizInfo and the optional
 * "TMP" object, then copies the result into a NotifyPlugin. unpackAction and unpackButton read
 * action lists and buttons, and setText renders a small JSON label spec on a TextView. Helper
 * methods map server sub-message ids into a separate local range and back.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

import com.alibaba.mobileim.channel.itf.mimsc.NotifyPlugin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotifyUtil {

	/**
	 * Returns null both for a null array and when any element can't be read as a string, so a
	 * partial list is never returned.
	 */
	public static ActionList unpackAction(JSONArray actionArray) {
		if (actionArray != null) {
			ActionList action = new ActionList();
			try {
				int length = actionArray.length();
				for (int i = 0; i < length; i++) {
					String actionArrayItem = actionArray.getString(i);
					action.items.add(actionArrayItem);
				}
			} catch (JSONException e) {
				return null;
			}
			return action;
		}
		return null;
	}

	/**
	 * Reads "L" as the label and "A" as the action array. Either may be absent and keeps its empty
	 * default, but a mistyped value discards the whole button and returns null.
	 */
	public static ButtonInfo unpackButton(JSONObject btn) {
		ButtonInfo btnInfo = null;
		if (btn != null) {
			btnInfo = new ButtonInfo();
			try {
				if (btn.has("L")) {
					btnInfo.text = btn.getString("L");
				}
				if (btn.has("A")) {
					JSONArray actionArray = btn.getJSONArray("A");
					int length = actionArray.length();
					for (int i = 0; i < length; i++) {
						String actionArrayItem = actionArray.getString(i);
						btnInfo.actions.items.add(actionArrayItem);
					}
				}
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
				btnInfo = null;
			}
		}
		return btnInfo;
	}

	/**
	 * Returns null unless "tmpId" is present. Every other key is optional and left at its default
	 * when absent, while a present key of the wrong type discards the whole result.
	 */
	private static BizNotifyInfo parseBizInfo(JSONObject bizObj) {
		BizNotifyInfo bizInfo = new BizNotifyInfo();
		try {
			if (bizObj.has("tmpId")) {
				bizInfo.notifyType = bizObj.getInt("tmpId");
				if (bizObj.has("title"))
					bizInfo.title = bizObj.getString("title");
				if (bizObj.has("summary"))
					bizInfo.summary = bizObj.getString("summary");
				if (bizObj.has("bizType"))
					bizInfo.bizType = bizObj.getString("bizType");
				if (bizObj.has("icon"))
					bizInfo.imageUrl = bizObj.getString("icon");
				if (bizObj.has("bizMode"))
					bizInfo.extraFlag = bizObj.getInt("bizMode");

				// The action array is wrapped back into a one-key object, so [x] becomes the
				// string {"action":[x]}, and that string is kept as the click parameter.
				if (bizObj.has("action")) {
					StringBuilder buffer = new StringBuilder();
					buffer.append("{\"action\":");
					buffer.append(bizObj.getJSONArray("action"));
					buffer.append("}");
					bizInfo.clickParam = buffer.toString();
				}
				if (bizObj.has("expTime"))
					bizInfo.expireTime = bizObj.getInt("expTime");
				if (bizObj.has("itemId"))
					bizInfo.itemId = bizObj.getString("itemId");
				if (bizObj.has("body"))
					bizInfo.msgBody = bizObj.getString("body");
			} else {
				bizInfo = null;
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
			bizInfo = null;
		}
		return bizInfo;
	}

	public static NotifyPlugin toNotifyPlugin(final String msg) {
		BizNotifyInfo notifyParam = null;
		String detailUrl = null;
		if (msg != null) {
			JSONObject params;
			try {
				params = new JSONObject(msg);

				// getJSONObject throws when "BIZ" is missing or is not an object, so that case
				// ends in the catch and returns null.
				JSONObject bizObj = params.getJSONObject("BIZ");
				if (bizObj == null) {
					return null;
				}

				// parseBizInfo may return null, which makes the whole method return null even if
				// TMP parses.
				notifyParam = parseBizInfo(bizObj);
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
				return null;
			}

			// A missing or broken TMP part only leaves the detail url empty
			try {
				// get throws when "TMP" is absent; a value that is not an object also leaves
				// detailUrl null.
				Object o = params.get("TMP");
				if (o instanceof JSONObject) {
					JSONObject tmpObj = (JSONObject) o;
					if (notifyParam != null) {
						// The parsed bizType is copied into the TMP object so that the detail
						// string carries it; a null bizType removes any existing key instead.
						tmpObj.put("bizType", notifyParam.bizType);
					}
					detailUrl = tmpObj.toString();
				}
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
				detailUrl = null;
			}
		}

		if (notifyParam != null) {
			NotifyPlugin notifyPlugin = new NotifyPlugin();
			notifyPlugin.setItemid(notifyParam.itemId);
			notifyPlugin.setExpireTime(notifyParam.expireTime);
			notifyPlugin.setNotifyType(notifyParam.notifyType);
			notifyPlugin.setTitle(notifyParam.title);
			notifyPlugin.setImageurl(notifyParam.imageUrl);
			// The notification body comes from the BIZ summary.
			notifyPlugin.setMsgbody(notifyParam.summary);
			notifyPlugin.setDetailurl(detailUrl);
			notifyPlugin.setClickParam(notifyParam.clickParam);
			notifyPlugin.setClickType(16);
			notifyPlugin.setExtraFlag(notifyParam.extraFlag);
			return notifyPlugin;
		}
		return null;
	}

	/**
	 * For example, template id 5 maps to local id 4194309 and to conversation id
	 * "sysplugin4194309".
	 */
	public static String getConversationId(int tempid) {
		return "sysplugin" + getLocalSubmsgId(tempid);
	}

	// Local sub-message ids are the server ids shifted by 0x400000
	public static int getLocalSubmsgId(int tempid) {
		return tempid + 0x400000;
	}

	/**
	 * Inverse of getLocalSubmsgId: local id 4194309 gives back server id 5.
	 */
	public static int getServerSubMsgId(int subMsgId) {
		return subMsgId - 0x400000;
	}

	/**
	 * True for every id from 4194304 upward, which is the value getLocalSubmsgId produces for
	 * server id 0.
	 */
	public static boolean isSubmsgType(int subMsgId) {
		return subMsgId >= 0x400000;
	}

	/**
	 * Shows raw text when textTag isn't JSON; otherwise shows the "L" label with an optional color
	 * "C" and strike "A". A JSON tag without "L" leaves the view unchanged.
	 */
	public static void setText(TextView textView, String textTag) {
		if (textView == null || TextUtils.isEmpty(textTag)) {
			return;
		}
		LogUploader2.d("jdoe", "textTag:" + textTag);
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(textTag);
		} catch (JSONException e) {
			textView.setText(textTag);
			return;
		}
		if (jsonObj.has("L")) {
			String label;
			try {
				label = jsonObj.getString("L");
			} catch (JSONException e) {
				textView.setText(textTag);
				return;
			}
			SpannableStringBuilder spanBuilder = new SpannableStringBuilder(label);
			// A bad or empty color is ignored, and the label is shown uncolored.
			try {
				if (jsonObj.has("C")) {
					String colorString = jsonObj.getString("C");
					// The first character is skipped and the rest is read as hex. Parsing as a
					// long lets eight-digit values above Integer.MAX_VALUE through, and the cast
					// keeps the low 32 bits, e.g. "#FFFF0000" becomes -65536.
					int colorInt = (int) Long.parseLong(colorString.substring(1), 16);
					ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorInt);
					spanBuilder.setSpan(foregroundColorSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} catch (JSONException e) {
			} catch (NumberFormatException e) {
			} catch (IndexOutOfBoundsException e) {
			}
			try {
				if (jsonObj.has("A")) {
					String action = jsonObj.getString("A");
					// Any "A" string containing S adds a strikethrough over the whole label.
					if (action.contains("S")) {
						StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
						spanBuilder.setSpan(strikethroughSpan, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			} catch (JSONException e) {
			}
			textView.setText(spanBuilder);
		}
	}
}
