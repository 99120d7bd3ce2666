/*
 * Shows the user's messages as a pull list grouped by day and by runs of the same device uuid,
 * with loading, network-error and not-logged-in states. Data comes from the static lists in
 * MessageConfigure when isCacheHit finds some for the selected category. Otherwise a
 * MessageRequestManager query is sent, and any QueryServerEvent routed to onQueryServerEvent is
 * handed to the UI thread. loadMessagesFromCache copies a cache list into messageList in reverse,
 * and groupMessages rebuilds groupedMessages from it for the MsgAdapter made in initListView.
 * Lifecycle callbacks, network events and an AGOO_MSG_GET broadcast re-check network and login
 * state and query again, with MessageConfigure.selectedCategory choosing the list and query.
 */
package com.aliyun.alink.page.home.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home.InjectTableBar;
import com.aliyun.alink.page.message.adapter.MsgAdapter;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.message.event.QueryServerEvent;
import com.aliyun.alink.page.message.view.RTPullListView;
import com.aliyun.alink.page.pagemanage.APageConfigure;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.LeftTitleClickListener;
import unnamed.LoginTipClickListener;
import unnamed.MessageConfigure;
import unnamed.MessageRefreshListener;
import unnamed.MessageRequestManager;
import unnamed.MessageUtils;
import unnamed.NetworkStatusMonitor;
import unnamed.NotLoggedInClickListener;
import unnamed.QueryServerEventRunnable;
import unnamed.RefreshListRunnable;
import unnamed.RetryClickListener4;
import unnamed.RightTitleClickListener;
import unnamed.ViewId;

@InjectTableBar(anchor = InjectTableBar.Anchor.Notification)
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = QueryServerEvent.class, method = "onQueryServerEvent"))
@APageConfigure(pageType = APageConfigure.PageType.Normal, launchMode = APageConfigure.LaunchMode.SingleTask)
public class MessageFragment extends AFragment {
    @ViewId(R.id.title_switch_txt)
    private TextView titleText;
    @ViewId(R.id.title_left_text)
    private TextView leftTextView;
    @ViewId(R.id.title_right_text)
    private TextView rightTextView;
    @ViewId(R.id.message_listview)
    private RTPullListView messageListView;
    private Activity activity;
    private View rootView;
    @ViewId(R.id.loading_layout)
    private RelativeLayout loadingLayout;
    @ViewId(R.id.status_text)
    private TextView statusText;
    @ViewId(R.id.network_error_layout)
    private LinearLayout networkErrorLayout;
    @ViewId(R.id.retry_button)
    private TextView retryButton;
    //按天和uuid分组后的数据
    private List<HashMap<String, ArrayList<MessageDTO>>> groupedMessages =
            new ArrayList<HashMap<String, ArrayList<MessageDTO>>>();
    /**
     * Created in initListView, so every method that calls notifyDataSetChanged on it depends on
     * onViewCreated having run first.
     */
    private MsgAdapter messageAdapter;
    private final int pageSize = 10;
    /**
     * Login state as last seen by this fragment; onResume compares it with LoginBusiness.isLogin()
     * to spot a login that happened while the page was away and then queries.
     */
    private boolean loggedIn = false;
    private ALinkBusiness linkBusiness = null;
    private List<MessageDTO> messageList = null; // query到的messageDTO
    private int lastSelectedType = 0;            // 上一次选中的设备类型
    /**
     * Read once in onCreate; every query uses it to pick the MessageRequestManager instance.
     */
    private int channelId = 0;
    /**
     * Written only through setNeedRefresh; onResume acts on it only when selectedCategory differs
     * from lastSelectedType, and clears it only in that case.
     */
    private boolean needRefresh = false;
    private AgooMsgGetReceiver msgReceiver;

    /**
     * These static methods expose private fields and methods to code that holds a fragment
     * reference; setNeedRefresh returns the value it has just stored.
     */
    public static List getGroupedMessages(MessageFragment fragment) {
        return fragment.groupedMessages;
    }

    public static void callLoadMessagesFromCache(MessageFragment fragment, int type) {
        fragment.loadMessagesFromCache(type);
    }

    public static boolean setNeedRefresh(MessageFragment fragment, boolean needRefresh) {
        fragment.needRefresh = needRefresh;
        return needRefresh;
    }

    public static MsgAdapter getMessageAdapter(MessageFragment fragment) {
        return fragment.messageAdapter;
    }

    public static void callUpdateTitle(MessageFragment fragment) {
        fragment.updateTitle();
    }

    public static void callQueryMessages(MessageFragment fragment) {
        fragment.queryMessages();
    }

    public static int getChannelId(MessageFragment fragment) {
        return fragment.channelId;
    }

    public static Activity getHostActivity(MessageFragment fragment) {
        return fragment.activity;
    }

    public static TextView getStatusText(MessageFragment fragment) {
        return fragment.statusText;
    }

    public static boolean callIsAllMessagesLoaded(MessageFragment fragment) {
        return fragment.isAllMessagesLoaded();
    }

    public static void callGroupMessages(MessageFragment fragment) {
        fragment.groupMessages();
    }

    public static RTPullListView getMessageListView(MessageFragment fragment) {
        return fragment.messageListView;
    }

    public static void callShowNetworkError(MessageFragment fragment) {
        fragment.showNetworkError();
    }

    /**
     * Handles the AGOO_MSG_GET broadcast by querying again for the current category, skipping the
     * cache check and the loading text that queryMessages applies.
     */
    class AgooMsgGetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LoginBusiness.isLogin()) {
                int queryOffset = 0;
                if (MessageConfigure.deviceMap != null) {
                    // The offset is 4 only when the last category is selected, e.g. 3 devices in
                    // deviceMap and selectedCategory 4; otherwise 0, and also 0 when deviceMap is
                    // null.
                    queryOffset = MessageConfigure.selectedCategory == MessageConfigure.deviceMap.size() + 1 ? 4 : 0;
                }
                // Same request as the cache-miss path in queryMessages except that the last
                // argument is 2 instead of 0.
                MessageRequestManager.getInstance(channelId)
                        .queryAllMessage(0, 0, queryOffset, MessageUtils.getCategoryDeviceUuid(), 2);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The message caches are static in MessageConfigure, so lists from an earlier fragment
        // instance are dropped before this one starts.
        clearCaches();

        // getActivity() is stored here because onQueryServerEvent later posts work through this
        // reference.
        activity = getActivity();
        channelId = getChannelID();
        loggedIn = LoginBusiness.isLogin();
        // Remembered so that onResume can tell whether the selected category changed while the
        // page was away.
        lastSelectedType = MessageConfigure.selectedCategory;
        messageList = new ArrayList<MessageDTO>();
        msgReceiver = new AgooMsgGetReceiver();

        // lastUserId is only filled when it is empty; showNotLoggedIn empties it again on logout.
        if (TextUtils.isEmpty(MessageConfigure.lastUserId)
                && LoginBusiness.isLogin()) {
            MessageConfigure.lastUserId = LoginBusiness.getUserId();
        }
        // Paired with unregisterMsgReceiver in onDestroy, both through getActivity().
        registerMsgReceiver();

        // The handler is named by string, so onNetWorkStatusEvent must keep this exact name and
        // signature; onDestroy detaches it.
        AlinkApplication.attachBroadcastListener(this, "onNetWorkStatusEvent", NetWorkStatusEvent.class);
    }

    /**
     * Lists are emptied, not set to null; a list that is already null stays null until
     * loadMessagesFromCache creates it.
     */
    private void clearCaches() {
        if (MessageConfigure.messageList != null) MessageConfigure.messageList.clear();
        if (MessageConfigure.selectMessageList != null) MessageConfigure.selectMessageList.clear();
        if (MessageConfigure.otherMessageList != null) MessageConfigure.otherMessageList.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.home_message_fragment, container, false);
        return rootView;
    }

    private void setTipsVisible(boolean visible) {
        // A null statusText means the views are not there yet, so nothing is changed.
        if (statusText == null) return;

        // While a tip such as the login prompt is shown, both title buttons are hidden; statusText
        // itself is not touched here.
        if (visible) {
            leftTextView.setVisibility(View.GONE);
            rightTextView.setVisibility(View.GONE);
        } else {
            leftTextView.setVisibility(View.VISIBLE);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides the screen, this resets shared state: the caches, the selected category back to 0
     * (all messages), the remembered user id and the device map.
     */
    private void showNotLoggedIn() {
        loggedIn = false;
        groupedMessages.clear();
        messageAdapter.notifyDataSetChanged();
        statusText.setText("您还没有登录呢！");
        setTipsVisible(true);
        statusText.setTextColor(getResources().getColor(R.color.home_message_tip));
        statusText.setOnClickListener(new NotLoggedInClickListener(this));
        titleText.setText("全部消息");

        clearCaches();
        MessageConfigure.selectedCategory = 0;

        // 将上次登录的用户id置空。
        MessageConfigure.lastUserId = "";

        MessageConfigure.deviceMap.clear();
    }

    /**
     * The refresh runs through runOnUiThread, so it needs the fragment to be attached to an
     * activity.
     */
    private void postRefresh() {
        getActivity().runOnUiThread(new RefreshListRunnable(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs on both hide and show; with no network the error layout replaces the list content.
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkError();
        } else {
            // Before the view exists this returns, which also skips the refresh and the login
            // check below.
            if (messageListView == null
                    ) return;

            loadingLayout.setVisibility(View.VISIBLE);
            networkErrorLayout.setVisibility(View.GONE);
            messageListView.setEmptyView(loadingLayout);
        }

        if (messageListView != null) {
            postRefresh();
        }

        // A logout seen here clears the list and shows the login tip, even after a refresh was
        // posted above.
        if (!LoginBusiness.isLogin() && statusText != null) {
            showNotLoggedIn();
        }
    }

    private void showNetworkError() {
        // networkErrorLayout is null until the view exists; the groups are cleared so the list is
        // empty and the error layout shows as its empty view.
        if (networkErrorLayout != null) {
            networkErrorLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            messageListView.setEmptyView(networkErrorLayout);

            groupedMessages.clear();
            messageAdapter.notifyDataSetChanged();

            retryButton.setOnClickListener(new RetryClickListener4(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set first so it matches selectedCategory even when the network error path
        // runs.
        updateTitle();

        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkError();
        } else {
            messageListView.setEmptyView(loadingLayout);
            postRefresh();

            if (!LoginBusiness.isLogin()) {
                showNotLoggedIn();
            } else {
                // The fragment last saw the user logged out but they are logged in now, so the
                // list is loaded for them.
                if (!loggedIn) {
                    if (LoginBusiness.isLogin()) {
                        loggedIn = true;
                        setTipsVisible(false);
                        queryMessages();
                    } else {
                        return;
                    }
                }

                // Example: lastSelectedType 0 and selectedCategory now 2, so the per-device cache
                // and the groups are dropped and the list is queried for category 2.
                if (needRefresh) {
                    if (lastSelectedType != MessageConfigure.selectedCategory) {
                        needRefresh = false;
                        lastSelectedType = MessageConfigure.selectedCategory;
                        MessageConfigure.selectMessageList.clear();
                        groupedMessages.clear();
                        messageAdapter.notifyDataSetChanged();
                        queryMessages();
                    }
                }
            }
        }
    }

    /**
     * With no network, the error state is shown; after reconnecting it shows loading and queries
     * again once the view exists.
     */
    public void onNetWorkStatusEvent(NetWorkStatusEvent e) {
        if (!NetworkStatusMonitor.getInstnce().isNetWorkConnect()) {
            showNetworkError();
        } else {
            if (statusText != null) {
                loadingLayout.setVisibility(View.VISIBLE);
                networkErrorLayout.setVisibility(View.GONE);
                messageListView.setEmptyView(loadingLayout);
                queryMessages();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver and the network listener are removed before super.onDestroy, while
        // getActivity() is still available.
        unregisterMsgReceiver();
        AlinkApplication.detachBroadcastListener(this);
        super.onDestroy();
    }

    /**
     * 初始化messageListView 监听器:上下刷新
     */
    private void initListView() {


        // groupedMessages is never reassigned, only cleared and refilled, so the instance passed
        // here stays the one the fragment changes.
        messageAdapter = new MsgAdapter(activity, groupedMessages);

        messageListView.setonRefreshListener(
                new MessageRefreshListener(this));

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.listitem_home_message_pulllist_footer, null);
        messageListView.addFooterView(v);

        // Loading shows as the empty view until a query or the cache fills the list.
        messageListView.setEmptyView(loadingLayout);

        messageListView.setAdapter(messageAdapter);
    }

    /**
     * 查询消息，命中缓存时直接展示
     */
    private void queryMessages() {
        // Nothing happens when logged out; the login tip is handled by the callers.
        if (LoginBusiness.isLogin()) {
            statusText.setText("正在加载消息...");
            statusText.setTextColor(getResources().getColor(R.color.home_message_loading));
            this.messageListView.setEmptyView(loadingLayout);


            // A hit is grouped and shown at once; a miss only sends the request and leaves the
            // loading view up.
            if (isCacheHit()) {
                ALog.d("MessageFragment", "hit in cache");
                loadMessagesFromCache(MessageConfigure.selectedCategory);
                groupMessages();
                messageAdapter.notifyDataSetChanged();
            } else {
                ALog.d("MessageFragment", "not hit in cache");
                int queryOffset = 0;
                if (MessageConfigure.deviceMap != null) {
                    queryOffset = MessageConfigure.selectedCategory == MessageConfigure.deviceMap.size() + 1 ? 4 : 0;
                }
                MessageRequestManager.getInstance(channelId)
                        .queryAllMessage(0, 0, queryOffset, MessageUtils.getCategoryDeviceUuid(), 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initListView must come before queryMessages, because a cache hit calls
        // notifyDataSetChanged on the adapter it creates.
        initListView();
        queryMessages();

        leftTextView.setOnClickListener(new LeftTitleClickListener(this));

        rightTextView.setOnClickListener(new RightTitleClickListener(this));

        // The query above already did nothing when logged out, so this branch only sets the login
        // tip and a fixed title.
        if (!LoginBusiness.isLogin()) {
            statusText.setText("您还没有登录，请点击登录");
            setTipsVisible(true);
            statusText.setTextColor(getResources().getColor(R.color.home_message_tip));
            statusText.setOnClickListener(new LoginTipClickListener(this));
            titleText.setText("全部消息");
        } else {
            updateTitle();
        }
    }

    private void updateTitle() {
        if (MessageConfigure.selectedCategory == 0) {
            titleText.setText("全部消息");
        } else {
            String deviceName = MessageUtils.getCategoryDeviceName();

            // Names over 8 characters are cut to the first 8 plus "...", so a 10-character name
            // becomes 11 characters; an empty or null name is set as it is.
            if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 8) {
                deviceName = deviceName.substring(0, 8) + "...";
            }

            titleText.setText(deviceName);
        }
    }

    /**
     * 按天和uuid分组
     */
    private void groupMessages() {
        // An empty or null messageList returns before the clear, so the groups already built stay
        // on screen.
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        groupedMessages.clear();
        LinkedHashMap<String, ArrayList<MessageDTO>> messageHashMap =
                new LinkedHashMap<String, ArrayList<MessageDTO>>();

        //  将同一天的消息，包括不同的uuid取到一个节点上。
        for (int i = 0; i < messageList.size(); i++) {
            // Messages with no date are left out of every group; the LinkedHashMap keeps days in
            // the order they first appear in messageList.
            String date = MessageUtils.getDates(messageList.get(i));
            if (TextUtils.isEmpty(date)) {
                continue;
            }
            if (messageHashMap.containsKey(date)) {
                messageHashMap.get(date).add(messageList.get(i));
            } else {
                messageHashMap.put(date, new ArrayList<MessageDTO>());
                messageHashMap.get(date).add(messageList.get(i));
            }
        }

        // 同一天内按连续的uuid分组，计数到9时结束当前组并另起一组。
        String currUUID;
        // Within one day, each consecutive run of the same uuid goes into its own single-key map;
        // when k reaches 9 the current map is closed and a new one started for the same uuid, so a
        // long run is split over several list entries. A group's first message is stored twice:
        // MsgAdapter draws it as the group's title row, then again as its first content row.
        LinkedHashMap<String, ArrayList<MessageDTO>> map1 = null;
        int k = 0;
        for (Map.Entry<String, ArrayList<MessageDTO>> entry : messageHashMap.entrySet()) {
            map1 = new LinkedHashMap<String, ArrayList<MessageDTO>>();
            // Each day starts a new group seeded with its first message, so no group spans two
            // days.
            currUUID = entry.getValue().get(0).uuid;

            map1.put(currUUID, new ArrayList<MessageDTO>());
            map1.get(currUUID).add(entry.getValue().get(0));
            k = 0;

            int size = entry.getValue().size();
            List<MessageDTO> msgDTOs = entry.getValue();
            int n = 0;
            // Example for one day with uuids A, A, B: group A ends as [m0, m0, m1], then B
            // differs, so that group is stored and {B: [m2]} starts; m2 is added again, giving
            // [m2, m2].
            while (n < size) {
                if (msgDTOs.get(n).uuid.equals(currUUID)) {
                    // k counts the additions to the current group: it reaches 9 after ten entries,
                    // so the message at this index is the eleventh and closes the group. A full
                    // group therefore holds 10 different messages, e.g. m0..m9, and the next
                    // starts at m10.
                    if (k == 9) {
                        map1.get(currUUID).add(msgDTOs.get(n));
                        groupedMessages.add(map1);
                        n++;
                        // n is not advanced after seeding, so the next pass adds the seed again,
                        // keeping the repeated first entry for split groups too.
                        if (n < size) {
                            map1 = new LinkedHashMap<String, ArrayList<MessageDTO>>();
                            map1.put(currUUID, new ArrayList<MessageDTO>());
                            map1.get(currUUID).add(msgDTOs.get(n));
                            k = 0;
                        } else {
                            // The day ended exactly on a closed group; the null stops the check
                            // after the loop from storing it twice.
                            map1 = null;
                            k = 0;
                        }
                    } else {
                        map1.get(currUUID).add(msgDTOs.get(n));
                        k++;
                        n++;
                    }
                } else {
                    // A change of uuid stores the current group; n stays put so the next pass adds
                    // the new seed a second time, as for the first group.
                    groupedMessages.add(map1);
                    map1 = new LinkedHashMap<String, ArrayList<MessageDTO>>();
                    currUUID = msgDTOs.get(n).uuid;

                    map1.put(currUUID, new ArrayList<MessageDTO>());
                    map1.get(currUUID).add(msgDTOs.get(n));
                    k = 0;
                }
            }

            if (map1 != null && map1.size() != 0) {
                groupedMessages.add(map1);
            }
        }
    }

    /**
     * Despite the name, this is true only when selectedCategory is one past the number of entries
     * in deviceMap, e.g. 4 for three devices; the first clause is the case of an empty map with
     * category 1. It is false when deviceMap is null.
     */
    private boolean isAllMessagesLoaded() {
        return (MessageConfigure.selectedCategory == 1 && MessageConfigure.deviceMap != null && MessageConfigure.deviceMap.size() == 0)
                || (MessageConfigure.deviceMap != null && MessageConfigure.deviceMap.size() + 1 == MessageConfigure.selectedCategory);
    }

    /**
     * 是否cache data。
     */
    private boolean isCacheHit() {
        // Category 0 uses messageList, the category one past the devices uses otherMessageList,
        // and any other category uses selectMessageList, which counts only if its first message
        // has the selected device's uuid.
        if (MessageConfigure.selectedCategory == 0) {
            return (MessageConfigure.messageList != null && MessageConfigure.messageList.size() != 0);
        }

        // With this category but an empty otherMessageList, the code falls through to the
        // selectMessageList check below.
        if (isAllMessagesLoaded() && MessageConfigure.otherMessageList != null && MessageConfigure.otherMessageList.size() > 0) {
            return true;
        }

        return MessageConfigure.selectMessageList != null && MessageConfigure.selectMessageList.size() != 0
                ? MessageConfigure.selectMessageList.get(0).uuid.equals(MessageUtils.getCategoryDeviceUuid()) : false;
    }

    private void loadMessagesFromCache(int type) {
        // The static lists are created when missing, so the ternary below always picks a non-null
        // list.
        if (messageList == null) {
            messageList = new ArrayList<MessageDTO>();
        }

        ALog.i("MessageFragment", "" + type);

        if (MessageConfigure.messageList == null)
            MessageConfigure.messageList = new ArrayList<MessageDTO>();
        if (MessageConfigure.selectMessageList == null)
            MessageConfigure.selectMessageList = new ArrayList<MessageDTO>();
        if (MessageConfigure.otherMessageList == null)
            MessageConfigure.otherMessageList = new ArrayList<MessageDTO>();

        // The same category-to-list mapping as isCacheHit; type is passed in but the last-category
        // choice still reads selectedCategory.
        ArrayList<MessageDTO> list = type == 0 ? MessageConfigure.messageList :
                isAllMessagesLoaded() ? MessageConfigure.otherMessageList :
                        MessageConfigure.selectMessageList;
        // The cache list is copied into messageList before the reverse, so only messageList's
        // order changes and the shared static list keeps its own.
        messageList.clear();
        messageList.addAll(list);
        Collections.reverse(messageList);
    }

    public void onQueryServerEvent(final QueryServerEvent event) {
        ALog.d("MessageFragment", "QueryServerEvent :" + event.getQueryFlag());
        // Handling goes through the activity saved in onCreate, so it needs onCreate to have run.
        activity.runOnUiThread(new QueryServerEventRunnable(this, event));
    }

    private void registerMsgReceiver() {
        // This replaces the receiver made earlier in onCreate; the one stored here is the one
        // unregisterMsgReceiver later removes.
        msgReceiver = new AgooMsgGetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("AGOO_MSG_GET");

        getActivity().registerReceiver(msgReceiver, intentFilter);
    }

    private void unregisterMsgReceiver() {
        // The null check only guards a missing receiver; unregistering needs the same activity
        // that registered it.
        if (msgReceiver != null)
            getActivity().unregisterReceiver(msgReceiver);
    }
}
