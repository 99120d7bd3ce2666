/*
 * Parses a scene-list MTop response into SceneViewData entries and posts a SceneListQueryEvent on
 * every outcome. The query-success flag is set only when the base class reported success and
 * parsing ended without an exception. A failed call or a parse error posts the event with the flag
 * unset.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.scene.event.SceneListQueryEvent;

import java.util.List;

public class SceneListListener extends BaseMTopListener2
{
    public SceneListListener(int requestCode)
    {
        super(requestCode);
        tag += "MListenerQuerySceneList";
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response)
    {
        super.onSuccess(request, response);
        SceneListQueryEvent event = new SceneListQueryEvent();
        if (success) {
            // The generic payload is serialized back to JSON and read again as a typed list; for
            // example, a JSON array of three scenes yields three SceneViewData entries.
            String dataStr = JSONObject.toJSONString(response.data.data);
            try {
                List<SceneViewData> list = JSONArray.parseArray(dataStr, SceneViewData.class);
                event.setSceneViewDataList(list);
                log("SceneViewDataList:" + list.toString());
                // The flag is set last, so an exception in any earlier step of the try block
                // leaves it false.
                event.setQuerySceneListSuccess(true);
            } catch (Exception e) {
                log("Parse Response Data Json Error:" + e.toString());
            }
        }
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response)
    {
        super.onFailed(request, response);
        SceneListQueryEvent event = new SceneListQueryEvent();
        AlinkApplication.postEvent(requestCode, event);
    }

    @Override
    public boolean needUISafety()
    {
        return false;
    }
}
