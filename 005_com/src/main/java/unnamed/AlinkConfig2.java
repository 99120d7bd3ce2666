/*
 * Keeps the app's router and offline-package configuration in sync with a remote config registered
 * under "alinkPackages" with SimpleConfigManager. init stores the app values and a static Context,
 * then registers ConfigRequest and ConfigChangedListener. ConfigRequest fetches routers over MTop
 * and waits up to five seconds for the answer. ConfigChangedListener hands each new config string
 * to applyConfig, which splits the JSON into a "v2" table for BoneV2Router, a "v1" routers table
 * for ARouterUtil and the whole string for BundleManager, caching the last values in static
 * fields. The two getters fall back to the stored config while those caches are empty.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.configmanager.SimpleConfigManager;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.page.pageroutor.ArouterConfig;
import com.aliyun.alink.page.pageroutor.BoneV2Router;
import com.aliyun.alink.page.pageroutor.mtop.MtopAlinkAlinkappDsirGetRoutersRequest;
import com.aliyun.alink.utils.ALog;

import java.util.concurrent.TimeUnit;

public class AlinkConfig2 {
	private static Context context;
	static String appKey;
	static String appSecret;
	static String appTag;
	static String appName;
	static String appChannel;
	/**
	 * JSON text of the last applied "v1".routers object, compared with each new one so the router
	 * map and the stored update time change only when the routers differ.
	 */
	static String routerPackageConfig;
	/**
	 * Whole raw config string last handed to BundleManager, not a subtree of it.
	 */
	static String offlinePackageConfig;
	
	
	
	/**
	 * Every argument must be non-null or non-empty; if any fails the check, nothing is stored and
	 * no config is registered, so the getters can only read whatever SimpleConfigManager already
	 * holds.
	 */
	public static void init(Context context,String appKey_,String appSecret_,String appTag_,String appName_,String appChannel_){
		if(context!=null && !TextUtils.isEmpty(appKey_) && !TextUtils.isEmpty(appSecret_)
				&& !TextUtils.isEmpty(appTag_) && !TextUtils.isEmpty(appName_) && !TextUtils.isEmpty(appChannel_)){
			AlinkConfig2.context=context;
			AlinkConfig2.appKey=appKey_;
			AlinkConfig2.appSecret=appSecret_;
			AlinkConfig2.appTag=appTag_;
			AlinkConfig2.appName=appName_;
			AlinkConfig2.appChannel=appChannel_;
			SimpleConfigManager.getInstance(context).registerConfig("alinkPackages", 3,new ConfigRequest(),new ConfigChangedListener());
		}
	}
	/**
	 * Lazy read: when nothing has been applied yet, it loads the stored "alinkPackages" string and
	 * runs applyConfig, which also pushes it into the routers and BundleManager as a side effect.
	 */
	public static String getOfflinePackageConfig(Context context){
		String res=offlinePackageConfig;
		if(TextUtils.isEmpty(res)){
			String str=SimpleConfigManager.getInstance(context).getConfig("alinkPackages");
			applyConfig(str);
			res=offlinePackageConfig;
		}
		return res;
	}
	public static String getRouterPackageConfig(Context context){
		String res=routerPackageConfig;
		if(TextUtils.isEmpty(res)){
			String str=SimpleConfigManager.getInstance(context).getConfig("alinkPackages");
			applyConfig(str);
			res=routerPackageConfig;
		}
		return res;
	}
	/**
	 * A null or empty string is ignored; any parse or update exception is printed and stops the
	 * remaining steps, so updates that already ran stay applied.
	 */
	static void applyConfig(String str){
		if(!TextUtils.isEmpty(str)){
			try{
				JSONObject root=JSON.parseObject(str);
				JSONObject jsonV2=root.getJSONObject("v2");
				if(jsonV2!=null){
					// The v2 table is pushed on every call, without comparing it to earlier input.
					BoneV2Router.getInstance().updateRouterTable(JSONObject.toJSONString(jsonV2));
				}
				JSONObject json=root.getJSONObject("v1");
				// If "v1" is missing, the router update is skipped and the offline-package
				// update below still runs.
				JSONObject jsonRouters=json!=null?json.getJSONObject("routers"):null;
				if(jsonRouters!=null){
					String newConfig=JSON.toJSONString(jsonRouters);
					if(!TextUtils.equals(newConfig, routerPackageConfig)){
						routerPackageConfig=newConfig;
						ARouterUtil.updateTargetMap(routerPackageConfig);
						if(context!=null){
							try{
								SharedPreferences sp = context.getSharedPreferences("arouter_config_time", Context.MODE_PRIVATE);
								// A missing "updatetime" gives null, which fails when unboxed for
								// putLong; the inner catch swallows that so the router map update
								// above still stands.
								Long updatetime = jsonRouters.getLong("updatetime");
								SharedPreferences.Editor editor = sp.edit();
								editor.putLong("arouter_updatetime", updatetime);
								editor.commit();
							}catch(Exception ex){
							}
						}
					}
				}
				String newStr=JSON.toJSONString(jsonRouters);
				// Compares the whole input string, so a change anywhere in the config, even only
				// in v2, notifies BundleManager.
				if(!TextUtils.equals(str, offlinePackageConfig)){
					offlinePackageConfig=str;
					new BundleManager().notifyUpdate(str);
				}
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
	}
	static class ConfigRequest implements SimpleConfigManager.IConfigRequest {
		private ConfigRequest(){
		}
		@Override
		public String doRequest(){
			String res="";
			try{
				final SettableFuture<String> holder=new SettableFuture<String>();
				// With an empty bone key no request is sent, so the wait below ends only through
				// holder.get's timeout.
				if(!TextUtils.isEmpty(ARouter.getBoneKey())) {
					requestRouters(holder);
				}
				res=holder.get(5, TimeUnit.SECONDS);
			}catch(Exception ex){
				ex.printStackTrace();
			}
			return res;
		}
		void requestRouters(final SettableFuture<String> holder){
			//路由
			MtopAlinkAlinkappDsirGetRoutersRequest re=new MtopAlinkAlinkappDsirGetRoutersRequest();
			re.setBoneKey(ARouter.getBoneKey());
			re.setBonePlatform("android");
			re.setAppVersion(AlinkConfig.userId);
			re.setBoneEnv(ArouterConfig.config.getH5Env());
			re.setRnVersion(ArouterConfig.config.getRNEnv());
			String userId = LoginBusiness.getUserId();
			if(!TextUtils.isEmpty(userId)){
				re.setUserId(userId);
			}

			if(context!=null) {
				SharedPreferences sp = context.getSharedPreferences("arouter_config_time", Context.MODE_PRIVATE);
				Long updatetime = sp.getLong("arouter_updatetime", 0);
				if(updatetime>0){
				}
			}

			// Both callbacks complete the holder, so doRequest stops waiting as soon as MTop
			// answers.
			MTopBusiness b=new MTopBusiness(new MTopBusiness.IListener() {
				@Override
				public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
					ALog.i("testhelp","bonetest s all"+mTopResponse.data);
					handleRouterResponse(mTopResponse,holder);
				}
				@Override
				public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
					ALog.i("testhelp","bonetest f all"+ mTopResponse.data);
					holder.set("");
				}
				@Override
				public boolean needUISafety() {
					return true;
				}
			});
			b.request(re,null);
		}
		/**
		 * Only the inner data.data part of the response is serialized; a response whose getData()
		 * is null yields "".
		 */
		void handleRouterResponse(MTopResponse res,SettableFuture<String> holder){
			if(res.getData()==null){
				holder.set("");
			}else{
				String str= JSON.toJSONString(res.data.data);
				holder.set(str);
			}
		}
	}
	static class ConfigChangedListener implements  SimpleConfigManager.IOnConfigChangedListener{
		private ConfigChangedListener(){
		}
		@Override
		public boolean needUIThread(){
			// false lets applyConfig run on whatever thread SimpleConfigManager delivers the
			// change on.
			return false;
		}
		@Override
		public void onConfigChanged(String str){
			applyConfig(str);
		}
	}
}
