/*
 * Builds the home screen for one sound box device: a top bar, a list whose headers hold a search
 * bar, eight shortcut slots and four category images, and a footer with sync and ringtone rows.
 * Loading is two-step when no channels are cached: getRequest returns a config request, onSuccess
 * stores the parsed DConfig in the DeviceHolder singleton and then dispatches a home request,
 * whose result is merged into that config and drawn by onLoadData. DeviceHolder is the shared
 * state that every step reads and writes. A failed request sets a retry flag, and a later network
 * "up" event reloads the first page. Taps on headers, footers and tiles post PushFragmentEvent to
 * open other pages.
 */
package com.aliyun.alink.page.soundbox.douglas.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.events.NetWorkStatusEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.broadcast.fragments.BroadcastFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.fragments.AlbumFragment;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DConfig;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DEntry;
import com.aliyun.alink.page.soundbox.douglas.home.modules.HomeInfo;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.home.request.GetConfigRequest;
import com.aliyun.alink.page.soundbox.douglas.home.request.GetHomeRequest;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.MusicBroadcastFragment;
import com.aliyun.alink.page.soundbox.douglas.program.fragments.ProgramFragment;
import com.aliyun.alink.page.soundbox.douglas.search.fragments.SearchFragment;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.fragments.SyncFragment;
import com.aliyun.alink.page.soundbox.douglas.thirdparty.requests.SyncAccountRequest;
import com.aliyun.alink.page.soundbox.timing.TimingActivity;
import com.aliyun.alink.page.soundbox.timing.data.DeviceInfo;
import com.aliyun.alink.page.soundbox.utils.DisplayNameHelper;
import com.aliyun.alink.sdk.abus.IChannel;
import com.taobao.login4android.Login;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ButtonDialog;
import unnamed.ALinkDispatcher;
import unnamed.ChannelListAdapter;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ImageLoader2;
import unnamed.PageData;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

/**
 * Acts as its own listener for the sync dialog's buttons, for the search, sync and ringtone rows,
 * and for the top bar's back menu.
 */
public class HomeFragment extends BaseListViewFragment implements DialogInterface.OnClickListener,
        View.OnClickListener, ATopBar.OnTopBarClickedListener {
    // 3 - - - - - - - - - - 构造变量 / 对象 - - - - - - - - - - - - -
    private static final int[] shortcutFrameIds = new int[]{
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut1,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut2,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut3,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut4,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut5,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut6,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut7,
            ResourceIds.ViewIds.framelayout_soundbox_douglas_shortcut8,
    };
    /**
     * Index i here shows the i-th type entry of the cached config; entries beyond the config's
     * list are hidden.
     */
    private static final int[] entryImageIds = new int[]{
            ResourceIds.ViewIds.imageview_soundbox_douglas_entry1,
            ResourceIds.ViewIds.imageview_soundbox_douglas_entry2,
            ResourceIds.ViewIds.imageview_soundbox_douglas_entry3,
            ResourceIds.ViewIds.imageview_soundbox_douglas_entry4,
    };
    private ATopBar topBar;
    private View headerView;
    /**
     * Filled in addHeaders in the same order as shortcutFrameIds and read by onLoadData; set to
     * null in onDestroyView.
     */
    private ViewGroup[] shortcutViews;
    private ImageView[] entryViews;
    /**
     * True after a failed request and false after any success; only while it is true does a
     * network "up" event trigger a reload.
     */
    private boolean pendingNetworkRetry;
    /**
     * One listener shared by every shortcut slot; it reads the Provider stored in the tapped
     * view's tag.
     */
    private View.OnClickListener providerClickListener = new ProviderClickListener();
    private View.OnClickListener entryClickListener = new EntryClickListener();


    // 2 - - - - - - - - - - 重载覆盖Fragment方法 - - - - - - - - - - - - -
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The body frame found below receives the list from the base class here, and later the
        // loading view in addEmptyView.
        View view = inflater.inflate(ResourceIds.Layout.soundbox_fragment_home, container, false);
        // top bar
        topBar = (ATopBar) view.findViewById(ResourceIds.ViewIds.atopbar_douglas);
        // The title may still be empty here; in that case it is fetched asynchronously below.
        topBar.setTitle(DeviceHolder.getInstance().getTitle());
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);
        // body
        FrameLayout viewGroup = (FrameLayout) view.findViewById(ResourceIds.ViewIds.framelayout_soundbox_home);
        // The base class builds the list through the createListView, addHeaders and addFooters
        // overrides in this class.
        viewGroup.addView(super.onCreateView(inflater, container, savedInstanceState));
        // map dname
        if (TextUtils.isEmpty(DeviceHolder.getInstance().getTitle())) {
            DisplayNameHelper helper = new DisplayNameHelper();
            // The callback writes the name both to the top bar and to DeviceHolder, so later
            // screens find the title without another lookup.
            helper.getDisPlayName(DeviceHolder.getInstance().getUuid(), new DisplayNameHelper.DisplayNameListener() {
                @Override
                public void onGetDisplayName(String dname) {
                    topBar.setTitle(dname);
                    DeviceHolder.getInstance().setTitle(dname);
                }
            });
        }
        return view;
    }

    @Override
    protected View createListView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent zero-height divider and a transparent selector make rows draw with no
        // separators and no press highlight.
        listView = new ListView(getActivity());
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Drives the top bar's switch progress from how far the first header has scrolled.
        listView.setOnScrollListener(new ScrollChangedListener());
        return listView;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        // When the fragment is detached getActivity returns null, so the back action is ignored
        // then.
        if (isAdded()) {
            if (ATopBar.Type.Back == type) {
                getActivity().finish();
            }
        }
        // Returns false for every menu type, including Back after finishing the activity.
        return false;
    }

    @Override
    protected void addHeaders(ListView listView) {
        Activity activity = getActivity();
        View view;
        // The first header holds the search bar and the eight shortcut frames.
        view = LayoutInflater.from(listView.getContext()).inflate(ResourceIds.Layout.soundbox_listview_home_header, listView, false);
        listView.addHeaderView(view);
        headerView = view;
        View searchFrame = view.findViewById(ResourceIds.ViewIds.framelayout_soundbox_home_search);
        // Height scales with screen width at 100/750; for a 1080 px wide screen this gives 100 *
        // 1080 / 750 = 144 px.
        searchFrame.getLayoutParams().height = (int) (100.0 * DisplayUtils.getScreenWidth(activity) / 750.0);
        searchFrame.setOnClickListener(this);
        // shortcuts
        shortcutViews = new ViewGroup[shortcutFrameIds.length];
        for (int i = 0; i < shortcutFrameIds.length; i++) {
            int shortcutFrameId = shortcutFrameIds[i];
            ViewGroup shortcutView = (ViewGroup) view.findViewById(shortcutFrameId);
            shortcutViews[i] = shortcutView;
        }
        // providers
        view = LayoutInflater.from(listView.getContext()).inflate(ResourceIds.Layout.soundbox_listview_home_header2, listView, false);
        listView.addHeaderView(view);
        entryViews = new ImageView[entryImageIds.length];
        for (int i = 0; i < entryImageIds.length; i++) {
            int entryImageID = entryImageIds[i];
            ImageView entryView = (ImageView) view.findViewById(entryImageID);
            entryViews[i] = entryView;
        }
    }

    @Override
    protected void addFooters(ListView listView) {
        View view;
        view = LayoutInflater.from(listView.getContext()).inflate(ResourceIds.Layout.soundbox_listview_home_footer, listView, false);
        listView.addFooterView(view);
        // Both footer rows route to onClick(View), which tells them apart by view id.
        view.findViewById(ResourceIds.ViewIds.relativelayout_soundbox_home_sync).setOnClickListener(this);
        view.findViewById(ResourceIds.ViewIds.relativelayout_soundbox_home_ringtone).setOnClickListener(this);
    }

    @Override
    protected void addEmptyView(ListView listView) {
        // The white loading view covers the whole body frame and serves as the list's empty view;
        // its retry clicks come to onClick(View), which passes unknown ids to the base class.
        loadView = new ALoadView(getActivity());
        loadView.setBackgroundColor(Color.WHITE);
        loadView.setOnRetryListener(this);
        loadView.showLoading(0, ResourceIds.StringIds.text_soundbox_loading_fetching);
        // getView is null until onCreateView has returned, so this method must run only after that
        // point.
        FrameLayout viewGroup = (FrameLayout) getView().findViewById(ResourceIds.ViewIds.framelayout_soundbox_home);
        viewGroup.addView(loadView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(loadView);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        // Channel items in the page data are drawn with ChannelListAdapter.
        registry.addViewType(Channel.class, new ChannelListAdapter());
    }

    @Override
    protected DRequest getRequest() {
        // An empty channel list means the config has not been fetched, so the config request goes
        // first and onSuccess chains the home request after it.
        if (DeviceHolder.getInstance().getChannels().isEmpty()) {
            return new GetConfigRequest()
                    .setUUID(DeviceHolder.getInstance().getUuid())
                    .setModel(DeviceHolder.getInstance().getModel());
        } else {
            // With a cached config whose music broadcast channel has sub items, the cached data is
            // drawn at once, so the list is filled before the home request returns.
            if (DeviceHolder.getInstance().getMusicBroadcastChannel().getSubItems() != null) {
                onLoadData(DeviceHolder.getInstance().getConfig());
            }
            return new GetHomeRequest()
                    .setModel(DeviceHolder.getInstance().getModel());
        }
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The handler is looked up by the name string, so renaming onNetworkStatusChangedEvent
        // requires changing this string too.
        AlinkApplication.attachListener(this, this, "onNetworkStatusChangedEvent", NetWorkStatusEvent.class);
    }

    public void onNetworkStatusChangedEvent(NetWorkStatusEvent event) {
        // Reloads only when the last request failed and the new status is "up"; other status
        // changes are ignored.
        if (pendingNetworkRetry && TextUtils.equals((String) event.mNetWorkStatus.get("status"), "up")) {
            loadFirstPage();
        }
    }

    @Override
    protected void onLoadData(PageData pageData) {
        // Each load replaces the whole adapter content rather than appending a page.
        adapter.clear();
        adapter.append(pageData.getData());
        adapter.notifyDataSetChanged();
        if (adapter.isEmpty()) {
            onLoadEmpty();
        }
        onLoadComplete();

        // Only config data can raise the sync prompt; the loop keeps the last provider whose id is
        // 2.
        if (pageData instanceof DConfig) {
            List<Provider> providers = ((DConfig) pageData).getSynAccount();
            // A missing list is treated as empty, so the shortcut, entry and ringtone refresh below
            // still runs.
            if (providers == null) providers = Collections.emptyList();
            Provider provider = null;
            for (Provider item : providers) {
                if (2 == item.getId()) {
                    provider = item;
                }
            }
            if (provider != null) {
                // The dialog cannot be cancelled, so the user must press one of its two buttons,
                // and both go to onClick(DialogInterface, int).
                if (!provider.sync) {
                    final ButtonDialog dialog = new ButtonDialog(getActivity());
                    dialog.setMessage(ResourceIds.StringIds.text_soundbox_dialog_xiami_home);
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.StringIds.text_soundbox_dialog_xiami_button_positive), this);
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.StringIds.text_soundbox_dialog_xiami_button_negative), this);
                    dialog.setCancelable(false);
                    dialog.show();
                }
            }
        }

        // shortcuts
        List<Provider> shortcuts = null;
        // Shortcuts and entries come from the config cached in DeviceHolder, not from pageData, so
        // they stay in sync with whatever config was last stored.
        if (DeviceHolder.getInstance().getConfig() != null && DeviceHolder.getInstance().getConfig().getShortcuts() != null) {
            shortcuts = DeviceHolder.getInstance().getConfig().getShortcuts();
        }
        // Shortcut icons load at 36 dp; on a 3x density screen that is 108 px.
        int imageHeight = (int) DisplayUtils.convertDp2Px(getActivity(), 36);
        for (int i = 0; i < shortcutViews.length; i++) {
            ViewGroup shortcutView = shortcutViews[i];
            // With more than four shortcuts an empty slot turns INVISIBLE and keeps its space;
            // otherwise it turns GONE and collapses. For six shortcuts, slots 6 and 7 stay
            // invisible; for three, slots 3 to 7 are gone.
            if (shortcuts == null || shortcuts.size() <= i || shortcuts.get(i) == null) {
                if (shortcuts != null && shortcuts.size() > 4) {
                    shortcutView.setVisibility(View.INVISIBLE);
                } else {
                    shortcutView.setVisibility(View.GONE);
                }
                continue;
            }
            Provider shortcut = shortcuts.get(i);
            ImageView imageView = (ImageView) shortcutView.findViewById(ResourceIds.ViewIds.imageview_soundbox_douglas_shortcut);
            TextView weightView = (TextView) shortcutView.findViewById(ResourceIds.ViewIds.textview_soundbox_douglas_shortcut);
            // A new loader is created for each slot.
            ImageLoader2 imageLoader = new ImageLoader2();
            imageLoader.loadImage(imageView, shortcut.logo, imageHeight);
            weightView.setText(shortcut.getName());
            // ProviderClickListener reads this tag to decide which page to open.
            shortcutView.setTag(shortcut);
            shortcutView.setOnClickListener(providerClickListener);

        }

        List<DEntry> entries = null;
        if (DeviceHolder.getInstance().getConfig() != null && DeviceHolder.getInstance().getConfig().getTypeEntries() != null) {
            entries = DeviceHolder.getInstance().getConfig().getTypeEntries();
        }
        // Entry images load at 170 dp high.
        imageHeight = (int) DisplayUtils.convertDp2Px(getActivity(), 170);
        for (int i = 0; i < entryViews.length; i++) {
            ImageView entryView = entryViews[i];
            // A missing or null entry hides its image with GONE.
            if (entries == null || entries.size() <= i || entries.get(i) == null) {
                entryView.setVisibility(View.GONE);
                continue;
            }
            DEntry entry = entries.get(i);
            ImageLoader2 imageLoader = new ImageLoader2();
            imageLoader.loadRectImage(entryView, entry.logo, imageHeight);
            entryView.setTag(entry);
            entryView.setOnClickListener(entryClickListener);
        }

        // The ringtone row is hidden when the device lacks ringtone support and shown otherwise;
        // the null checks skip both cases when the view is not available.
        if (!DeviceHolder.getInstance().supportRingtone() && getView() != null
                && getView().findViewById(ResourceIds.ViewIds.relativelayout_soundbox_home_ringtone) != null) {
            getView().findViewById(ResourceIds.ViewIds.relativelayout_soundbox_home_ringtone).setVisibility(View.GONE);
        } else {
            if (getView() != null && getView().findViewById(ResourceIds.ViewIds.relativelayout_soundbox_home_ringtone) != null)
                getView().findViewById(ResourceIds.ViewIds.relativelayout_soundbox_home_ringtone).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
        // The request context identifies the reply: the DConfig class for config, the HomeInfo
        // class for home data, and a Boolean for an account sync.
        if (DConfig.class == request.getContext()) {
            Object data;
            try {
                data = response.getResult().data;
                // Serialising and parsing again with fastjson turns the generic result into a
                // DConfig.
                DeviceHolder.getInstance().setConfig(JSON.parseObject(JSON.toJSONString(data), DConfig.class));
                // The home request is stored in the inherited request field before it is sent.
                GetHomeRequest homeRequest = (GetHomeRequest) (this.request = new GetHomeRequest().setModel(DeviceHolder.getInstance().getModel()));
                new ALinkDispatcher(this).request(homeRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (HomeInfo.class == request.getContext()) {
            try {
                HomeInfo homeInfo = new HomeInfo();
                homeInfo.setData((JSONObject) response.getResult().data);
                // Home data is merged into the cached config, and the list is then drawn from that
                // config.
                homeInfo.appendIntoConfig();
                onLoadData(DeviceHolder.getInstance().getConfig());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (request.getContext() instanceof Boolean) {
            // Marks provider 2 as synced in DeviceHolder's account list; a null list ends the
            // method before the retry flag is cleared.
            List<Provider> providers = DeviceHolder.getInstance().getSyncAccounts();
            if (providers == null) return;
            for (Provider provider : providers) {
                if (2 == provider.getId() && !provider.sync) {
                    provider.sync = true;
                }
            }
            // The context is true only when the positive dialog button was pressed, and then the
            // sync page opens.
            if ((Boolean) request.getContext()) {
                AlinkApplication.postEvent(this.getChannelID(), new PushFragmentEvent(SyncFragment.class.getName(), null, "sync"));
            }
        }
        // Any handled success clears the flag, so a later network "up" event does not reload.
        pendingNetworkRetry = false;
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
        // The base class handles the failure first; this only marks that a reload is wanted once
        // the network comes back.
        super.onFailed(request, response);
        pendingNetworkRetry = true;
    }

    @Override
    public void onClick(View v) {
        // The ringtone row opens TimingActivity with a DeviceInfo serialised to JSON under
        // "KEY_DEVICE_INFO"; its "on" action holds two fixed settings.
        int i = v.getId();
        if (i == ResourceIds.ViewIds.relativelayout_soundbox_home_ringtone) {
            if (isAdded()) {
                Intent intent = new Intent(getActivity(), TimingActivity.class);
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.uuid = DeviceHolder.getInstance().getUuid();
                deviceInfo.sceneGroup = "ALS_Alarm";
                deviceInfo.name = "默认铃声";
                deviceInfo.actions = new HashMap<>();
                Map map1 = new HashMap(1);
                Map m1 = new HashMap(1);
                m1.put("value", "9");
                map1.put("SwitchChannel", m1);
                m1 = new HashMap(1);
                m1.put("value", "0");
                map1.put("SwitchAudio", m1);

                deviceInfo.actions.put("on", map1);
                deviceInfo.type = new String[]{"on"};
                intent.putExtra("KEY_DEVICE_INFO", com.alibaba.fastjson.JSON.toJSONString(deviceInfo));
                getActivity().startActivity(intent);
            }
        } else if (i == ResourceIds.ViewIds.relativelayout_soundbox_home_sync) {
            // Sync and search rows post to this fragment's channel, while the tile listeners post
            // to the activity cast to IChannel.
            AlinkApplication.postEvent(this.getChannelID(), new PushFragmentEvent(SyncFragment.class.getName(), null, "sync"));
        } else if (i == ResourceIds.ViewIds.framelayout_soundbox_home_search) {
            AlinkApplication.postEvent(this.getChannelID(), new PushFragmentEvent(SearchFragment.class.getName(), null, "search"));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Both buttons send the same sync request for provider 2; only the context flag differs.
        Provider provider = new Provider();
        provider.setId(2L);
        SyncAccountRequest syncAccountRequest = new SyncAccountRequest().setProvider(provider)
                .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                .setUserId(Login.getUserId());
        // DialogInterface.BUTTON_POSITIVE is -1, so the context is true for the positive button
        // and false for the negative one.
        syncAccountRequest.setContext(-1 == i);
        new ALinkDispatcher(this).request(syncAccountRequest);
    }

    @Override
    public void onDestroyView() {
        // Drops view references after the view is destroyed; onLoadData reads shortcutViews and
        // entryViews, so it must only run while the view exists.
        super.onDestroyView();
        topBar = null;
        headerView = null;
        shortcutViews = null;
        entryViews = null;
    }

    // 5 - - - - - - - - - - 自由方法 - - - - - - - - - - - - -
    class ScrollChangedListener implements AbsListView.OnScrollListener {
        /**
         * Top bar height of 48 dp, computed when the listener is built in createListView, while
         * getActivity is still non-null.
         */
        int heightOfTopBar = (int) DisplayUtils.convertDp2Px(getActivity(), 48);

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int percent;
            if (firstVisibleItem == 0 && headerView != null) {
                // Integer percentage of the scroll range used up; with a 300 px header, a 144 px
                // bar and a header top of -78, this gives 78 * 100 / 156 = 50.
                percent = (-headerView.getTop()) * 100 / (headerView.getHeight() - heightOfTopBar);
            } else {
                // Once the first header has scrolled off, the bar is shown at full progress.
                percent = 100;
            }
            topBar.setSwitchProgress(percent);
        }
    }

    class EntryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Unknown or missing types open the album page; entry taps always pass a null bundle.
            Class tClass = AlbumFragment.class;
            Bundle bundle = null;
            String title = "album";
            DEntry entry = (DEntry) v.getTag();
            if ("musicbroadcast".equals(entry.type)) {
                tClass = MusicBroadcastFragment.class;
                title = "musicbroadcast";

            } else if ("broadcast".equals(entry.type)) {
                tClass = BroadcastFragment.class;
                title = "broadcast";

            } else if ("program".equals(entry.type)) {
                tClass = ProgramFragment.class;
                title = "program";

            }
            // The host activity is cast to IChannel, so it must implement that interface.
            AlinkApplication.postEvent((IChannel) HomeFragment.this.getActivity(), new PushFragmentEvent(tClass.getName(), bundle, title));
        }

    }

    class ProviderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Class tClass = AlbumFragment.class;
            Bundle bundle = null;
            String title = "album";
            Provider provider = (Provider) v.getTag();
            if ("musicbroadcast".equals(provider.type)) {
                tClass = MusicBroadcastFragment.class;
                title = "musicbroadcast";

            } else if ("broadcast".equals(provider.type)) {
                tClass = BroadcastFragment.class;
                title = "broadcast";

            } else if ("program".equals(provider.type)) {
                tClass = ProgramFragment.class;
                title = "program";

            }
            // Unlike entry taps, the tapped provider goes to the new page under the key
            // "provider".
            bundle = new Bundle();
            bundle.putParcelable("provider", provider);
            AlinkApplication.postEvent((IChannel) HomeFragment.this.getActivity(), new PushFragmentEvent(tClass.getName(), bundle, title));
        }

    }

}
