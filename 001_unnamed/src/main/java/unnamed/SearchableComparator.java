/*
 * Orders searchable entries by show name under Chinese-locale collation. Null entries and empty
 * names go last. Entries whose isFirstCharChinese is true are placed after all others.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mobileim.gingko.model.contact.ISearchable;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SearchableComparator
  implements Comparator<ISearchable>
{
  private final Collator collator = Collator.getInstance(Locale.CHINA);

  // Entries without a name sort last, names starting with Chinese after others
  @Override
  public int compare(ISearchable paramISearchable1, ISearchable paramISearchable2)
  {
    if (paramISearchable1 == null)
      return paramISearchable2 == null ? 0 : 1;
    if (paramISearchable2 == null)
      return -1;
    // Names are checked only after both items are known to be non-null; a null item sorts after
    // any non-null one.
    if (TextUtils.isEmpty(paramISearchable1.getShowName()))
      return TextUtils.isEmpty(paramISearchable2.getShowName()) ? 0 : 1;
    if (TextUtils.isEmpty(paramISearchable2.getShowName()))
      return -1;
    boolean bool1 = paramISearchable1.isFirstCharChinese();
    boolean bool2 = paramISearchable2.isFirstCharChinese();
    // Example: an entry whose isFirstCharChinese is false against one where it is true returns -1,
    // whatever the collator would say.
    if ((bool1) && (!bool2))
      return 1;
    if ((!bool1) && (bool2))
      return -1;
    return this.collator.compare(paramISearchable1.getShowName(), paramISearchable2.getShowName());
  }
}
