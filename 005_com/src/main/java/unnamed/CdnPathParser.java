/*
 * Extracts a CDN path name from a page URL. Its cdnpath query parameter wins; otherwise the second
 * group of ON_LINE, the segment after release, test, alpha or jssdk, is used. No match or any
 * exception returns an empty string.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CdnPathParser {
	private final String ON_LINE = "https?://gaic.alicdn.com/aic/h5/(release|test|alpha|jssdk)/([\\w\\.-]+)/[\\w\\.-/]*app.html";
	public String findCdnPath(String url) {
		String cdnPath = "";
		try {
			Uri data = Uri.parse(url);
			if(data.getQueryParameter("cdnpath")!=null){
				cdnPath = data.getQueryParameter("cdnpath");
			}
			if(TextUtils.isEmpty(cdnPath)){
				Pattern pattern = Pattern.compile(ON_LINE);
				Matcher matcher = pattern.matcher(url);
				if(matcher.find()){
					cdnPath = matcher.group(2);
				}
			}
		} catch (Exception e) {
		}
		return cdnPath;
	}
}
