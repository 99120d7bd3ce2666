/*
 * Sorts contacts by ascending online status value when both are IWxContact. Ties and other contact
 * types fall back to the pinyin ordering of ContactPinyinComparator.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;

public class OnlineContactComparator extends ContactPinyinComparator
{
  public OnlineContactComparator()
  {
  }

  @Override
  public int compare(IContact paramIContact1, IContact paramIContact2)
  {
    if (((paramIContact1 instanceof IWxContact)) && ((paramIContact2 instanceof IWxContact)))
    {
      IWxContact localIWxContact1 = (IWxContact)paramIContact1;
      IWxContact localIWxContact2 = (IWxContact)paramIContact2;
      // Example: status values 0 and 1 give -1, so the contact with the lower value comes first.
      if (localIWxContact1.getOnlineStatus() < localIWxContact2.getOnlineStatus())
        return -1;
      if (localIWxContact1.getOnlineStatus() > localIWxContact2.getOnlineStatus())
        return 1;
    }
    return super.compare(paramIContact1, paramIContact2);
  }
}
