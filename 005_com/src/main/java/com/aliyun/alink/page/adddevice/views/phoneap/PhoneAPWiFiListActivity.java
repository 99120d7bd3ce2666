/*
 * Shows the Wi-Fi networks that a device reports during phone-AP setup and lets the user pick one
 * to configure. The launching intent supplies host, deviceId, model and security. The activity
 * asks a presenter for the list from that host and gets the result back through
 * onWiFiListDataRefresh, which fills the wifiList that the adapter reads. Tapping a row opens
 * PhoneAPWiFiConfigAcitvity with request code 1, and the row after the last network is an "other
 * network" entry. When that child returns isFinish, this activity passes the same flag up and
 * closes.
 */
package com.aliyun.alink.page.adddevice.views.phoneap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap.WiFiModel;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPWiFiListActivity;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.PhoneApWifiListPresenter;
import unnamed.ResourceIds;

public class PhoneAPWiFiListActivity extends Activity implements AdapterView.OnItemClickListener, ATopBar.OnTopBarClickedListener, IPhoneAPWiFiListActivity {
    private static final String TAG = "PhoneAPWiFiListActivity";
    private String host;
    private String deviceId;
    private String model;
    private String security;
    private ATopBar topBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private ALoadView loadView;
    private WifiListAdatper adatper;
    private PhoneApWifiListPresenter presenter;
    /**
     * Same list object the adapter holds, so refreshes must change it in place and never reassign
     * it.
     */
    private List<WiFiModel> wifiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_phoneap_wifilist);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the isFinish extra is checked, not requestCode or resultCode. Passing the flag on
        // with setResult lets each activity in the setup chain close in turn, with no transition
        // animation.
        if (data != null && data.getBooleanExtra("isFinish", false)) {
            ALog.d(TAG, "onActivityResult(), should finish");
            Intent intent = new Intent();
            intent.putExtra("isFinish", true);
            setResult(RESULT_OK, intent);
            finish();
            //关闭动画
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter is released each time the activity leaves the foreground.
        if (presenter != null) {
            presenter.destory();
        }
    }

    private void init() {
        topBar = (ATopBar) findViewById(ResourceIds.id.topbar_phone_ap_wifilist_topbar);
        topBar.setTitle(getResources().getString(ResourceIds.string.adddevice_phone_ap_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ResourceIds.id.swiperefreshlayout_phoneap_wifilist_swipe);
        PhoneAPWiFiListActivity.RecycleViewListner recycleViewListner = new PhoneAPWiFiListActivity.RecycleViewListner();
        swipeRefreshLayout.setOnRefreshListener(recycleViewListner);

        listView = (ListView) findViewById(ResourceIds.id.listView_phoneap_wifilist_list);
        // Passed to the adapter on the next line and shared from then on. The adapter shows
        // nothing until the first non-empty result arrives.
        wifiList = new ArrayList<>();
        adatper = new WifiListAdatper(this, wifiList);
        listView.setAdapter(adatper);
        listView.setOnItemClickListener(this);

        loadView = (ALoadView) findViewById(ResourceIds.id.aloadview_phoneap_wifilist_loading);
        // Retry shows the spinner again and repeats the same request against the host read at
        // startup.
        loadView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadView.showLoading(0, 0);
                presenter.getWiFiList(host);
            }
        });

        // These extras are read before the first request because getWiFiList needs host, and
        // onItemClick forwards all four to the config screen.
        host = getIntent().getStringExtra("host");
        deviceId = getIntent().getStringExtra("deviceId");
        model = getIntent().getStringExtra("model");
        security = getIntent().getStringExtra("security");
        presenter = new PhoneApWifiListPresenter(this);
        // The spinner stays up until onWiFiListDataRefresh hides it.
        loadView.showLoading(0, 0);
        presenter.getWiFiList(host);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        // Only Back is acted on, but true is returned for every menu type.
        switch (type) {
            case Back:
                finish();
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (wifiList != null) {
            Intent intent = new Intent(this, PhoneAPWiFiConfigAcitvity.class);
            // The adapter adds one extra row after the networks. With 3 networks, positions 0–2
            // send ssid and xssid, and position 3 sends otherWiFi=true instead.
            if (position == wifiList.size()) {
                intent.putExtra("otherWiFi", true);
            } else {
                intent.putExtra("ssid", wifiList.get(position).ssid);
                intent.putExtra("xssid", wifiList.get(position).xssid);
            }
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("model", model);
            intent.putExtra("host", host);
            intent.putExtra("security", security);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onWiFiListDataRefresh(List<WiFiModel> wiFiModelList) {
        // Stops the pull-to-refresh indicator when this result answers a swipe. The initial load
        // is ended by the loadView.hide() call that follows.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loadView.hide();

        // Only a non-empty result replaces the list. A null or empty result keeps the rows already
        // shown, and the error view with its retry button appears only when nothing has been shown
        // yet.
        if (wiFiModelList != null && wiFiModelList.size() != 0) {
            wifiList.clear();
            wifiList.addAll(wiFiModelList);

            //设备上发上来的"aha"要去掉
            Iterator it = wifiList.listIterator();
            int numOfAha = 0;
            while (it.hasNext()) {
                WiFiModel wiFiModel = (WiFiModel) it.next();
                // numOfAha limits removal to the first entry whose ssid is "aha" and whose xssid
                // is empty. If two such entries arrive, the first is dropped and the second stays.
                if (wiFiModel != null && TextUtils.isEmpty(wiFiModel.xssid) && "aha".equals(wiFiModel.ssid) && numOfAha == 0) {
                    numOfAha = 1;
                    it.remove();
                }
            }

            adatper.notifyDataSetChanged();
        } else {
            //wifi列表为空
            if (wifiList == null || wifiList.size() <= 0) {
                //加载失败
                loadView.showError(ResourceIds.drawable.ic_adddevice_loading_1, ResourceIds.string.cookbook_loadfail, true, ResourceIds.string.cookbook_reload, ResourceIds.drawable.adddevice_normalbutton_background, getResources().getColor(ResourceIds.color.color_00c7b2));
            }
        }
    }

    /**
     * A swipe reuses the activity's presenter and host. The spinner is cleared when
     * onWiFiListDataRefresh runs.
     */
    class RecycleViewListner implements SwipeRefreshLayout.OnRefreshListener {
        private RecycleViewListner() {
        }

        @Override
        public void onRefresh() {
            presenter.getWiFiList(host);
        }
    }

    class WifiListAdatper extends BaseAdapter {
        private List<WiFiModel> list;
        LayoutInflater inflater;

        public WifiListAdatper(Context context, List<WiFiModel> items) {
            inflater = ((Activity) context).getLayoutInflater();
            this.list = items;
        }

        @Override
        public int getCount() {
            // An empty list gives zero rows, so the "other" row is hidden too. In that case the
            // load view's error state is what the user sees.
            if (list == null || list.size() == 0) {
                return 0;
            }
            // One more than the network count, to make room for the "other network" row.
            return this.list.size() + 1;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // The extra last row has no model behind it, so it returns null.
            return position == list.size() ? null : list.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Views are recycled, which is why the text, visibility and icon are set again on
            // every bind.
            if (view == null) {
                view = inflater.inflate(ResourceIds.layout.listitem_adddevice_phoneap_config_wifilist, parent, false);
            }
            ImageView imageView = (ImageView) view.findViewById(ResourceIds.id.imageview_phoneap_wifilist_img);
            TextView textView = (TextView) view.findViewById(ResourceIds.id.textview_phoneap_wifilist_name);
            if (list != null) {
                // The "other" row uses a string resource and hides the signal icon with INVISIBLE,
                // which keeps its space so the text stays aligned.
                if (position == list.size()) {
                    textView.setText(PhoneAPWiFiListActivity.this.getString(ResourceIds.string.adddevice_phone_ap_other));
                    imageView.setVisibility(View.INVISIBLE);
                } else if (list.get(position) != null) {
                    textView.setText(list.get(position).ssid);
                    imageView.setVisibility(View.VISIBLE);
                    // RSSI picks the icon. A value from -45 up to but not including 0 gets icon 1.
                    // A value above -65 and below -45 gets icon 2. Everything else gets icon 3,
                    // including -65 itself, lower values, and 0 or above. For example, -50 maps to
                    // icon 2 and -65 maps to icon 3.
                    if (list.get(position).rssi < 0 && list.get(position).rssi >= -45) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(PhoneAPWiFiListActivity.this, ResourceIds.drawable.adddevice_phoneap_wifi_1));
                    } else if (list.get(position).rssi < -45 && list.get(position).rssi > -65) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(PhoneAPWiFiListActivity.this, ResourceIds.drawable.adddevice_phoneap_wifi_2));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(PhoneAPWiFiListActivity.this, ResourceIds.drawable.adddevice_phoneap_wifi_3));
                    }
                }
            }
            return view;
        }
    }
}
