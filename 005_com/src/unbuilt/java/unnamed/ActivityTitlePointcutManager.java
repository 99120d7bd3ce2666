/*
 * Supplies a custom title view for any Activity, delegating to a CustomTitleBarAdvice2 when
 * getAdvices returns one and yielding null otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.tribeat.CustomTitleBarAdvice2;
import com.pnf.dex2jar3;

public class ActivityTitlePointcutManager extends PointcutManager<Activity> {
    public ActivityTitlePointcutManager(Activity pointcut) {
        super(pointcut);
    }

    public View getCustomTitleView(){
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        // Null stays the result unless the advice type matches.
        View rootView = null;
        Advice advice = getAdvices();
        if(advice instanceof CustomTitleBarAdvice2){
            final CustomTitleBarAdvice2 customTitleBarAdvice2 = (CustomTitleBarAdvice2)advice;
            // The inflater is taken from the activity, which is also passed to the advice as both
            // pointcut and context.
            LayoutInflater mInflater = (LayoutInflater) pointcut.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = customTitleBarAdvice2.getCustomTitle(pointcut, pointcut, mInflater);
        }
        return rootView;
    }
}
