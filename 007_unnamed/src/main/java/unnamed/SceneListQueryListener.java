/*
 * Reads the scene list returned to SceneTimeController and fills its first and second time periods
 * from it. Each scene's jsonValues holds firstActionParams as a nested JSON string, and its
 * OnOff_Arm value selects the slot: "1" fills firstTime and "2" fills secondTime. Only scenes
 * whose state is "1" count. Afterwards the controller binds its listeners, sets its date bounds
 * and refreshes its views, in that order.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;

class SceneListQueryListener implements MTopBusiness.IListener {

    final SceneTimeController presenter;

    SceneListQueryListener(SceneTimeController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        if (response != null) {
            JSONObject dataJson = JSON.parseObject(response.data.data.toString());
            if (dataJson.containsKey("sceneList")) {
                JSONArray sceneList = dataJson.getJSONArray("sceneList");
                for (int i = 0; i < sceneList.size(); i++) {
                    JSONObject scene = sceneList.getJSONObject(i);
                    JSONObject jsonValues = scene.getJSONObject("jsonValues");
                    JSONObject firstActionParams = JSON.parseObject(jsonValues.getString("firstActionParams"));
                    // mode stays null without OnOff_Arm, so such a scene matches neither branch.
                    String mode = null;
                    if (firstActionParams.containsKey("OnOff_Arm")) {
                        mode = firstActionParams.getJSONObject("OnOff_Arm").getString("value");
                    }
                    // The enabled flags make the first matching scene win: once a slot's flag is
                    // set, by an earlier scene or an earlier response, later scenes for that slot
                    // are skipped. creator, however, ends up from whichever slot was filled last.
                    if ("1".equals(mode) && !presenter.firstEnabled && scene.getString("state").equals("1")) {
                        presenter.firstEnabled = true;
                        presenter.triggerOn = true;
                        // Times arrive as strings; e.g. firstHour "22", firstMinute "0",
                        // secondHour "6" and secondMinute "30" give 22:00 to 6:30. Integer.valueOf
                        // throws on a missing or non-numeric value.
                        presenter.firstTime.startHour = Integer.valueOf(jsonValues.getString("firstHour"));
                        presenter.firstTime.startMin = Integer.valueOf(jsonValues.getString("firstMinute"));
                        presenter.firstTime.endHour = Integer.valueOf(jsonValues.getString("secondHour"));
                        presenter.firstTime.endMin = Integer.valueOf(jsonValues.getString("secondMinute"));

                        // 场景id
                        presenter.firstSceneId = scene.getString("id");
                        // 创建者
                        presenter.creator = scene.getString("creator");

                    } else if ("2".equals(mode) && !presenter.secondEnabled && scene.getString("state").equals("1")) {
                        presenter.secondEnabled = true;
                        presenter.triggerOn = true;
                        presenter.secondTime.startHour = Integer.valueOf(jsonValues.getString("firstHour"));
                        presenter.secondTime.startMin = Integer.valueOf(jsonValues.getString("firstMinute"));
                        presenter.secondTime.endHour = Integer.valueOf(jsonValues.getString("secondHour"));
                        presenter.secondTime.endMin = Integer.valueOf(jsonValues.getString("secondMinute"));

                        // 场景id
                        presenter.secondSceneId = scene.getString("id");
                        // 创建者
                        presenter.creator = scene.getString("creator");
                    }
                }
            }
            // These calls run whenever response is non-null, even without a sceneList key, so the
            // views then show whatever times the controller already held.
            presenter.bindListeners();
            presenter.initDateBounds();
            presenter.refreshViews();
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
