/*
 * Shows or hides the scroller view inside a given root view according to a Boolean.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;

public class VisibilityViewBinder implements BaseViewBinder<Boolean> {

    private Context context;
    private View rootView;

    public VisibilityViewBinder(Context c, View rootView) {
        context = c;
        // rootView ends up holding the found scroller view, not the root view that was passed in.
        this.rootView = rootView.findViewById(R.id.view_scroller);
    }

    @Override
    public BaseViewBinder<Boolean> bind(Boolean data) {
        // A null Boolean throws NullPointerException when unboxed here. false uses GONE, so the
        // view also gives up its layout space.
        if (data) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
        return this;
    }

}
