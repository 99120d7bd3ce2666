/*
 * Each method builds one backend request for scene or home data, sends it on a fresh MTopBusiness
 * and reports back only through the caller's listener. The class keeps no state of its own. Most
 * methods pass a group id as aId. Adding and updating a scene send their case data by POST. The
 * four scene actions share one action request that differs only in its action string.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;

import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.scene.MtopAlinkCaseCaseAddRequest;
import cyvolor.scene.MtopAlinkCaseCaseUpdateRequest;
import cyvolor.scene.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.scene.MtopAlinkHomeDevicePropsQueryRequest;
import cyvolor.scene.MtopAlinkHomeSceneListRequest;
import cyvolor.scene.MtopAlinkHomeServiceDetailRequest;
import cyvolor.scene.MtopAlinkHomeServiceMatchRequest;
import cyvolor.scene.MtopAlinkHomeServiceSuggestRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * 场景请求管理类
 */
public class SceneRequestManager {
    /**
     * 查询场景列表
     *
     * @param listener
     */
    public void queryHomeSceneList(String aId, MTopBusiness.IListener listener) {
        MtopAlinkHomeSceneListRequest request = new MtopAlinkHomeSceneListRequest();
        request.setGroupId(aId);
        // Every scene-list query sends select as "1", and callers cannot change it.
        request.setSelect("1");
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * 查询推荐列表
     *
     * @param aId
     * @param type
     * @param listener
     */
    public void queryRecommendList(String aId, String type, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceSuggestRequest request = new MtopAlinkHomeServiceSuggestRequest();
        request.setGroupId(aId);
        request.setType(type);
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * 根据情景id查询详情
     *
     * @param sceneId
     * @param listener
     */
    public void querySceneDetail(String sceneId, String aId, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceDetailRequest request = new MtopAlinkHomeServiceDetailRequest();
        request.setGroupId(aId);
        request.setSceneId(sceneId);
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * 查询推荐情景详情
     *
     * @param aId
     * @param templateId
     * @param listener
     */
    public void queryRecommendSceneDetail(String aId, String templateId, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceMatchRequest request = new MtopAlinkHomeServiceMatchRequest();
        request.setGroupId(aId);
        request.setTemplateId(templateId);
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * Same query with no modelGroup, which is passed on as null.
     */
    public void querySceneSupportDevicePropsList(String aId, String type, MTopBusiness.IListener listener) {
        querySceneSupportDevicePropsList(aId, type, null, listener);
    }

    /**
     * 根据场景条件或者动作获取支持的设备列表
     *
     * @param aId
     * @param modelGroup 获取对应model的属性
     * @param listener
     * @param type       为空时使用 action
     */
    public void querySceneSupportDevicePropsList(String aId, String type, String modelGroup, MTopBusiness.IListener listener) {
        // modelGroup is forwarded as given, including null from the shorter overload.
        MtopAlinkHomeDevicePropsQueryRequest request = new MtopAlinkHomeDevicePropsQueryRequest();
        request.setGroupId(aId);
        request.setModelGroup(modelGroup);
        // A null or empty type becomes "action", and any other value is sent unchanged.
        if (TextUtils.isEmpty(type)) {
            request.setType("action");
        } else {
            request.setType(type);
        }
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * 新建情景
     *
     * @param target
     * @param listener
     */
    public void addScene(String caseData, String target, MTopBusiness.IListener listener) {
        MtopAlinkCaseCaseAddRequest request = new MtopAlinkCaseCaseAddRequest();
        request.setCaseData(caseData);
        // When target is "other_group", the request goes out with the logged-in user's auid as
        // target and source "1". Any other target, including null, is sent as given with source
        // "3".
        boolean bFamily = "other_group".equals(target);
        if (bFamily) {
            String creator = LoginBusiness.getAuid();
            request.setTarget(creator);
            request.setSource("1");
        } else {
            request.setTarget(target);
            request.setSource("3");
        }
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        // Sent with MethodEnum.POST, whereas the query and action methods use the two-argument
        // request call.
        business.request(request, MethodEnum.POST, null);
    }

    /**
     * 删除场景
     *
     * @param target
     * @param sceneId
     * @param listener
     */
    public void deleteScene(String target, String sceneId, String creator, MTopBusiness.IListener listener) {
        // Delegates with the action word "delete".
        sendSceneAction(target, sceneId, creator, "delete", listener);
    }

    /**
     * 运行场景
     *
     * @param aId
     * @param sceneId
     * @param listener
     */
    public void runScene(String aId, String sceneId, String creator, MTopBusiness.IListener listener) {
        // Delegates with the action word "run", passing aId in the target position.
        sendSceneAction(aId, sceneId, creator, "run", listener);
    }

    /**
     * 场景置顶
     *
     * @param target
     * @param sceneId
     * @param listener
     */
    public void topScene(String target, String sceneId, String creator, MTopBusiness.IListener listener) {
        // Delegates with the action word "top".
        sendSceneAction(target, sceneId, creator, "top", listener);
    }

    /**
     * Delegates with the action word "down", passing aId in the target position.
     */
    public void downScene(String aId, String sceneId, String creator, MTopBusiness.IListener listener) {
        sendSceneAction(aId, sceneId, creator, "down", listener);
    }

    /**
     * Builds the shared action request from creator, sceneId and the action word, one of "delete",
     * "run", "top" or "down". It is sent with the two-argument request call.
     */
    private void sendSceneAction(String target, String sceneId, String creator, String action, MTopBusiness.IListener listener) {
        MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
        request.setCreator(creator);
        request.setAction(action);
        request.setSceneId(sceneId);
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * 更新情景属性
     *
     * @param target
     * @param listener
     */
    public void updateScene(String caseData, String target, MTopBusiness.IListener listener) {
        MtopAlinkCaseCaseUpdateRequest request = new MtopAlinkCaseCaseUpdateRequest();
        request.setCaseData(caseData);
        // Same target rule as addScene: "other_group" becomes the logged-in auid with source "1",
        // and anything else is sent as given with source "3".
        boolean bFamily = "other_group".equals(target);
        if (bFamily) {
            String creator = LoginBusiness.getAuid();
            request.setTarget(creator);
            request.setSource("1");
        } else {
            request.setTarget(target);
            request.setSource("3");
        }

        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        // Sent by POST, like addScene.
        business.request(request, MethodEnum.POST, null);
    }

    /**
     * 查询家庭列表
     *
     * @param listener
     */
    public void queryHomeList(MTopBusiness.IListener listener) {
        // No parameters are set on this request.
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        MTopBusiness business = new MTopBusiness();
        business.setListener(listener);
        business.request(request, null);
    }
}
