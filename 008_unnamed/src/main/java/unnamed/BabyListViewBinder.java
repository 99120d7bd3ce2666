/*
 * Binds a list of child records into the BabyListView found inside a given root view. It also
 * wires the list's callback, so that selections are reported together with this binder's plan id.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.view.BabyListView;

import java.util.List;

public class BabyListViewBinder implements BaseViewBinder<List<ChildData>> {

    private Context context;
    private View rootView;
    private BabyListView babyList;
    int planId;

    /**
     * The root view must contain the baby list id. Otherwise findViewById returns null and the
     * setListener call below throws.
     */
    public BabyListViewBinder(Context c, int i, View rootView) {
        context = c;
        planId = i;

        this.rootView = rootView;
        babyList = (BabyListView) rootView.findViewById(R.id.babylist_router_child_baby_list);
        babyList.setListener(new BabyListCallback(this));
    }

    public View getView() {
        return rootView;
    }

    /**
     * The list is passed straight to the view, and the binder is returned so calls can be chained.
     */
    @Override
    public BabyListViewBinder bind(List<ChildData> data) {
        babyList.setBabys(data);
        return this;
    }

}
