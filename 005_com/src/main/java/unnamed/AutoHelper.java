/*
 * Wraps a set of remote calls about homes, automations and scene cases. Each public method builds
 * one request object, copies its arguments into it, points the one shared mBusiness at the
 * caller's listener and sends the request. Results come back only through that listener, never as
 * return values. Because the listener lives on the shared mBusiness, each call replaces the one
 * set by the call before it. The add and update calls go out as POST with a target and source
 * chosen from the local address, while the rest use the two-argument request.
 */
package unnamed;

import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.pnf.dex2jar3;

import cyvolor.auto.MtopAlinkHomeAutomationListRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.scene.MtopAlinkCaseCaseAddRequest;
import cyvolor.scene.MtopAlinkCaseCaseUpdateRequest;
import cyvolor.scene.MtopAlinkHomeAccountHouseListRequest;
import cyvolor.scene.MtopAlinkHomeServiceDetailRequest;
import cyvolor.scene.MtopAlinkHomeServiceMatchRequest;
import cyvolor.scene.MtopAlinkHomeServiceSuggestRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class AutoHelper {

    /**
     * One request sender reused by every method here; its listener is overwritten on each call.
     */
    private MTopBusiness mBusiness = new MTopBusiness();

    public void queryHomeList(String homeId, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkHomeAccountHouseListRequest listRequest = new MtopAlinkHomeAccountHouseListRequest();

        mBusiness.setListener(listener);
        mBusiness.request(listRequest,null);
    }

    public void queryAutoList(String groupId, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkHomeAutomationListRequest request = new MtopAlinkHomeAutomationListRequest();
        request.setGroupId(groupId);
        mBusiness.setListener(listener);
        mBusiness.request(request,null);
    }

    public void addScene(String data, String localAddress, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkCaseCaseAddRequest request = new MtopAlinkCaseCaseAddRequest();
        request.setCaseData(data);
        // The literal "other_group" selects the signed-in account's id as target with source "1".
        // Any other value, null included, is used directly as the target with source "3". Because
        // equals is called on the literal, a null localAddress takes the else branch without
        // throwing.
        if("other_group".equals(localAddress)) {
            request.setTarget(LoginBusiness.getAuid());
            request.setSource("1");
        } else {
            request.setTarget(localAddress);
            request.setSource("3");
        }
        mBusiness.setListener(listener);
        // Sent with an explicit POST method, unlike the query calls, which pass only the request
        // and null.
        mBusiness.request(request, MethodEnum.POST, null);
    }

    public void queryAutoDetail(String autoId, String groupId, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkHomeServiceDetailRequest request = new MtopAlinkHomeServiceDetailRequest();
        request.setGroupId(groupId);
        request.setSceneId(autoId);
        mBusiness.setListener(listener);
        mBusiness.request(request,null);
    }

    public void updateAuto(String data, String localAddress, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkCaseCaseUpdateRequest request = new MtopAlinkCaseCaseUpdateRequest();
        request.setCaseData(data);
        // Same target and source rule as addScene, so the two branches must be changed together.
        if("other_group".equals(localAddress)) {
            request.setTarget(LoginBusiness.getAuid());
            request.setSource("1");
        } else {
            request.setTarget(localAddress);
            request.setSource("3");
        }

        mBusiness.setListener(listener);
        mBusiness.request(request, MethodEnum.POST, null);
    }

    public void queryRecommendList(String groupId, String advice, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkHomeServiceSuggestRequest request = new MtopAlinkHomeServiceSuggestRequest();
        request.setGroupId(groupId);
        request.setType(advice);
        mBusiness.setListener(listener);
        mBusiness.request(request,null);
    }

    public void queryRecommendAutoDetail(String homeId,String templateId, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkHomeServiceMatchRequest request = new MtopAlinkHomeServiceMatchRequest();
        // The home id is sent in the group id field.
        request.setGroupId(homeId);
        request.setTemplateId(templateId);
        mBusiness.setListener(listener);
        mBusiness.request(request,null);
    }

    public void operatorAuto(String autoId, String groupId, String action, MTopBusiness.IListener listener) {
        dex2jar3.mark(dex2jar3.check() ? 1 : 0);
        MtopAlinkCaseCaseActionRequest request = new MtopAlinkCaseCaseActionRequest();
        // The group id is written to the creator field, while autoId goes to the scene id.
        request.setCreator(groupId);
        request.setAction(action);
        request.setSceneId(autoId);

        mBusiness.setListener(listener);
        mBusiness.request(request,null);
    }

}
