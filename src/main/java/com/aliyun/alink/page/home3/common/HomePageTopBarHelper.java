package com.aliyun.alink.page.home3.common;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.home.HomeBean;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.debugconfig.DebugConfigActivity;
import com.aliyun.alink.page.home3.device.event.AddDeviceClickEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.url.URL;

import java.util.List;

import unnamed.HomeBusinessListener;
import unnamed.HomeGroupStore;
import unnamed.HomeRequester;
import unnamed.ResourceIds;
import unnamed.ScanDispatcher;

/**
 * The home page's top bar: the current home's name, which opens the list of the account's homes
 * (picking one makes it the default home in the cloud), the messages button, the debug settings
 * entry, and the "+" menu (scan, add a device, add a scene).
 */
public class HomePageTopBarHelper {
    private AActivity activity;
    private View topBar;
    private View homeListLayout;
    private View menuLayout;
    private TextView homeName;
    private HomeListAdapter homeListAdapter;
    private HomeRequester requester;
    private HomeChangeListener pageListener;
    private List<HomeBean> homeList;

    /** What the cloud answers (on its thread): the home list, or the home now set as default (null: failed). */
    private final HomeChangeListener cloudListener = new HomeChangeListener() {
        @Override
        public void startGetHomeList() {
        }

        @Override
        public void getHomeList(final List<HomeBean> homes) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    onHomeList(homes);
                }
            });
        }

        private void onHomeList(List<HomeBean> homes) {
            if (activity == null) {
                return;
            }
            if (TextUtils.isEmpty(HomeGroupStore.groupId)) {
                HomeGroupStore.groupId = HomeGroupStore.readCurrentGroupId(activity);
            }
            HomeGroupStore.updateGroupInfo(homes);
            HomeGroupStore.saveCurrentGroupId(activity, HomeGroupStore.groupId);
            showHomes(homes);
            if (pageListener != null) {
                pageListener.getHomeList(homes);
            }
        }

        @Override
        public void startSetHome() {
        }

        @Override
        public void setHome(final HomeBean home) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    onSetHome(home);
                }
            });
        }

        private void onSetHome(HomeBean home) {
            if (activity == null) {
                return;
            }
            if (home != null) {
                HomeGroupStore.setCurrentHomeBean(home);
                HomeGroupStore.saveCurrentGroupId(activity, home.groupId);
                showHomes(HomeGroupStore.groupList);
            }
            if (pageListener != null) {
                pageListener.setHome(home);
            }
        }
    };

    /** The cloud answers on its own thread; the bar's views change on the UI thread. */
    private void runOnUi(Runnable task) {
        AActivity a = activity;
        if (a != null) {
            a.runOnUiThread(task);
        }
    }

    /** A home picked in the list: it is sent to the cloud as the default home. */
    private final HomeChangeListener pickListener = new HomeChangeListener() {
        @Override
        public void startGetHomeList() {
        }

        @Override
        public void getHomeList(List<HomeBean> homes) {
        }

        @Override
        public void startSetHome() {
            hideHomeList();
            if (pageListener != null) {
                pageListener.startSetHome();
            }
        }

        @Override
        public void setHome(HomeBean home) {
            requester.setHome(home);
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBarClick(v.getId());
        }
    };

    public void init(AActivity activity, int topBarId, List<HomeBean> homes, View homeListStub,
                     HomeChangeListener listener) {
        this.activity = activity;
        this.pageListener = listener;
        this.homeListLayout = homeListStub;
        topBar = activity.findViewById(topBarId);
        homeName = (TextView) topBar.findViewById(ResourceIds.ViewIds.home_page_topbar_home_name);
        menuLayout = activity.findViewById(ResourceIds.ViewIds.homepage_topbar_menu_layout);
        requester = new HomeRequester(new HomeBusinessListener(cloudListener));
        homeListAdapter = new HomeListAdapter(requester, pickListener);
        RecyclerView list = (RecyclerView) homeListStub.findViewById(ResourceIds.ViewIds.homepage_topbar_homelist_layout);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(homeListAdapter);

        int[] barIds = {ResourceIds.ViewIds.home_page_topbar_home_name, ResourceIds.ViewIds.homepage_topbar_home_arrow,
                ResourceIds.ViewIds.homepage_topbar_msg_btn, ResourceIds.ViewIds.homepage_topbar_menu_btn,
                ResourceIds.ViewIds.homepage_topbar_speech_btn, ResourceIds.ViewIds.homepage_topbar_debugconfig};
        for (int id : barIds) {
            topBar.findViewById(id).setOnClickListener(clickListener);
        }
        int[] otherIds = {ResourceIds.ViewIds.homepage_topbar_homelist_other_up,
                ResourceIds.ViewIds.homepage_topbar_homelist_other_down, ResourceIds.ViewIds.homepage_topbar_menu_other,
                ResourceIds.ViewIds.homepage_topbar_scan_layout, ResourceIds.ViewIds.homepage_topbar_adddevice_layout,
                ResourceIds.ViewIds.homepage_topbar_addscene_layout};
        for (int id : otherIds) {
            activity.findViewById(id).setOnClickListener(clickListener);
        }
        topBar.findViewById(ResourceIds.ViewIds.homepage_topbar_debugconfig)
                .setVisibility(AConfigure.debugble() ? View.VISIBLE : View.GONE);
        if (homes != null) {
            HomeGroupStore.setCurrentHomeBean(homes);
        }
        showHomes(homes);
    }

    private void onBarClick(int id) {
        if (id == ResourceIds.ViewIds.home_page_topbar_home_name || id == ResourceIds.ViewIds.homepage_topbar_home_arrow) {
            if (homeListLayout.getVisibility() == View.VISIBLE) {
                hideHomeList();
            } else if (homeList != null && !homeList.isEmpty()) {
                hideMenu();
                homeListLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == ResourceIds.ViewIds.homepage_topbar_homelist_other_up
                || id == ResourceIds.ViewIds.homepage_topbar_homelist_other_down) {
            hideHomeList();
        } else if (id == ResourceIds.ViewIds.homepage_topbar_menu_other) {
            hideMenu();
        } else if (id == ResourceIds.ViewIds.homepage_topbar_debugconfig) {
            activity.startActivity(new Intent(activity, DebugConfigActivity.class));
        } else if (!LoginBusiness.isLogin()) {
            LoginBusiness.showLogin();
        } else if (id == ResourceIds.ViewIds.homepage_topbar_msg_btn) {
            ARouter.navigate(activity, "alink://local/home3/msg.html");
        } else if (id == ResourceIds.ViewIds.homepage_topbar_speech_btn) {
            ARouter.navigate(activity, "https://alinkapp/speech.html");
        } else if (id == ResourceIds.ViewIds.homepage_topbar_menu_btn) {
            hideHomeList();
            menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == ResourceIds.ViewIds.homepage_topbar_scan_layout) {
            hideMenu();
            goScan();
        } else if (id == ResourceIds.ViewIds.homepage_topbar_adddevice_layout) {
            hideMenu();
            AddDeviceClickEvent.post(activity.getChannelID());
        } else if (id == ResourceIds.ViewIds.homepage_topbar_addscene_layout) {
            hideMenu();
            URL url = new URL("alink://local/home3/scene");
            url.addParameter("scene_from", "add");
            ARouter.navigate(activity, url.toString());
        }
    }

    private void showHomes(List<HomeBean> homes) {
        homeList = homes;
        homeListAdapter.setData(homes);
        homeListAdapter.notifyDataSetChanged();
        String name = null;
        if (homes != null) {
            for (HomeBean bean : homes) {
                if ("1".equals(bean.select)) {
                    name = bean.locationName;
                }
            }
        }
        homeName.setText(name != null ? name : "");
        topBar.findViewById(ResourceIds.ViewIds.homepage_topbar_home_arrow)
                .setVisibility(homes != null && homes.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void hideHomeList() {
        homeListLayout.setVisibility(View.GONE);
    }

    private void hideMenu() {
        menuLayout.setVisibility(View.GONE);
    }

    /** The homes of the account as the home page shows them (null when signed out). */
    public void updateHomeInfo(List<HomeBean> homes) {
        if (activity != null) {
            showHomes(homes);
        }
    }

    /** Asks the cloud for the account's homes again. */
    public void onResume() {
        if (activity != null && LoginBusiness.isLogin()) {
            requester.requestHomeList();
        }
    }

    /** Closes an open home list or menu; true when it did. */
    public boolean onBackPressed() {
        if (homeListLayout != null && homeListLayout.getVisibility() == View.VISIBLE) {
            hideHomeList();
            return true;
        }
        if (menuLayout != null && menuLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
            return true;
        }
        return false;
    }

    public void goScan() {
        if (activity != null) {
            // through the scan dispatcher, whose registered plugins act on the code read
            ScanDispatcher.getInstance().startScan(activity, new Intent());
        }
    }

    public void onDestory() {
        activity = null;
        pageListener = null;
    }
}
