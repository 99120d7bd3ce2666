/*
 * Applies the same rules as SearchableNameComparator: nulls last, then empty show names last, then
 * non-Chinese-first names ahead of Chinese-first ones. Remaining ties are ordered by a
 * China-locale Collator over the full show name.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.gingko.model.contact.ISearchable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SearchableSortComparator implements Comparator<ISearchable> {
	private final Collator collator = Collator.getInstance(Locale.CHINA);

	@Override
	public int compare(ISearchable lhs, ISearchable rhs) {
		if (lhs == null) {
			return rhs == null ? 0 : 1;
		} else if (rhs == null) {
			return -1;
		} else if (TextUtils.isEmpty(lhs.getShowName())) {
			return TextUtils.isEmpty(rhs.getShowName()) ? 0 : 1;
		} else if (TextUtils.isEmpty(rhs.getShowName())) {
			return -1;
		}
		// When both flags match, for example both names starting with Latin letters, neither early
		// return fires and the collator decides.
		boolean lInvalid = lhs.isFirstCharChinese();
		boolean rInvalid = rhs.isFirstCharChinese();
		//	中文放后面
		if (lInvalid && !rInvalid) {
			return 1;
		} else if (!lInvalid && rInvalid) {
			return -1;
		}
		int result;
		result = collator.compare(lhs.getShowName(), rhs.getShowName());
		return result;
	}

}
