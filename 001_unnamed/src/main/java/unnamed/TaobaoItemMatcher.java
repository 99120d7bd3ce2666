/*
 * Recognizes shopping item links in text using match rules loaded from an XML raw resource. init
 * parses the resource once into an ordered rule list. isTaobaoItemUrl calls init on demand, while
 * matchItemUrl and getItemIDFromUrl return null until rules exist. Each rule is tried in list
 * order: its prefix must occur in the lowercased text and its regular expression must find a
 * match. The item id is then cut between the rule's start and end markers, and matchItemUrl wraps
 * that id in a commodity info URL carrying the login user id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.Xml;
import android.widget.TextView;

import com.alibaba.mobileim.WXAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class TaobaoItemMatcher {

	/**
	 * Set after the first init attempt even when parsing failed, so the resource is never parsed a
	 * second time.
	 */
	private volatile boolean initialized;
	private Context context;
	private ArrayList<ItemMatchRule> rules = new ArrayList<ItemMatchRule>();
	private static final String TAG = TaobaoItemMatcher.class.getSimpleName();
	private String commodityInfoUrl ="http://web.wangwang.taobao.com/tbskip/commodityInfo.do?realm=mobile&unick=";

	public TaobaoItemMatcher() {
		context = YWChannelManager.getApplication();
	}

	/**
	 * Each items element opens a new rule, its child tags fill fields with their text, and the
	 * closing items tag appends the rule. Child tags seen before any items element are ignored.
	 * Any Throwable stops parsing but keeps the rules added so far.
	 */
	public synchronized void init() {
		if (!initialized) {
			InputStream in = null;
			try {
				Resources respource = context.getResources();
				int raw_id = ResourceIdHelper.getIdByName(context, "raw","aliwx_itemmatch");
				in = respource.openRawResource(raw_id);
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "utf-8");
				int type = parser.getEventType();
				ItemMatchRule matchRule = null;
				while (type != XmlPullParser.END_DOCUMENT) {
					switch (type) {
					case XmlPullParser.START_TAG:
						String tagName = parser.getName();
						if (TextUtils.equals(tagName, "items")) {
							matchRule = new ItemMatchRule();
						} else if (TextUtils.equals(tagName, "querytype")) {
							if (matchRule != null) {
								matchRule.setQueryType(parser.nextText());
							}

						} else if (TextUtils.equals(tagName, "prefix")) {
							if (matchRule != null) {

								matchRule.setPrefix(parser.nextText());
							}

						} else if (TextUtils.equals(tagName, "start")) {
							if (matchRule != null) {

								matchRule.setStart(parser.nextText());
							}

						} else if (TextUtils.equals(tagName, "end")) {
							if (matchRule != null) {
								matchRule.setEnd(parser.nextText());
							}

						} else if (TextUtils.equals(tagName, "idargument")) {

							if (matchRule != null) {

								matchRule.setIdArgument(parser.nextText());
							}

						} else if (TextUtils.equals(tagName, "regular")) {
							if (matchRule != null) {
								matchRule.setRegular(parser.nextText());
							}

						}
						break;
					case XmlPullParser.END_TAG:
						String name = parser.getName();
						if (TextUtils.equals(name, "items")) {
							if (matchRule != null) {
								rules.add(matchRule);
							}
						}
						break;

					}
					// Advances to the next parse event; nextText above has already moved past each
					// handled child's end tag.
					type = parser.next();

				}
			} catch (Throwable e) {
				Logger3.logWarn(TAG, e);
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// nothing more to do
					}
				}
			}
			initialized = true;
		}
	}

	/**
	 * Returns the URL for the first rule that yields an item id. A rule whose prefix or regex
	 * misses, or whose start marker is absent after the prefix, passes on to the next rule. Does
	 * not call init.
	 */
	public synchronized String matchItemUrl(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}

		if (rules.size() == 0) {
			return null;
		}

		// Prefix, start and end are searched in the lowercased text, so they match only when
		// written in lowercase, and the id comes back lowercased.
		String lowText = text.toLowerCase(Locale.getDefault());
		int size = rules.size();
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < size; i++) {
			ItemMatchRule rule = rules.get(i);
			int preIndex = lowText.indexOf(rule.getPrefix());
			if (preIndex == -1) {
				continue;
			}
			// The pattern is compiled on every call and may match anywhere in the text, not only
			// after the prefix.
			Pattern pattern = Pattern.compile(rule.getRegular());
			Matcher matcher = pattern.matcher(lowText);
			if (matcher.find()) {

				// Start is searched only past the end of the first prefix occurrence. For example,
				// with prefix "item.", start "id=" and end "&", the text "item.x/i?id=123&a=1"
				// gives temp "123&a=1" and id "123". Without "&" the id runs to the end of the
				// text.
				int index = lowText.indexOf(rule.getStart(),
						preIndex + rule.getPrefix().length());

				if (index != -1) {
					String temp = lowText
							.substring(index + rule.getStart().length());

					int end = temp.indexOf(rule.getEnd());
					String itemId = temp;
					if (end != -1) {
						itemId = temp.substring(0, end);

					}
					String userId = WXAPI.getInstance().getLoginUserId();
					try {
						// If encoding throws, the user id part is left empty.
						userId = URLEncoder.encode(userId, "GBK");

					} catch (Exception e) {
						userId = "";
					}
					// Result form: commodityInfoUrl, the encoded user id, "&", the rule's id
					// argument, "=" and the id.
					builder.append(commodityInfoUrl).append(userId).append("&")
							.append(rule.getIdArgument()).append("=")
							.append(itemId);
					return builder.toString();

				}

			}
			
		}

		return null;

	}

	/**
	 * 此接口主要给开发者提供，判断某一个字符串是否是淘宝的商品url
	 * 
	 * @param text
	 *            :传入的要匹配的字符串
	 * @return boolean:true-->text是淘宝的商品的url,false-->非淘宝商品的url
	 */

	public boolean isTaobaoItemUrl(String text) {
		// Loads the rules on first use. Because init is a no-op once it has run, an empty rule set
		// makes this return false every time.
		if (rules.size() == 0) {
			init();
		}
		if (TextUtils.isEmpty(text)) {
			return false;
		}

		if (rules.size() == 0) {
			return false;
		}

		String lowText = text.toLowerCase(Locale.getDefault());
		int size = rules.size();

		for (int i = 0; i < size; i++) {
			ItemMatchRule rule = rules.get(i);
			int preIndex = lowText.indexOf(rule.getPrefix());
			if (preIndex == -1) {
				continue;
			}
			// Only the prefix and regex are needed here; start and end markers play no part in the
			// answer.
			Pattern pattern = Pattern.compile(rule.getRegular());
			Matcher matcher = pattern.matcher(lowText);
			if (matcher.find()) {
				return true;

			}

		}

		return false;

	}

	/**
	 * 
	 * @Title: getItemIDFromUrl
	 * @Description: 此接口主要给开发者提供获取某个url中的淘宝商品的id
	 * @return String:返回url中包含的商品id,没有则返回null
	 */

	public String getItemIDFromUrl(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}

		if (rules.size() == 0) {
			return null;
		}

		String lowText = text.toLowerCase(Locale.getDefault());
		int size = rules.size();

		for (int i = 0; i < size; i++) {
			ItemMatchRule rule = rules.get(i);
			int preIndex = lowText.indexOf(rule.getPrefix());
			if (preIndex == -1) {
				continue;
			}
			Pattern pattern = Pattern.compile(rule.getRegular());
			Matcher matcher = pattern.matcher(lowText);
			if (matcher.find()) {

				int index = lowText.indexOf(rule.getStart(),
						preIndex + rule.getPrefix().length());

				if (index != -1) {
					String temp = lowText
							.substring(index + rule.getStart().length());

					int end = temp.indexOf(rule.getEnd());
					String itemId = temp;
					if (end != -1) {
						itemId = temp.substring(0, end);

					}

					return itemId;

				}

			}

		}

		return null;

	}

	/**
	 * Searches only spannable text. Collects every URLSpan target that contains "http:" and that
	 * isTaobaoItemUrl accepts, joined by single spaces. Returns null for plain text or when there
	 * are no spans. Returns an empty string when spans exist but none qualify.
	 */
	public String getAllTaobaoItemUrl(TextView textView) {
		CharSequence text = textView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			SpannableStringBuilder builder = new SpannableStringBuilder(
					textView.getText());
			URLSpan[] urlSpans = builder.getSpans(0, end, URLSpan.class);
			if (urlSpans.length == 0) {
				return null;
			} else {
				StringBuilder taobaoUrls = new StringBuilder();

				for (URLSpan urlSpan : urlSpans) {
					String url = urlSpan.getURL();
					if (url.contains("http:")) {

						if (isTaobaoItemUrl(url)) {
							taobaoUrls.append(url).append(" ");
						}

					}

				}

				return taobaoUrls.toString().trim();

			}

		}

		return null;
	}

	/**
	 * One parsed rule, filled by init from the same-named XML tags; matching reads prefix,
	 * regular, start, end and idArgument.
	 */
	public class ItemMatchRule {

		private String queryType;
		private String prefix; // tag开口处
		private String start; // 前缀
		private String end; // 后缀
		private String idArgument; // id关键字
		private String regular;

		/**
		 * @return the queryType
		 */
		public String getQueryType() {
			return queryType;
		}

		/**
		 * @param queryType
		 *            the queryType to set
		 */
		public void setQueryType(String queryType) {
			this.queryType = queryType;
		}

		/**
		 * @return the prefix
		 */
		public String getPrefix() {
			return prefix;
		}

		/**
		 * @param prefix
		 *            the prefix to set
		 */
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		/**
		 * @return the start
		 */
		public String getStart() {
			return start;
		}

		/**
		 * @param start
		 *            the start to set
		 */
		public void setStart(String start) {
			this.start = start;
		}

		/**
		 * @return the end
		 */
		public String getEnd() {
			return end;
		}

		/**
		 * @param end
		 *            the end to set
		 */
		public void setEnd(String end) {
			this.end = end;
		}

		/**
		 * @return the idArgument
		 */
		public String getIdArgument() {
			return idArgument;
		}

		/**
		 * @param idArgument
		 *            the idArgument to set
		 */
		public void setIdArgument(String idArgument) {
			this.idArgument = idArgument;
		}

		/**
		 * @return the regular
		 */
		public String getRegular() {
			return regular;
		}

		/**
		 * @param regular
		 *            the regular to set
		 */
		public void setRegular(String regular) {
			this.regular = regular;
		}

	}

}
