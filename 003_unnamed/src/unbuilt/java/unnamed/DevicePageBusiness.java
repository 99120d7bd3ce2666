/*
 * Issues the network requests behind the device page: the weather location over the ALink channel,
 * device list, health and scene queries over MTOP, device and scene commands, and a scene-count
 * HTTP query. Results are not handled here; they go to the listeners given for each channel, which
 * the setters can swap.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopFinishListenerWrapper;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import cyvolor.mtop.alink.app.core.devices.index.query.MtopAlinkAppCoreDevicesIndexQueryRequest;
import cyvolor.mtop.alink.app.scene.MtopAlinkCaseCaseActionRequest;
import cyvolor.mtop.alink.home.walk.MtopAlinkDcWalkTodaydataGetRequest;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public class DevicePageBusiness {
    private ALinkBusiness aLinkBusiness = null;
    private MTopBusiness mtopBusiness = null;
    private IConnectListener connectListener = null;
    private HttpRequestClient volleyBusiness = null;

    public DevicePageBusiness(ALinkBusiness.IListener aLinkBusinessListener, MTopBusiness.IListener mtopBusinessListener, IConnectListener volleyBusinessListener) {
        this.aLinkBusiness = new ALinkBusiness(aLinkBusinessListener);
        this.mtopBusiness = new MTopBusiness(mtopBusinessListener);
        this.connectListener = volleyBusinessListener;
        // requestSceneCount hands connectListener to each call, so it uses the listener passed
        // here.
        this.volleyBusiness = new HttpRequestClient(AlinkApplication.getInstance());
    }

    public void setALinkBusinessListener(ALinkBusiness.IListener aLinkBusinessListener) {
        this.aLinkBusiness.setListener(aLinkBusinessListener);
    }

    public void setMtopBusinessListener(MTopBusiness.IListener mtopBusinessListener) {
        this.mtopBusiness.setListener(mtopBusinessListener);
    }

    public void setVolleyBusinessListener(IConnectListener volleyBusinessListener) {
        this.volleyBusiness.setListener(volleyBusinessListener);
    }

    public void requestWeatherData() {
        ALinkRequest br = new ALinkRequest("app.home.getDefaultLocation");
        this.aLinkBusiness.request(br);
    }

    public void requestDeviceListData() {
        MtopAlinkAppCoreDevicesIndexQueryRequest req = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // The device query is scoped by the logged-in user id.
        req.account = LoginBusiness.getUserId();
        this.mtopBusiness.request(req, null);
    }
    public void requestHealthData() {
        MtopAlinkDcWalkTodaydataGetRequest req = new MtopAlinkDcWalkTodaydataGetRequest();
        req.setAuid(LoginBusiness.getAuid());
        this.mtopBusiness.request(req,null);
    }

    public void requestSceneListData() {
        MtopAlinkAppCoreDevicesIndexQueryRequest req = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // Reuses the device index request type with the scene query API name set on it, and sets
        // no account.
        req.API_NAME = "mtop.alink.case.unifycase.query";
        this.mtopBusiness.request(req, null);
    }

    public void requestExecuteDeviceCmd(DeviceViewData.CmdData cmd) {
        if(null == cmd) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdData)");
            return;
        } else if(null == cmd.vCmd) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdData.vCmd)");
            return;
        }

        // requestContext is put first, so a parameter of the same name in vCmdParams replaces it.
        Map<String, String> map = new HashMap<>();
        map.put("requestContext", MTopBusiness.generateALinkRequestContent());

        // vCmdParams must be a fastjson JSONObject or null; any other type fails this cast.
        JSONObject cmdParams = (JSONObject) cmd.vCmdParams;
        if(null == cmdParams) {
            ALog.d("DevicePageBusiness", "requestExecuteDeviceCmd(): (null == cmdParams)");
            return;
        }

        Set<Map.Entry<String, Object>> entrySet = cmdParams.entrySet();
        for (Map.Entry<String, Object> item : entrySet) {
            // Every value is sent in string form, e.g. 3 becomes "3" and a nested object becomes
            // its JSON text.
            map.put(item.getKey(), String.valueOf(item.getValue()));
        }

        MtopRequest request = new MtopRequest();
        request.setApiName(cmd.vCmd);
        // Option keys fall back to version "1.0", session needed and encoding needed; e.g. params
        // {"version":"2.0","uuid":"x"} give version 2.0, both flags true, and data carrying only
        // requestContext and uuid.
        request.setVersion((cmdParams.containsKey("version")) ? cmdParams.getString("version") : "1.0");
        request.setNeedSession((cmdParams.containsKey("needSession")) ? cmdParams.getBoolean("needSession") : true);
        request.setNeedEcode((cmdParams.containsKey("needEcode")) ? cmdParams.getBoolean("needEcode") : true);

        // These options travel as request settings, so they are taken out of the data payload.
        map.remove("version");
        map.remove("needSession");
        map.remove("needEcode");

        String resultMtopData = JSONObject.toJSONString(map);
        request.setData(resultMtopData);

        // The command rides along as the request context, and completion goes to MTopBusiness's
        // current listener, wrapped for the MTOP finish callback.
        CmdRequestContext context = new CmdRequestContext();
        context.cmdData = cmd;

        MtopBuilder mtopBuilder = Mtop.instance(null).build(request,
                AConfigure.getTTID());

        mtopBuilder.addListener(new MTopFinishListenerWrapper(this.mtopBusiness.getListener()));
        mtopBuilder.reqMethod(MethodEnum.GET);
        mtopBuilder.reqContext(context);
        mtopBuilder.asyncRequest();
    }

    /**
     * Passes the scene to MTopBusiness as the request's context object.
     */
    public void requestExecuteSceneCmd(final MtopAlinkCaseCaseActionRequest request, final SceneViewData paramContext) {
        this.mtopBusiness.request(request, paramContext);
    }

    public void requestSceneCount() {
        // Nothing is sent when logged out; the context string labels the request.
        if (LoginBusiness.isLogin()) {
            ARequest vR = new ARequest();
            vR.data = this.buildSceneCountUrl();
            vR.context = "METHOD_QUERYSCENECOUNT";
            ALog.i("DevicePageBusiness", "request.data:" + vR.data);
            this.volleyBusiness.request(vR, this.connectListener);
        }
    }

    /**
     * Picks the public HTTPS host for the "test" and "release" H5 environments and the internal
     * HTTP daily host for any other value, null included; the user id and the field templateIds
     * are filled into the query.
     */
    private String buildSceneCountUrl() {
        String env = AConfigure.getH5Env();
        String url;
        if ("test".equals(env) || "release".equals(env)){
            url = String.format("https://open.service.example/api/caseTplList?uid=%s&field=%s&filters=unify_location",
                    LoginBusiness.getUserId(), "templateIds");
        }else{
            url = String.format("http://app.%s.internal.example/api/caseTplList?uid=%s&field=%s&filters=unify_location", "daily",
                    LoginBusiness.getUserId(), "templateIds");
        }
        return url;
    }
}
