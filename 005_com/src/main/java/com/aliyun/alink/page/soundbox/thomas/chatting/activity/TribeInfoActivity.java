/*
 * Shows a chat group's info page: its id, member count, the signed-in user's nickname and the
 * message-receive mode, with rows that open other pages. onCreate first reads the tribe id and IM
 * services, then builds the change listener, reads the cached tribe and asks the server for a
 * fresh copy, then fills the views and queries the receive setting. Callback classes reach private
 * state only through the static accessors at the end, and redraw the page through them. A
 * device-detail request in onPostCreate sets the manager flags. A mode picked on the picker page
 * comes back through onActivityResult and is applied by setMsgRecType, with SetCallback reporting
 * the outcome.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeRole;
import com.alibaba.mobileim.gingko.presenter.tribe.IYWTribeChangeListener;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.soundbox.thomas.chatting.helper.GetDeviceDetailRequest;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.IMLoginManager;
import unnamed.DeviceState;
import unnamed.ToastHelperHolder;
import unnamed.LogUploader2;
import unnamed.TribeAccountListClickListener;
import unnamed.TribeChangeListener;
import unnamed.TribeManagerFlagListener;
import unnamed.TribeInfoCallback;
import unnamed.TribeMsgRecTypeClickListener;
import unnamed.TribeQrCodeClickListener;
import unnamed.TribeQueryCallback;
import unnamed.TribeSetFailedToastTask;
import unnamed.TribeSetSuccessToastTask;

public class TribeInfoActivity extends AActivity {

    /**
     * Group id from the "KEY_TRIPEID" extra; it is 0 when the extra is absent.
     */
    private long tribeId;
    private YWIMKit imKit;
    private IYWTribeService tribeService;
    /**
     * Cached tribe. It is replaced through updateTribe and may stay null when neither the cache
     * nor the server has it.
     */
    private YWTribe tribe;

    @InjectView("textview_tomas_tribe_name")
    private TextView tribeNameView;

    @InjectView("textview_tomas_member_count")
    private TextView memberCountView;
    @InjectView("textview_tomas_manage_tribe_members")
    private TextView manageMembersView;
    @InjectView("textview_tomas_my_tribe_nick")
    private TextView myNickView;
    @InjectView("relative_tomas_manage_tribe_members_layout")
    private RelativeLayout manageMembersLayout;
    @InjectView("relative_tomas_my_tribe_profile_layout")
    private RelativeLayout myProfileLayout;
    @InjectView("relativelayout_tomas_tribe_msg_rec_type_layout")
    private RelativeLayout msgRecTypeLayout;
    @InjectView("textview_tomas_tribe_msg_rec_type")
    private TextView msgRecTypeView;
    /**
     * Member count stored by updateMemberCount; the page shows one less than this.
     */
    private int memberCount;
    private IYWTribeChangeListener tribeChangeListener;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Current receive mode: 0 not received, 1 received without alert, 2 received with alert. It
     * stays 0 until read from the tribe.
     */
    private int msgRecType = 0;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private String qrCodeUrlFormat = "https://h5.example/aic/h5/%s/QRcodeSharePage/app.html";
    private String accountListUrlFormat = "https://h5.example/aic/h5/%s/accountList/app.html";
    /**
     * H5 environment name for the QR-code and account-list URL formats. initData sets it to
     * "alpha", "test" or "release".
     */
    private String h5Env = "release";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_tomas_wx_tribe_info);
        super.onCreate(savedInstanceState);

        // Order matters: initData sets imKit and tribeService, which the listener and the loading
        // steps need. loadTribe registers the listener built just before it. loadMsgRecSettings
        // needs the tribe read by loadTribe.
        initData();
        initTribeListener();
        loadTribe();
        initViews();
        loadMsgRecSettings();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Asks for the device detail only to learn whether this user is a manager; managerFlagLoaded
        // and isManager stay false until the listener gets a non-empty reply.
        GetDeviceDetailRequest request = new GetDeviceDetailRequest()
                .setUUID(DeviceState.uuid);
        ALinkBusiness business = new ALinkBusiness(listener);
        business.request(request);
    }

    /**
     * Any environment other than "alpha" or "test" is treated as "release". When no IM kit is
     * logged in, tribeService stays null.
     */
    private void initData() {
        // for h5 env
        if ("alpha".equals(AConfigure.getH5Env())) {
            h5Env = "alpha";
        }

        else if ("test".equals(AConfigure.getH5Env())) {
            h5Env = "test";
        }

        else
            h5Env = "release";

        tribeId = getIntent().getLongExtra("KEY_TRIPEID", 0);
        imKit = IMLoginManager.getInstance().getIMKit();
        if (imKit != null) {
            tribeService = imKit.getTribeService();
        }
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        View view = findViewById(ResourceIds.ViewIds.title_bar);
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(getResources().getColor(android.R.color.white));
        TextView buttonView = (TextView) findViewById(ResourceIds.ViewIds.left_button);
        buttonView.setText("返回");
        buttonView.setTextColor(getResources().getColor(ResourceIds.Color2.color_00c7b2));

        Drawable drawable = getResources().getDrawable(ResourceIds.Drawable2.back_arraw);
        // Scales the back arrow to half its minimum size, e.g. 48x48 becomes 24x24.
        // setCompoundDrawables uses these bounds as given.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 2.0 / 4), (int) (drawable.getMinimumHeight()
                * 2.0 / 4));
        buttonView.setCompoundDrawables(drawable, null, null, null);

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView titleTextView = (TextView) findViewById(ResourceIds.ViewIds.title_self_title);
        titleTextView.setText("群资料");
        titleTextView.setTextColor(getResources().getColor(ResourceIds.Color2.color_00c7b2));
    }

    /**
     * 初始化view
     */
    private void initViews() {
        initTitleBar();
        TextView textView = (TextView) findViewById(ResourceIds.ViewIds.textview_tomas_tribe_id);
        textView.setText("群号 " + tribeId);

        // Members row and profile row open pages through listeners that build URLs from the format
        // fields and h5Env.
        manageMembersLayout.setOnClickListener(new TribeAccountListClickListener(this));
        myNickView.setText(getLoginUserName());

        myProfileLayout.setOnClickListener(new TribeQrCodeClickListener(this));

        msgRecTypeLayout.setOnClickListener(new TribeMsgRecTypeClickListener(this));
    }

    /**
     * Falls back to the cached tribe when none is held. When still null, the previous msgRecType
     * (initially 0) is shown.
     */
    private void refreshMsgRecType() {
        if (tribe == null) {
            tribe = tribeService.getTribe(tribeId);
        }

        if (tribe != null) {
            msgRecType = tribe.getMsgRecType();
        }
        updateMsgRecTypeText(msgRecType);
    }

    /**
     * Values outside 0 to 2 leave the label unchanged.
     */
    private void updateMsgRecTypeText(int flag) {
        switch (flag) {
            case 0:
                msgRecTypeView.setText("不接收");
                break;
            case 1:
                msgRecTypeView.setText("接收不提醒");
                break;
            case 2:
                msgRecTypeView.setText("接收并提醒");
                break;
        }
    }

    /**
     * Maps the picked mode to a service call: 0 blocks the tribe, 1 receives without alert, 2
     * unblocks. Each call gets its own SetCallback. Other values send nothing.
     */
    private void setMsgRecType(int flag) {
        switch (flag) {
            case 0:
                tribeService.blockTribe(tribe, new SetCallback());

                break;
            case 1:
                tribeService.receiveNotAlertTribeMsg(tribe, new SetCallback());

                break;
            case 2:
                tribeService.unblockTribe(tribe, new SetCallback());

                break;
        }
    }

    /**
     * Called after server data arrives, so it also rereads the receive mode and the caller's role.
     */
    private void refreshUI() {
        tribeNameView.setText("相亲相爱一家人");
        myNickView.setText(getLoginUserName());

        if (memberCount > 0) {
            // A count of 5 is shown as "4人". Nothing is written when the count is 0 or less.
            memberCountView.setText(memberCount - 1 + "人");
        }
        refreshMsgRecType();
        //如果是普通成员，修改管理群成员为群成员列表
        if (getMyTribeRole() != YWTribeRole.TRIBE_HOST.type) {
            manageMembersView.setText("群成员列表");
        }
    }

    private void refreshMemberCount() {
        if (memberCount > 0) {
            memberCountView.setText(memberCount - 1 + "人");
        }
    }

    // 加载群数据
    private void loadTribe() {
        // The cached tribe is shown first, and the server copy replaces it through
        // TribeInfoCallback. The listener registered here is removed in onDestroy.
        if (imKit != null) {
            tribe = tribeService.getTribe(tribeId);
            tribeService.addTribeListener(tribeChangeListener);

            fetchTribeFromServer();
        }
    }

    /**
     * 从服务器获取信息
     */
    private void fetchTribeFromServer() {
        tribeService.getTribeFromServer(new TribeInfoCallback(this), tribeId);
    }

    private int getMyTribeRole() {
        // A tribe with no role is treated as an ordinary member.
        return tribe.getTribeRole() == null ? YWTribeRole.TRIBE_MEMBER.type : tribe.getTribeRole()
                .type;
    }

    /**
     * 获取当前登录的用户名
     *
     * @return 用户名
     */
    private String getLoginUserName() {
        // Name fallback order: the contact's show name, then the contact's user id, then the raw
        // login user id. Returns "" without an IM kit.
        if (imKit == null) {
            return "";
        }
        IYWContact loginUserContact = imKit.getContactService().getContactProfileInfo(
                imKit.getIMCore().getLoginUserId(), imKit.getIMCore().getAppKey());
        String userName = null;
        if (loginUserContact != null) {
            if (!TextUtils.isEmpty(loginUserContact.getShowName())) {
                userName = loginUserContact.getShowName();
            } else {
                userName = loginUserContact.getUserId();
            }
        }
        if (TextUtils.isEmpty(userName)) {
            userName = imKit.getIMCore().getLoginUserId();
        }
        return userName;
    }

    @Override
    protected void onDestroy() {
        if (tribeService != null) {
            tribeService.removeTribeListener(tribeChangeListener);
        }
        super.onDestroy();
    }

    private void initTribeListener() {
        if (imKit != null) {
            tribeChangeListener = new TribeChangeListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (imKit == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        // Request code 10000 with RESULT_OK carries the picker's choice in "Flag". If "Flag" is
        // missing, the tribe's current mode is reapplied. Cancelled or other results do nothing
        // here.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            int flag = data.getIntExtra("Flag", tribe.getMsgRecType());
            setMsgRecType(flag);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 从服务器获取群消息接收设置
     */
    private void loadMsgRecSettings() {
        // Without a tribe there is no id to query, so the label keeps whatever refreshMsgRecType
        // shows later.
        if (tribe == null) {
            LogUploader2.warn("TribeInfoActivity","getTribeMsgRecSettings mTribe is null");
            return;
        }
        List<Long> tribeIds = new ArrayList<Long>();
        tribeIds.add(this.tribe.getTribeId());
        // Only the first returned setting is checked, and only to confirm it is for this tribe;
        // the displayed value is then reread from the tribe object. On error the locally known
        // setting is still shown so the label is never left blank.
        tribeService.getTribesMsgRecSettingsFromServer(tribeIds, 10, new TribeQueryCallback(this));
    }


    // Set by the device detail reply (TribeManagerFlagListener): managerFlag 0 marks a manager.
    public boolean managerFlagLoaded = false;
    public boolean isManager = false;
    /**
     * Built at construction so onPostCreate can hand it to the device-detail request.
     */
    ALinkBusiness.IListener listener = new TribeManagerFlagListener(this);

    private void logDebug(String msg) {
        ALog.i("TribeInfoActivity", msg);
    }

    /**
     * Result handler for one receive-mode change. Both outcomes post a toast task to the main
     * looper, since the callback thread is not assumed to be the UI thread.
     */
    public class SetCallback implements IWxCallback {

        /**
         * Exposes the outer activity to the toast tasks.
         */
        public final TribeInfoActivity activity = TribeInfoActivity.this;
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onError(final int code, final String info) {
            handler.post(new TribeSetFailedToastTask(this, code, info));
        }

        @Override
        public void onProgress(int arg0) {
        }

        @Override
        public void onSuccess(Object... result) {
            // Rereads the mode from the tribe object rather than trusting the requested value.
            msgRecType = tribe.getMsgRecType();
            handler.post(new TribeSetSuccessToastTask(this));
        }
    }

    // Accessors for the listeners and tasks cut from this page (unnamed.TribeChangeListener,
    // TribeInfoCallback, TribeQueryCallback, TribeMsgRecTypeClickListener and their tasks).
    public static Handler getMainHandler(TribeInfoActivity activity) {
        // mainHandler and uiHandler both run on the main looper.
        return activity.mainHandler;
    }

    public static Handler getSettingHandler(TribeInfoActivity activity) {
        return activity.uiHandler;
    }

    public static YWIMKit getIMKit(TribeInfoActivity activity) {
        return activity.imKit;
    }

    public static YWTribe getTribe(TribeInfoActivity activity) {
        return activity.tribe;
    }

    public static void updateTribe(TribeInfoActivity activity, YWTribe tribe) {
        activity.tribe = tribe;
    }

    public static void updateMemberCount(TribeInfoActivity activity, int memberCount) {
        activity.memberCount = memberCount;
    }

    public static int getMsgRecType(TribeInfoActivity activity) {
        return activity.msgRecType;
    }

    public static void refreshViews(TribeInfoActivity activity) {
        activity.refreshUI();
    }

    public static void refreshMembers(TribeInfoActivity activity) {
        activity.refreshMemberCount();
    }

    public static void refreshSettings(TribeInfoActivity activity) {
        activity.refreshMsgRecType();
    }

    /**
     * Called by the change listener when the user joins, so the page refetches server data.
     */
    public static void onSelfJoined(TribeInfoActivity activity) {
        activity.fetchTribeFromServer();
    }

    // Accessors for the member-list and QR-code rows cut from this page
    // (unnamed.TribeAccountListClickListener, TribeQrCodeClickListener).
    public static String getAccountListUrlFormat(TribeInfoActivity activity) {
        return activity.accountListUrlFormat;
    }

    public static String getQrCodeUrlFormat(TribeInfoActivity activity) {
        return activity.qrCodeUrlFormat;
    }

    public static String getH5Env(TribeInfoActivity activity) {
        return activity.h5Env;
    }

    public static void logUrl(TribeInfoActivity activity, String msg) {
        activity.logDebug(msg);
    }
}
