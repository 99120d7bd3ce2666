/*
 * Filters a contact list by a keyword, appending to output each type-1 contact whose lowercased
 * show name or short user id contains the keyword, or whose pinyin initials or full pinyin at some
 * shared index contains it.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;

import java.util.List;
import java.util.Locale;

public class ContactMatcher {

	public static void findMatchedWwUser(List<IWxContact> output, List<IWxContact> dataList, String keyword){
		// Null lists leave output untouched; the keyword is used as given, so only the show name
		// is lowercased, e.g. "zha" matches a show name "Zhang" but "Zha" does not.
		if(dataList == null || output == null){
			return;
		}
		
		for(IWxContact contact : dataList){
			if(contact == null || contact.getType() != 1){//只匹配type为1的联系人
				continue;
			}
			
			String showName = "";
			if(contact.getShowName() != null){
				showName = contact.getShowName().toLowerCase(Locale.getDefault());
			}
			
			String[] shortPinyins = null;
			if(contact.getShortPinyins() != null){
				shortPinyins = contact.getShortPinyins();
			}
			
			String[] pinyins = null;
			if(contact.getPinyins() != null){
				pinyins = contact.getPinyins();
			}
			
			String shortUserID = UserIdUtil.getShortUserID(contact.getLid());
			
			// A name or id hit adds the contact and skips the pinyin checks, so a contact is added
			// at most once.
			if(showName.contains(keyword) || shortUserID.contains(keyword)){
				output.add(contact);
				continue;
			}
			
			//拼音首字母及全拼
			if(shortPinyins != null && shortPinyins.length > 0 && pinyins != null && shortPinyins.length == pinyins.length){
				int len = shortPinyins.length;
				for(int i=0; i< len; i++){
					if((shortPinyins[i] != null && shortPinyins[i].contains(keyword)) ||
							(pinyins[i] != null && pinyins[i].contains(keyword))){
						output.add(contact);
						break;
					}
				}
			}
		}
	}
	
}
