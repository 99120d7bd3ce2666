/*
 * Holds shared comparator instances for groups, for contacts by online status, for searchable
 * entries and for contacts by pinyin. getCollator returns a Chinese-locale collator. If that
 * lookup throws, it logs a warning and falls back to the default locale's collator.
 */
package unnamed;

import com.alibaba.mobileim.gingko.model.contact.ISearchable;
import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IGroup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ContactComparators
{
  public static final Comparator<IGroup> groupComparator = new GroupNameComparator();
  public static final Comparator<IContact> contactComparator = new OnlineContactComparator();
  public static final Comparator<ISearchable> searchableComparator = new SearchableComparator();
  public static final Comparator<IContact> pinyinComparator = new ContactPinyinComparator();
  private static final String LOG_TAG = ContactComparators.class.getSimpleName();

  /**
   * Collator.getInstance returns a new instance on each call, so each caller gets its own
   * collator.
   */
  public static Collator getCollator()
  {
    try
    {
      Collator localCollator1 = Collator.getInstance(Locale.CHINA);
      return localCollator1;
    }
    catch (Exception localException)
    {
      Logger3.w(LOG_TAG, localException);
      return Collator.getInstance();
    }
  }
}
