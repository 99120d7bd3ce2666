/*
 * Shows one app seen on a router sub-device: its icon, how long ago it was first seen, and a
 * two-row list. One row is a switch that blocks the app's network access and the other opens a
 * time-limit screen. Intent extras fill the fields and views during onCreate. The shared appState
 * string ("0" blocked, "1" allowed) drives the switch position, the icon graying and the request
 * sent when the switch flips. Flipping the switch changes appState at once and sends a status
 * update; success callbacks only hide loading and toast, while a failed "appInfo" update flips
 * appState back and redraws the list and icon.
 */
package com.aliyun.alink.page.router.device.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.router.common.base.RouterBaseActivity;
import com.aliyun.alink.page.router.common.data.AdjustTimeData;
import com.aliyun.alink.page.router.common.view.CommonListItem;
import com.aliyun.alink.page.router.common.view.RouterTopbar;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.phenix.intf.event.IPhenixListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader3;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RouterMtopApi;
import unnamed.RouterUtils;

public class RouterAppDetailActivity extends RouterBaseActivity {

    @InjectView("router_app_detail_topbar")
    private RouterTopbar topbar;

    @InjectView("router_app_detail_logo")
    private ImageView logoView;

    @InjectView("router_app_detail_time_1")
    private TextView time1View;

    @InjectView("router_app_detail_time_unit_1")
    private TextView unit1View;

    @InjectView("router_app_detail_time_2")
    private TextView time2View;

    @InjectView("router_app_detail_time_unit_2")
    private TextView unit2View;

    @InjectView("router_app_detail_list")
    private ListView appListView;

    private String subdeviceUuid;

    private String appId;

    /**
     * Defaults to "1" (allowed) when the intent has no app_state; only "0" checks the switch and
     * grays the icon.
     */
    private String appState = "1";

    private String appIconUrl;

    private AppDetailAdapter adapter;

    /**
     * Constant order is the row order (0 ForbidNet, 1 LimitTime); the adapter and both listeners
     * index values() by list position, so reordering moves rows and their behavior together.
     */
    enum ItemType {
        ForbidNet,
        LimitTime,
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and parseIntentExtras then writes into the
        // injected views, so it has to run after both.
        setContentView(ResourceIds.Layout.activity_router_app_detail);
        super.onCreate(savedInstanceState);
        parseIntentExtras();

        adapter = new AppDetailAdapter();
        appListView.setAdapter(adapter);
        appListView.setOnItemClickListener(new AppDetailItemListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void parseIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("subdevice_uuid")) {
                subdeviceUuid = intent.getStringExtra("subdevice_uuid");
            }

            if (intent.hasExtra("app_id")) {
                appId = intent.getStringExtra("app_id");
            }

            if (intent.hasExtra("app_name")) {
                topbar.setTitle(intent.getStringExtra("app_name"));
            }

            if (intent.hasExtra("app_state")) {
                appState = intent.getStringExtra("app_state");
            }

            if (intent.hasExtra("app_icon")) {
                appIconUrl = intent.getStringExtra("app_icon");
                loadAppIcon();
            }

            // app_when is a millisecond timestamp string; empty means "now", giving an elapsed
            // time of 0, while a non-numeric value makes Long.valueOf throw.
            if (intent.hasExtra("app_when")) {
                String firstSeen = intent.getStringExtra("app_when");
                long timestamp = System.currentTimeMillis();
                if (!TextUtils.isEmpty(firstSeen)) {
                    timestamp = Long.valueOf(firstSeen);
                }

                // The clock is read again here, so the elapsed milliseconds passed on are now
                // minus the first-seen time, e.g. 90000 for an app first seen 90 seconds ago.
                AdjustTimeData data = RouterUtils.adjustTimeData(System.currentTimeMillis() - timestamp);
                time1View.setText(data.time1);
                unit1View.setText(data.unit1);
                time2View.setText(data.time2);
                unit2View.setText(data.unit2);
            }
        }
    }

    private void loadAppIcon() {
        // The 80dp logo size in pixels is snapped to a size ImageUrlUtils accepts, and the icon
        // URL is rewritten to request that size.
        double size = (double) DisplayUtils.convertDp2Px(this, 80.0F);
        size = ImageUrlUtils.getValidImageSize((int) size, true);
        String imageUrl = ImageUrlUtils.picUrlProcessWithQ75(appIconUrl, (int) size);

        // The default drawable serves as both placeholder and error image; only a successful load
        // reaches LogoLoadListener, which replaces it with the processed bitmap.
        ImageLoader3.instance().with(this).load(imageUrl).succListener(new LogoLoadListener())
            .error(ResourceIds.Drawable2.router_image_default)
            .placeholder(ResourceIds.Drawable2.router_image_default).fetch();
    }

    /**
     * Returns false without touching the logo when the event, drawable, bitmap or rounded result
     * is missing. Blocked apps ("0") are grayed before the 20dp corner rounding, so both effects
     * apply to the same bitmap.
     */
    class LogoLoadListener implements IPhenixListener<SuccPhenixEvent> {
        @Override
        public boolean onHappen(SuccPhenixEvent event) {
            BitmapDrawable drawable = event != null ? event.getDrawable() : null;
            if (drawable == null) {
                return false;
            }
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap == null) {
                return false;
            }

            if (appState != null && appState.equals("0")) {
                // gray icon
                bitmap = RouterUtils.toGray(bitmap);
            }

            // round rect
            int radius = (int) DisplayUtils.convertDp2Px(RouterAppDetailActivity.this, 20.0F);
            bitmap = RouterUtils.toRoundCorner(bitmap, radius);
            if (bitmap == null) {
                return false;
            }

            logoView.setImageBitmap(bitmap);
            return true;
        }
    }

    /**
     * Reacts only to the set-status API and ignores every other call, as well as a null response
     * or null data.
     */
    @Override
    public void onBusinessSucceedMtop(IMTopRequest request, MTopResponse response) {
        if (response == null || response.data == null) {
            return;
        }

        String api = response.getApi();
        if (api.equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT)
                .show();
        }
    }

    /**
     * Same as the MTop variant, but the API name is taken from the request method, and a null
     * response is not checked.
     */
    @Override
    public void onBusinessSucceed(ALinkRequest request, ALinkResponse response) {
        String api = request.getMethod();
        if (api.equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_succeed, Toast.LENGTH_SHORT)
                .show();
        }
    }

    /**
     * On a failed set-status call the toast is shown first; the state is only rolled back when the
     * request was an "appInfo" update, judged from the JSON request context.
     */
    @Override
    public void onBusinessFailedMtop(IMTopRequest request, MTopResponse response) {
        if (response == null || response.data == null) {
            return;
        }

        String api = response.getApi();
        if (api.equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT)
                .show();

            JSONObject params = JSON.parseObject(request.getRequestContext());
            String attrSet = params.getString("attrSet");
            // check is modify state
            if (!params.containsKey("uuid") || params.get("uuid").equals(RouterUtils.uuid)) {
                List<String> attrStates = JSON.parseArray(attrSet, String.class);
                if (!attrStates.contains("appInfo")) {
                    // not the app state attribute
                    return;
                }
            } else {
                // uuid not match
                return;
            }

            // modify failed, state restore
            appState = appState.equals("1") ? "0" : "1";

            // The flip undoes the change made in onCheckedChange. For example, turning the switch
            // on set "0", and this returns it to "1". Redrawing the list resets the switch, and
            // reloading the icon restores its color.
            adapter.notifyDataSetChanged();
            loadAppIcon();
        }
    }

    @Override
    public void onBusinessFailed(ALinkRequest request, ALinkResponse response) {
        String api = request.getMethod();
        if (api.equals("mtop.alink.app.core.device.set.status")) {
            hideLoading();
            Toast.makeText(this, ResourceIds.StringIds.router_setting_failed, Toast.LENGTH_SHORT)
                .show();

            // The ALink variant reads the params as a JSONObject directly instead of parsing a
            // context string; the uuid and attrSet checks are the same.
            JSONObject params = (JSONObject) request.getParams();

            // check is modify state
            if (!params.containsKey("uuid") || params.get("uuid").equals(RouterUtils.uuid)) {
                List<String> attrStates = JSON.parseArray(params.getString("attrSet"),
                    String.class);
                if (!attrStates.contains("appInfo")) {
                    // not the app state attribute
                    return;
                }
            } else {
                // uuid not match
                return;
            }

            // modify failed, state restore
            appState = appState.equals("1") ? "0" : "1";

            adapter.notifyDataSetChanged();
            loadAppIcon();
        }
    }

    /**
     * Only the LimitTime row reacts to clicks. It opens LimitTimeActivity with the sub-device
     * uuid, the app id and key_type "type_app". The ForbidNet row is driven by its switch through
     * ItemActionBinder.
     */
    class AppDetailItemListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            ItemType type = ItemType.values()[position];
            switch (type) {
                case LimitTime: {
                    RouterUtils.track("clickAppOnlineLimitItem");

                    Intent intent = new Intent(RouterAppDetailActivity.this,
                        LimitTimeActivity.class);
                    intent.putExtra("subdevice_uuid", subdeviceUuid);
                    intent.putExtra("app_id", appId);
                    intent.putExtra("key_type", "type_app");

                    startActivity(intent);
                }
            }
        }
    }

    /**
     * One row per ItemType. A recycled view is reused only when it is a CommonListItem, and each
     * bind gets a fresh ItemActionBinder keyed by position.
     */
    class AppDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return ItemType.values().length;
        }

        @Override
        public Object getItem(int position) {
            return ItemType.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonListItem item;
            if (convertView instanceof CommonListItem) {
                item = (CommonListItem) convertView;
            } else {
                item = new CommonListItem(RouterAppDetailActivity.this, false);
            }
            item.bind(new ItemActionBinder(), position);
            return item;
        }
    }

    /**
     * Configures each row from its position and turns switch changes into status requests.
     */
    class ItemActionBinder implements CommonListItem.ItemBinder {
        @Override
        public void onCheckedChange(int position, boolean isChecked) {
            ItemType type = ItemType.values()[position];
            switch (type) {
                case ForbidNet: {
                    RouterUtils.track("switchNetwork");

                    /*
                    state=0: forbid net
                    state=1: access net
                     */
                    appState = isChecked ? "0" : "1";
                    //send request
                    List appInfos = new ArrayList<>();
                    // The body is a one-element list holding a map with appId, internetSwitchState
                    // equal to the new appState, alive "1" and the current time in milliseconds as
                    // a string.
                    Map appInfo = new HashMap<>();

                    appInfo.put("appId", appId);

                    appInfo
                        .put("internetSwitchState", isChecked ? "0" : "1");
                    appInfo.put("alive", "1");
                    appInfo.put("timestamp", System.currentTimeMillis() + "");
                    appInfos.add(appInfo);

                    // The attribute name "appInfo" is what the failure handlers look for in
                    // attrSet before rolling back appState.
                    RouterMtopApi.updateSubdeviceStatus(getMtopBusiness(), subdeviceUuid,
                        "appInfo", appInfos);

                    // The icon is reloaded right away so its gray state follows the new appState
                    // before the server replies; the loading indicator stays until a callback
                    // calls hideLoading.
                    loadAppIcon();
                    showLoading(ResourceIds.StringIds.router_setting_doing);
                    break;
                }
            }
        }

        @Override
        public void bindView(int position, CommonListItem item) {
            ItemType type = ItemType.values()[position];
            switch (type) {
                case ForbidNet: {
                    item.setItem(-1, ResourceIds.StringIds.router_app_detail_forbid_net,
                        ResourceIds.StringIds.router_app_detail_forbid_net_tip, -1, true, false);
                    // The switch is checked exactly when the app is blocked ("0").
                    item.setChecked(appState.equals("0") ? true : false);
                    break;
                }
                case LimitTime: {
                    item.setItem(-1, ResourceIds.StringIds.router_app_detail_limit_time,
                        ResourceIds.StringIds.router_app_detail_limit_time_tip, -1, false, true);
                    break;
                }
            }
        }
    }
}
