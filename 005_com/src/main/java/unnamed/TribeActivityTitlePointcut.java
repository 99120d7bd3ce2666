/*
 * Obtains an optional custom title view for an activity from a CustomTitleBarAdvice2 advice. It
 * returns null when the advice from getAdvices() has another type or is absent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.tribeat.CustomTitleBarAdvice2;

public class TribeActivityTitlePointcut extends PointcutManager<Activity>{

	public TribeActivityTitlePointcut(Activity pointcut) {
		super(pointcut);
	}


	public View getCustomTitleView() {
		View view = null;
		Advice advice = getAdvices();
		if (advice instanceof CustomTitleBarAdvice2) {
			CustomTitleBarAdvice2 titleBarAdvice = (CustomTitleBarAdvice2) advice;
			// The activity serves as the context for the inflater and as both context arguments of
			// getCustomTitle.
			LayoutInflater layoutInflater = (LayoutInflater) pointcut
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = titleBarAdvice.getCustomTitle(pointcut, pointcut,
					layoutInflater);
			return view;
		}
		return view;
	}
}
