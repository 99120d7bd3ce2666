/*
 * Builds MTop requests for the home, automation, recommendation and case APIs and sends each one
 * through a single shared MTopBusiness instance. Each public method creates a fresh request, fills
 * in only the fields its API needs, installs the caller's listener on the shared instance and then
 * fires the request. Results never come back through return values; they arrive asynchronously on
 * the listener, which dispatches them by API name. Add and update are sent with an explicit POST
 * method, while the other calls use the two-argument request form.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;

import cyvolor.auto.MtopAlinkHomeAutomationListRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.scene.MtopAlinkCaseCaseAddRequest;
import cyvolor.scene.MtopAlinkCaseCaseUpdateRequest;
import cyvolor.scene.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.scene.MtopAlinkHomeServiceDetailRequest;
import cyvolor.scene.MtopAlinkHomeServiceMatchRequest;
import cyvolor.scene.MtopAlinkHomeServiceSuggestRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class AutoApiClient {
	/**
	 * One instance is shared by every call, and each method replaces its listener just before
	 * sending. Two calls issued back to back therefore leave only the second caller's listener
	 * installed on it.
	 */
	private MTopBusiness business = new MTopBusiness();
	
	public void queryHomeList(String deviceId, MTopBusiness.IListener listener) {
        MtopAlinkHomeAccountHouseListRequest request = new MtopAlinkHomeAccountHouseListRequest();
        business.setListener(listener);
        business.request(request, null);
    }

    public void queryAutoList(String homeId, MTopBusiness.IListener listener) {
        MtopAlinkHomeAutomationListRequest request = new MtopAlinkHomeAutomationListRequest();
        request.setGroupId(homeId);
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     * The JSON is passed through unchanged as the case data.
     */
    public void addScene(String autoInfoJson, String groupId, MTopBusiness.IListener listener) {
        MtopAlinkCaseCaseAddRequest request = new MtopAlinkCaseCaseAddRequest();
        request.setCaseData(autoInfoJson);
        // The literal "other_group" chooses personal ownership: the target is the logged-in
        // account id with source "1". Any other value, including null, is treated as a group id
        // with source "3".
        if("other_group".equals(groupId)) {
            request.setTarget(LoginBusiness.getAuid());
            request.setSource("1");
        }else{
            request.setTarget(groupId);
            request.setSource("3");
        }
        business.setListener(listener);
        // The method is given explicitly, unlike the query calls that use the two-argument form.
        business.request(request, MethodEnum.POST, null);
    }

    public void queryAutoDetail(String autoId, String homeId, MTopBusiness.IListener listener) {
        MtopAlinkHomeServiceDetailRequest request = new MtopAlinkHomeServiceDetailRequest();
        request.setGroupId(homeId);
        request.setSceneId(autoId);
        business.setListener(listener);
        business.request(request, null);
    }

    public void updateAuto(String autoInfoJson, String groupId, MTopBusiness.IListener listener) {
        MtopAlinkCaseCaseUpdateRequest request = new MtopAlinkCaseCaseUpdateRequest();
        request.setCaseData(autoInfoJson);
        // The targeting rule is the same as in addScene, so a case that was added under a group
        // should be updated with that same group value.
        if("other_group".equals(groupId)) {
            request.setTarget(LoginBusiness.getAuid());
            request.setSource("1");
        }else{
            request.setTarget(groupId);
            request.setSource("3");
        }
        business.setListener(listener);
        business.request(request, MethodEnum.POST, null);
    }

    /**
     *
     * @Description 获取云端推荐列表
     */
    public void queryRecommendList(String cloudDeviceId, String appType, MTopBusiness.IListener listener){
        MtopAlinkHomeServiceSuggestRequest request = new MtopAlinkHomeServiceSuggestRequest();
        request.setGroupId(cloudDeviceId);
        request.setType(appType);
        business.setListener(listener);
        business.request(request, null);
    }

    /**
     *
     * @Description 根据app_rule_id查询推荐规则详情
     */
    public void queryRecommendAutoDetail(String cloudDeviceId, String app_rule_id, MTopBusiness.IListener listener){
        // The rule id from the recommendation list is sent as the template id, scoped to the given
        // group.
        MtopAlinkHomeServiceMatchRequest request = new MtopAlinkHomeServiceMatchRequest();
        request.setGroupId(cloudDeviceId);
        request.setTemplateId(app_rule_id);
        business.setListener(listener);
        business.request(request, null);
    }

    public void operatorAuto(String autoId, String homeId, String type, MTopBusiness.IListener listener){
        MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
        // The home id goes into the creator field rather than a group field, and the type string
        // is sent as the action.
        request.setCreator(homeId);
        request.setAction(type);
        request.setSceneId(autoId);
        business.setListener(listener);
        business.request(request, null);
    }
}
