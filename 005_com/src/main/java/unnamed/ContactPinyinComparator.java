/*
 * Orders IContact entries for a pinyin-sorted contact list. Null contacts and contacts with an
 * empty first short pinyin go last. Among the rest, a first pinyin character that counts as
 * English sorts first. First characters are then compared with a Collator, and ties fall back to
 * the show name, with missing names last. Only one character is compared, so "li" and "liu" tie
 * and are split by show name.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.gingko.presenter.contact.IContact;

import java.text.Collator;
import java.util.Comparator;

/**
 * <p>IContact对象之间按照拼音和其他信息对比.<br>
 * <p>
 * 对IContact按照拼音和姓名进行排序，排序结果如下：<br>
 * 1.拼音截取第一个字符为英文的，这部分放在最前面<br>
 * 2.其余按照拼音第一个字符排序<br>
 * 3.拼音第一个字符相同时按照显示名称排序，没有显示名称的放在后面
 */
public class ContactPinyinComparator implements Comparator<IContact> {
    /**
     * Uses the default locale's Collator for both the first-character comparison and the show-name
     * comparison.
     */
    private final Collator collator = Collator.getInstance();

    /**
     * <p>IContact对象之间比较对比.
     */
    @Override
    public int compare(IContact lhs, IContact rhs) {
        // Reads element 0 of getShortPinyins(), so a non-null contact must return a non-empty
        // array.
        if (lhs == null || TextUtils.isEmpty(lhs.getShortPinyins()[0])) {
            if (rhs == null || TextUtils.isEmpty(rhs.getShortPinyins()[0]))
                return 0;
            else
                return 1;
        }
        if (rhs == null || TextUtils.isEmpty(rhs.getShortPinyins()[0]))
            return -1;
        /**
         * 先按拼音首字符是否为英文分类，英文的放在前面
         */
        boolean isEnglish1 = IMUtil.isEnglishOnly(lhs.getShortPinyins()[0].charAt(0));
        boolean isEnglish2 = IMUtil.isEnglishOnly(rhs.getShortPinyins()[0].charAt(0));
        if(isEnglish1 != isEnglish2) {
            if(!isEnglish1) {
                return 1;
            }else {
                return -1;
            }
        }

        /**
         * 按拼音首字符比较，相同时再比较显示名称
         **/
        String firstChar1=String.valueOf(lhs.getShortPinyins()[0].charAt(0));
        String firstChar2=String.valueOf(rhs.getShortPinyins()[0].charAt(0));
        // For example, first characters "a" and "b" give a negative result, so lhs sorts first.
        int ret = collator.compare(firstChar1, firstChar2);
        if (ret == 0) {
            if (lhs.getShowName() == null) {
                if (rhs.getShowName() == null)
                    return 0;
                else
                    return 1;
            } else {
                if (rhs.getShowName() == null)
                    return -1;
                else
                    return collator.compare(lhs.getShowName(), rhs.getShowName());
            }
        }
        return ret;
    }

}
