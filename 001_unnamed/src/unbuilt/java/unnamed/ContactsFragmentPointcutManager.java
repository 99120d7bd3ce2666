/*
 * Lets one registered advice customise a contacts fragment: its title bar, whether contact online
 * status is synced, and what happens on list item clicks. Each method fetches the advice through
 * the inherited getAdvices() and consults it only when it implements the matching interface;
 * otherwise the method returns a fixed default.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileim.aop.pointcuts.common.CustomTitleBarAdvice;
import com.alibaba.mobileim.aop.pointcuts.contacts.CustomContactsConfigAdvice;
import com.alibaba.mobileim.aop.pointcuts.contacts.CustomListItemAdvice;
import com.alibaba.mobileim.contact.IYWContact;

public class ContactsFragmentPointcutManager extends PointcutManager<Fragment> {

	public ContactsFragmentPointcutManager(Fragment pointcut) {
		super(pointcut);
	}
	
	public View getCustomContactsFragmentTitle() {
		View customTitle = null;
		Advice advice = getAdvices();
		if(advice instanceof CustomTitleBarAdvice) {
			CustomTitleBarAdvice titleBarAdvice = (CustomTitleBarAdvice)advice;
			// getActivity() supplies the inflater and the context, so the fragment must be
			// attached to an activity.
			LayoutInflater inflater = (LayoutInflater)pointcut.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			customTitle = titleBarAdvice.getCustomTitle(pointcut, pointcut.getActivity(), inflater);
		}
		return customTitle;
	}

	public boolean enableSyncContactOnlineStatus() {
		Advice advice = getAdvices();
		if(advice instanceof CustomContactsConfigAdvice) {
			CustomContactsConfigAdvice configAdvice = (CustomContactsConfigAdvice) advice;
			return configAdvice.enableSyncContactOnlineStatus(pointcut,pointcut.getActivity());
		}
		// Without a config advice, online status sync stays on.
		return true;
	}
	
	public boolean onListItemClick(IYWContact contact){
		Advice advice = getAdvices();
		if(advice instanceof CustomListItemAdvice) {
			CustomListItemAdvice listItemAdvice = (CustomListItemAdvice) advice;
			return listItemAdvice.onListItemClick(pointcut, contact);
		}
		// Returns false when no CustomListItemAdvice is registered; long clicks use the same
		// default.
		return false;
	}
	
	public boolean onListItemLongClick(IYWContact contact) {
		Advice advice = getAdvices();
		if(advice instanceof CustomListItemAdvice) {
			CustomListItemAdvice listItemAdvice = (CustomListItemAdvice) advice;
			return listItemAdvice.onListItemLongClick(pointcut, contact);
		}
		return false;
	}

}
