/*
 * Handles the template case query of the mode page. It sets the status text to open when at least
 * one scene in sceneList has state "1".
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

class TemplateQueryListener implements MTopBusiness.IListener {

    final SecModeDetailPresenter2 presenter;

    TemplateQueryListener(SecModeDetailPresenter2 secModeDetailPresenter) {
        this.presenter = secModeDetailPresenter;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        // A null response or null data leaves the closed text that queryTemplateCase already set.
        if (mTopResponse != null && mTopResponse.data != null && mTopResponse.data.data != null) {
            JSONObject json = JSON.parseObject(mTopResponse.data.data.toString());
            if (json.containsKey("sceneList")) {
                JSONArray jsonArray = json.getJSONArray("sceneList");
                // The loop does not stop at the first match, but setting the same text again
                // changes nothing, so two scenes with state 1 give the same result as one.
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (jsonArray.getJSONObject(i).getString("state").equals("1")) {
                        presenter.statusText.setText(presenter.activity.getString(R.string.sec_mode_setting_open));
                    }
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

        // Failure sets the status back to closed.
        presenter.statusText.setText(presenter.activity.getString(R.string.sec_mode_setting_close));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
