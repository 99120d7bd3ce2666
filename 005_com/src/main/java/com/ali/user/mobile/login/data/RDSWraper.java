/*
 * Gathers device risk data for the login screens. initSO loads the APSE native module on a
 * background thread, and initPage and initObserveViews feed page, touch, focus and non-password
 * keystroke events into Rds. getRdsData merges Rds's collected JSON with location, device and
 * environment sections, then encrypts and signs it through APSE. getSafeData builds a separate
 * timestamped token with SecBody. The static apse and isApseInited fields are the shared state,
 * and getRdsData returns null until initSO's thread has set both; initPage, initObserveViews,
 * getRdsData and initSO all return early while checkAPSEDegrade is true.
 */
package com.ali.user.mobile.login.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.login.dataprovider.TaobaoAppProvider;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.info.DeviceInfoUtil;
import com.ali.user.mobile.info.NetWorkInfoUtil;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.util.DeviceProperties;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.security.senative.APSE;
import com.taobao.securityjni.SecBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EmulatorChecker;
import unnamed.Rds;

public class RDSWraper {
    private static final String TAG = "RDSWraper";

    /**
     * Captured once at class load and used for tid and appKey, while other reads call
     * AppInfo.getInstance() again.
     */
    private static AppInfo appInfo = AppInfo.getInstance();
    /**
     * Written only by the initSO background thread and read by getRdsData on other threads, hence
     * volatile; it is reset to null when init fails.
     */
    static volatile APSE apse;
    /**
     * Needed besides apse because apse is assigned before init runs; it turns true only after
     * apse.init returns without throwing.
     */
    static volatile boolean isApseInited = false;
    /**
     * Registers the current page with Rds; any exception is logged and swallowed, so page tracking
     * never breaks the caller.
     */
    public static void initPage(Context context,String user,String pageSrc,String page) {
        try{
            if(checkAPSEDegrade()){
                return;
            }
            Rds.setMcontext(context.getApplicationContext());

            Map<String, String> map = new HashMap<String, String>();
            map.put("appname", AppInfo.getInstance().getAppName());
            map.put("appver", AppInfo.getInstance().getProductVersion());
            map.put("sdkname", "aliusersdk");
            map.put("sdkver", "1.0.0.0");
            // Concatenating with an empty string makes a null user appear as the text "null"
            // rather than a null map value.
            map.put("user", ""+user);
            map.put("pagesrc",pageSrc);
            map.put("page", page);
            Rds.onPage(context.getApplicationContext(), map);
        }catch (Exception e){
           AliUserLog.e(TAG,""+e.getMessage());
        }
    }

    /**
     * Null or empty lists and null entries are skipped, so callers may pass null for any category
     * they do not track.
     */
    public static void initObserveViews(List<EditText> editTexts,
                                        List<EditText> clearableEditTexts, List<View> clickViews,
                                        List<View> touchViews){
        if(checkAPSEDegrade()){
            return;
        }
        // 监听屏幕点击
         if(touchViews != null && touchViews.size()>0) {
             for (View item: touchViews){
                 if(item != null) {
                     // This replaces any touch listener already on the view, unlike the focus
                     // handling below, which chains to the old listener.
                     item.setOnTouchListener(new View.OnTouchListener() {
                         @Override
                         public boolean onTouch(View v, MotionEvent event) {
                             Rds.onTouchScreen(v, event);
                             // Returning false leaves the touch unconsumed, so the view's normal
                             // handling still runs.
                             return false;
                         }
                     });
                 }
             }
         }
        // 监听普通按键
        if (clickViews != null && clickViews.size() > 0) {
            for (View item : clickViews) {
                if(item != null){
                    // Called once here at setup with the view itself, not from a click callback.
                    Rds.onControlClick(item);
                    // The existing focus listener is captured before it is replaced, so the
                    // wrapper can report to Rds first and then still forward every focus change to
                    // it.
                    final View.OnFocusChangeListener inputFocusChangeListener = item
                            .getOnFocusChangeListener();
                    item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            Rds.onFocusChange(v, hasFocus);
                            if (inputFocusChangeListener != null) {
                                inputFocusChangeListener.onFocusChange(v, hasFocus);
                            }
                        }
                    });
                }
            }
        }
        // 监听非密码输入框的输入
        if (editTexts != null && editTexts.size() > 0) {
            for (final EditText text : editTexts) {
                // Fields whose input type carries the text password variation are skipped, so
                // keystrokes there are never passed to Rds.
                if (text != null && InputType.TYPE_TEXT_VARIATION_PASSWORD
                        != (text.getInputType() & InputType.TYPE_MASK_VARIATION)) {
                    text.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before,
                                                  int count) {

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count,
                                                      int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Reports the field and its full current content after each edit; the
                            // other two callbacks are left empty.
                            Rds.onKeyDown(text, s);
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取rds信息，包括位置/终端等信息的加密数据
     * @return rds采集数据与手机自身信息的加密数据
     */
    public static String getRdsData(Context context){
        // Returns null while degraded or until initSO's thread has finished successfully, so
        // callers early in app start must handle null.
        if(checkAPSEDegrade() || apse == null || !isApseInited){
            Log.w(TAG,"getRdsData while APSE degrade or APSE.getInstance is null or init failed");
            return null;
        }
        String result;
        Log.i(TAG,"start rds encode");
        System.getProperty("java.vm.name");
        System.getProperty("ro.yunos.version");
        JSONObject json;
        // The cast happens outside any try, so a non-object payload throws to the caller; if
        // parsing yields null, each section's put below throws inside its own try and the json !=
        // null check then returns null.
        json = (JSONObject) JSON.parse(Rds.getData());
        //加入手机定位信息
        try{
            RDSLocation location = new RDSLocation();
            location.bssid = NetWorkInfoUtil.getBssid();
            location.ssid = NetWorkInfoUtil.getSsid();
            location.active = NetWorkInfoUtil.getActive();
            location.lo = "";
            location.la = "";
            location.mcc = DeviceInfoUtil.getMcc();
            location.mnc = DeviceInfoUtil.getMnc();
            // Concatenating with an empty string turns the numeric cell id and LAC into strings.
            location.cid = "" + DeviceInfoUtil.getCellId();
            location.lac = "" + DeviceInfoUtil.getTelLac();
            json.put("loc", location);
        }catch (Exception e){
            AliUserLog.e(TAG, e.getMessage());
        }
        //加入手机设备信息
        try{
            RDSDev dev = new RDSDev();
            dev.imei = DeviceInfoUtil.getImei();
            dev.imsi = DeviceInfoUtil.getImsi();
            dev.umid = AppInfo.getInstance().getUmid();
            dev.utdid = AppInfo.getInstance().getUtdid();
            dev.tid = appInfo.getTid();
            dev.apdid = AppInfo.getInstance().getApdid();
            dev.sensor = "";
            // Height comes first, so a screen 1080 wide and 1920 high gives "1920x1080", while w
            // and h carry "1080" and "1920" separately.
            dev.px = DeviceInfoUtil.getHeightPix()+"x"+DeviceInfoUtil.getWidthPix();
            dev.w = ""+DeviceInfoUtil.getWidthPix();
            dev.h = ""+DeviceInfoUtil.getHeightPix();
            dev.mac = NetWorkInfoUtil.getWifiMac();
            json.put("dev",dev);
        }catch (Exception e){
            AliUserLog.e(TAG, e.getMessage());
        }
        //手机环境信息
        try{
            RDSEnv env = new RDSEnv();
            env.os = "android";
            // Holds the raw ro.secure property value, not a derived root flag.
            env.root = DeviceProperties.getProperties("ro.secure");
            // em is the string "1" on an emulator and "0" otherwise.
            if (EmulatorChecker.isEmulator(context)) {
                env.em="1";
            } else {
                env.em="0";
            }
            env.board = DeviceProperties.getProperties("ro.product.board");
            env.brand = DeviceProperties.getProperties("ro.product.brand");
            env.device = DeviceProperties.getProperties("ro.product.device");
            env.displayid = DeviceProperties.getProperties("ro.build.display.id");
            env.ncremental = DeviceProperties.getProperties("ro.build.version.incremental");
            env.manufacturer = DeviceProperties.getProperties("ro.product.manufacturer");
            env.model = DeviceProperties.getProperties("ro.product.model");
            env.name = DeviceProperties.getProperties("ro.product.name");
            env.release = DeviceProperties.getProperties("ro.build.version.release");
            env.asdk = DeviceProperties.getProperties("ro.build.version.sdk");
            env.tags = DeviceProperties.getProperties("ro.build.tags");

            env.qemu = DeviceProperties.getProperties("ro.kernel.qemu");
            env.rip = NetWorkInfoUtil.getIPAddress();
            env.ua = DeviceInfoUtil.getUA();
            json.put("env", env);
        }catch (Exception e){
            AliUserLog.e(TAG, e.getMessage());
        }
        if(json != null){
            try {
                // fastjson serializes the nested RDSLocation, RDSDev and RDSEnv objects by their
                // public fields, under the keys loc, dev and env.
                String rdsString = JSON.toJSONString(json);
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] rdsBinData = apse.encryptAndSignRds(
                        context.getApplicationContext(), rdsString.getBytes());
                if(rdsBinData == null){
                    AliUserLog.d(TAG,rdsString+"application context is null or not:"+(context.getApplicationContext() == null));
                    return null;
                }
                Log.i(TAG,"rds data="+new String(rdsBinData));
                // The signed bytes are decoded with the default charset, so the caller gets this
                // text rather than the raw bytes.
                result = new String(rdsBinData);
                return result;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds JSON holding a millisecond timestamp t, the SecBody data computed for that t and the
     * app key; it returns null if SecBody throws and does not consult checkAPSEDegrade or apse.
     */
    public static String getSafeData(Context context){
        String result;
        // The same t string is passed to getSecBodyData and also written to the output, so the
        // output carries the exact value the token was computed from.
        String t = System.currentTimeMillis()+"";
        String wua;
        try{
            SecBody secBody = new SecBody(new ContextWrapper(context));
            wua = secBody.getSecBodyData(t);
            JSONObject json = new JSONObject();
            json.put("t",t);
            json.put("wua",wua);
            json.put("appKey",appInfo.getAppKey());
            result = JSON.toJSONString(json);
            return result;
        }catch (Exception e){
            AliUserLog.e(TAG,""+e.getMessage());
        }
        return null;
    }

    /**
     * Serialized by fastjson as the "dev" object, with each public field becoming a JSON key.
     */
    static class RDSDev
    {
        public String imei;

        public String imsi;

        public String umid;

        public String utdid;

        public String tid;

        public String apdid;

        public String w;

        public String h;

        public String sensor;

        public String px;

        public String mac;
    }

    /**
     * Serialized as the "loc" object; fields left unassigned stay null.
     */
    static class RDSLocation
    {
        public String bssid;

        public String ssid;

        public String active;

        public String level;

        public String lo;

        public String la;

        public String mcc;

        public String mnc;

        public String lac;

        public String cid;
    }

    /**
     * Serialized as the "env" object; every field holds a raw property or string value, not a
     * parsed one.
     */
    static class RDSEnv {
        public String os;

        public String root;

        public String em;

        public String brand;

        public String device;

        public String board;

        public String displayid;

        public String ncremental;

        public String manufacturer;

        public String model;

        public String name;

        public String release;

        public String asdk;

        public String tags;

        public String qemu;

        public String rip;

        public String ua;
    }

    /**
     * 在后台线程初始化APSE，手动catch住SO相关的异常
     */
    public synchronized static void initSO(final Context context){
        // Starts a load only when no instance exists, a context is given and APSE is not degraded;
        // once apse is set, later calls do nothing.
        if(apse == null && context != null && !checkAPSEDegrade()) {
            new Thread(){
                @Override
                public void run() {
                    // Degrade is checked again on the new thread, right before the native load.
                    if(checkAPSEDegrade()){
                        return;
                    }
                    long currentTime = System.currentTimeMillis();
                    // Throwable is caught, not just Exception, so native-library errors such as
                    // UnsatisfiedLinkError are contained and both fields are reset to the
                    // not-initialized state.
                    try{
                        //这里有catch所有执行可能导致的错误的能力
                        apse = APSE.getInstance(context);
                        apse.init(context);
                        isApseInited = true;
                        Log.i("APSE","init apse, useTime="+(System.currentTimeMillis() - currentTime));
                    }catch (Throwable e){
                        e.printStackTrace();
                        Log.w("APSE","init apse failed");
                        apse = null;
                        isApseInited = false;
                    }
                }
            }.start();
        }
    }

    /**
     * 判断是否降级APSE，由TaobaoAppProvider决定
     * 降级APSE将引起的改变：
     *    1. APSE不再初始化
     *    2. 不再进行RDS信息的获取
     */
    public static boolean checkAPSEDegrade(){
        // Only a TaobaoAppProvider can request degrade; with no provider or any other provider
        // type the answer is false and APSE stays in use.
        if(DataProviderFactory.getDataProvider() != null && DataProviderFactory.getDataProvider() instanceof TaobaoAppProvider){
            TaobaoAppProvider amdinTaobaoAppProvider = (TaobaoAppProvider)DataProviderFactory.getDataProvider();
            return amdinTaobaoAppProvider.isAPSEDegrade();
        }
        return false;
    }
}
