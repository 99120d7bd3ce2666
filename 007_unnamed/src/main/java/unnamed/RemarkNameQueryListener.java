/*
 * Applies a remark name query result to the scene detail presenter: a nickName in the JSON payload
 * is written both into mOptions and into mRemarkName, and a failed query calls onFail.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.presenters.SecSceneDetailPresenter;

public class RemarkNameQueryListener implements MTopBusiness.IListener {

    final SecSceneDetailPresenter presenter;

    public RemarkNameQueryListener(SecSceneDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        JSONObject jsonObj = JSONObject.parseObject(response.data.data.toString());
        // Without a nickName key nothing is written, so both places keep their previous values.
        if (jsonObj.containsKey("nickName")) {
            presenter.mOptions.setRemarkName(jsonObj.getString("nickName"));
            presenter.mRemarkName = jsonObj.getString("nickName");
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        presenter.onFail();
    }

    @Override
    public boolean needUISafety() {
        return true;
    }


}
