/*
 * Drives a paged list of run records. beginLoadData resets the model's paging and loads the first
 * page, loadMoreData appends later pages, and both tell the view once the model reports no more
 * pages. Treadmill-binding queries go to the same model, which keeps the result for the two
 * getters.
 */
package unnamed;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.run.bean.RunRecordBean;
import com.aliyun.alink.page.health.run.iviews.IRunAllTheRecordView;

import java.util.List;

public class RunRecordPresenter extends BasePresenter<IRunAllTheRecordView, RunRecordRepository> {


    /**
     * Resets the model's paging before requesting, so this always fetches the first page. A null
     * or empty first page shows the empty layout.
     */
    public void beginLoadData(){
        model.reset();
        model.requestRunRecord(new ResultCallBack<List<RunRecordBean>>() {
            @Override
            public void onSuccess(List<RunRecordBean> runRecordBeen) {
                if(view != null){
                    if( runRecordBeen == null || runRecordBeen.size() == 0){
                        view.showEmptyLayout();
                    }else{
                        view.renderingRunRecordList(runRecordBeen);
                    }
                    // isOver is checked after the page arrives, so a single short page is both
                    // rendered and marked as fully loaded.
                    if(model.isOver()){
                        view.allLoaded(true);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                if(view != null){
                    view.toast(message);
                    view.showEmptyLayout();
                }
            }
        });
    }

    public void loadMoreData(){
        // Requests the next page without a reset. An empty page renders nothing but can still end
        // the list through isOver.
        model.requestRunRecord(new ResultCallBack<List<RunRecordBean>>() {
            @Override
            public void onSuccess(List<RunRecordBean> runRecordBeen) {
                if(view != null){
                    if(runRecordBeen != null && runRecordBeen.size() != 0) {
                        view.renderingRunRecordList(runRecordBeen);
                    }
                    if(model.isOver()){
                        view.allLoaded(true);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // Like the success path, this checks view for null before calling
                // allLoaded.
                toast(message);
                if(view != null){
                    // This is the only call that passes false; the success paths pass true and
                    // only when model.isOver() holds.
                    view.allLoaded(false);
                }
            }
        });
    }

    @Override
    protected Class<? extends RunRecordRepository> generateModelClass() {
        return RunRecordRepository.class;
    }

    public void queryUserBindTreadmil() {
        // No callback is passed, so the result can only be read afterwards through isBindTreadmil
        // and getDefaultTreadmil, which ask the model.
        model.queryUserBindTreadmil(null);
    }

    public boolean  isBindTreadmil(){
        return model.isBindTreadmil();
    }


    public Device getDefaultTreadmil() {
        List<Device> devices = model.getTreadmilList();
        if(devices != null && devices.size() != 0){
            return devices.get(0);
        }
        return null;
    }
}
