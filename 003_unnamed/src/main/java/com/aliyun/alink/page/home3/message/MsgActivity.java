/*
 * Shows the signed-in user's messages as grouped rows in a pull-to-refresh list and keeps them in
 * step with login, network and tab changes. Messages come from the shared
 * MessageConfigure/MessageCache lists when MessageUtil.checkCache() reports a hit, or else from
 * MessageQueryServer, whose reply is handled in onQueryServerEvent and applied on the UI thread by
 * UpdateMsgListTask. fillMessagesForType copies the selected tab's list into messages in reverse
 * order, and groupMessages splits that into day groups and runs of equal uuid in groupedMessages,
 * the list given to the adapter. Much of the state is static and outlives the page (selected tab,
 * pending user id, device map, message lists), so logout, a user switch and destroy each reset
 * parts of it. The public static accessors let the separate listener and task classes read and
 * change this page's private fields.
 */
package com.aliyun.alink.page.home3.message;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.home3.message.adapter.MsgAdapter;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.message.event.ClearMessageEvent;
import com.aliyun.alink.page.message.event.MessageCountChangeEvent;
import com.aliyun.alink.page.message.event.QueryServerEvent;
import com.aliyun.alink.page.home3.message.receiver.AgooMsgGetReceiver;
import com.aliyun.alink.page.message.view.RTPullListView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.NetworkStatusMonitor;
import unnamed.R;
import unnamed.BottomBarClickListener;
import unnamed.BottomBarHelper;
import unnamed.MsgOpenSettingListener;
import unnamed.NoDeviceStateTask;
import unnamed.MsgOpenCategoryListener;
import unnamed.MsgOpenSettingAltListener;
import unnamed.MsgCloseListener;
import unnamed.MsgLoginListener;
import unnamed.MsgNetworkRefreshListener;
import unnamed.MsgLoginPromptListener;
import unnamed.MsgRefreshListener;
import unnamed.UpdateMsgListTask;
import unnamed.MessageUtil;
import unnamed.MessageUtils;
import unnamed.MessageQueryServer;
import unnamed.MessageCache;
import unnamed.MessageConfigure;

/**
 * The annotation routes QueryServerEvent on the page's own channel to onQueryServerEvent, which is
 * where server query results enter this page.
 */
@InjectTBS(pageName = "MsgActivity", pageKey = "MsgActivity")
@InjectAEvent(
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = QueryServerEvent.class, method = "onQueryServerEvent"))
public class MsgActivity extends AActivity {

    /**
     * 下拉刷新组件
     */
    @InjectView("rtpulllistview_message")
    private RTPullListView listView;
    @InjectView("textview_message_setting")
    private TextView settingButton;
    @InjectView("textview_message_category")
    private TextView categoryButton;
    @InjectView("textview_message_empty")
    private TextView emptyText;
    @InjectView("relativelayout_message_empty")
    private RelativeLayout emptyLayout;
    @InjectView("aloadview_networkview")
    private ALoadView networkView;
    @InjectView("textview_message_title")
    private TextView titleText;
    @InjectView("textview_message_setting_shadow")
    private TextView settingShadow;
    @InjectView("imageview_message_back")
    private View backButton;

    /**
     * 底栏
     */
    @InjectView("home3_bottombar_layout")
    private View bottomBar;

    /**
     * 消息列表适配器
     */
    private MsgAdapter adapter;

    /**
     * 通道号
     */
    private int channelId = 0;

    /**
     * Login state the page last rendered; onResume compares it with LoginBusiness.isLogin() to
     * notice a login made while the page was away, and then reloads.
     */
    private boolean loggedIn = false;
    private boolean loaded = false;

    /**
     * Tab index last reloaded by onResume; that reload only happens when needRefresh is set and
     * MessageCache.selectedTab differs from this value.
     */
    private int lastFilter = 0;

    /**
     * Created and registered in onCreate, unregistered in onDestroy.
     */
    private AgooMsgGetReceiver receiver;

    /**
     * Flat list for the selected tab, in reverse of its source list's order; it holds the same
     * MessageDTO objects as the shared lists, so the uuid markers set by groupMessages also change
     * those cached objects.
     */
    private List<MessageDTO> messages = new ArrayList<MessageDTO>();
    /**
     * Rows for the adapter: each element is a map with one key, the uuid its messages share,
     * mapped to that group's entries; each clear in this class outside groupMessages is followed
     * by adapter.notifyDataSetChanged().
     */
    private List<HashMap<String, ArrayList<MessageDTO>>> groupedMessages = new ArrayList<HashMap<String, ArrayList<MessageDTO>>>();

    /**
     * Only when true does groupMessages mark the first unread message so it forms its own group.
     */
    private boolean hasUnread = false;

    /**
     * Counted messages per normal group; together with the header copy a full group's list holds
     * 11 entries.
     */
    private final int groupLimit = 10;//消息分组的组内消息个数

    /**
     * Set from outside through setNeedRefresh; onResume clears it only when the tab has actually
     * changed.
     */
    private boolean needRefresh = false;

    /**
     * Static accessors for the listeners and tasks of this page.
     */
    public static TextView getEmptyText(MsgActivity activity) {
        return activity.emptyText;
    }

    public static MsgAdapter getAdapter(MsgActivity activity) {
        return activity.adapter;
    }

    public static int getChannelId(MsgActivity activity) {
        return activity.channelId;
    }

    public static RTPullListView getListView(MsgActivity activity) {
        return activity.listView;
    }

    /**
     * Returns the live list, not a copy, the same list the adapter was built with.
     */
    public static List<HashMap<String, ArrayList<MessageDTO>>> getGroupedMessages(MsgActivity activity) {
        return activity.groupedMessages;
    }

    public static List<MessageDTO> getMessages(MsgActivity activity) {
        return activity.messages;
    }

    public static void setLoaded(MsgActivity activity, boolean loaded) {
        activity.loaded = loaded;
    }

    public static void setNeedRefresh(MsgActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
    }

    /**
     * 第一次创建Activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @InjectView fields are dereferenced from the next statements on, so they must be
        // bound once super.onCreate returns.
        setContentView(R.layout.home3_activity_message);
        super.onCreate(savedInstanceState);
        // 底栏
        BottomBarHelper.init(this,
                R.id.h3_navbar_icon_on_message,
                R.id.h3_navbar_icon_message, new BottomBarClickListener(this));

        MessageUtils.clearCache();//清除缓存
        channelId = getChannelID();//得到channelId
        loggedIn = LoginBusiness.isLogin();
        // pendingUuid records whose messages the static lists hold; it is only seeded here when
        // empty, so a different stored id is left for UserChangeTask in onResume to detect and
        // reset.
        if (TextUtils.isEmpty(MessageConfigure.pendingUuid) && LoginBusiness.isLogin()) {//如果当前的UserId没有被设置，则使用LoginBusiness.getUserId()
            MessageConfigure.pendingUuid = LoginBusiness.getUserId();
        }
        // The receiver is built with channelId, so this must follow getChannelID().
        registerAgooReceiver();
        // Both listeners are removed together by detachBroadcastListener in onDestroy.
        AlinkApplication.attachBroadcastListener(this, "onNetWorkStatusEvent", NetWorkStatusEvent.class);
        AlinkApplication.attachBroadcastListener(this, "onClearMessageEvent", ClearMessageEvent.class);

        initErrorView();
        initListView();
        // When logged out this returns at once, so the login text set in the branch below is not
        // overwritten by the loading text.
        requestMessages(false);
        settingButton.setOnClickListener(new MsgOpenSettingListener(this));
        categoryButton.setOnClickListener(new MsgOpenCategoryListener(this));
        settingShadow.setOnClickListener(new MsgOpenSettingAltListener(this));
        backButton.setOnClickListener(new MsgCloseListener(this));

        // Logged-out first launch: the empty view becomes a login link and the header buttons are
        // hidden; onResume shows them again after login.
        if (!LoginBusiness.isLogin()) {
            emptyText.setText("您还没有登录，请点击登录");
            setHeaderHidden(true);
            emptyText.setTextColor(getResources().getColor(R.color.ka_text_highlight));
            emptyText.setOnClickListener(new MsgLoginListener(this));
            titleText.setText("全部消息");
        } else {
            applyBackMode();
            updateTitle();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //销毁时，把selectedTab值回复到默认的0，即全部消息
        MessageCache.selectedTab = 0;
        // Pairs with the registrations made in onCreate.
        unregisterAgooReceiver();

        AlinkApplication.detachBroadcastListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();

        AlinkApplication.postBroadcastEvent(new MessageCountChangeEvent(0));


        updateTitle();

        // Without a network the error view replaces the list and no login or tab checks run;
        // onNetWorkStatusEvent reloads when the connection returns.
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkError();
        } else {
            listView.setEmptyView(emptyLayout);
            // onResume runs on the UI thread, so runOnUiThread runs UserChangeTask immediately,
            // before the login checks below.
            checkUserChange();
            if (!LoginBusiness.isLogin()) {
                showNotLoggedIn();
            } else {
                // A login happened after the page last rendered: header and back mode are restored
                // and the list reloads with init true.
                if (!loggedIn) {
                    if (!LoginBusiness.isLogin())
                        return;
                    loggedIn = true;
                    setHeaderHidden(false);
                    applyBackMode();
                    requestMessages(true);
                }
                // Example: with needRefresh set, lastFilter 0 and selectedTab 1, the rows are
                // cleared, tab 1 is reloaded and lastFilter becomes 1; if selectedTab is still 0,
                // needRefresh stays set.
                if (needRefresh && (lastFilter != MessageCache.selectedTab)) {
                    needRefresh = false;
                    lastFilter = MessageCache.selectedTab;
                    MessageConfigure.selectMessageList.clear();
                    groupedMessages.clear();
                    adapter.notifyDataSetChanged();
                    requestMessages(true);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 初始化无网络错误视图
     */
    private void initErrorView() {
        // Only configures the error view; showNetworkError is what makes it visible and swaps it
        // in as the list's empty view.
        networkView.showError(R.drawable.uikit_default_network_error, R.string.pull_refresh_networkerror, true, R.string.pull_refresh_refresh, R.drawable.kn_clickable_text_bg, getResources().getColor(R.color.ka_highlight_dim));
        networkView.setLabelTextColor(getResources().getColor(R.color.ka_text_default));
        networkView.setOnRetryListener(new MsgNetworkRefreshListener(this));
    }

    private void applyBackMode() {
        // Only the presence of the hasback extra matters, not its value; such launches swap the
        // setting button for its shadow, show a back button and hide the bottom bar.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("hasback")) {
            settingButton.setVisibility(View.GONE);
            settingShadow.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides or shows the setting and category buttons; does nothing while emptyText is null.
     */
    private void setHeaderHidden(boolean hidden) {
        if (emptyText != null) {
            if (hidden) {
                settingButton.setVisibility(View.GONE);
                categoryButton.setVisibility(View.GONE);
            } else {
                settingButton.setVisibility(View.VISIBLE);
                categoryButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 未登录时，显示未登录的视图界面
     */
    private void showNotLoggedIn() {
        // Resetting loggedIn makes onResume reload after the next login, and the empty pendingUuid
        // makes UserChangeTask then treat that login as a new user and clear the shared lists.
        loggedIn = false;
        groupedMessages.clear();
        adapter.notifyDataSetChanged();
        emptyText.setText("您还没有登录呢！");
        setHeaderHidden(true);
        emptyText.setTextColor(getResources().getColor(R.color.ka_text_highlight));
        emptyText.setOnClickListener(new MsgLoginPromptListener(this));
        titleText.setText("全部消息");
        MessageUtils.clearCache();
        MessageCache.selectedTab = 0;
        MessageConfigure.pendingUuid = "";
        MessageConfigure.deviceMap.clear();
    }

    /**
     * Checks whether the logged-in user differs from the one the static message data belongs to;
     * on a switch it resets all shared message state, selects tab 0 and reloads with init true.
     * Does nothing when logged out.
     */
    class UserChangeTask implements Runnable {
        @Override
        public void run() {
            if (LoginBusiness.isLogin()) {
                // pendingUuid is empty after logout, so the first check after logging in also
                // takes this branch.
                if (!MessageConfigure.pendingUuid.equals(LoginBusiness.getUserId())) {
                    MessageConfigure.pendingUuid = LoginBusiness.getUserId();
                    MessageConfigure.selectMessageList.clear();
                    MessageConfigure.messageList.clear();
                    MessageConfigure.otherMessageList.clear();
                    groupedMessages.clear();
                    adapter.notifyDataSetChanged();
                    MessageCache.selectedTab = 0;
                    MessageConfigure.deviceMap.clear();
                    MessageConfigure.userConfigList.clear();
                    updateTitle();
                    requestMessages(true);
                }
            }
        }

    }

    private void checkUserChange() {
        runOnUiThread(new UserChangeTask());
    }

    /**
     * 显示无网络错误
     */
    public void showNetworkError() {
        // The network view becomes the list's empty view and the rows are cleared so that the
        // error is what the list shows.
        if (networkView != null) {
            networkView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            listView.setEmptyView(networkView);

            groupedMessages.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 网络状态变更的广播
     */
    public void onNetWorkStatusEvent(NetWorkStatusEvent event) {
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkError();
        } else {
            // On reconnect the plain empty view comes back and messages reload without jumping to
            // the last row.
            if (emptyText != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                networkView.setVisibility(View.GONE);
                listView.setEmptyView(emptyLayout);
                requestMessages(false);
            }
        }
    }

    /**
     * 初始化列表
     */
    private void initListView() {
        // The adapter is given groupedMessages itself; the rest of the class changes that list in
        // place and then calls notifyDataSetChanged().
        adapter = new MsgAdapter(this, groupedMessages);
        listView.setonRefreshListener(new MsgRefreshListener(this));

        View footerView = LayoutInflater.from(this).inflate(R.layout.home3_footerview_pulllist, null);
        listView.addFooterView(footerView);

        listView.setEmptyView(emptyLayout);
        listView.setAdapter(adapter);
    }

    /**
     * 请求消息
     */
    public void requestMessages(boolean init) {
        // Logged out: nothing is shown or requested.
        if (!LoginBusiness.isLogin())
            return;

        // The loading text stays in the empty view until rows arrive, either right below on a
        // cache hit or later through onQueryServerEvent.
        emptyText.setText("正在加载消息...");
        emptyText.setTextColor(getResources().getColor(R.color.ka_text_loading));
        listView.setEmptyView(emptyLayout);

        if (MessageUtil.checkCache()) {
            ALog.d("MsgActivity", "hit in cache");
            fillMessagesForType(MessageCache.selectedTab);
            groupMessages();
            adapter.notifyDataSetChanged();
            // init moves the list to the adapter's last row.
            if (init) {
                listView.setSelection(adapter.getCount() - 1);
            }

        } else {
            ALog.d("MsgActivity", "not hit in cache");
            // Tab 1 sends push type 3, tab deviceMap.size() + 2 sends 4, any other tab 0; with 3
            // entries in deviceMap, tab 5 sends 4, tab 1 sends 3 and tab 2 sends 0. A null
            // deviceMap skips the type-4 check.
            int pushType = 0;
            if (MessageConfigure.deviceMap != null && MessageCache.selectedTab == MessageConfigure.deviceMap.size() + 2) {
                pushType = 4;
            }
            if (MessageCache.selectedTab == 1) {
                pushType = 3;
            }

            // Nothing is returned here; the page handles query results in onQueryServerEvent.
            MessageQueryServer.getInstance(channelId).queryAllMessage(0, 0, pushType, MessageUtil.getSelectedDeviceUUid(), 0);
            //参数： selectedTab 0全部类型 ， 1红包箱 ， deviceList.size()+2 其他
        }
    }

    /**
     * 更新标题
     */
    private void updateTitle() {
        // Tabs 0 and 1 have fixed titles; higher tabs are the other-messages tab or a device,
        // whose name is cut to its first 8 characters plus "..." when longer, so a 10-character
        // name loses its last 2.
        if (MessageCache.selectedTab == 0) {
            titleText.setText("全部消息");
        } else if (MessageCache.selectedTab == 1) {
            titleText.setText("红包消息");
        } else {
            if (MessageUtil.isOtherMsg()) {
                titleText.setText("其他消息");
            } else {
                String deviceName = MessageUtil.getSelectedDeviceName();
                if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 8) {
                    deviceName = deviceName.substring(0, 8) + "...";
                }
                titleText.setText(deviceName);
            }
        }
    }

    /**
     * 消息分组
     * <p/>
     * 添加未读、抢红包的消息分组
     * 按天分组
     * 最多十个消息一组
     */
    public void groupMessages() {
        // Empty input returns before the clear below, so groupedMessages keeps its previous rows.
        if (messages == null || messages.size() == 0) {
            return;
        }
        //添加“未读”分组标识
        if (hasUnread) {
            // -1 means no unread message was found and nothing is marked.
            int index = MessageUtil.getFirstUnReadMessageIndex(messages);
            if (index != -1) {
                messages.get(index).uuid = "UNREADUUID";
            }
        }

        //添加“抢红包”消息标识
        for (int i = 0; i < messages.size(); i++) {
            // All messages of type 5 or 6 get the same marker uuid, so consecutive ones fall into
            // one group whatever their own uuid was.
            if ("5".equals(messages.get(i).type) || "6".equals(messages.get(i).type)) {
                messages.get(i).uuid = "SPEECHUUID";
            }
        }

        //消息分组前把前面缓存的分组信息清理掉
        groupedMessages.clear();

        // LinkedHashMap keeps days in the order they first appear in messages; a message with an
        // empty date is left out of every group.
        LinkedHashMap<String, ArrayList<MessageDTO>> dateGroup = new LinkedHashMap<>();
        for (int i = 0; i < messages.size(); i++) {
            //分割出每天的消息集合
            String date = MessageUtil.getDates(messages.get(i));
            if (TextUtils.isEmpty(date)) {
                continue;
            }
            if (dateGroup.containsKey(date)) {
                dateGroup.get(date).add(messages.get(i));
            } else {

                dateGroup.put(date, new ArrayList<MessageDTO>());
                dateGroup.get(date).add(messages.get(i));
            }
        }


        // Within one day, consecutive messages with equal uuid form groups; each group's list
        // starts with a header entry, and for a normal uuid that header is the first message,
        // which the loop then adds a second time.
        for (Map.Entry<String, ArrayList<MessageDTO>> entry : dateGroup.entrySet()) {
            LinkedHashMap<String, ArrayList<MessageDTO>> groupCache = new LinkedHashMap<>();
            String key = entry.getValue().get(0).uuid;
            groupCache.put(key, new ArrayList<MessageDTO>());
            groupCache.get(key).add(entry.getValue().get(0));

            int count = 0;
            int index = 0;
            int length = entry.getValue().size();
            ArrayList<MessageDTO> oldList = entry.getValue();

            //消息中有“未读”、“抢红包”消息，默认从第二个消息开始
            if ("UNREADUUID".equals(entry.getValue().get(0).uuid) || "SPEECHUUID".equals(entry.getValue().get(0).uuid)) {
                // A marker message serves only as the header, so the loop starts after it instead
                // of adding it again.
                index = 1;
            }
            while (index < length) {
                // Example for 12 normal messages m0..m11 with one uuid: header m0, then m0..m9 as
                // count runs 0..9, and m9 closes the group; the next group gets header m10 plus
                // m10 and m11 and is added after the loop.
                if (oldList.get(index).uuid.equals(key)) {
                    //voice 5 6 only one group
                    if ("SPEECHUUID".equals(oldList.get(index).uuid)) {
                        groupCache.get(key).add(oldList.get(index));
                        ++index;
                        continue;
                    }

                    if (count != groupLimit - 1) {//一组最多10条消息
                        groupCache.get(key).add(oldList.get(index));
                        ++count;
                        ++index;
                    } else {
                        groupCache.get(key).add(oldList.get(index));
                        //一组满了，另起一组
                        groupedMessages.add(groupCache);
                        ++index;
                        if (index < length) {
                            groupCache = new LinkedHashMap<String, ArrayList<MessageDTO>>();
                            groupCache.put(key, new ArrayList<MessageDTO>());
                            groupCache.get(key).add(oldList.get(index));
                            count = 0;
                        } else {
                            // Null tells the check after the loop that the last group was already
                            // added.
                            groupCache = null;
                            count = 0;
                        }
                    }
                } else {
                    //加入列表
                    groupedMessages.add(groupCache);
                    groupCache = new LinkedHashMap<String, ArrayList<MessageDTO>>();
                    key = oldList.get(index).uuid;
                    groupCache.put(key, new ArrayList<MessageDTO>());
                    groupCache.get(key).add(oldList.get(index));
                    count = 0;

                    //“抢红包”、“未读”消息直接跳到下一个消息；普通消息的首条同时作为组头，下一轮再加入一次
                    if ("SPEECHUUID".equals(oldList.get(index).uuid) || "UNREADUUID".equals(oldList.get(index).uuid)) {
                        ++index;
                    }
                }
            }//end while

            // Adds the group still open when the day's messages run out.
            if (groupCache != null && groupCache.size() != 0) {
                groupedMessages.add(groupCache);
            }
        }//end for
    }

    /**
     * 更新消息
     */
    public void fillMessagesForType(int type) {
        // Any of the static lists may be null, so each is created empty before it is read.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        ALog.d("MsgActivity", "" + type);
        if (MessageConfigure.messageList == null) {
            MessageConfigure.messageList = new ArrayList<>();
        }
        if (MessageConfigure.selectMessageList == null) {
            MessageConfigure.selectMessageList = new ArrayList<>();
        }
        if (MessageConfigure.otherMessageList == null) {
            MessageConfigure.otherMessageList = new ArrayList<>();
        }
        if (MessageCache.pendingMessages == null) {
            MessageCache.pendingMessages = new ArrayList<>();
        }

        //filter messages by type
        ArrayList<MessageDTO> tmp = (type == 0) ?
                MessageConfigure.messageList : (
                MessageUtil.isOtherMsg() ?
                        MessageConfigure.otherMessageList :
                        (
                                MessageUtil.isRedEnvelopesMsg() ?
                                        MessageCache.pendingMessages :
                                        MessageConfigure.selectMessageList
                        )
        );

        // tmp is the shared list itself: messageList for tab 0, else otherMessageList,
        // pendingMessages or selectMessageList according to MessageUtil; only the copy in messages
        // is reversed, so the shared list keeps its order.
        messages.clear();
        messages.addAll(tmp);
        //反转顺序
        Collections.reverse(messages);
    }

    /**
     * 查询消息结果
     */
    public void onQueryServerEvent(QueryServerEvent event) {
        ALog.d("MsgActivity", "QueryServerEvent :" + event.getQueryFlag());
        // The list update is posted with runOnUiThread because the event may arrive on another
        // thread.
        runOnUiThread(new UpdateMsgListTask(this, event));
    }

    /**
     * 得到接收广播消息的Agoo消息接收者
     */
    private void registerAgooReceiver() {
        //注册 服务端推送消息 监听器
        receiver = new AgooMsgGetReceiver(channelId);
        // Only broadcasts with the action AGOO_MSG_GET reach the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AGOO_MSG_GET");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * 销毁AgooMsgGetReceiver自定义的消息接受者
     */
    private void unregisterAgooReceiver() {
        // Skips unregistering when no receiver was created.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    public void onClearMessageEvent(ClearMessageEvent event) {
        // The work is done by NoDeviceStateTask on the UI thread.
        runOnUiThread(new NoDeviceStateTask(this));
    }

}
