/*
 * Facade over two lazily created models, a RunRecordManager and a WalkHistoryTotalDataModel, each
 * given this presenter's mContext when first built. Run history and treadmill queries go through
 * the manager, which is set to a page size of 1. requestLastRecord resets the manager before each
 * request, so it always fetches the first single record. getAllBindTreadmil has a list to return
 * only after a queryUserBindTreadmil has succeeded.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.mvpmodel.WalkHistoryTotalDataModel;

import java.util.List;

public class WalkHistoryPresenter extends BaseModel {
    private RunRecordManager runRecordManager;
    //总汇
    private WalkHistoryTotalDataModel historyModel;

    public void requestLastRecord(ResultCallBack callBack) {
        ensureManager();
        // Clears any earlier offset and list so only the latest record is returned.
        runRecordManager.reset();
        runRecordManager.requestRunRecord(callBack);
    }

    public void requestRunHistoryTotal(ResultCallBack callBack) {
        if (historyModel == null) {
            historyModel = new WalkHistoryTotalDataModel();
            historyModel.setContext(mContext);
        }
        historyModel.requestHistoryData(2, LoginBusiness.getAuid(), callBack);
    }

    public void queryUserBindTreadmil(ResultCallBack callback) {
        ensureManager();
        runRecordManager.queryUserBindTreadmil(callback);
    }

    public List<Device> getAllBindTreadmil() {
        ensureManager();
        // Null until a treadmill query has succeeded on this manager.
        return runRecordManager.getTreadmilList();
    }

    private void ensureManager() {
        if (runRecordManager == null) {
            runRecordManager = new RunRecordManager();
            runRecordManager.setContext(mContext);
            // Page size 1 makes each run record request fetch one record.
            runRecordManager.setMax(1);
        }
    }
}
