/*
 * Supplies an optional custom title view for a friends fragment by delegating to the advice from
 * getAdvices() when that advice is a CustomTitleBarAdvice.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.friends.CustomTitleBarAdvice;

public class FriendsFragmentTitlePointcut extends PointcutManager<Fragment> {

	public FriendsFragmentTitlePointcut(Fragment pointcut) {
		super(pointcut);
	}

	public View getCustomTitle() {
		// Stays null, and is returned as null, when no matching advice is set. Otherwise the
		// advice's own result, which may also be null, is passed through unchanged.
		View view = null;
		Advice advice = getAdvices();
		if (advice instanceof CustomTitleBarAdvice) {
			CustomTitleBarAdvice titleBarAdvice = (CustomTitleBarAdvice) advice;
			LayoutInflater layoutInflater = (LayoutInflater) pointcut
					.getActivity().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			view = titleBarAdvice.getCustomTitle(pointcut, pointcut.getActivity(), layoutInflater);
		}
		return view;
	}
}
