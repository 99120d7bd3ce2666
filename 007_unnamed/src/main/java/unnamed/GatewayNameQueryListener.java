/*
 * Turns a gateway name query response into one name for the callback given at construction,
 * parsing the string form of the payload as a JSON object. A failed query does nothing, so the
 * callback is then not called.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.presenters.SecNetListPresenter;

public class GatewayNameQueryListener implements MTopBusiness.IListener {

    final SecNetListPresenter presenter;
    final SecNetListPresenter.GetGatewayNameCallBack callback;


    public GatewayNameQueryListener(SecNetListPresenter presenter, SecNetListPresenter.GetGatewayNameCallBack callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        JSONObject jsonObj = JSONObject.parseObject(response.data.data.toString());
        if (callback != null) {
            // Prefers nickName, then name, and otherwise passes a fixed default string; e.g.
            // {"name":"A"} gives A, and {} gives the default.
            if (jsonObj.containsKey("nickName"))
                callback.getGatewayName(jsonObj.getString("nickName"));
            else if (jsonObj.containsKey("name"))
                callback.getGatewayName(jsonObj.getString("name"));
            else callback.getGatewayName("网关");
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public boolean needUISafety() {
        return true;
    }


}
