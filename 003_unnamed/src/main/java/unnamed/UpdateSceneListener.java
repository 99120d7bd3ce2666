/*
 * Reports the outcome of a scene-update MTop call as an UpdateScceneEvent posted on every outcome.
 * The update flag is set only when the base class marked the response successful. A failure
 * carries the response's code, description and data as one string for logging.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.scene.event.UpdateScceneEvent;

/**
 * Same as AddSceneListener for updates; tag keeps the base prefix only.
 */
public class UpdateSceneListener extends BaseMTopListener2
{

    public UpdateSceneListener(int requestCode) {
        super(requestCode);
    }
    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        UpdateScceneEvent event = new UpdateScceneEvent();
        if (success) {
            event.setUpdateSuccess(true);
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        String responseMessage = responseToString(response);
        UpdateScceneEvent event = new UpdateScceneEvent(responseMessage);
        AlinkApplication.postEvent(requestCode, event);
    }

    private String responseToString(MTopResponse response){
        String response_message = "";
        if (response != null && response.data != null) {
            // The data is concatenated directly; for example, code 500, description "busy" and
            // null data give "500  busy   null". With no response or no data the message is empty.
            response_message = response.data.code + "  " + response.data.description + "   " + response.data.data;
        }
        return response_message;
    }
}
