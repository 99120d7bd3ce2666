/*
 * Orders contacts by the first character of their first short pinyin. Contacts whose first
 * character IMUtil.isEnglishOnly accepts come ahead of the rest. Ties on that character fall back
 * to the collated show name.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.gingko.presenter.contact.IContact;

import java.text.Collator;
import java.util.Comparator;

/**
 * 帐号排序比较器
 */
public class ContactNameComparator implements Comparator<IContact>{
	private final Collator collator = Collator.getInstance();
	
	
	@Override
	public int compare(IContact lhs, IContact rhs) {
		// Null contacts, and contacts whose first short pinyin is empty, sort last and tie with
		// each other. getShortPinyins() must return an array of at least one element, because
		// index 0 is read.
		if (lhs == null || TextUtils.isEmpty(lhs.getShortPinyins()[0])) {
			if (rhs == null || TextUtils.isEmpty(rhs.getShortPinyins()[0])) {
				return 0;
			} else {
				return 1;
			}
		} else if (rhs == null || TextUtils.isEmpty(rhs.getShortPinyins()[0])) {
			return -1;
		}
		boolean lhsInvalid = IMUtil.isEnglishOnly(lhs.getShortPinyins()[0].charAt(0));
		boolean rhsInvalid = IMUtil.isEnglishOnly(rhs.getShortPinyins()[0].charAt(0));
		//	英文排在前面
		if (!lhsInvalid) {
			if (rhsInvalid) {
				return 1;
			}
		} else if (!rhsInvalid) {
			return -1;
		}
		// Only single first characters are compared, so "zhang" and "zou" tie here and go on to
		// the show name. A null show name sorts after a non-null one.
		int result = collator.compare(String.valueOf(lhs.getShortPinyins()[0].charAt(0)), String.valueOf(rhs.getShortPinyins()[0].charAt(0)));
		if(result ==0){
			//按照显示名排序
			if(lhs.getShowName() == null){
				if(rhs.getShowName() == null){
					return 0;
				}else{
					return 1;
				}
				
			}else if (rhs.getShowName() == null){
				return -1;
			}else{
				result = collator.compare(lhs.getShowName(), rhs.getShowName());
			}
			
			
		}
		return result;
	}

}
