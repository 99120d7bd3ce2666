/*
 * Orders contacts by the first character of their first short pinyin. Contacts with a null entry
 * or empty pinyin go last, and English-only initials come before others. Initials are then
 * compared under the default collator, and ties fall back to the show name with null names last.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.gingko.presenter.contact.IContact;

import java.text.Collator;
import java.util.Comparator;

public class ContactPinyinComparator
  implements Comparator<IContact>
{
  private final Collator collator = Collator.getInstance();

  // Contacts without pinyin sort last, English initials before others
  @Override
  public int compare(IContact paramIContact1, IContact paramIContact2)
  {
    // Assumes getShortPinyins returns an array with at least one element.
    if ((paramIContact1 == null) || (TextUtils.isEmpty(paramIContact1.getShortPinyins()[0])))
    {
      if ((paramIContact2 == null) || (TextUtils.isEmpty(paramIContact2.getShortPinyins()[0])))
        return 0;
      return 1;
    }
    if ((paramIContact2 == null) || (TextUtils.isEmpty(paramIContact2.getShortPinyins()[0])))
      return -1;
    boolean bool1 = MessageContentFormatter.isEnglishOnly(paramIContact1.getShortPinyins()[0].charAt(0));
    boolean bool2 = MessageContentFormatter.isEnglishOnly(paramIContact2.getShortPinyins()[0].charAt(0));
    // Example: initial 'b' against a non-English initial gives -1, so 'b' sorts first. Two English
    // initials 'c' and 'a' reach the collator, which puts 'a' first.
    if (!bool1)
    {
      if (bool2)
        return 1;
    }
    else if (!bool2)
      return -1;
    int i = this.collator.compare(String.valueOf(paramIContact1.getShortPinyins()[0].charAt(0)), String.valueOf(paramIContact2.getShortPinyins()[0].charAt(0)));
    if (i != 0)
      return i;
    // Example: "Amy" and "Alex" share initial 'a' and are ordered by their full show names.
    if (paramIContact1.getShowName() == null)
      return paramIContact2.getShowName() == null ? 0 : 1;
    if (paramIContact2.getShowName() == null)
      return -1;
    return this.collator.compare(paramIContact1.getShowName(), paramIContact2.getShowName());
  }
}
