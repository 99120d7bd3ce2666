/*
 * Loads item-link rules from a raw XML resource and uses them to recognise item URLs, extract an
 * item id and build a commodity URL. init turns each items element into an ItemMatchRule from its
 * child tags and appends it when the element closes. A URL matches a rule when its lowercased form
 * contains the rule's prefix and the rule's regular expression finds a hit anywhere in it. The id
 * is the text after the first start marker that follows the prefix, up to the next end marker.
 * Only isTaobaoItemUrl loads the rules lazily; the other lookups return null while the list is
 * empty.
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
import com.pnf.dex2jar3;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class TaobaoItemUrlMatcher {
	private static final String TAG = TaobaoItemUrlMatcher.class
			.getSimpleName();
	/**
	 * Rules are tried in file order, and the first one that fully matches decides the result.
	 */
	private ArrayList<ItemMatchRule> items = new ArrayList<ItemMatchRule>();
	/**
	 * init sets this even when parsing fails, so after a failed load the list stays as it was for
	 * the life of the instance.
	 */
	private volatile boolean initialized;

	private Context context = AccountEnvironment.getApplication();
	private String commodityUrlPrefix = "http://web.wangwang.taobao.com/tbskip/commodityInfo.do?realm=mobile&unick=";

	/**
	 * Plain value holder filled by init; queryType is stored but none of the matching methods here
	 * read it.
	 */
	public class ItemMatchRule {
		private String prefix;
		private String start;
		private String end;
		private String idArgument;
		private String regular;
		private String queryType;

		public String getQueryType() {
			return queryType;
		}

		public void setQueryType(String queryType) {
			this.queryType = queryType;
		}

		public String getPrefix() {
			return prefix;
		}

		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		public String getStart() {
			return start;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public String getEnd() {
			return end;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public String getIdArgument() {
			return idArgument;
		}

		public void setIdArgument(String idArgument) {
			this.idArgument = idArgument;
		}

		public String getRegular() {
			return regular;
		}

		public void setRegular(String regular) {
			this.regular = regular;
		}

	}

	public synchronized void init() {
		if (initialized) {
			return;
		} else {
			InputStream is = null;
			try {
				Resources res = context.getResources();
				int id = ResourceHelper.getIdByName(context, "raw",
						"aliwx_itemmatch");
				is = res.openRawResource(id);
				XmlPullParser parser = Xml.newPullParser();
				// nextText returns an element's text and moves to that element's end tag, so child
				// end tags reach the END_TAG case and are ignored there. A repeated child tag
				// overwrites the earlier value.
				parser.setInput(is, "utf-8");
				int eventType = parser.getEventType();
				ItemMatchRule curItemMatchRule = null;// 记录每个 item
				while (eventType != XmlPullParser.END_DOCUMENT) {
					switch (eventType) {
					// 开始解析某个结点
					case XmlPullParser.START_TAG: {
						String name = parser.getName();

						if (TextUtils.equals(name, "items")) {
							curItemMatchRule = new ItemMatchRule();
						} else if (TextUtils.equals(name, "querytype")) {
							if (curItemMatchRule != null) {
								String querytype = parser.nextText();
								curItemMatchRule.setQueryType(querytype);
							}
						} else if (TextUtils.equals(name, "prefix")) {
							if (curItemMatchRule != null) {
								String prefix = parser.nextText();
								curItemMatchRule.setPrefix(prefix);
							}
						} else if (TextUtils.equals(name, "start")) {
							if (curItemMatchRule != null) {
								String start = parser.nextText();
								curItemMatchRule.setStart(start);
							}
						} else if (TextUtils.equals(name, "end")) {
							if (curItemMatchRule != null) {
								String end = parser.nextText();
								curItemMatchRule.setEnd(end);
							}
						} else if (TextUtils.equals(name, "idargument")) {
							if (curItemMatchRule != null) {
								String idargument = parser.nextText();
								curItemMatchRule.setIdArgument(idargument);
							}
						} else if (TextUtils.equals(name, "regular")) {
							if (curItemMatchRule != null) {
								String regular = parser.nextText();
								curItemMatchRule.setRegular(regular);
							}
						}
						break;
					}
					case XmlPullParser.END_TAG: {
						String currentTagName = parser.getName();
						if (TextUtils.equals(currentTagName, "items")) {
							if (curItemMatchRule != null) {
								items.add(curItemMatchRule);
							}
						}
						break;
					}

					default:
						break;
					}

					eventType = parser.next();
				}
			} catch (Throwable e) {
				// 防止出现问题，完全捕获可能异常
				LogUploader2.w(TAG, e);
				// Any error stops parsing, but rules already appended before the error stay in the
				// list.
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						// nothing more to do
					}
				}
			}
			initialized = true;
		}
	}

	/**
	 * Example: prefix "item.", start "id=", end "&", URL ".../item.x/a?id=123&b=1" whose regex
	 * finds a hit. The search for "id=" starts after the prefix, giving "123&b=1", then "123". The
	 * result is commodityUrlPrefix, encoded uid, "&", idArgument, "=123".
	 */
	public String matchItemUrl(String url) {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);
		synchronized (this) {
			if (TextUtils.isEmpty(url) || items.size() == 0) {
				return null;
			}
			// Rule strings are compared exactly as loaded, so uppercase letters in a prefix, start
			// or end marker can never match the lowercased URL.
			String temp = url.toLowerCase(Locale.getDefault());
			StringBuilder buffer = new StringBuilder();
			int count = items.size();
			for (int i = 0; i < count; i++) {
				ItemMatchRule itemMatchRule = items.get(i);
				int prefixindex = temp.indexOf(itemMatchRule.getPrefix());
				if (prefixindex == -1) {
					continue;
				}
				Pattern p2 = Pattern.compile(itemMatchRule.getRegular());
				Matcher regularMatcher = p2.matcher(temp);
				boolean isMatch = regularMatcher.find();
				if (!isMatch) {
					continue;
				}
				int startindex = temp.indexOf(itemMatchRule.getStart(),
						prefixindex + itemMatchRule.getPrefix().length());// 从prefixindex之后去找
				if (startindex == -1) {
					continue;// 未找到起始标记，继续用其他规则尝试
				}
				String idInfo = temp.substring(startindex
						+ itemMatchRule.getStart().length());
				int endindex = idInfo.indexOf(itemMatchRule.getEnd());
				final String id = (endindex != -1) ? idInfo.substring(0,
						endindex) : idInfo;
				// The login id is URL-encoded as GBK; any exception, including a null id, leaves
				// uid empty.
				String uid = "";
				try {
					uid = URLEncoder.encode(
							WXAPI.getInstance().getLoginUserId(), "GBK");
				} catch (Exception e) {
				}
				buffer.append(commodityUrlPrefix).append(uid).append("&")
						.append(itemMatchRule.getIdArgument()).append("=")
						.append(id);
				return buffer.toString();
			}
		}
		return null;
	}

	/**
	 * Calls init lazily while the rule list is empty, holding the same lock as init.
	 */
	public synchronized boolean isTaobaoItemUrl(String url) {
		// Only the prefix and the regular expression are checked here. A URL can therefore return
		// true even when getItemIDFromUrl finds no start marker for it.
		dex2jar3.b(dex2jar3.a() ? 1 : 0);
		if (items.size() == 0) {
			init();
		}
		if (!TextUtils.isEmpty(url) && items.size() != 0) {
			String temp = url.toLowerCase(Locale.getDefault());
			int count = items.size();
			for (int i = 0; i < count; i++) {
				ItemMatchRule itemMatchRule = items.get(i);
				int prefixindex = temp.indexOf(itemMatchRule.getPrefix());
				if (prefixindex == -1) {
					continue;
				}
				Pattern p2 = Pattern.compile(itemMatchRule.getRegular());
				Matcher regularMatcher = p2.matcher(temp);
				boolean isMatch = regularMatcher.find();
				if (isMatch) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Runs the same id extraction as matchItemUrl without building a URL; it takes no lock and
	 * never calls init.
	 */
	public String getItemIDFromUrl(String url) {
		dex2jar3.b(dex2jar3.a() ? 1 : 0);
		if (TextUtils.isEmpty(url) || items.size() == 0) {
			return null;
		}
		String temp = url.toLowerCase(Locale.getDefault());
		int count = items.size();
		for (int i = 0; i < count; i++) {
			ItemMatchRule itemMatchRule = items.get(i);
			int prefixindex = temp.indexOf(itemMatchRule.getPrefix());
			if (prefixindex == -1) {
				continue;
			}
			Pattern p2 = Pattern.compile(itemMatchRule.getRegular());
			Matcher regularMatcher = p2.matcher(temp);
			boolean isMatch = regularMatcher.find();
			if (!isMatch) {
				continue;
			}
			int startindex = temp.indexOf(itemMatchRule.getStart(),
					prefixindex + itemMatchRule.getPrefix().length());// 从prefixindex之后去找
			if (startindex == -1) {
				continue;// 未找到起始标记，继续用其他规则尝试
			}
			String idInfo = temp.substring(startindex
					+ itemMatchRule.getStart().length());
			int endindex = idInfo.indexOf(itemMatchRule.getEnd());
			final String id = (endindex != -1) ? idInfo
					.substring(0, endindex) : idInfo;
			return id;
		}
		return null;
	}

	/**
	 * 收集TextView中所有淘宝商品链接，以空格分隔
	 */
	public String getAllTaobaoItemUrl(TextView uiView) {
		// Non-spannable text or text without links gives null. If links exist but none qualify,
		// the result is "".
		dex2jar3.b(dex2jar3.a() ? 1 : 0);
		CharSequence text = uiView.getText();
		if (text instanceof Spannable) {
			int end = text.length();
			SpannableStringBuilder sp = new SpannableStringBuilder(
					uiView.getText());

			URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
			if (urlSpans.length == 0) {
				return null;
			}
			StringBuilder allItemUrl = new StringBuilder();
			for (URLSpan urlSpan : urlSpans) {
				String itemURL = urlSpan.getURL();
				// A link that only carries "https:" does not contain "http:" and is skipped. Each
				// qualifying check may trigger the lazy init.
				if (itemURL.contains("http:") && isTaobaoItemUrl(itemURL)) {
					String url = itemURL;
					allItemUrl.append(url).append(" ");
				}
			}
			return allItemUrl.toString().trim();
		}
		return null;

	}
}
