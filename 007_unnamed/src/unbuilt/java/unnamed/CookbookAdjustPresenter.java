/*
 * Builds the requests of the cookbook adjust screen and routes each response through a listener
 * class that calls back into this presenter. Attribute, scheduling and run requests are parameter
 * maps sent through ALinkBusiness. The model configuration is loaded from a URL first, and from
 * the server if that body does not parse. modelConfig acts as a cache, and both config listeners
 * share retryCount. setCurModel has to be called before loading, since both loaders do nothing
 * without a model. The URL loader also hands this.context to HttpRequestClient, so setContext
 * should run first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.cookbook.iviews.ICookbookAdjustActivity;
import com.aliyun.alink.page.cookbook.models.CookbookDetailAdjustAttr;
import com.aliyun.alink.page.cookbook.models.CookbookModelConfig;
import com.aliyun.alink.sdk.net.anet.ARequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CookbookAdjustPresenter {
   private Context context;
   /**
    * Config cache, written by the listeners. Once it is set, both loaders hand it to the view
    * without a network call.
    */
   CookbookModelConfig modelConfig = null;
   /**
    * Shared retry budget for both config listeners. No method here resets it, so it covers the
    * presenter's whole lifetime.
    */
   int retryCount = 0;
   private String curModel = null;
   ICookbookAdjustActivity view;

   public CookbookAdjustPresenter(ICookbookAdjustActivity view) {
      this.view = view;
   }

   public void getAppAdjustableAttribute() {
      // Every attribute request also starts a config load, or replays a cached config to the view.
      this.loadModelConfigFromUrl();
      ALinkRequest request = new ALinkRequest("appstore/getAppAdjustableAttribute");
      Map params = new HashMap();
      // app_category 1 is sent by every request here except runApp.
      params.put("app_category", Integer.valueOf(1));
      params.put("model", this.curModel);
      request.setParams(params);
      (new ALinkBusiness(new AdjustableAttributeListener(this))).request(request);
   }

   public void getAppSchedulingParams(int appId, List<CookbookDetailAdjustAttr> attrs) {
      ALinkRequest request = new ALinkRequest("appstore/getAppSchedulingParams");
      Map params = new HashMap();
      params.put("app_category", Integer.valueOf(1));
      params.put("app_id", Integer.valueOf(appId));
      List attrList = new ArrayList();

      // Each attribute becomes an {id, value} map; for example, two attrs give a two-element
      // adjustable_attribute list. A null attrs list throws at size().
      for(int i = 0; i < attrs.size(); ++i) {
         Map attr = new HashMap();
         attr.put("id", attrs.get(i).id);
         attr.put("value", attrs.get(i).value);
         attrList.add(attr);
      }

      params.put("adjustable_attribute", attrList);
      request.setParams(params);
      (new ALinkBusiness(new SchedulingParamsListener(this))).request(request);
   }

   final void loadModelConfigFromServer() {
      if(!TextUtils.isEmpty(this.curModel)) {
         // A cached config is passed on directly, and no request is sent.
         if(this.modelConfig != null) {
            this.view.loadModelConfigSucc(this.modelConfig);
         } else {
            ALinkRequest request = new ALinkRequest("appstore/getAppModelConfig");
            Map params = new HashMap();
            params.put("app_category", Integer.valueOf(1));
            params.put("model", this.curModel);
            request.setParams(params);
            (new ALinkBusiness(new ModelConfigListener(this))).request(request);
         }
      }
   }

   final void loadModelConfigFromUrl() {
      if(!TextUtils.isEmpty(this.curModel)) {
         if(this.modelConfig != null) {
            this.view.loadModelConfigSucc(this.modelConfig);
         } else {
            ARequest request = new ARequest();
            // The request's data field carries the config URL built from the current model.
            request.data = CookbookUrls.getConfigUrl(this.curModel);
            (new HttpRequestClient(this.context)).request(request, new ModelConfigConnectListener(this));
         }
      }
   }

   public void runApp(String uuid, int appId, List<CookbookDetailAdjustAttr> attrs, int scheduleType, long scheduleTime) {
      ALinkRequest request = new ALinkRequest("appstore/runApp");
      Map params = new HashMap();
      params.put("uuid", uuid);
      params.put("app_id", Integer.valueOf(appId));
      List attrList = new ArrayList();

      // Same {id, value} conversion as in getAppSchedulingParams.
      for(int i = 0; i < attrs.size(); ++i) {
         Map attr = new HashMap();
         attr.put("id", attrs.get(i).id);
         attr.put("value", attrs.get(i).value);
         attrList.add(attr);
      }

      params.put("adjustable_attribute", attrList);
      // With scheduleType 0, scheduling_param is left out entirely. Any other value adds it: type
      // 2 with time 1000 gives {type: 2, time: 1000}.
      if(scheduleType != 0) {
         Map schedulingParam = new HashMap();
         schedulingParam.put("type", Integer.valueOf(scheduleType));
         schedulingParam.put("time", Long.valueOf(scheduleTime));
         params.put("scheduling_param", schedulingParam);
      }

      request.setParams(params);
      (new ALinkBusiness(new RunAppListener(this))).request(request);
   }

   public void setContext(Context context) {
      this.context = context;
   }

   public void setCurModel(String curModel) {
      this.curModel = curModel;
   }
}
