/*
 * Answers the tribe at-message screen's customisation questions from one registered advice. The
 * title bar comes from an advice implementing CustomTitleBarAdvice2, and the tab indicator
 * settings come from one implementing CustomTribeAtTabAdvice. Each method reads the advice afresh
 * from the inherited getAdvices() and falls back to a default when the advice has the wrong type.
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

    public View getCustomTitle() {
        View customTitle = null;
        Advice advice = getAdvices();
        if(advice instanceof CustomTitleBarAdvice2) {
            CustomTitleBarAdvice2 titleBarAdvice = (CustomTitleBarAdvice2)advice;
            // The activity supplies the inflater and is passed as both host and context; without a
            // title advice the method returns null.
            LayoutInflater inflater = (LayoutInflater)pointcut.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            customTitle = titleBarAdvice.getCustomTitle(pointcut, pointcut, inflater);
        }
        return customTitle;
    }


    public boolean isNeedDrawIndicatorLine() {
        Advice advice = getAdvices();
        if(advice instanceof CustomTribeAtTabAdvice) {
            CustomTribeAtTabAdvice tabAdvice = (CustomTribeAtTabAdvice) advice;
            return tabAdvice.isNeedDrawIndicatorLine();
        }
        // Without a tab advice, no indicator line is drawn.
        return false;
    }

    public int getCustomRecAtMsgTabIndicatorImageSrcId() {
        Advice advice = getAdvices();
        if(advice instanceof CustomTribeAtTabAdvice) {
            CustomTribeAtTabAdvice tabAdvice = (CustomTribeAtTabAdvice) advice;
            return tabAdvice.getCustomRecAtMsgTabIndicatorImageSrcId();
        }
        // Returns 0 when no tab advice is registered; the other resource id getters below use the
        // same 0 default.
        return 0;
    }

    public int getCustomSendAtMsgTabIndicatorImageSrcId() {
        Advice advice = getAdvices();
        if(advice instanceof CustomTribeAtTabAdvice) {
            CustomTribeAtTabAdvice tabAdvice = (CustomTribeAtTabAdvice) advice;
            return tabAdvice.getCustomSendAtMsgTabIndicatorImageSrcId();
        }
        return 0;
    }

    public int getCustomAtMsgTabIndicatorColorId() {
        Advice advice = getAdvices();
        if(advice instanceof CustomTribeAtTabAdvice) {
            CustomTribeAtTabAdvice tabAdvice = (CustomTribeAtTabAdvice) advice;
            return tabAdvice.getCustomAtMsgTabIndicatorColorId();
        }
        return 0;
    }

    public int getCustomAtMsgTabTextColorId() {
        Advice advice = getAdvices();
        if(advice instanceof CustomTribeAtTabAdvice) {
            CustomTribeAtTabAdvice tabAdvice = (CustomTribeAtTabAdvice) advice;
            return tabAdvice.getCustomAtMsgTabIndicatorColorId();
        }
        return 0;
    }
}
