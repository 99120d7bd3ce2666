/*
 * Filters a contact list by a search string and appends the matches to a list supplied by the
 * caller. A contact matches when its lower-cased show name or its short user id contains the
 * condition. If neither does, any of its pinyin entries can still match.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;

import java.util.List;
import java.util.Locale;

public class WwUserMatcher {
    /**
     *
     * @param matcherList 匹配到的联系人列表
     * @param contactsAllList 当前的联系人列表
     * @param condition 匹配条件
     */
    public static void findMatchedWwUser(List<IWxContact>  matcherList,  List<IWxContact> contactsAllList, String condition){
        // If either list is null, nothing happens; matches are appended, so items already in
        // matcherList stay.
        if(contactsAllList == null || matcherList == null)
            return;
        for(IWxContact contact: contactsAllList){
            // Only non-null contacts whose getType() is 1 are examined; all others are skipped.
            if(contact != null && contact.getType() == 1){
                String infoName = "";
                // The show name is lower-cased with the default locale, while condition is
                // compared exactly as passed in.
                if(contact.getShowName() != null)
                    infoName = contact.getShowName().toLowerCase(Locale.getDefault());
                String[] shortSpellArray = null;
                if(contact.getShortPinyins() != null)
                    shortSpellArray = contact.getShortPinyins();
                String[] spellArray = null;
                if(contact.getPinyins() != null)
                    spellArray = contact.getPinyins();
                String longID = UserIdUtil.getShortUserID(contact.getLid());
                //名字和id都不匹配的时候才会搜索拼音
                if(!infoName.contains(condition) && !longID.contains(condition)){
                    // Pinyin is searched only when both arrays are present, non-empty and of equal
                    // length, so index j pairs a short and a full spelling; the break adds each
                    // contact at most once.
                    if(shortSpellArray != null && shortSpellArray.length > 0 && spellArray != null && shortSpellArray.length == spellArray.length){
                        for(int j = 0; j < shortSpellArray.length; j++){
                            if((shortSpellArray[j] != null && shortSpellArray[j].contains(condition)) || (spellArray[j] != null && spellArray[j].contains(condition))){
                                matcherList.add(contact);
                                break;
                            }
                        }
                    }
                }else{
                    matcherList.add(contact);
                }
            }
        }
    }
}
