/*
 * Drives the full run-record list. beginLoadData resets the requester before the first page, while
 * loadMoreData requests the next page without a reset. Each request gets a fresh callback that
 * writes back into this presenter's view.
 */
package unnamed;

import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.run.iviews.IRunAllTheRecordView;

import java.util.List;

/**
 * 跑步记录所有的
 */
public class RunRecordPresenter2 extends BasePresenter<IRunAllTheRecordView, RunRecordRequester> {

    public void beginLoadData() {
        model.reset();
        model.requestRunRecord(new FirstRecordPageCallback(this));
    }

    public void loadMoreData() {
        model.requestRunRecord(new MoreRecordCallback(this));
    }

    @Override
    protected Class<? extends RunRecordRequester> generateModelClass() {
       return RunRecordRequester.class;
    }

    public void queryUserBindTreadmil() {
        // No callback is passed, so the binding result is only read later through isBindTreadmil
        // and getDefaultTreadmil.
        model.queryUserBindTreadmil(null);
    }

    public boolean isBindTreadmil() {
        return model.isBindTreadmil();
    }

    public Device getDefaultTreadmil() {
        List<Device> bind = model.getTreadmilList();
        // Returns the first bound treadmill, or null when the list is null or empty.
        return null != bind && bind.size() != 0 ? bind.get(0) : null;
    }

}
