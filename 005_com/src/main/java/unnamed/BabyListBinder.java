/*
 * Binds a list of ChildData to the BabyListView inside one item view. A tap on a child in that
 * list is tracked and posted as a BabySelectEvent tagged with this binder's index. The view lookup
 * and callback are set up once in the constructor, and bind can be called again with new lists.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.aliyun.alink.page.router.child.binder.BaseViewBinder;
import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.event.BabySelectEvent;
import com.aliyun.alink.page.router.common.view.BabyListView;

import java.util.List;

public class BabyListBinder implements BaseViewBinder<List<ChildData>> {

    private Context context;

    private int index;
    private View view;

    private BabyListView babyList;

    public BabyListBinder(Context context, int index, View itemView) {

        this.context = context;

        this.index = index;
        this.view = itemView;

        // The view with this id must be a BabyListView: any other type throws ClassCastException,
        // and a missing view gives null, which fails at setListener.
        babyList = (BabyListView) itemView.findViewById(ResourceIds.ViewIds.babylist_router_child_baby_list);
        babyList.setListener(new BabyListView.Callback() {
            @Override
            public void onAddBaby() {

            }

            @Override
            public void onBabySelect(ChildData data) {
                RouterUtils.track("selectPlanItemAtIndex");
                BabySelectEvent.post(index, data);
            }

            @Override
            public void onBabyDelete(ChildData data) {

            }
        });

    }

    public View getView() {
        return view;
    }

    @Override
    public BabyListBinder bind(List<ChildData> data) {
        babyList.setBabys(data);
        return this;
    }

}
