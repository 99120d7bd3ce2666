/*
 * Drives a paged list of run records between a RunRecordManager model and an IRunAllTheRecordView.
 * The model and view fields come from BasePresenter, and generateModelClass names the model type.
 * beginLoadData resets the model and requests the first records; loadMoreData then requests
 * further ones without resetting. Each callback pushes results to the view only while it is
 * non-null. The treadmill methods delegate to the model.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunAllTheRecordView;

import java.util.List;

public class RunAllRecordPresenter extends BasePresenter<IRunAllTheRecordView,RunRecordManager> {

    /**
     * Starts a fresh load. reset runs before the request so state from earlier loads does not
     * carry into this one. A null or empty result shows the empty layout instead of a list.
     */
    public void beginLoadData() {
        model.reset();
        model.requestRunRecord(new ResultCallBack<List<RunRecordBean>>() {
                                   @Override
                                   public void onSuccess(List<RunRecordBean> runRecordBeen) {
                                       if (view != null) {
                                           if (null == runRecordBeen || 0 == runRecordBeen.size()) {
                                               view.showEmptyLayout();
                                           } else {
                                               view.renderingRunRecordList(runRecordBeen);
                                           }
                                           // Checked after rendering, even on an empty result, so
                                           // the view can stop asking for more once the model
                                           // reports isOver.
                                           if( model.isOver()){
                                               view.allLoaded(true);
                                           }
                                       }
                                   }

                                   @Override
                                   public void onFailure(String errCode, final String errorMess) {
                                       if (view != null) {
                                           view.toast(errorMess);
                                           view.showEmptyLayout();
                                       }
                                   }
                               });
    }

    /**
     * Asks the model for further records without resetting it, so it expects beginLoadData to have
     * run first. Unlike the first load, an empty result leaves what is already shown untouched.
     */
    public void loadMoreData() {

        model.requestRunRecord(new ResultCallBack<List<RunRecordBean>>() {
                                   @Override
                                   public void onSuccess(List<RunRecordBean> runRecordBeen) {
                                       if (view != null) {
                                           if (null != runRecordBeen && 0 != runRecordBeen.size()) {
                                               view.renderingRunRecordList(runRecordBeen);
                                           }
                                           if( model.isOver()){
                                               view.allLoaded(true);
                                           }
                                       }
                                   }

                                   @Override
                                   public void onFailure(String errCode, final String errorMess) {
                                       // Like the other callbacks, this one checks view for null.
                                       if (view != null) {
                                           toast(errorMess);
                                           // Passing false tells the view that loading did not
                                           // finish, rather than showing the empty layout, so
                                           // records already on screen stay.
                                           view.allLoaded(false);
                                       }
                                   }
                               });
    }

    @Override
    protected Class<? extends RunRecordManager> generateModelClass() {
        return RunRecordManager.class;
    }

    public void queryUserBindTreadmil() {
        // Passes null as the callback, so no result is reported here; isBindTreadmil and
        // getDefaultTreadmil read what the model holds.
        model.queryUserBindTreadmil(null);
    }

    public boolean isBindTreadmil() {
        return model.isBindTreadmil();
    }

    /**
     * Gives the first device in the model's treadmill list, or null when the list is null or
     * empty. For example, a list of two devices yields the one at index 0.
     */
    public Device getDefaultTreadmil() {
        List<Device> treadmilList = model.getTreadmilList();
        if (treadmilList == null || treadmilList.size() == 0) {
            return null;
        }
        return treadmilList.get(0);
    }
}
