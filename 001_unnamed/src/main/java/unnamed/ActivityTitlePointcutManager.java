/*
 * Supplies an optional custom title bar for an Activity. It checks the single advice returned by
 * the inherited getAdvices(), and only an advice implementing CustomTitleBarAdvice2 is asked to
 * build the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.tribeat.CustomTitleBarAdvice2;

public class ActivityTitlePointcutManager extends PointcutManager<Activity> {

    public ActivityTitlePointcutManager(Activity pointcut) {
        super(pointcut);
    }

    public View getCustomTitleView() {
        View customTitle = null;
        Advice advice = getAdvices();
        if(advice instanceof CustomTitleBarAdvice2) {
            CustomTitleBarAdvice2 titleBarAdvice = (CustomTitleBarAdvice2)advice;
            // The inflater comes from the activity itself, which is also passed as both the host
            // and the context argument; with no matching advice the method returns null.
            LayoutInflater inflater = (LayoutInflater)pointcut.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            customTitle = titleBarAdvice.getCustomTitle(pointcut, pointcut, inflater);
        }
        return customTitle;
    }

}
