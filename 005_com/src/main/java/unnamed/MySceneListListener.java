/*
 * Turns MTop responses for the house list and scene list APIs into HomeData or SceneData objects
 * and hands them to a MySceneListActivity. onSuccess and onFailed dispatch by response.getApi() to
 * the same two handlers, so failure is detected inside the handlers rather than by which callback
 * fired. Each handled response produces exactly one update call on the activity, with null
 * standing for any failure, and responses from other APIs are ignored.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auto.data.HomeData;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.scene.activity.MySceneListActivity;
import com.aliyun.alink.scene.data.SceneData;
import com.aliyun.alink.utils.ALog;

/**
 * 类描述：MySceneListActivity的网络请求监听器
 *
 */

public class MySceneListListener  implements MTopBusiness.IListener  {

    /**
     * Set once by the constructor; every handled response ends in an update call on it.
     */
    private MySceneListActivity activity;


    public MySceneListListener(MySceneListActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        ALog.i("MySceneListActivityListener", "onSuccess():" + (response == null ? "null" : response.data + ""));
        String apiName = response.getApi();

        //获取家庭
        if ("mtop.alink.home.account.house.list".equals(apiName)) {

            handleHomeList(response);

            //获取场景列表
        } else if ("mtop.alink.home.scene.list".equals(apiName)) {
            handleSceneList(response);
        }

    }

    /**
     * Passes null when the response is not successful, carries no payload, or fails to convert, so
     * the activity must treat null as having no scene list.
     */
    private void handleSceneList(MTopResponse response) {
        //成功
        if (response.isSuccess() && response.data != null && response.data.data != null) {
            try {
                // The generic payload is written back to JSON text and parsed again by fastjson to
                // bind it to SceneData; any exception in this round trip falls to the catch below.
                SceneData sceneData = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), SceneData.class);
                activity.updateSceneData(sceneData);

                //解析列表错误
            } catch (Exception e) {
                ALog.e("MySceneListActivityListener", "onMtopResponse_querySceneHomeList(): " + e.toString());
                activity.updateSceneData(null);
            }


            //请求失败
        } else {
            activity.updateSceneData(null);
        }
    }

    /**
     * Unlike handleSceneList this checks only that a payload exists, not isSuccess, so a response
     * reported through onFailed that still carries data is parsed and delivered.
     */
    private void handleHomeList(MTopResponse response) {
        ALog.i("MySceneListActivityListener", "onMtopResponse_queryHomeList():" + (response == null ? "null" : response.data + ""));
        //成功
        if (response != null && response.data != null && response.data.data != null) {

            try {
                HomeData homeData = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), HomeData.class);
                activity.updateHomeList(homeData);

                //解析列表错误
            } catch (Exception e) {
                ALog.i("MySceneListActivityListener", "onMtopResponse_queryHomeList():" + e.toString());
                activity.updateHomeList(null);
            }


            //请求失败
        } else {
            activity.updateHomeList(null);
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        ALog.i("MySceneListActivityListener", "onFailed():" + (response == null ? "null" : response.data + ""));
        String apiName = response.getApi();
        //获取家庭
        if ("mtop.alink.home.account.house.list".equals(apiName)) {
            handleHomeList(response);
            //获取场景列表
        } else if ("mtop.alink.home.scene.list".equals(apiName)) {
            handleSceneList(response);
        }
    }


    @Override
    public boolean needUISafety() {
        return true;
    }
}
