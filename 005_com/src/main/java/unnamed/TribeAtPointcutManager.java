/*
 * Reads title and at-message tab customizations for an activity from the advice returned by
 * getAdvices(). The title view comes from a CustomTitleBarAdvice2 and the tab settings from a
 * CustomTribeAtTabAdvice. When the advice has another type, each getter falls back to a default:
 * null for the view, false for the indicator line and 0 for each resource id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.tribeat.CustomTitleBarAdvice2;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.tribeat.CustomTribeAtTabAdvice;

public class TribeAtPointcutManager extends PointcutManager<Activity> {
	public TribeAtPointcutManager(Activity pointcut) {
		super(pointcut);
	}

	/**
	 * The activity itself is the inflater's context and is passed twice to the advice.
	 */
	public View getCustomTitle() {
		View view = null;
		Advice advice = getAdvices();
		if (advice instanceof CustomTitleBarAdvice2) {
			CustomTitleBarAdvice2 titleBarAdvice = (CustomTitleBarAdvice2) advice;
			LayoutInflater layoutInflater = (LayoutInflater) pointcut
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = titleBarAdvice.getCustomTitle(pointcut, pointcut,
					layoutInflater);
		}
		return view;
	}

	/**
	 * Without a tab advice the indicator line is not drawn.
	 */
	public boolean isNeedDrawIndicatorLine() {
		boolean isDraw = false;
		Advice advice = getAdvices();
		if (advice instanceof CustomTribeAtTabAdvice) {
			CustomTribeAtTabAdvice tribeAtTabAdvice = (CustomTribeAtTabAdvice) advice;
			isDraw = tribeAtTabAdvice.isNeedDrawIndicatorLine();
		}
		return isDraw;
	}

	public int getCustomSendAtMsgTabIndicatorImageSrcId() {
		// Returns 0 when no tab advice is set, so callers must treat 0 as "no custom resource"
		// rather than a valid id. The same holds for the id getters below.
		int id = 0;
		Advice advice = getAdvices();
		if (advice instanceof CustomTribeAtTabAdvice) {
			CustomTribeAtTabAdvice tribeAtTabAdvice = (CustomTribeAtTabAdvice) advice;
			id = tribeAtTabAdvice.getCustomSendAtMsgTabIndicatorImageSrcId();
		}
		return id;
	}
	
	public int getCustomRecAtMsgTabIndicatorImageSrcId() {
		int id = 0;
		Advice advice = getAdvices();
		if (advice instanceof CustomTribeAtTabAdvice) {
			CustomTribeAtTabAdvice tribeAtTabAdvice = (CustomTribeAtTabAdvice) advice;
			id = tribeAtTabAdvice.getCustomRecAtMsgTabIndicatorImageSrcId();
		}
		return id;
	}

	public int getCustomAtMsgTabIndicatorColorId() {
		int id = 0;
		Advice advice = getAdvices();
		if (advice instanceof CustomTribeAtTabAdvice) {
			CustomTribeAtTabAdvice tribeAtTabAdvice = (CustomTribeAtTabAdvice) advice;
			id = tribeAtTabAdvice.getCustomAtMsgTabIndicatorColorId();
		}
		return id;
	}

	public int getCustomAtMsgTabTextColorId() {
		int id = 0;
		Advice advice = getAdvices();
		if (advice instanceof CustomTribeAtTabAdvice) {
			CustomTribeAtTabAdvice tribeAtTabAdvice = (CustomTribeAtTabAdvice) advice;
			id = tribeAtTabAdvice.getCustomAtMsgTabIndicatorColorId();
		}
		return id;
	}

}
