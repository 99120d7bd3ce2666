/*
 * Adapts optional customization advice to a contacts fragment. Each method fetches the advice from
 * getAdvices() and checks whether it implements the matching advice interface. If it does, the
 * method delegates, passing the fragment and, where needed, its activity; if not, it returns a
 * built-in default. The defaults are a null title view, online-status sync enabled, and clicks not
 * intercepted.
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

public class ContactsFragmentPointcutManager extends
		PointcutManager<Fragment> {

	public ContactsFragmentPointcutManager(Fragment pointcut) {
		super(pointcut);
	}

	/**
	 * Returns null when the advice is not a CustomTitleBarAdvice. Otherwise the fragment must be
	 * attached, because getActivity() supplies both the inflater and an argument to the advice.
	 */
	public View getCustomContactsFragmentTitle() {
		View view = null;
		Advice advice = getAdvices();
		if (advice instanceof CustomTitleBarAdvice) {
			CustomTitleBarAdvice titleBarAdvice = (CustomTitleBarAdvice) advice;
			LayoutInflater layoutInflater = (LayoutInflater) pointcut
					.getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			view = titleBarAdvice.getCustomTitle(pointcut,
					pointcut.getActivity(), layoutInflater);
		}
		return view;
	}

	public boolean enableSyncContactOnlineStatus() {
		boolean isEnable = true;
		Advice advice = getAdvices();
		if (advice instanceof CustomContactsConfigAdvice) {
			CustomContactsConfigAdvice contactsConfigAdvice = (CustomContactsConfigAdvice) advice;
			isEnable = contactsConfigAdvice.enableSyncContactOnlineStatus(pointcut,
					pointcut.getActivity());
		}
		return isEnable;
	}

	/**
	 * A true result means the advice handled the click. False, the default, leaves handling to the
	 * caller. The long-click variant below follows the same rule.
	 */
	public boolean onListItemClick(IYWContact contact) {
		boolean isIntercept = false;
		Advice advice = getAdvices();
		if (advice instanceof CustomListItemAdvice) {
			CustomListItemAdvice listItemAdvice = (CustomListItemAdvice) advice;
			isIntercept = listItemAdvice.onListItemClick(pointcut, contact);
		}
		return isIntercept;
	}

	public boolean onListItemLongClick(IYWContact contact) {
		boolean isIntercept = false;
		Advice advice = getAdvices();
		if (advice instanceof CustomListItemAdvice) {
			CustomListItemAdvice listItemAdvice = (CustomListItemAdvice) advice;
			isIntercept = listItemAdvice.onListItemLongClick(pointcut, contact);
		}
		return isIntercept;
	}

}
