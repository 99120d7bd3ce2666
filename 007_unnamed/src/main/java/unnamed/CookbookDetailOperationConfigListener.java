/*
 * Reads the HTTP response for the detail page's operation text and sends its title and description
 * to the view when they are usable. The body must carry code 200 and a msg object whose title and
 * desc are both non-empty. Anything else leaves the view untouched, and failures are only logged.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.cookbook.presenters.CookbookDetailPresenter;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

public class CookbookDetailOperationConfigListener implements IConnectListener {
    final CookbookDetailPresenter presenter;

    public CookbookDetailOperationConfigListener(CookbookDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ARequest aRequest, AResponse aResponse) {
        // Any exception, such as a body that is not a String, invalid JSON or a missing msg
        // object, is caught and only logged.
        try {
            String str = (String)aResponse.data;
            // Carriage returns and line feeds are removed from the whole body before parsing,
            // including any inside string values, so a desc of "a\nb" arrives as "ab".
            str = str.replaceAll("(\\r|\\n)", "");
            JSONObject jsonObject = JSON.parseObject(str);
            int retCode = jsonObject.getIntValue("code");
            if(retCode == 200) {
                String title = jsonObject.getJSONObject("msg").getString("title");
                String desc = jsonObject.getJSONObject("msg").getString("desc");
                if(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(desc)) {
                    CookbookDetailPresenter.getView(presenter).refreshOperationUI(title, desc);
                }
            }
        } catch (Exception e) {
            ALog.d("CookbookDetailPresenter", "parse remarks error");
        }
    }

    @Override
    public void onFailed(ARequest aRequest, String s) {
        ALog.d("CookbookDetailPresenter", "loadOperationConfig(),onFailed()," + s);
    }

    @Override
    public void onBadNetwork(ARequest aRequest) {
        ALog.d("CookbookDetailPresenter", "loadOperationConfig(),onBadNetwork()");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
