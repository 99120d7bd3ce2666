/*
 * Sorts two IWxContact instances by ascending getOnlineStatus. When the status is equal, or when
 * either contact is not an IWxContact (null included), ordering falls back to
 * ContactNameComparator's pinyin and name rules.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IContact;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;

/**
 * 在线状态比较器
 */
public class OnlineStatusComparator extends ContactNameComparator {
	@Override
	public int compare(IContact lhs, IContact rhs) {
		if (lhs instanceof IWxContact && rhs instanceof IWxContact) {
			IWxContact userLhs = (IWxContact) lhs;
			IWxContact userRhs = (IWxContact) rhs;

			if (userLhs.getOnlineStatus() < userRhs.getOnlineStatus()) {
				return -1;
			} else if (userLhs.getOnlineStatus() > userRhs.getOnlineStatus()){
				return 1;
			}
		}
		return super.compare(lhs, rhs);
	}

}
