/*
 * Shows a router security screen with three defense counters, five protection switches, two
 * password-strength levels, a link to the defense history and a looping guard animation. On each
 * resume it requests the full device status and the stored router password. The MTop and ALink
 * success callbacks parse the JSON attributes into fields, and the list binder reads those fields
 * whenever the adapter is notified. Toggling a switch changes its field at once and sends an
 * update; a failed update flips the named switches back. While the page is resumed, handler
 * message 101 polls the counters about every ten seconds, rescheduled from status responses and
 * failures and gated by lastRefreshTime.
 */
package com.aliyun.alink.page.router.safety;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.page.router.common.base.InjectTableBar;
import com.aliyun.alink.page.router.common.base.RouterBaseFragment;
import com.aliyun.alink.page.router.common.data.WifiSecurityData;
import com.aliyun.alink.page.router.common.view.CommonListItem;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.page.router.safety.detail.RouterSafetyDefenseHistroyActivity;
import com.aliyun.alink.page.router.setting.detail.AdminSettingActivity;
import com.aliyun.alink.page.router.setting.detail.WifiSettingActivity;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

/**
 * Root page opened single-task and anchored to the safety tab; the four overridden onBusiness
 * callbacks below turn request results into field and view updates.
 */
@APageConfigure(pageType = APageConfigure.PageType.Root, launchMode = APageConfigure.LaunchMode.SingleTask)
@InjectTableBar(anchor = InjectTableBar.Anchor.Safety)
public class RouterSafetyFragment extends RouterBaseFragment{
    @InjectView("router_safety_topbar") private RouterTopbar topbar;
    @InjectView("router_safety_list") private ListView listView;
    /**
     * The three counters are filled from antiPhishingNum, antiAttackNum and antiProbedNum in that
     * order, both on resume and on every poll.
     */
    @InjectView("router_safety_fishing_count") private TextView fishingCountView;
    @InjectView("router_safety_invade_count") private TextView invadeCountView;
    @InjectView("router_safety_scan_count") private TextView scanCountView;

    /**
     * Declaration order is the list order. The adapter, binder and click listener all map a row
     * position to ItemType.values()[position], so inserting or reordering a constant moves rows
     * and changes which switch or screen each row drives.
     */
    enum ItemType {
        AliFirewall,
        InvadeMonitor,
        ScanMonitor,
        AdminMonitor,
        WifiMonitor,
        AdminSafety,
        WifiSafety,
        DefenseHistroy
    }

    /**
     * The adapter holds no data of its own; each row reads the fragment's current fields when
     * bound, so notifyDataSetChanged is all that is needed after a field changes.
     */
    class SafetyAdapter extends BaseAdapter {
        private SafetyAdapter() {}

        @Override
        public int getCount() {
            // Eight rows, one per ItemType constant.
            return ItemType.values().length;
        }

        @Override
        public Object getItem(int i) {
            return ItemType.values()[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row is reused only when it is a CommonListItem, otherwise a new one is
            // built; either way it is rebound with a fresh binder, so its content always comes
            // from the current fields.
            CommonListItem itemView = null;
            if(view instanceof CommonListItem){
                itemView = (CommonListItem)view;
            }else{
                itemView = new CommonListItem(getActivity(),false);
            }
            itemView.bind(new SafetyItemBinder(),i);
            return itemView;
        }
    }
    /**
     * Created in onViewCreated and cleared in onDestroyView; the response handlers call
     * notifyDataSetChanged on it.
     */
    private SafetyAdapter adapter = null;

    /**
     * The first five rows are switch rows: they pass (true,false) as the last two setItem flags
     * and take their checked state from a field. The last three pass (false,true) and are the rows
     * the click listener opens screens for.
     */
    class SafetyItemBinder implements CommonListItem.ItemBinder {
        private SafetyItemBinder() {}

        @Override
        public void bindView(int i,CommonListItem itemView) {
            ItemType item = ItemType.values()[i];
            switch(item){
                case AliFirewall: {
                    itemView.setItem(-1,ResourceIds.string.router_safety_alibaba_firewall,ResourceIds.string.router_safety_alibaba_firewall_tip,-1,true,false);
                    itemView.setChecked(antiPhishingSwitchOn);
                    break;
                }
                case InvadeMonitor: {
                    itemView.setItem(-1,ResourceIds.string.router_safety_invade_monitor,ResourceIds.string.router_safety_invade_monitor_tip,-1,true,false);
                    itemView.setChecked(antiAttackSwitchOn);
                    break;
                }
                case ScanMonitor: {
                    itemView.setItem(-1,ResourceIds.string.router_safety_scan_monitor,ResourceIds.string.router_safety_scan_monitor_tip,-1,true,false);
                    itemView.setChecked(antiProbedSwitchOn);
                    break;
                }
                case AdminMonitor: {
                    itemView.setItem(-1,ResourceIds.string.router_safety_defent_admin,ResourceIds.string.router_safety_defent_admin_tip,-1,true,false);
                    itemView.setChecked(antiAdminCrackSwitchOn);
                    break;
                }
                case WifiMonitor: {
                    itemView.setItem(-1,ResourceIds.string.router_safety_defent_wifi,ResourceIds.string.router_safety_defent_wifi_tip,-1,true,false);
                    itemView.setChecked(antiWifiCrackSwitchOn);
                    break;
                }
                case AdminSafety: {
                    // Level mapping is 1 to low, 2 to mid and any other value to high, so the
                    // default of 3 and any unexpected number both read as high.
                    itemView.setItem(-1,ResourceIds.string.router_safety_admin_safety,-1,
                            adminSecurityLevel == 1 ? ResourceIds.string.router_low : adminSecurityLevel == 2 ? ResourceIds.string.router_mid : ResourceIds.string.router_high,
                            false,true);
                    break;
                }
                case WifiSafety: {
                    // the weaker of the two bands decides the shown level
                    int wlanStrength = 1;
                    // For example, a 2.4 GHz level of 2 and a 5 GHz level of 3 show mid. When the
                    // levels are equal, the 5 GHz value is taken, which is the same number.
                    if(wlan24gSecurityLevel < wlan5gSecurityLevel){
                        wlanStrength = wlan24gSecurityLevel;
                    }else{
                        wlanStrength = wlan5gSecurityLevel;
                    }
                    itemView.setItem(-1,ResourceIds.string.router_safety_wifi_safety,-1,
                            wlanStrength == 1 ? ResourceIds.string.router_low : wlanStrength == 2 ? ResourceIds.string.router_mid : ResourceIds.string.router_high,
                            false,true);
                    break;
                }
                case DefenseHistroy: {
                    // This row has no tip or level text; it only leads to the history screen when
                    // tapped.
                    itemView.setItem(-1,ResourceIds.string.router_safety_defent_histroy,-1,-1,false,true);
                    break;
                }
            }
        }

        @Override
        public void onCheckedChange(int i,boolean b) {
            ItemType item = ItemType.values()[i];
            switch(item){
                case AliFirewall: {
                    RouterUtils.track("switchFirewall");
                    antiPhishingSwitchOn = b;
                    // The attribute name sent here must match the one the failure handlers look
                    // for in attrSet, or a rejected update would leave the switch showing the
                    // rejected state.
                    RouterMtopApi.updateRouterStatus(getMtopBusiness2(),"antiPhishingSwitchState",antiPhishingSwitchOn?"1":"0");
                    showLoading(ResourceIds.string.router_setting_doing);
                    break;
                }
                case InvadeMonitor: {
                    RouterUtils.track("switchAttackMonitor");
                    antiAttackSwitchOn = b;
                    RouterMtopApi.updateRouterStatus(getMtopBusiness2(),"antiAttackSwitchState",antiAttackSwitchOn?"1":"0");
                    showLoading(ResourceIds.string.router_setting_doing);
                    break;
                }
                case ScanMonitor: {
                    RouterUtils.track("switchScanMonitor");
                    antiProbedSwitchOn = b;
                    RouterMtopApi.updateRouterStatus(getMtopBusiness2(),"antiProbedSwitchState",antiProbedSwitchOn?"1":"0");
                    showLoading(ResourceIds.string.router_setting_doing);
                    break;
                }
                case AdminMonitor: {
                    RouterUtils.track("switchAdminPwdCrack");
                    antiAdminCrackSwitchOn = b;
                    RouterMtopApi.updateRouterStatus(getMtopBusiness2(),"antiAdminCrackSwitchState",antiAdminCrackSwitchOn?"1":"0");
                    showLoading(ResourceIds.string.router_setting_doing);
                    break;
                }
                case WifiMonitor: {
                    RouterUtils.track("switchWifiPwdCrack");
                    antiWifiCrackSwitchOn = b;
                    RouterMtopApi.updateRouterStatus(getMtopBusiness2(),"antiWifiCrackSwitchState",antiWifiCrackSwitchOn?"1":"0");
                    showLoading(ResourceIds.string.router_setting_doing);
                    break;
                }
            }
        }
    }

    class SafetyItemListener implements AdapterView.OnItemClickListener {
        private SafetyItemListener() {}

        @Override
        public void onItemClick(AdapterView<?> adapterView,View view,int i,long l) {
            ItemType item = ItemType.values()[i];
            switch(item){
                case AdminSafety: {
                    RouterUtils.track("clickAdminPwdSecureItem");
                    RouterSafetyFragment.this.startActivity(new Intent(RouterSafetyFragment.this.getActivity(),AdminSettingActivity.class));
                    break;
                }
                case WifiSafety: {
                    RouterUtils.track("clickWifiPwdSecureItem");
                    RouterSafetyFragment.this.startActivity(new Intent(RouterSafetyFragment.this.getActivity(),WifiSettingActivity.class));
                    break;
                }
                case DefenseHistroy: {
                    RouterUtils.track("clickSecureRecordItem");
                    RouterSafetyFragment.this.startActivity(new Intent(RouterSafetyFragment.this.getActivity(),RouterSafetyDefenseHistroyActivity.class));
                    break;
                }
            }
        }
    }
    /**
     * Bound to the looper of the thread that creates the view. Message 101 is the delayed counter
     * poll sent from the status success and failure handlers.
     */
    private Handler handler = null;
    /**
     * Kept so onDestroyView can cancel the infinitely repeating animation.
     */
    private AnimatorSet guardAnimator = null;

    /**
     * True between onResumeView and onPauseView. While it is false, the handler drops message 101,
     * so no poll request goes out and the ten-second chain stops until the next resume.
     */
    private boolean resumed3 = false;
    /**
     * The switch states start as false until the first status response. A response sets each one
     * to whether its value equals "1", a toggle changes it locally, and a failed update flips it
     * back.
     */
    private boolean antiPhishingSwitchOn = false;
    private boolean antiAttackSwitchOn = false;
    private boolean antiProbedSwitchOn = false;
    private boolean antiAdminCrackSwitchOn = false;
    private boolean antiWifiCrackSwitchOn = false;

    /**
     * Levels 1 to 3 come from passwordStrength. They start at 3, so both level rows show high
     * before any data arrives.
     */
    private int wlan24gSecurityLevel = 3;
    private int wlan5gSecurityLevel = 3;
    private int adminSecurityLevel = 3;

    /**
     * Allows a single refresh-failure toast. It is cleared after that toast and set again by each
     * accepted status success, so a run of failed polls toasts only once.
     */
    private boolean showRefreshFailure = true;
    /**
     * Holds when the last poll was scheduled. Starting at 0 lets the first qualifying response
     * schedule one. For example, a response at t=0 schedules a poll for t=10000, while another
     * response at t=3000 fails the 10000 ms gate and schedules nothing, so overlapping responses
     * do not multiply the polls.
     */
    private long lastRefreshTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_router_safety,container,false);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);

        adapter = new SafetyAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SafetyItemListener());
        // Every message is consumed by returning true. A poll asks only for the three counters and
        // uuid, so switch states and password levels change only through the full request sent on
        // resume.
        handler = new Handler(Looper.myLooper(),new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(resumed3){
                    switch(message.what){
                        // periodic refresh of the defense counters
                        case 101: {
                            RouterMtopApi.requestRouterStatusMtop(getMtopBusiness2(),"antiPhishingNum","antiProbedNum","antiAttackNum","uuid");
                            break;
                        }
                    }
                }
                return true;
            }
        });

        topbar.setTitle("安全");
        Bundle iArgs = getArguments();
        // The back button stays only when the arguments carry needBack set to true; missing
        // arguments hide it.
        if(iArgs == null || !iArgs.getBoolean("needBack")){
            topbar.hideBack();
        }
        // The animation starts once per view creation, not on each resume.
        startGuardAnimation(view);
    }

    @Override
    public void onResumeView() {
        super.onResumeView();
        resumed3 = true;
        // Each resume re-requests the counters, all five switch states, both band settings and
        // uuid. A status response containing antiProbedNum, or a status failure, is what starts
        // the polling chain again.
        RouterMtopApi.requestRouterStatusMtop(getMtopBusiness2(),"antiPhishingNum"
                ,"antiProbedNum","antiAttackNum","antiPhishingSwitchState","antiAttackSwitchState","antiProbedSwitchState","antiAdminCrackSwitchState","antiWifiCrackSwitchState","wlanSecurity24g","wlanSecurity5g","uuid");
        // The stored router password feeds adminSecurityLevel through the privatedata.retrieve or
        // retrieveDeviceData success branch.
        RouterMtopApi.requestBackupDataMtop(getMtopBusiness2(),"routerPassword");
        // Hidden again by the status success or failure callbacks.
        showLoading(ResourceIds.string.router_refresh_doing);
    }

    @Override
    public void onPauseView() {
        // Clearing the flag ends polling, because the pending message 101 is then handled without
        // sending anything, so no further status response schedules another poll.
        resumed3 = false;
        super.onPauseView();
    }

    @Override
    public void onDestroyView() {
        // The animators repeat forever, so they must be cancelled here. The adapter and handler
        // references are also dropped along with the view.
        if(guardAnimator != null){
            guardAnimator.cancel();
            guardAnimator = null;
        }
        adapter = null;
        handler = null;
        super.onDestroyView();
    }

    /**
     * The three guard views share one set of alpha and scale holders. Each view gets its own 3000
     * ms animator that repeats forever from the beginning. On each cycle a ring grows from 1x to
     * 1.5x while its alpha passes through six evenly spaced keyframes, reaching full alpha at
     * about 600 ms and fading back to 0 by the end.
     */
    private void startGuardAnimation(View view){
        View guardView1 = view.findViewById(ResourceIds.id.router_safety_guard_1);
        View guardView2 = view.findViewById(ResourceIds.id.router_safety_guard_2);
        View guardView3 = view.findViewById(ResourceIds.id.router_safety_guard_3);
        View[] guardViews = new View[]{guardView1,guardView2,guardView3};
        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha",0.0f,1.0f,0.75f,0.5f,0.25f,0.0f);
        PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX",1.0f,1.5f);
        PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY",1.0f,1.5f);
        ObjectAnimator[] animators = new ObjectAnimator[3];
        for(int i = 0; i < 3; ++i){
            animators[i] = ObjectAnimator.ofPropertyValuesHolder(guardViews[i],holderAlpha,holderScaleX,holderScaleY);
            // The start delays of 0, 1000 and 2000 ms apply only to the first run, so the rings
            // stay one second apart on every later repeat.
            animators[i].setStartDelay(i*1000);
            animators[i].setDuration(3000);
            animators[i].setRepeatCount(ValueAnimator.INFINITE);
            animators[i].setRepeatMode(ValueAnimator.RESTART);
        }
        AnimatorSet set1 = new AnimatorSet();
        // All three animators are started together; the stagger comes only from their start
        // delays.
        set1.play(animators[0]).with(animators[1]).with(animators[2]);
        set1.start();
        guardAnimator = set1;
    }

    // level 1..3 by how many character classes (digits, lower, upper, other) the password uses
    private int passwordStrength(String password){
        // Null or empty passwords count as the lowest level, 1.
        if(password == null || TextUtils.isEmpty(password)){
            return 1;
        }

        int[] strenght = new int[4];
        // Only the number of character classes counts, not the length. For example, "abc123" uses
        // digits and lowercase, giving a count of 2 and level 2, while "Abc12!" uses all four
        // classes and gets level 3. Anything outside ASCII digits and letters, including non-Latin
        // letters, counts as "other".
        for(int i = 0; i < password.length(); ++i){
            char character = password.charAt(i);
            if(character >= '0' && character <= '9'){
                ++strenght[0];
            }else if(character >= 'a' && character <= 'z'){
                ++strenght[1];
            }else if(character >= 'A' && character <= 'Z'){
                ++strenght[2];
            }else{
                ++strenght[3];
            }
        }
        int count = 0;
        for(int num : strenght){
            if(num > 0){
                ++count;
            }
        }
        int result;
        // A count of 0 cannot occur because empty input returned earlier, so only a count of 1
        // reaches the default case.
        switch (count){
            case 2: result = 2; break;
            case 3:
            case 4: result = 3; break;
            default: result = 1; break;
        }
        return result;
    }

    @Override
    public void onBusinessSucceedMtop(IMTopRequest request,MTopResponse response) {
        // Dispatch depends on the API name: status reads update the counters, switches and Wi-Fi
        // levels; private data sets the admin level; and a set.status success confirms a switch
        // change.
        if(response == null){
            return;
        }
        String data = RouterMtopApi.getResponseDataJsonMtop(response);
        if(response.getApi().equals("mtop.alink.app.core.device.get.status")){
            if(data != null && !TextUtils.isEmpty(data)){
                JSONObject json = JSON.parseObject(data);
                // A response is accepted when it has no uuid or its uuid equals RouterUtils.uuid;
                // responses carrying any other uuid are ignored entirely.
                if(!json.containsKey("uuid") || ( json.containsKey("uuid") && json.getString("uuid").equals(RouterUtils.uuid))){
                    if(json.containsKey("antiPhishingNum")){
                        String phishing = json.getJSONObject("antiPhishingNum").getString("value");
                        if(phishing != null && !TextUtils.isEmpty(phishing)){
                            // Values are parsed as integers, and anything above 999999 is replaced
                            // by a fixed label. For example, "1000000" shows the label while
                            // "999999" is shown as is.
                            if(Integer.valueOf(phishing) > 999999){
                                fishingCountView.setText("100w+");
                            }else{
                                fishingCountView.setText(phishing);
                            }
                        }
                    }
                    if(json.containsKey("antiAttackNum")){
                        String invade = json.getJSONObject("antiAttackNum").getString("value");
                        if(invade != null && !TextUtils.isEmpty(invade)){
                            if(Integer.valueOf(invade) > 999999){
                                invadeCountView.setText("100w+");
                            }else{
                                invadeCountView.setText(invade);
                            }
                        }
                    }
                    if(json.containsKey("antiProbedNum")) {
                        // The next poll is scheduled only when the response includes
                        // antiProbedNum, which both the resume request and the poll ask for, and
                        // only when 10000 ms have passed since the last poll was scheduled.
                        if (System.currentTimeMillis() - lastRefreshTime >= 10000) {
                            lastRefreshTime = System.currentTimeMillis();
                            handler.sendMessageDelayed(handler.obtainMessage(101),10000);
                        }
                        String scan = json.getJSONObject("antiProbedNum").getString("value");
                        if(scan != null && !TextUtils.isEmpty(scan)){
                            if(Integer.valueOf(scan) > 999999){
                                scanCountView.setText("100w+");
                            }else{
                                scanCountView.setText(scan);
                            }
                        }
                    }
                    if(json.containsKey("antiPhishingSwitchState")){
                        // Any value other than "1" means the switch is off.
                        antiPhishingSwitchOn = json.getJSONObject("antiPhishingSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiAttackSwitchState")){
                        antiAttackSwitchOn = json.getJSONObject("antiAttackSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiProbedSwitchState")){
                        antiProbedSwitchOn = json.getJSONObject("antiProbedSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiAdminCrackSwitchState")){
                        antiAdminCrackSwitchOn = json.getJSONObject("antiAdminCrackSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiWifiCrackSwitchState")){
                        antiWifiCrackSwitchOn = json.getJSONObject("antiWifiCrackSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("wlanSecurity24g")){
                        try {
                            // The band setting arrives as a JSON string and is parsed into
                            // WifiSecurityData, whose passphrase is rated. A null result sets
                            // level 1, while a parse exception keeps the previous level.
                            WifiSecurityData settings = JSON.parseObject(json.getJSONObject("wlanSecurity24g").getString("value"), WifiSecurityData.class);
                            if(settings == null){
                                wlan24gSecurityLevel = 1;
                            }else {
                                wlan24gSecurityLevel = passwordStrength(settings.passphrase);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    if(json.containsKey("wlanSecurity5g")) {
                        try {
                            WifiSecurityData settings = JSON.parseObject(json.getJSONObject("wlanSecurity5g").getString("value"), WifiSecurityData.class);
                            if (settings == null) {
                                wlan5gSecurityLevel = 1;
                            } else {
                                wlan5gSecurityLevel = passwordStrength(settings.passphrase);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // An accepted status response re-arms the failure toast. Notifying the adapter
                    // then rebinds every row from the fields set above.
                    showRefreshFailure = true;
                    adapter.notifyDataSetChanged();
                    hideLoading();
                }
            }
        }else if(response.getApi().equals("mtop.alink.app.core.device.privatedata.retrieve")){
            if(data != null && !TextUtils.isEmpty(data)){
                JSONObject json = JSON.parseObject(data);
                if(!json.containsKey("uuid") || ( json.containsKey("uuid") && json.getString("uuid").equals(RouterUtils.uuid))){
                    // The stored password is read from dataString; a missing key gives null, which
                    // rates as level 1.
                    adminSecurityLevel = passwordStrength(json.getString("dataString"));
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(response.getApi().equals("mtop.alink.app.core.device.set.status")) {
            // The switch field already holds its new value from onCheckedChange, so success only
            // needs a toast and hiding the loading indicator.
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_succeed, Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    @Override
    public void onBusinessSucceed(ALinkRequest request,ALinkResponse response) {
        String data = RouterMtopApi.getResponseDataJson(response);
        if(request.getMethod().equals("getDeviceStatus")){
            if(data != null && !TextUtils.isEmpty(data)){
                JSONObject json = JSON.parseObject(data);
                if(!json.containsKey("uuid") || ( json.containsKey("uuid") && json.getString("uuid").equals(RouterUtils.uuid))) {
                    if (json.containsKey("antiPhishingNum")) {
                        String phishing = json.getJSONObject("antiPhishingNum").getString("value");
                        if (phishing != null && !TextUtils.isEmpty(phishing)) {
                            if (Integer.valueOf(phishing) > 999999) {
                                fishingCountView.setText("100w+");
                            } else {
                                fishingCountView.setText(phishing);
                            }
                        }
                    }
                    if (json.containsKey("antiAttackNum")) {
                        String invade = json.getJSONObject("antiAttackNum").getString("value");
                        if (invade != null && !TextUtils.isEmpty(invade)) {
                            if (Integer.valueOf(invade) > 999999) {
                                invadeCountView.setText("100w+");
                            } else {
                                invadeCountView.setText(invade);
                            }
                        }
                    }
                    if(json.containsKey("antiProbedNum")) {
                        if (System.currentTimeMillis() - lastRefreshTime >= 10000) {
                            lastRefreshTime = System.currentTimeMillis();
                            handler.sendMessageDelayed(handler.obtainMessage(101),10000);
                        }
                        String scan = json.getJSONObject("antiProbedNum").getString("value");
                        if (scan != null && !TextUtils.isEmpty(scan)) {
                            if (Integer.valueOf(scan) > 999999) {
                                scanCountView.setText("100w+");
                            } else {
                                scanCountView.setText(scan);
                            }
                        }
                    }
                    if(json.containsKey("antiPhishingSwitchState")){
                        antiPhishingSwitchOn = json.getJSONObject("antiPhishingSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiAttackSwitchState")){
                        antiAttackSwitchOn = json.getJSONObject("antiAttackSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiProbedSwitchState")){
                        antiProbedSwitchOn = json.getJSONObject("antiProbedSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiAdminCrackSwitchState")){
                        antiAdminCrackSwitchOn = json.getJSONObject("antiAdminCrackSwitchState").getString("value").equals("1");
                    }
                    if(json.containsKey("antiWifiCrackSwitchState")){
                        antiWifiCrackSwitchOn = json.getJSONObject("antiWifiCrackSwitchState").getString("value").equals("1");
                    }

                    if(json.containsKey("wlanSecurity24g")){
                        try {
                            WifiSecurityData settings = JSON.parseObject(json.getJSONObject("wlanSecurity24g").getString("value"), WifiSecurityData.class);
                            if(settings == null){
                                wlan24gSecurityLevel = 1;
                            }else {
                                wlan24gSecurityLevel = passwordStrength(settings.passphrase);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    if(json.containsKey("wlanSecurity5g")) {
                        try {
                            WifiSecurityData settings = JSON.parseObject(json.getJSONObject("wlanSecurity5g").getString("value"), WifiSecurityData.class);
                            if (settings == null) {
                                wlan5gSecurityLevel = 1;
                            } else {
                                wlan5gSecurityLevel = passwordStrength(settings.passphrase);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    showRefreshFailure = true;
                    adapter.notifyDataSetChanged();
                    hideLoading();
                }
            }
        }else if(request.getMethod().equals("retrieveDeviceData")){
            if(data != null && !TextUtils.isEmpty(data)){
                JSONObject json = JSON.parseObject(data);
                if(!json.containsKey("uuid") || ( json.containsKey("uuid") && json.getString("uuid").equals(RouterUtils.uuid))) {
                    adminSecurityLevel = passwordStrength(json.getString("dataString"));
                    adapter.notifyDataSetChanged();
                }
            }
        }else if(request.getMethod().equals("mtop.alink.app.core.device.set.status")){
            Toast.makeText(getActivity(),ResourceIds.string.router_setting_succeed,Toast.LENGTH_SHORT).show();
            hideLoading();
        }
    }

    @Override
    public void onBusinessFailedMtop(IMTopRequest request,MTopResponse response) {
        // Failures are handled only when both the response and its data are present.
        if(response != null && response.data != null){
            if(response.getApi().equals("mtop.alink.app.core.device.get.status")){
                hideLoading();
                // A failed status read still schedules the next poll under the same 10000 ms gate,
                // so polling carries on through failed refreshes while the page is resumed.
                if (System.currentTimeMillis() - lastRefreshTime >= 10000) {
                    lastRefreshTime = System.currentTimeMillis();
                    handler.sendMessageDelayed(handler.obtainMessage(101),10000);
                }
                if(showRefreshFailure) {
                    Toast.makeText(getActivity(), ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
                    showRefreshFailure = false;
                }
            }else if(response.getApi().equals("mtop.alink.app.core.device.set.status")){
                Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
                // roll back the switches whose update failed
                JSONObject params = JSON.parseObject(request.getRequestContext());
                if(!params.containsKey("uuid") || (params.containsKey("uuid") && params.get("uuid").equals(RouterUtils.uuid))) {
                    List<String> attrSet = JSON.parseArray(params.getString("attrSet"), String.class);
                    if(attrSet.contains("antiPhishingSwitchState")){
                        antiPhishingSwitchOn = !antiPhishingSwitchOn;
                    }
                    if(attrSet.contains("antiAttackSwitchState")){
                        antiAttackSwitchOn = !antiAttackSwitchOn;
                    }
                    if(attrSet.contains("antiProbedSwitchState")){
                        antiProbedSwitchOn = !antiProbedSwitchOn;
                    }
                    if(attrSet.contains("antiAdminCrackSwitchState")){
                        antiAdminCrackSwitchOn = !antiAdminCrackSwitchOn;
                    }
                    if(attrSet.contains("antiWifiCrackSwitchState")){
                        antiWifiCrackSwitchOn = !antiWifiCrackSwitchOn;
                    }
                    adapter.notifyDataSetChanged();
                    hideLoading();
                }
            }
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request,ALinkResponse response) {
        // The base class handles the failure first; after that the handling matches the MTop
        // version, except that the parameters are read directly as a JSONObject.
        super.onBusinessFailed(request,response);
        if(request.getMethod().equals("getDeviceStatus")){
            hideLoading();
            if (System.currentTimeMillis() - lastRefreshTime >= 10000) {
                lastRefreshTime = System.currentTimeMillis();
                handler.sendMessageDelayed(handler.obtainMessage(101),10000);
            }
            if(showRefreshFailure) {
                Toast.makeText(getActivity(), ResourceIds.string.router_refresh_failed, Toast.LENGTH_SHORT).show();
                showRefreshFailure = false;
            }
        }else if(request.getMethod().equals("mtop.alink.app.core.device.set.status")){
            Toast.makeText(getActivity(), ResourceIds.string.router_setting_failed, Toast.LENGTH_SHORT).show();
            // roll back the switches whose update failed
            JSONObject params = (JSONObject)request.getParams();
            if(!params.containsKey("uuid") || (params.containsKey("uuid") && params.get("uuid").equals(RouterUtils.uuid))) {
                List<String> attrSet = JSON.parseArray(params.getString("attrSet"), String.class);
                if (attrSet.contains("antiPhishingSwitchState")) {
                    antiPhishingSwitchOn = !antiPhishingSwitchOn;
                }
                if (attrSet.contains("antiAttackSwitchState")) {
                    antiAttackSwitchOn = !antiAttackSwitchOn;
                }
                if (attrSet.contains("antiProbedSwitchState")) {
                    antiProbedSwitchOn = !antiProbedSwitchOn;
                }
                if (attrSet.contains("antiAdminCrackSwitchState")) {
                    antiAdminCrackSwitchOn = !antiAdminCrackSwitchOn;
                }
                if (attrSet.contains("antiWifiCrackSwitchState")) {
                    antiWifiCrackSwitchOn = !antiWifiCrackSwitchOn;
                }
                adapter.notifyDataSetChanged();
                hideLoading();
            }
        }
    }

    /* accessors that 008's refresh callback (unnamed.SafetyHandlerCallback) calls */
    public static boolean isPollingEnabled(RouterSafetyFragment fragment) {
        // Returns the same flag the handler checks before sending a poll.
        return fragment.resumed3;
    }

    public static ALinkBusiness getStatusListener(RouterSafetyFragment fragment) {
        // Exposes the base class's ALink business object; every request this class itself sends
        // goes through the MTop business object instead.
        return fragment.getBusiness2();
    }

    public static MTopBusiness getMtopListener(RouterSafetyFragment fragment) {
        // Returns the MTop business object that every request in this class is sent through.
        return fragment.getMtopBusiness2();
    }
}
