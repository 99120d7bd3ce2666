/*
 * Shows the signed-in user's message list. It builds that list from the message lists held in the
 * static MessageConfigure fields, or asks MessageRequestManager for them when MessageUtils reports
 * no cache. Server replies arrive as QueryServerEvent, are handled on the UI thread, and are
 * regrouped into groupedMessages, which MsgAdapter renders. The filter type, selected device
 * index, pending user id and message lists live in MessageConfigure and are shared with other
 * screens; onResume compares its local copies against them to decide whether to reload. Network
 * broadcasts switch the list's empty view between the offline view and the normal empty layout,
 * and clearing history goes out as a request whose result returns as DealMsgEvent.
 */
package com.aliyun.alink.page.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.message.adapter.MsgAdapter;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.message.event.DealMsgEvent;
import com.aliyun.alink.page.message.event.MessageCountChangeEvent;
import com.aliyun.alink.page.message.event.QueryServerEvent;
import com.aliyun.alink.page.message.receiver.AgooMsgGetReceiver;
import com.aliyun.alink.page.message.view.RTPullListView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ButtonDialog;
import unnamed.LoadingDialog;
import unnamed.MessageConfigure;
import unnamed.MessageRequestManager;
import unnamed.MessageUtils;
import unnamed.NetworkStatusMonitor;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * InjectAEvent delivers each event class to a method named by a string, so
 * onDeleteHistoryMessageEvent and onQueryServerEvent must keep exactly these names and stay
 * public.
 */
@InjectTBS(pageKey = "page-notificationCenter", pageName = "page-notificationCenter")
@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = DealMsgEvent.class, method = "onDeleteHistoryMessageEvent"),
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = QueryServerEvent.class, method = "onQueryServerEvent")})
public class MsgActivity extends AActivity implements ATopBar.OnTopBarClickedListener {


    // Each view is bound by the resource name given in its InjectView annotation, and is used from
    // onCreate onward.
    @InjectView("rtpulllistview_message")
    private RTPullListView pullListView;
    @InjectView("textview_message_empty")
    private TextView emptyTextView;
    @InjectView("relativelayout_message_empty")
    private RelativeLayout emptyLayout;
    @InjectView("aloadview_networkview")
    private ALoadView networkView;
    @InjectView("topbar_msg")
    private ATopBar topBar;

    // The adapter is built over groupedMessages itself, so every change to that list must be
    // followed by notifyDataSetChanged.
    private MsgAdapter msgAdapter;
    // Created in registerAgooReceiver with the current channelId; onDestroy unregisters it only if
    // it exists.
    private AgooMsgGetReceiver agooMsgReceiver;

    // Built once on first use and then reused; its TextView fields below are looked up from it at
    // that time.
    private ASlideDialog menuDialog;
    // Rebuilt on each request to clear history.
    private ButtonDialog clearHistoryDialog;
    // Set to null after each dismiss, so the next show creates a new LoadingDialog.
    private LoadingDialog progressDialog;

    private TextView categoryView;
    private TextView settingView;
    private TextView cancelView;
    private TextView clearView;

    // Picks which MessageRequestManager instance serves every query from this screen and is passed
    // to the receiver.
    private int channelId = 0;
    // Login state as last seen here; onResume compares it with LoginBusiness to catch a login that
    // happened while the screen was hidden.
    private boolean loggedIn = false;
    private boolean hasPendingLoad = false;
    // Local copies of MessageConfigure.selectedDeviceIndex and messageFilterType; a difference
    // after returning from the category screen triggers a reload.
    private int selectedIndex = 0;
    private int selectedType = 0;

    // Flat working list, refilled by loadFromCache in reverse of the cache order; groupMessages
    // overwrites uuid fields on its elements.
    private List<MessageDTO> messages = new ArrayList<MessageDTO>();
    // Each entry is a map with one uuid key whose list is a run of messages from one day; this is
    // the adapter's data.
    private List<HashMap<String, ArrayList<MessageDTO>>> groupedMessages = new ArrayList<HashMap<String, ArrayList<MessageDTO>>>();

    // When true, groupMessages tags the first unread message so it starts its own group.
    private boolean markFirstUnread = false;
    private final int pageSize = 10;
    // Set when the category screen is opened, and cleared once onResume has reloaded for a changed
    // filter.
    private boolean reloadOnResume = false;
    // Keeps initTopBar from adding the Back and Menu items more than once.
    private boolean topBarReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already has the content view
        // when it runs.
        setContentView(ResourceIds.Layout.activity_home3_msg);
        super.onCreate(savedInstanceState);

        MessageUtils.clearCache();
        channelId = getChannelID();
        loggedIn = LoginBusiness.isLogin();

        // Stores the current user id when none is recorded; CheckUserInfoChangeRunnable later
        // compares against it to detect an account switch.
        if (TextUtils.isEmpty(MessageConfigure.pendingUuid) && LoginBusiness.isLogin()) {
            MessageConfigure.pendingUuid = LoginBusiness.getUserId();
        }
        // Takes the filter chosen elsewhere in the app as the starting selection.
        selectedIndex = MessageConfigure.selectedDeviceIndex;
        selectedType = MessageConfigure.messageFilterType;

        // Both the receiver and the network listener are removed again in onDestroy; the listener
        // is found by the method name onNetWorkStatusEvent.
        this.registerAgooReceiver();
        AlinkApplication.attachBroadcastListener(this, "onNetWorkStatusEvent",
                NetWorkStatusEvent.class);

        setupNetworkErrorView();

        // initList must run before loadMessages, because loading sets the list's empty view and
        // notifies msgAdapter.
        initList();
        // Does nothing when the user is not logged in; otherwise it groups cached messages at once
        // or sends a query.
        loadMessages(false);
        // When logged out, the empty text becomes a login link and the top bar gets only a title;
        // onResume adds the menus once a login is seen.
        if (!LoginBusiness.isLogin()) {
            emptyTextView.setText("您还没有登录，请点击登录");
            emptyTextView.setTextColor(getResources().getColor(
                    ResourceIds.Color2.color_00C7B2));
            emptyTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginBusiness.showLogin();

                }
            });
            topBar.setTitle("全部消息");
        } else {
            initTopBar();
            updateTitle();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the shared filter so the next time the screen opens it starts on all messages.
        MessageConfigure.selectedDeviceIndex = 0;
        MessageConfigure.messageFilterType = 0;
        unregisterAgooReceiver();
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();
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
        // Broadcasts a count of zero on every resume, before any reload.
        AlinkApplication.postBroadcastEvent(new MessageCountChangeEvent(0));
        updateTitle();

        // While offline, the error view replaces the list and the login and filter checks are
        // skipped.
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkErrorState();
        } else {
            // Puts back the normal empty view, which showNetworkErrorState may have replaced.
            pullListView.setEmptyView(emptyLayout);
            // Called here on the UI thread, so runOnUiThread runs the check at once, before the
            // login branches below.
            checkUserInfoChange();
            if (!LoginBusiness.isLogin()) {
                showNotLoggedIn();
            } else {
                // The user logged in since this screen last looked: set up the top bar once and
                // reload, scrolling to the end on a cache hit.
                if (!loggedIn) {
                    if (!LoginBusiness.isLogin()) {
                        return;
                    }
                    loggedIn = true;
                    initTopBar();
                    updateTitle();
                    loadMessages(true);
                }

                // Reloads only if the category screen was opened and the filter or device really
                // changed. Example: local type 0, shared type 2, so the local copy becomes 2,
                // selectMessageList is emptied because 2 is neither 0 nor 5, and the old groups
                // are cleared before loading.
                if (reloadOnResume
                        && (selectedType != MessageConfigure.messageFilterType || selectedIndex != MessageConfigure.selectedDeviceIndex)) {
                    reloadOnResume = false;
                    selectedIndex = MessageConfigure.selectedDeviceIndex;
                    selectedType = MessageConfigure.messageFilterType;
                    if (selectedType != 0 && selectedType != 5) {
                        MessageConfigure.selectMessageList.clear();
                    }
                    groupedMessages.clear();
                    msgAdapter.notifyDataSetChanged();
                    ALog.i("MsgActivityPage", "onResume(); clear close");
                    ALog.i("MsgActivityPage", "onResume(): initData");
                    loadMessages(true);
                }
            }
        }
    }

    // Sets up the offline view; retry reloads only when the monitor already reports a connection,
    // and otherwise leaves the view as it is.
    private void setupNetworkErrorView() {
        networkView.showError(ResourceIds.Drawable2.im_err,
                ResourceIds.StringIds.message_non_network_tip, true,
                ResourceIds.StringIds.message_aloadview_retry,
                ResourceIds.Drawable2.soundbox_retry_button_bg,
                getResources().getColor(ResourceIds.Color2.color_00c7b2));
        networkView.setLabelTextColor(getResources().getColor(
                ResourceIds.Color2.color_333333));
        networkView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
                    loadMessages(true);
                }
            }
        });
    }

    // Safe to call on every login change because topBarReady returns early after the first call;
    // clicks go to onMenuClicked, which tells the items apart by type and the "Menu" tag.
    private void initTopBar() {
        if (topBarReady) {
            return;
        }
        topBarReady = true;
        topBar.setTitle("全部消息");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.msg_back_arraw), null);
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.msg_ic_more), null);


        topBar.setOnTopBarClickedListener(this);

    }

    // Clears the shown list, turns the empty text into a login link, and resets the shared cache,
    // device selection, pendingUuid and device map, so a later login starts from scratch.
    private void showNotLoggedIn() {

        this.loggedIn = false;
        groupedMessages.clear();
        msgAdapter.notifyDataSetChanged();
        emptyTextView
                .setText("您还没有登录呢！");
        emptyTextView.setTextColor(getResources().getColor(
                ResourceIds.Color2.color_00C7B2));
        emptyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginBusiness.showLogin();

            }
        });
        topBar.setTitle("全部消息");
        MessageUtils.clearCache();
        MessageConfigure.selectedDeviceIndex = 0;
        MessageConfigure.pendingUuid = "";
        MessageConfigure.deviceMap.clear();
    }

    private void checkUserInfoChange() {
        // Runs on the UI thread because the check clears groupedMessages and notifies the adapter.
        runOnUiThread(new CheckUserInfoChangeRunnable());
    }

    // Swaps the list's empty view for the offline view and empties the groups, so nothing stale
    // stays visible behind it.
    private void showNetworkErrorState() {
        if (networkView != null) {
            networkView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            pullListView.setEmptyView(networkView);
            groupedMessages.clear();
            msgAdapter.notifyDataSetChanged();
        }
    }

    // Called through the broadcast listener set up in onCreate; on reconnect it restores the empty
    // layout and reloads without forcing a scroll.
    public void onNetWorkStatusEvent(NetWorkStatusEvent event) {
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkErrorState();
        } else {
            if (emptyTextView != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                networkView.setVisibility(View.GONE);
                pullListView.setEmptyView(emptyLayout);
                ALog.i("MsgActivityPage", "onNetWorkStatusEvent(): initData");
                loadMessages(false);
            }
        }
    }

    // Binds the adapter to groupedMessages and adds pull-to-refresh and a footer row.
    private void initList() {
        msgAdapter = new MsgAdapter(this, groupedMessages);

        pullListView.setonRefreshListener(new RTPullListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh query runs on a new thread after a one-second pause; its last
                // argument is 1, where loadMessages passes 0, and the reply ends the refresh
                // through onQueryServerEvent calling onRefreshComplete.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        int type = getMessageType();
                        MessageRequestManager.getInstance(channelId)
                                .queryAllMessage(0, 0, type, MessageUtils.getSelectedDeviceUUid(), 1);
                    }
                }).start();

            }
        });

        // Inflated with no parent and added as a list footer before the adapter is set.
        View footerView = LayoutInflater.from(MsgActivity.this).inflate(
                ResourceIds.Layout.listitem_home_message_pulllist_footer, null);
        pullListView.addFooterView(footerView);

        pullListView.setEmptyView(emptyLayout);
        pullListView.setAdapter(msgAdapter);

    }

    // Works only when logged in. On a cache hit it regroups at once, and forceReload only decides
    // whether the list scrolls to its last row. On a miss it asks for messages from offset 0, and
    // the result arrives later as a QueryServerEvent.
    private void loadMessages(boolean forceReload) {
        if (LoginBusiness.isLogin()) {
            // Shows a loading message in the empty view until the groups or a query result replace
            // it.
            emptyTextView.setText("正在加载消息...");
            emptyTextView.setTextColor(getResources().getColor(
                    ResourceIds.Color2.color_B7B7B7));
            pullListView.setEmptyView(emptyLayout);
            if (MessageUtils.checkCache()) {
                ALog.d("MsgActivityPage", "hit in cache");
                loadFromCache();
                groupMessages();
                msgAdapter.notifyDataSetChanged();
                if (forceReload) {
                    pullListView.setSelection(msgAdapter.getCount());
                }
            } else {

                ALog.d("MsgActivityPage", "not hit in cache");

                int type = getMessageType();
                MessageRequestManager.getInstance(channelId)
                        .queryAllMessage(0, 0, type, MessageUtils.getSelectedDeviceUUid(), 0);
            }

        }
    }

    // Turns the selected filter into the type value sent to the server. Example: selectedType 3
    // gives 10 and 1 gives -1. Any value outside 1 to 4, including 5, gives 0, the same as all
    // messages.
    private int getMessageType() {

        int type = 0;

        if (selectedType == 0) {
            type = 0;
        } else if (selectedType == 1) {
            type = -1;
        } else if (selectedType == 2) {
            type = 9;
        } else if (selectedType == 3) { // "自动化"
            type = 10;
        } else if (selectedType == 4) {
            type = 3;
        }

        return type;
    }

    // Reads the shared MessageConfigure.messageFilterType, not the local selectedType. Types 0 to
    // 4 get fixed titles; any other value shows the selected device name. Example: a 10-character
    // name keeps its first 8 characters plus "...", and an empty name gets a fixed placeholder.
    private void updateTitle() {

        if (MessageConfigure.messageFilterType == 0) {
            topBar.setTitle("全部消息");
        } else if (MessageConfigure.messageFilterType == 1) {
            topBar.setTitle("系统消息");
        } else if (MessageConfigure.messageFilterType == 2) {
            topBar.setTitle("场景消息");
        } else if (MessageConfigure.messageFilterType == 3) {
            topBar.setTitle("自动化");
        } else if (MessageConfigure.messageFilterType == 4) {
            topBar.setTitle("红包消息");
        } else {
            String deviceName = MessageUtils.getSelectedDeviceName();
            if (!TextUtils.isEmpty(deviceName)) {
                if (deviceName.length() > 8) {
                    deviceName = deviceName.substring(0, 8) + "...";
                }
            } else {
                deviceName = "未命名设备";
            }
            topBar.setTitle(deviceName);
        }
    }

    // Rebuilds groupedMessages from messages. It first overwrites uuid fields with the marker
    // strings UNREADUUID and SPEECHUUID, then buckets the messages by day, then splits each day
    // into runs of equal uuid.
    private void groupMessages() {
        if (messages == null || messages.size() == 0) {
            return;
        }
        // 查找第一个未读消息并设置标识符
        if (this.markFirstUnread) {
            // A result of -1 means no unread message, so nothing is tagged.
            int firstIndex = MessageUtils.getFirstUnReadMessageIndex(messages);
            if (firstIndex != -1) {
                messages.get(firstIndex).uuid = "UNREADUUID";
            }
        }
        // 语音留言消息标识符设置
        for (int index = 0; index < messages.size(); index++) {
            if ("5".equals(messages.get(index).type) || "6".equals(messages.get(index).type)) {
                messages.get(index).uuid = "SPEECHUUID";
            }
        }
        // Cleared only after the early return above, so an empty message list leaves the previous
        // groups on screen.
        groupedMessages.clear();

        // 按照日期分类消息
        LinkedHashMap<String, ArrayList<MessageDTO>> sortedMessages = new LinkedHashMap<String, ArrayList<MessageDTO>>();
        // The LinkedHashMap keeps days in the order first seen in messages; a message whose date
        // string is empty is left out of every group.
        String dateStr = null;
        for (int index = 0; index < messages.size(); index++) {
            dateStr = MessageUtils.getDates(messages.get(index));
            if (!TextUtils.isEmpty(dateStr)) {
                if (sortedMessages.containsKey(dateStr)) {
                    sortedMessages.get(dateStr).add(messages.get(index));
                } else {
                    sortedMessages.put(dateStr, new ArrayList<MessageDTO>());
                    sortedMessages.get(dateStr).add(messages.get(index));
                }
            }
        }

        int count = 0;
        /*
         * 同一 uuid 的连续消息归为一组，组满后新开一组；uuid 变化时也新开一组
         */
        for (Map.Entry<String, ArrayList<MessageDTO>> tmp : sortedMessages.entrySet()) {
            // Each day starts a new group, seeded with its first message under that message's
            // uuid.
            LinkedHashMap<String, ArrayList<MessageDTO>> messageList = new LinkedHashMap<String, ArrayList<MessageDTO>>();
            String checkUuid = null;
            checkUuid = tmp.getValue().get(0).uuid;
            messageList.put(checkUuid, new ArrayList<MessageDTO>());
            messageList.get(checkUuid).add(tmp.getValue().get(0));
            count = 0;

            int length = tmp.getValue().size();
            ArrayList<MessageDTO> dayMessages = tmp.getValue();

            int startIndex = 0;
            // When the seed carries a marker uuid, the scan starts at the second message;
            // otherwise it starts at index 0.
            if ("UNREADUUID".equals(tmp.getValue().get(0).uuid)) {
                startIndex++;
            } else if ("SPEECHUUID".equals(tmp.getValue().get(0).uuid)) {
                startIndex++;
            }
            for (int i = startIndex; i < length; ) {

                // A matching SPEECHUUID message is always appended, so speech runs are never
                // split. Other uuids append and count up, and when count is already 9 the matching
                // message closes the group.
                if (dayMessages.get(i).uuid.equals(checkUuid)) {

                    if ("SPEECHUUID".equals(dayMessages.get(i).uuid)) {
                        messageList.get(checkUuid).add(dayMessages.get(i));
                        ++i;
                    } else if (count == 9) {
                        messageList.get(checkUuid).add(dayMessages.get(i));
                        groupedMessages.add(messageList);
                        ++i;
                        // If more messages follow, the next one seeds a fresh group under the same
                        // uuid with count reset to 0.
                        if (i < length) {
                            count = 0;
                            messageList = new LinkedHashMap<String, ArrayList<MessageDTO>>();
                            messageList.put(checkUuid, new ArrayList<MessageDTO>());
                            messageList.get(checkUuid).add(dayMessages.get(i));

                        } else {
                            // The day ended right on a full group that is already stored; null
                            // stops the check below from storing it a second time.
                            messageList = null;
                        }
                    } else {
                        messageList.get(checkUuid).add(dayMessages.get(i));
                        ++count;
                        ++i;
                    }

                } else {
                    // The uuid changed: the current group is stored and a new one is seeded with
                    // the differing message. The index moves on only for marker uuids; otherwise
                    // the matching branch visits the same index next.
                    groupedMessages.add(messageList);

                    count = 0;
                    messageList = new LinkedHashMap<String, ArrayList<MessageDTO>>();
                    checkUuid = dayMessages.get(i).uuid;
                    messageList.put(checkUuid, new ArrayList<MessageDTO>());
                    messageList.get(checkUuid).add(dayMessages.get(i));
                    if ("SPEECHUUID".equals(dayMessages.get(i).uuid) || "UNREADUUID".equals(dayMessages.get(i).uuid)) {
                        ++i;
                    }
                }
            }
            // Stores the last open group of the day.
            if (messageList != null && messageList.size() != 0) {
                groupedMessages.add(messageList);
            }

        }

    }

    // Refills messages from the shared lists: all messages for filter 0, otherwise
    // otherMessageList or selectMessageList depending on MessageUtils.isOtherMsg.
    private void loadFromCache() {
        if (this.messages == null) {
            this.messages = new ArrayList<MessageDTO>();
        }
        ALog.d("MsgActivityPage", "mSelectIndex:" + selectedIndex + "mSelectType:" + selectedType);
        ArrayList<MessageDTO> messageList;

        // Missing shared lists are replaced with empty ones, which also lets onQueryServerEvent
        // call size() on them.
        if (MessageConfigure.messageList == null) {
            MessageConfigure.messageList = new ArrayList<MessageDTO>();
        }
        if (MessageConfigure.selectMessageList == null) {
            MessageConfigure.selectMessageList = new ArrayList<MessageDTO>();
        }
        if (MessageConfigure.otherMessageList == null) {
            MessageConfigure.otherMessageList = new ArrayList<MessageDTO>();
        }
        if (selectedType == 0) {
            messageList = MessageConfigure.messageList;
        } else {
            if (MessageUtils.isOtherMsg()) {
                messageList = MessageConfigure.otherMessageList;
            } else {
                messageList = MessageConfigure.selectMessageList;
            }
        }
        // addAll copies references, so the uuid markers groupMessages writes also change the
        // objects held in the shared lists.
        messages.clear();
        messages.addAll(messageList);
        // Reverses the copy, so the cache's last entry is shown first.
        Collections.reverse(messages);

    }

    // Handles the reply to every query this screen sends, on the UI thread because it updates
    // views.
    public void onQueryServerEvent(final QueryServerEvent event) {
        ALog.d("MsgActivityPage", "QueryServerEvent :" + event.getQueryFlag());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (MsgActivity.this.emptyTextView == null) {
                    return;
                }
                // Flags 2 and 3 only change the empty text and remove its click action, then fall
                // through to refresh the adapter and end the pull refresh.
                if (event.getQueryFlag() == 2 || event.getQueryFlag() == 3) {
                    MsgActivity.this.emptyTextView.setText("嗯，设备都在沉默！");
                    MsgActivity.this.emptyTextView.setTextColor(getResources().getColor(
                            ResourceIds.Color2.color_B7B7B7));
                    MsgActivity.this.emptyTextView.setOnClickListener(null);

                } else if (event.getQueryFlag() == 4) {
                    // Flag 4 asks for the next page, starting from the size of the list now cached
                    // for the current selection. Example: 20 cached entries give offset 20. It
                    // returns early, so the refresh state and adapter are left unchanged until the
                    // next reply.
                    int offset = 0;
                    if (MessageUtils.isOtherMsg()) {
                        offset = MessageConfigure.otherMessageList.size();
                    } else {
                        if (MessageConfigure.selectedDeviceIndex != 0) {
                            offset = MessageConfigure.selectMessageList.size();
                        } else {
                            offset = MessageConfigure.messageList.size();
                        }
                    }
                    ALog.d("MsgActivityPage", "uuid" + MessageUtils.getSelectedDeviceUUid() + " offset" + offset);
                    int type = getMessageType();
                    MessageRequestManager.getInstance(channelId)
                            .queryAllMessage(0, offset, type, MessageUtils.getSelectedDeviceUUid(), 0);
                    return;
                } else {
                    // Any other flag regroups from the cache and then calls setReadableMessage on
                    // the request manager.
                    loadFromCache();
                    groupMessages();
                    MessageRequestManager.getInstance(channelId).setReadableMessage();
                }
                MessageUtils.getRelativeDate(true);
                msgAdapter.notifyDataSetChanged();
                if (pullListView != null) {
                    pullListView.onRefreshComplete();
                    // No groups after the reply: flag 5 also switches to the offline view, and the
                    // empty text is set either way.
                    if (groupedMessages.size() == 0) {
                        if (event.getQueryFlag() == 5) {
                            showNetworkErrorState();
                        }
                        MsgActivity.this.emptyTextView.setText("嗯，设备都在沉默！");
                        MsgActivity.this.emptyTextView.setTextColor(getResources().getColor(
                                ResourceIds.Color2.color_B7B7B7));
                    }
                    // Scrolls to the last row when the event carries the Agoo or old-message flag.
                    if (event.getIsAgooMsgFlag() || event.getIsOldMsgFlag()) {
                        pullListView.setSelection(msgAdapter.getCount());
                    }
                }
            }

        });

    }

    // Listens for the "AGOO_MSG_GET" broadcast with a receiver built for this screen's channelId;
    // this must run after channelId is set in onCreate.
    private void registerAgooReceiver() {
        agooMsgReceiver = new AgooMsgGetReceiver(channelId);
        IntentFilter agooIntentFilter = new IntentFilter();
        agooIntentFilter.addAction("AGOO_MSG_GET");
        this.registerReceiver(agooMsgReceiver, agooIntentFilter);
    }

    private void unregisterAgooReceiver() {
        if (agooMsgReceiver != null) {
            this.unregisterReceiver(agooMsgReceiver);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            finish();
        } else if ("Menu".equals(tag)) {
            TBS.Adv.ctrlClicked(CT.Button, "click-more");
            showMenuDialog();
        }
        return false;
    }

    // Builds the bottom menu and binds its listeners only on first use, then shows it again each
    // time.
    private void showMenuDialog() {
        if (menuDialog == null) {
            menuDialog = ASlideDialog.newInstance(this,
                    ASlideDialog.Gravity.Bottom, ResourceIds.Layout.msg_menu_dialog);
            categoryView = (TextView) menuDialog.findViewById(ResourceIds.ViewIds.textview_msg_category);
            settingView = (TextView) menuDialog.findViewById(ResourceIds.ViewIds.textview_msg_setting);
            cancelView = (TextView) menuDialog.findViewById(ResourceIds.ViewIds.textview_msg_cancel);
            clearView = (TextView) menuDialog.findViewById(ResourceIds.ViewIds.textview_msg_clear);
            cancelView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideMenuDialog();
                }
            });

            categoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before starting the category screen, so the next onResume checks for a
                    // changed filter.
                    reloadOnResume = true;
                    Intent intent = new Intent(MsgActivity.this, MessageCategoryActivity.class);
                    startActivity(intent);
                    hideMenuDialog();
                }
            });
            settingView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MsgActivity.this, MessageSettingActivity.class);
                    startActivity(intent);
                    hideMenuDialog();
                }
            });
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is hidden before the confirmation dialog is shown, so they are
                    // never on screen together.
                    hideMenuDialog();
                    showClearConfirmDialog();
                }
            });
            // This replaces the cancel listener set above; both only hide the menu.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideMenuDialog();
                }
            });
        }
        menuDialog.setCanceledOnTouchOutside(true);
        menuDialog.show();
    }

    private void hideMenuDialog() {
        if (menuDialog != null) {
            menuDialog.hide();
        }
    }

    // Only the positive button acts: it shows a progress dialog and sends the delete request,
    // whose result comes back as a DealMsgEvent.
    private void showClearConfirmDialog() {
        clearHistoryDialog = new ButtonDialog(this);
        clearHistoryDialog.setTitle("确认清空历史消息？");
        clearHistoryDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        clearHistoryDialog.setButton(DialogInterface.BUTTON_POSITIVE, "清空",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog();
                        MessageRequestManager
                                .getInstance(getChannelID()).deleteHistoryMessage();
                    }
                });
        clearHistoryDialog.setCanceledOnTouchOutside(true);
        clearHistoryDialog.show();
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.show();
    }

    // Setting the field to null after dismiss means each showProgressDialog call builds a new
    // dialog.
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    // Dismisses the progress dialog on success and on failure. Only a successful "delete" action
    // empties the lists; if the adapter or empty text is gone, it returns after the success toast.
    public void onDeleteHistoryMessageEvent(final DealMsgEvent dealEvent) {
        ALog.i("MsgActivityPage", "get Delete Message Event");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                if (dealEvent.isSuccess()) {
                    if ("delete".equals(dealEvent.action)) {
                        new ToastHelper().toast(MsgActivity.this, "清除历史消息成功");
                        if (msgAdapter == null || emptyTextView == null) {
                            return;
                        }
                        messages.clear();
                        groupedMessages.clear();
                        msgAdapter.notifyDataSetChanged();
                        // The empty text now reads as no messages, since both lists were just
                        // cleared.
                        emptyTextView.setText("嗯，设备都在沉默！");
                        emptyTextView
                                .setTextColor(getResources().getColor(
                                        ResourceIds.Color2.color_B7B7B7));
                        MessageUtils.clearCache();
                    }
                } else {
                    new ToastHelper().toast(MsgActivity.this, "清除历史消息失败，请稍后重试！");
                }

            }
        });
    }

    // Compares the recorded user id with the logged-in one. On a change it records the new id,
    // empties the shared message lists, device selection, device map and user config, clears the
    // groups, resets the title and reloads with forceReload.
    class CheckUserInfoChangeRunnable implements Runnable {

        @Override
        public void run() {
            if (LoginBusiness.isLogin()
                    && !MessageConfigure.pendingUuid.equals(LoginBusiness
                    .getUserId())) {
                MessageConfigure.pendingUuid = LoginBusiness.getUserId();
                MessageConfigure.selectMessageList.clear();
                MessageConfigure.messageList.clear();
                MessageConfigure.otherMessageList.clear();

                groupedMessages.clear();
                msgAdapter.notifyDataSetChanged();
                MessageConfigure.selectedDeviceIndex = 0;
                MessageConfigure.deviceMap.clear();
                MessageConfigure.userConfigList.clear();
                updateTitle();
                ALog.i("MsgActivityPage", "CheckUserInfoChangeRunnable(): initData");
                loadMessages(true);
            }

        }

    }


}
