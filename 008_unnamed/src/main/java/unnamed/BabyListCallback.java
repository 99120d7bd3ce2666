/*
 * Receives callbacks from a BabyListView. When a child is chosen, it posts a BabySelectEvent
 * carrying that child and the binder's plan id. The add and delete callbacks do nothing.
 */
package unnamed;

import com.aliyun.alink.page.router.common.data.ChildData;
import com.aliyun.alink.page.router.common.event.BabySelectEvent;
import com.aliyun.alink.page.router.common.view.BabyListView;

class BabyListCallback implements BabyListView.Callback {

    final BabyListViewBinder binder;

    BabyListCallback(BabyListViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onBabySelect(ChildData baby) {
        RouterUtils.track("selectPlanItemAtIndex");

        // planId is read from the binder at click time rather than copied in the constructor.
        BabySelectEvent.post(binder.planId, baby);
    }

    @Override
    public void onAddBaby() {
    }

    @Override
    public void onBabyDelete(ChildData baby) {
    }

}
