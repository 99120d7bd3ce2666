/*
 * Orders groups by name using the collator from ContactComparators.getCollator, which tries a
 * Chinese-locale collator first.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IGroup;

import java.text.Collator;
import java.util.Comparator;

final class GroupNameComparator
  implements Comparator<IGroup>
{
  private final Collator collator = ContactComparators.getCollator();

  // Groups without a name sort last
  @Override
  public int compare(IGroup paramIGroup1, IGroup paramIGroup2)
  {
    // A null group and a null name are treated alike, so two such groups compare equal and both
    // sort after named groups.
    if ((paramIGroup1 == null) || (paramIGroup1.getName() == null))
    {
      if ((paramIGroup2 == null) || (paramIGroup2.getName() == null))
        return 0;
      return 1;
    }
    if ((paramIGroup2 == null) || (paramIGroup2.getName() == null))
      return -1;
    return this.collator.compare(paramIGroup1.getName(), paramIGroup2.getName());
  }
}
