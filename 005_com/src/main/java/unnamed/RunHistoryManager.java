/*
 * Sends run-history requests for the caller: the latest run record, the history totals, and the
 * treadmills bound to the user. Record and treadmill calls share one lazily built
 * RunRecordRepository limited to one record per page. Totals go through a separately created
 * WalkHistoryTotalDataModel, and each helper gets mContext when it is created.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.mvpmodel.WalkHistoryTotalDataModel;

import java.util.List;

public class RunHistoryManager extends BaseModel
{
    private RunRecordRepository recordRepository;
    private WalkHistoryTotalDataModel historyModel;

    public void requestLastRecord(ResultCallBack callBack){
        ensureRepository();
        // Resetting first makes every call read from offset zero with an empty list, so the
        // callback gets only the newest record.
        recordRepository.reset();
        recordRepository.requestRunRecord(callBack);
    }

    public void requestRunHistoryTotal(ResultCallBack callBack){
        if (historyModel == null)
        {
            historyModel = new WalkHistoryTotalDataModel();
            historyModel.setContext(mContext);
        }
        historyModel.requestHistoryData(2, LoginBusiness.getAuid(), callBack);
    }

    public void queryUserBindTreadmil(ResultCallBack callBack){
        ensureRepository();
        recordRepository.queryUserBindTreadmil(callBack);
    }

    public List<Device> getAllBindTreadmil() {
        ensureRepository();
        // Returns whatever the last successful binding query cached, and null before any query has
        // succeeded.
        return recordRepository.getTreadmilList();
    }

    private void ensureRepository(){
        if(recordRepository == null){
            recordRepository = new RunRecordRepository();
            recordRepository.setContext(mContext);
            recordRepository.setMax(1);
        }
    }
}
