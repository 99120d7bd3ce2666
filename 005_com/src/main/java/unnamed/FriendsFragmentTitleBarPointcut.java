/*
 * Lets a title-bar advice supply a custom title view for a friends fragment. getCustomTitle yields
 * null unless the advice from getAdvices() is a CustomTitleBarAdvice.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.friends.CustomTitleBarAdvice;

public class FriendsFragmentTitleBarPointcut extends PointcutManager<Fragment> {

	public FriendsFragmentTitleBarPointcut(Fragment pointcut) {
		super(pointcut);
	}

	public View getCustomTitle() {
		View view = null;
		Advice advice = getAdvices();
		if (advice instanceof CustomTitleBarAdvice) {
			CustomTitleBarAdvice titleBarAdvice = (CustomTitleBarAdvice) advice;
			// The inflater comes from the fragment's activity, so the fragment must be attached
			// here. The advice receives the fragment, the activity and the inflater.
			LayoutInflater layoutInflater = (LayoutInflater) pointcut
					.getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			view = titleBarAdvice.getCustomTitle(pointcut, pointcut.getActivity(), layoutInflater);
			return view;
		}
		return view;
	}
}
