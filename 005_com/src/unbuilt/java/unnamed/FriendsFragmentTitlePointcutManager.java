/*
 * Produces a custom title view for a support Fragment by handing the fragment, its host activity
 * and that activity's inflater to a friends CustomTitleBarAdvice; any other advice gives null.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Advice;
import com.alibaba.mobileim.aop.internal.PointcutManager;
import com.alibaba.mobileimexternal.ui.aop.pointcuts.friends.CustomTitleBarAdvice;
import com.pnf.dex2jar3;

public class FriendsFragmentTitlePointcutManager extends
        PointcutManager<Fragment> {

    public FriendsFragmentTitlePointcutManager(Fragment pointcut) {
        super(pointcut);

    }

    public View getCustomTitle() {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        View rootView = null;
        Advice advice = getAdvices();
        // Only this advice type is consulted.
        if(advice instanceof CustomTitleBarAdvice){
            final CustomTitleBarAdvice customTitleBarAdvice = (CustomTitleBarAdvice)advice;
            // getActivity() is called twice, so the fragment must be attached to an activity while
            // this runs.
            LayoutInflater mInflater = (LayoutInflater) pointcut.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = customTitleBarAdvice.getCustomTitle(pointcut, pointcut.getActivity(), mInflater) ;
        }
        return rootView;
    }

}
