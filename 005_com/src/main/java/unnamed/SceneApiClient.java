/*
 * Builds and sends the MTop requests behind the scene screens: listing homes and scenes,
 * recommendations, scene and template details, device properties for triggers and actions, and
 * adding, updating, running, deleting and pinning scenes. One MTopBusiness instance is created per
 * client and shared by every method. Each method fills a request object, installs the caller's
 * listener on that shared instance and then issues the request, so the listener from the most
 * recent call is the one installed. Add and update go out as POST; the other calls use the
 * two-argument request.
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

public class SceneApiClient {
    private MTopBusiness mtopBusiness;


    public SceneApiClient() {
        mtopBusiness = new MTopBusiness();
    }


    public void queryHomeSceneList(String homeId, MTopBusiness.IListener listener) {
        MtopAlinkHomeSceneListRequest request = new MtopAlinkHomeSceneListRequest();
        request.setGroupId(homeId);
        request.setSelect("1");
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    public void queryRecommendList(String homeId, String type, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceSuggestRequest request = new MtopAlinkHomeServiceSuggestRequest();
        request.setGroupId(homeId);
        request.setType(type);
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    public void querySceneDetail(String sceneId, String homeId, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceDetailRequest request = new MtopAlinkHomeServiceDetailRequest();
        request.setGroupId(homeId);
        request.setSceneId(sceneId);
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    /**
     * The argument order differs from querySceneDetail (homeId comes first here), and sceneId is
     * sent as the template id.
     */
    public void queryRecommendSceneDetail(String homeId, String sceneId, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceMatchRequest request = new MtopAlinkHomeServiceMatchRequest();
        request.setGroupId(homeId);
        request.setTemplateId(sceneId);
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    /**
     * Delegates with a null device name, so the request carries a null model group.
     */
    public void querySceneSupportDevicePropsList(String pid, String listenMode
            , MTopBusiness.IListener listener) {
        querySceneSupportDevicePropsList(pid, listenMode, null, listener);
    }

    /**
     * 查询情景支持的触发和执行设备
     */
    public void querySceneSupportDevicePropsList(String pid, String listenMode, String deviceName
            , MTopBusiness.IListener listener) {
        // pid is sent as the group id; an empty or null listenMode falls back to the type
        // "action", while any non-empty value passes through unchanged.
        MtopAlinkHomeDevicePropsQueryRequest request = new MtopAlinkHomeDevicePropsQueryRequest();
        request.setGroupId(pid);
        request.setModelGroup(deviceName);
        if (TextUtils.isEmpty(listenMode)) {
            request.setType("action");
        } else {
            request.setType(listenMode);
        }
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    public void addScene(String sceneJsonStr, String homegroupid, MTopBusiness.IListener listener) {
        MtopAlinkCaseCaseAddRequest request = new MtopAlinkCaseCaseAddRequest();
        request.setCaseData(sceneJsonStr);
        // The literal "other_group" selects the logged-in account: target becomes
        // LoginBusiness.getAuid() with source "1"; any other value is taken as a home group id and
        // sent with source "3". updateScene applies the same rule.
        if ("other_group".equals(homegroupid)) {
            request.setTarget(LoginBusiness.getAuid());
            request.setSource("1");
        } else {
            request.setTarget(homegroupid);
            request.setSource("3");
        }
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, MethodEnum.POST, null);
    }

    /**
     * 删除情景
     */
    public void deleteScene(String sceneData, String identity, String homeGroupId, MTopBusiness.IListener listener) {
        sendSceneAction(sceneData, identity, homeGroupId, "delete", listener);
    }

    /**
     * 执行情景
     */
    public void runScene(String sceneData, String identity, String homeGroupId, MTopBusiness.IListener listener) {
        sendSceneAction(sceneData, identity, homeGroupId, "run", listener);
    }

    /**
     * 置顶情景
     */
    public void topScene(String sceneData, String identity, String homeGroupId, MTopBusiness.IListener listener) {
        sendSceneAction(sceneData, identity, homeGroupId, "top", listener);
    }

    /**
     * 取消置顶情景
     */
    public void downScene(String sceneData, String identity, String homeGroupId, MTopBusiness.IListener listener) {
        sendSceneAction(sceneData, identity, homeGroupId, "down", listener);
    }


    /**
     * 置顶、取消置顶、删除、执行操作的API
     */
    private void sendSceneAction(String sceneData, String identity, String homeGroupId, String action, MTopBusiness.IListener listener) {
        // homeGroupId becomes the creator and identity the scene id; the action string ("delete",
        // "run", "top" or "down" from the four public wrappers) tells the server what to do.
        MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
        request.setCreator(homeGroupId);
        request.setAction(action);
        request.setSceneId(identity);
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }

    /**
     * 更新情景
     */
    public void updateScene(String sceneData, String homegroupid, MTopBusiness.IListener listener) {
        // Mirrors addScene's target and source rule and POST method, with an update request in
        // place of an add request.
        MtopAlinkCaseCaseUpdateRequest request = new MtopAlinkCaseCaseUpdateRequest();
        request.setCaseData(sceneData);
        if ("other_group".equals(homegroupid)) {
            request.setTarget(LoginBusiness.getAuid());
            request.setSource("1");
        } else {
            request.setTarget(homegroupid);
            request.setSource("3");
        }
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, MethodEnum.POST, null);
    }

    public void queryHomeList(MTopBusiness.IListener listener) {
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        mtopBusiness.setListener(listener);
        mtopBusiness.request(request, null);
    }
}
