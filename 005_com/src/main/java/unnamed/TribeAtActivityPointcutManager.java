/*
 * Exposes the tribe @-message screen's customizations taken from the advice given by getAdvices: a
 * title view, tab indicator colors, an indicator-line flag and indicator image ids. Each getter
 * checks the advice's type and falls back to null, 0 or false when it does not match, so those
 * values mean no customization was supplied.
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
import com.pnf.dex2jar3;

public class TribeAtActivityPointcutManager extends
		PointcutManager<Activity>  {
	public TribeAtActivityPointcutManager(Activity pointcut) {
		super(pointcut);

	}

	/**
	 * Asks the advice for a title view only when it is a CustomTitleBarAdvice2, and yields null
	 * otherwise.
	 */
	public View getCustomTitle() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		View rootView = null;
		Advice advice = getAdvices();
		if(advice instanceof CustomTitleBarAdvice2){
			final CustomTitleBarAdvice2 customTitleBarAdvice2 = (CustomTitleBarAdvice2)advice;
			// The activity itself serves as the inflater's source and as both pointcut and context
			// for the advice.
			LayoutInflater mInflater = (LayoutInflater) pointcut.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rootView = customTitleBarAdvice2.getCustomTitle(pointcut, pointcut, mInflater);
		}
		return rootView;
	}
	
	public int getCustomAtMsgTabIndicatorColorId() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		// Zero is returned when the advice is not a CustomTribeAtTabAdvice; as a resource id, zero
		// never names a valid resource.
		int colorId = 0;
		Advice advice = getAdvices();
		if(advice instanceof CustomTribeAtTabAdvice){
			CustomTribeAtTabAdvice customTribeAtTabAdvice = (CustomTribeAtTabAdvice)advice;
			colorId = customTribeAtTabAdvice.getCustomAtMsgTabIndicatorColorId();
		}
		return colorId;
	}
	
	public int getCustomAtMsgTabTextColorId() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		int colorId = 0;
		Advice advice = getAdvices();
		if(advice instanceof CustomTribeAtTabAdvice){
			CustomTribeAtTabAdvice customTribeAtTabAdvice = (CustomTribeAtTabAdvice)advice;
			colorId = customTribeAtTabAdvice.getCustomAtMsgTabIndicatorColorId();
		}
		return colorId;
	}
	
	public boolean isNeedDrawIndicatorLine() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		// False unless a CustomTribeAtTabAdvice asks for the line.
		boolean needDrawIndicatorLine = false;
		Advice advice = getAdvices();
		if(advice instanceof CustomTribeAtTabAdvice){
			CustomTribeAtTabAdvice customTribeAtTabAdvice = (CustomTribeAtTabAdvice)advice;
			needDrawIndicatorLine = customTribeAtTabAdvice.isNeedDrawIndicatorLine();
		}
		return needDrawIndicatorLine;
	}
	
	public int getCustomSendAtMsgTabIndicatorImageSrcId() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		// Send and receive tabs take separate image ids from the same advice, each 0 when that
		// advice is absent.
		int colorImageId = 0;
		Advice advice = getAdvices();
		if(advice instanceof CustomTribeAtTabAdvice){
			CustomTribeAtTabAdvice customTribeAtTabAdvice = (CustomTribeAtTabAdvice)advice;
			colorImageId = customTribeAtTabAdvice.getCustomSendAtMsgTabIndicatorImageSrcId();
		}
		return colorImageId;
	}
	
	public int getCustomRecAtMsgTabIndicatorImageSrcId() {
		dex2jar3.mark(dex2jar3.check() ? 1 : 0);
		// Same type check as the send-tab image getter, reading the received-message image id
		// instead.
		int colorImageId = 0;
		Advice advice = getAdvices();
		if(advice instanceof CustomTribeAtTabAdvice){
			CustomTribeAtTabAdvice customTribeAtTabAdvice = (CustomTribeAtTabAdvice)advice;
			colorImageId = customTribeAtTabAdvice.getCustomRecAtMsgTabIndicatorImageSrcId();
		}
		return colorImageId;
	}
}
