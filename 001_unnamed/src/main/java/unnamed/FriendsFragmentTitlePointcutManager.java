/*
 * Lets a registered advice replace the friends fragment's title bar. getCustomTitle asks the
 * inherited getAdvices() for the advice, and only an advice implementing CustomTitleBarAdvice
 * builds a view; otherwise the method returns null.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.friends.CustomTitleBarAdvice;

/**
 * Title切面
 */
public class FriendsFragmentTitlePointcutManager extends PointcutManager<Fragment> {

    public FriendsFragmentTitlePointcutManager(Fragment pointcut) {
        super(pointcut);
    }

    /**
     * 自定义Title
     */
    public View getCustomTitle() {
        View customTitle = null;
        Advice advice = getAdvices();
        if (advice instanceof CustomTitleBarAdvice) {
            CustomTitleBarAdvice titleBarAdvice = (CustomTitleBarAdvice) advice;
            // Both the inflater and the context come from the fragment's activity, so this must
            // run while the fragment is attached.
            LayoutInflater inflater = (LayoutInflater) pointcut.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            customTitle = titleBarAdvice.getCustomTitle(pointcut, pointcut.getActivity(), inflater);
        }
        return customTitle;
    }
}
