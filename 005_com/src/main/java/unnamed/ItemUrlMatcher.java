/*
 * Recognizes item links in chat text using rules read from the raw XML resource aliwx_itemmatch,
 * and from a match builds a commodity-info URL or extracts the item id. init parses the resource
 * once into ItemRule objects; isTaobaoItemUrl starts that load when no rules are present, while
 * matchItemUrl and getItemIDFromUrl return null until rules exist. Each matcher lowercases the
 * text and tries the rules in file order: the prefix must occur and the rule's regular expression
 * must find a match somewhere in the text. For extraction the id then runs from just after the
 * start marker up to the end marker, and the first rule that passes decides the result.
 */
package unnamed;

import android.content.Context;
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

public class ItemUrlMatcher {
    private static final String TAG = ItemUrlMatcher.class.getSimpleName();

    private Context context;
    private ArrayList<ItemRule> rules;
    private String commodityInfoUrl;
    private volatile boolean initialized;

    /**
     * Loads at most once: initialized is set even when parsing throws, so after a failed read
     * later calls return at once and the list keeps whatever rules were added before the failure.
     * The instance lock keeps the synchronized matchers from reading a half-filled list.
     */
    public synchronized void init() {
        if (initialized) {
            return;
        }
        InputStream is = null;
        try {
            int id = ResourceUtil.getIdByName(context, "raw", "aliwx_itemmatch");
            is = context.getResources().openRawResource(id);
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            // Child tags are read only once an items element has opened; any of them before the
            // first items element are ignored.
            ItemRule itemRule = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if (TextUtils.equals(name, "items")) {
                        itemRule = new ItemRule();
                    }
                    else if (TextUtils.equals(name, "querytype")) {
                        if (itemRule != null) {
                            // nextText consumes the element's text and moves to its end tag, so
                            // the loop's next() carries on after this child.
                            String querytype = parser.nextText();
                            itemRule.setQueryType(querytype);
                        }
                    }
                    else if (TextUtils.equals(name, "prefix")) {
                        if (itemRule != null) {
                            String prefix = parser.nextText();
                            itemRule.setPrefix(prefix);
                        }
                    }
                    else if (TextUtils.equals(name, "start")) {
                        if (itemRule != null) {
                            String start = parser.nextText();
                            itemRule.setStart(start);
                        }
                    }
                    else if (TextUtils.equals(name, "end")) {
                        if (itemRule != null) {
                            String end = parser.nextText();
                            itemRule.setEnd(end);
                        }
                    }
                    else if (TextUtils.equals(name, "idargument")) {
                        if (itemRule != null) {
                            String idArgument = parser.nextText();
                            itemRule.setIdArgument(idArgument);
                        }
                    }
                    else if (TextUtils.equals(name, "regular")) {
                        if (itemRule != null) {
                            String regular = parser.nextText();
                            itemRule.setRegular(regular);
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String name2 = parser.getName();
                    if (TextUtils.equals(name2, "items") && itemRule != null) {
                        // A rule is appended only when its items element closes, so rules keep
                        // document order, which is the order the matchers try them in.
                        rules.add(itemRule);
                    }
                    break;
                case XmlPullParser.START_DOCUMENT:
                default:
                    break;
                }
                eventType = parser.next();
            }

        }
        catch (Throwable e) {
            // Any failure, including a missing resource, is logged and swallowed; matching then
            // works with the rules read so far, possibly none.
            LogUploader2.w(TAG, e);
            e.printStackTrace();
        }
        finally {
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

    /**
     * The context comes from the application, and the rule list stays empty until init runs.
     */
    public ItemUrlMatcher() {
        rules = new ArrayList<ItemRule>();
        this.context = YWChannelManager.getApplication();
        commodityInfoUrl = "http://web.shop-chat.example/tbskip/commodityInfo.do?realm=mobile&unick=";
    }

    /**
     * Example with a rule whose prefix is "item.", start "id=", end "&", and whose regular
     * expression matches: for "see item.x/?id=123&y=2" the prefix sits at 4, "id=" is searched
     * from 9 and found at 12, and the text is cut to "123&y=2", giving the id "123". The result is
     * commodityInfoUrl, then the login user id encoded in GBK, "&", the rule's idArgument, "=" and
     * "123".
     */
    public synchronized String matchItemUrl(String text) {
        if (TextUtils.isEmpty(text) || rules.size() == 0) {
            return null;
        }
        // Only the text is lowercased, so the prefix, start and end strings of a rule match only
        // if they are lowercase themselves.
        text = text.toLowerCase(Locale.getDefault());
        StringBuilder sb = new StringBuilder();
        String result = null;

        for (int i = 0, size = rules.size(); i < size; i++) {
            ItemRule rule = rules.get(i);
            int index = text.indexOf(rule.getPrefix());
            if (index == -1) {
                continue;
            }
            // The pattern is compiled on every call and searched over the whole text, not only
            // over the part after the prefix.
            Pattern pattern = Pattern.compile(rule.getRegular());
            Matcher matcher = pattern.matcher(text);
            if (!matcher.find()) {
                continue;
            }
            // The start marker is searched only after the end of the prefix, so a marker inside or
            // before the prefix is not used.
            index = text.indexOf(rule.getStart(), index + rule.getPrefix().length());
            if (index == -1) {
                continue;
            }
            text = text.substring(rule.getStart().length() + index);
            index = text.indexOf(rule.getEnd());
            String id = text;
            // Without an end marker the id runs to the end of the text.
            if (index != -1) {
                id = text.substring(0, index);
            }
            String user = "";
            // If encoding fails the user part stays empty and the URL is built anyway.
            try {
                user = URLEncoder.encode(WXAPI.getInstance().getLoginUserId(), "GBK");
            }
            catch (Exception e) {
            }
            sb.append(commodityInfoUrl).append(user).append("&").append(rule.getIdArgument()).append("=").append(id);
            result = sb.toString();
            break;
        }
        return result;
    }

    /**
     * Unlike matchItemUrl, this loads the rules first when none are present. A prefix plus a
     * regular-expression match is enough to return true; start and end markers are not needed.
     */
    public synchronized boolean isTaobaoItemUrl(String text) {
        if (rules.size() == 0) {
            init();
        }
        if (TextUtils.isEmpty(text) || rules.size() == 0) {
            return false;
        }
        text = text.toLowerCase(Locale.getDefault());

        for (int i = 0, size = rules.size(); i < size; i++) {
            ItemRule rule = rules.get(i);
            int index = text.indexOf(rule.getPrefix());
            if (index == -1) {
                continue;
            }
            Pattern pattern = Pattern.compile(rule.getRegular());
            Matcher matcher = pattern.matcher(text);
            if (!matcher.find()) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Performs the same extraction as matchItemUrl but returns only the raw id. It does not call
     * init, so before the rules are loaded it returns null.
     */
    public String getItemIDFromUrl(String text) {
        if (TextUtils.isEmpty(text) || rules.size() == 0) {
            return null;
        }
        text = text.toLowerCase(Locale.getDefault());
        String result = null;

        for (int i = 0, size = rules.size(); i < size; i++) {
            ItemRule rule = rules.get(i);
            int index = text.indexOf(rule.getPrefix());
            if (index == -1) {
                continue;
            }
            Pattern pattern = Pattern.compile(rule.getRegular());
            Matcher matcher = pattern.matcher(text);
            if (!matcher.find()) {
                continue;
            }
            index = text.indexOf(rule.getStart(), index + rule.getPrefix().length());
            if (index == -1) {
                continue;
            }
            text = text.substring(rule.getStart().length() + index);
            index = text.indexOf(rule.getEnd());
            String id = text;
            if (index != -1) {
                id = text.substring(0, index);
            }
            result = id;
            break;
        }
        return result;
    }

    /**
     * Returns null when the text is not Spannable or holds no URL spans. Otherwise it returns the
     * matching span URLs joined by single spaces, which is an empty string when none of them
     * match.
     */
    public String getAllTaobaoItemUrl(TextView view) {
        String allUrlText = null;
        CharSequence contentBuffer = view.getText();
        if (contentBuffer instanceof Spannable) {
            Spannable spanText = (Spannable) contentBuffer;
            int end = spanText.length();
            URLSpan[] urlSpans = new SpannableStringBuilder(view.getText()).getSpans(0, end, URLSpan.class);
            if (urlSpans.length == 0) {
                return null;
            }
            StringBuilder sbu = new StringBuilder();

            for (URLSpan urlSpan : urlSpans) {
                String url = urlSpan.getURL();
                // Only URLs containing "http:" are tested, so an "https:" URL, which lacks that
                // exact substring, is skipped.
                if (url.contains("http:")) {
                    if (isTaobaoItemUrl(url)) {
                        sbu.append(url).append(" ");
                    }
                }
            }
            allUrlText = sbu.toString().trim();
        }
        return allUrlText;
    }

    /**
     * Holds the strings of one rule, which init fills from the child elements of a single items
     * element.
     */
    public class ItemRule {
        private String queryType;
        private String prefix;
        private String start;
        private String end;
        private String idArgument;
        private String regular;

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

}
