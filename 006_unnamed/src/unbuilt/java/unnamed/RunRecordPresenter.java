/*
 * Front for the run-record screen. It lazily builds one RunRecordRequester and forwards the
 * last-record and running-machine queries to it, and keeps a separate model for history totals.
 * The requester is created with a page size of 1, so requestLastRecord resets paging and asks for
 * one record from offset 0.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.mvpmodel.WalkHistoryTotalDataModel;

import java.util.List;

public class RunRecordPresenter extends BaseModel {

    private RunRecordRequester requester;
    private WalkHistoryTotalDataModel totalDataModel;

    public void requestLastRecord(ResultCallBack callBack) {
        ensureRequester();

        requester.reset();
        requester.requestRunRecord(callBack);
    }

    public void requestRunHistoryTotal(ResultCallBack resultCallBack) {
        if(totalDataModel == null) {
            totalDataModel = new WalkHistoryTotalDataModel();
            totalDataModel.setContext(mContext);
        }
        totalDataModel.requestHistoryData(2, LoginBusiness.getAuid(), resultCallBack);
    }

    public void queryUserBindTreadmil(ResultCallBack resultCallBack) {
        ensureRequester();

        requester.queryUserBindTreadmil(resultCallBack);
    }

    /**
     * Returns null until a running-machine query has succeeded, since the requester's list starts
     * out unset.
     */
    public List<Device> getAllBindTreadmil() {
        ensureRequester();
        return requester.getTreadmilList();
    }

    private void ensureRequester() {
        if (requester == null) {
            requester = new RunRecordRequester();
            requester.setContext(mContext);
            requester.setMax(1);
        }
    }
}
