/*
 * Posts an OperatorSceneEvent for a scene operation, tagged with the operation type given at
 * construction so one receiver can tell operations apart. On success it takes the SceneViewData
 * that travelled as the response's request context, updates its state from the returned data and
 * attaches it to the event. A failure posts the event with only the type.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.event.OperatorSceneEvent;

public class OperatorSceneListener extends BaseMTopListener2
{
    /**
     * -1 is only the field default; the constructor always replaces it.
     */
    public int operatorType = -1;
    public OperatorSceneListener(int requestCode, int operatorType)
    {
        super(requestCode);
        tag += "MListenerOperatorScene";
        this.operatorType = operatorType;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response)
    {
        super.onSuccess(request, response);
        OperatorSceneEvent event = new OperatorSceneEvent(operatorType);
        if (success) {
            SceneViewData sceneViewData = (SceneViewData) response.reqContext;
            String newState = null;
            try {
                // A payload that is not a String throws ClassCastException here, which is
                // swallowed and leaves newState null.
                newState = (String) response.data.data;
            } catch (Exception e) {
            }
            // The state is kept when the returned value is null or empty; for example, data ""
            // leaves the old state in place.
            if (!TextUtils.isEmpty(newState) && sceneViewData != null) {
                sceneViewData.state = newState;
            }
            event.sceneViewData = sceneViewData;
            event.setOperatorSuccess(true);
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response)
    {
        super.onFailed(request, response);
        OperatorSceneEvent event = new OperatorSceneEvent(operatorType);
        AlinkApplication.postEvent(requestCode, event);
    }
}
