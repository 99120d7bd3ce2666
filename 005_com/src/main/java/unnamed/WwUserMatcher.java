/*
 * Appends to matchedContacts every contact of type 1 in contacts whose lowercased show name or
 * short user id contains key. If neither matches, a contact is still added when any of its short
 * or full pinyin entries contains key. Each contact entry is added at most once.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;

import java.util.List;
import java.util.Locale;

public class WwUserMatcher {

	public static void findMatchedWwUser(List<IWxContact> matchedContacts,
			List<IWxContact> contacts, String key) {
		if (contacts == null || matchedContacts == null) {
			return;
		}
		for (IWxContact contact : contacts) {
			if (contact == null) {
				continue;
			}
			int type = contact.getType();
			if (type != 1) {
				continue;
			}
			String name = "";
			if(contact.getShowName() != null){
				// Only the show name is lowercased here; key, the id and the pinyins are compared
				// as given.
				name = contact.getShowName().toLowerCase(Locale.getDefault());
			}
			String[] shortPinyins = null;
			String[] pinyins = null;
			if(contact.getShortPinyins() != null){
				shortPinyins = contact.getShortPinyins();
			}
			if(contact.getPinyins() != null){
				pinyins = contact.getPinyins();
			}
			String lid = UserIdUtil.getShortUserID(contact.getLid());
			if (name.contains(key) || lid.contains(key)) {
				matchedContacts.add(contact);
				continue;
			}
			if (shortPinyins == null || shortPinyins.length <= 0
					|| pinyins == null) {
				continue;
			}
			// Short and full pinyins are compared index by index, so the contact is skipped when
			// the array lengths differ. For example, shortPinyins ["zs"] with pinyins
			// ["zhang","san"] is never searched.
			if (shortPinyins.length != pinyins.length) {
				continue;
			}

			int len = shortPinyins.length;
			for (int i = 0; i < len; i++) {
				if ((shortPinyins[i] != null && shortPinyins[i].contains(key))
						|| (pinyins[i] != null && pinyins[i].contains(key))) {
					matchedContacts.add(contact);
					break;
				}
			}
		}
	}
}
