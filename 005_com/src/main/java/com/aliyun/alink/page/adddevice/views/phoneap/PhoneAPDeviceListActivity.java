/*
 * Lists the devices reported by PhoneAPDeviceListPresenter and passes the one the user taps on to
 * PhoneAPWiFiListActivity. The presenter is built in init, started in onResume and destroyed in
 * onPause. It reports back through onListDataRefresh, refreshTimer, onTimeOut and badNet. One list
 * object is shared by the activity and its adapter, so each refresh clears and refills that list
 * in place and then notifies the adapter. An "isFinish" flag returned by the child screen is
 * passed up to this screen's own caller, so the chain of screens closes together.
 */
package com.aliyun.alink.page.adddevice.views.phoneap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.adddevice.iviews.phoneap.IPhoneAPDeviceListActivity;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonDialog;
import unnamed.DeviceTarget;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.PhoneAPDeviceListPresenter;
import unnamed.PhoneAPDeviceModel;
import unnamed.ResourceIds;

public class PhoneAPDeviceListActivity extends Activity implements AdapterView.OnItemClickListener, ATopBar.OnTopBarClickedListener, IPhoneAPDeviceListActivity {

    private static final String TAG = "PhoneAPDeviceListActivity";

    private ATopBar topBar;
    private ALoadView loadView;
    private ListView listView;

    private RelativeLayout waitLayout;
    private RelativeLayout contentLayout;
    private TextView titaTV;

    /**
     * Same object the adapter holds. Change it only in place with clear and addAll, because
     * reassigning the field would leave the adapter showing the old list.
     */
    private List<DeviceTarget> listData;
    private ListDevicesAdatper adatper;

    private PhoneAPDeviceListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_phone_apdevice_list);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When a child screen reports "isFinish", the same flag is forwarded with RESULT_OK and
        // this screen finishes with no exit animation. The request code is not checked, so any
        // child can trigger this.
        if (null != data && data.getBooleanExtra("isFinish", false)) {
            ALog.d(TAG, "onActivityResult(), should finish");
            Intent intent = new Intent();
            intent.putExtra("isFinish", true);
            this.setResult(RESULT_OK, intent);
            finish();
            PhoneAPDeviceListActivity.this.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The waiting view is shown again only when nothing has been listed yet. A list already on
        // screen stays visible while discovery restarts.
        if (null != listData && listData.size() == 0) {
            waitLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
        }
        // Discovery restarts on every resume and is stopped by destroy in onPause, so it runs only
        // while this screen is in the foreground.
        if (null != presenter) {
            presenter.startDiscovery();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != presenter) {
            presenter.destroy();
        }
    }

    private void init() {
        topBar = (ATopBar) findViewById(ResourceIds.id.topbar_phone_ap_devicelist_topbar);
        topBar.setTitle(getResources().getString(ResourceIds.string.adddevice_phone_ap_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        loadView = (ALoadView) findViewById(ResourceIds.id.aloadview_phone_ap_devicelist_loading);
        listView = (ListView) findViewById(ResourceIds.id.listview_phone_ap_devicelist_list);
        listView.setOnItemClickListener(this);

        contentLayout = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_phoneap_devlist_content);
        waitLayout = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_phoneap_devlist_waitlayout);
        titaTV = (TextView) findViewById(ResourceIds.id.textview_phoneap_devlist_timer);

        // The list must exist before the adapter wraps it. The presenter is made last, once every
        // view and the list its callbacks touch are set.
        listData = new ArrayList<DeviceTarget>();
        adatper = new ListDevicesAdatper(this, listData);
        listView.setAdapter(adatper);

        presenter = new PhoneAPDeviceListPresenter(this, this);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        switch (type) {
            case Back:
                backAction();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. backAction still runs so the
        // presenter is asked to restore WiFi on this path too.
        super.onBackPressed();
        backAction();
    }

    /**
     * Shared by the hardware back key and the top-bar Back so both restore WiFi before leaving.
     */
    private void backAction() {
        if (null != presenter) {
            presenter.restoreWiFi();
        }
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose target has no product are ignored. Otherwise the product's id, host, model
        // and security go to the WiFi list screen, launched for a result so its "isFinish" comes
        // back through onActivityResult.
        PhoneAPDeviceModel model = listData.get(position).product;
        if (null == model) {
            return;
        }
        Intent intent = new Intent(this, PhoneAPWiFiListActivity.class);
        intent.putExtra("deviceId", model.deviceId);
        intent.putExtra("host", model.host);
        intent.putExtra("model", model.model);
        intent.putExtra("security", model.security);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onListDataRefresh(List<DeviceTarget> list) {
        // Any reported list, even an empty one, switches from the waiting view to the content
        // view. The list must be non-null, since addAll would throw on null.
        waitLayout.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        listData.clear();
        listData.addAll(list);
        adatper.notifyDataSetChanged();
    }

    @Override
    public void onTimeOut() {
        // This screen is not finished here. Retry on the failure screen comes back to it using
        // FLAG_ACTIVITY_CLEAR_TOP.
        startActivity(new Intent(this, PhoneAPFailActivity.class));
    }

    @Override
    public void refreshTimer(int time) {
        // The countdown text changes only while the waiting view is up. For example, time 30 sets
        // the wait string followed by "（30秒)...".
        if (waitLayout.getVisibility() == View.VISIBLE) {
            String titleText = getString(ResourceIds.string.adddevice_phone_ap_devlist_waitdev) + "（" + time + "秒)...";
            titaTV.setText(titleText);
        }
    }

    @Override
    public void badNet() {
        // Both views are hidden and discovery is stopped. The dialog cannot be dismissed by
        // touching outside it, and its OK button leads to the same failure screen as a timeout.
        waitLayout.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        if (null != presenter) {
            presenter.destroy();
        }
        ButtonDialog dialog = new ButtonDialog(this);
        dialog.setMessage(getString(ResourceIds.string.adddevice_phoneap_badnet));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.string.adddevice_button_title_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onTimeOut();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reads the same list the activity fills, so notifyDataSetChanged alone is enough after a
     * refresh. Item ids are simply positions.
     */
    class ListDevicesAdatper extends BaseAdapter {
        LayoutInflater inflater;
        private List<DeviceTarget> list;

        public ListDevicesAdatper(Context context, List<DeviceTarget> list) {
            inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        public int getCount() {
            return list.size();
        }

        public long getItemId(int position) {
            return position;
        }

        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused and only a missing one is inflated. The child views are
            // looked up again on every call.
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds.layout.listitem_adddevice_phoneap_list, parent, false);
            }

            ImageView imageView = (ImageView) convertView.findViewById(ResourceIds.id.imageview_phoneap_devlist_img);
            TextView nameText = (TextView) convertView.findViewById(ResourceIds.id.textview_phoneap_devlist_name);
            TextView modelText = (TextView) convertView.findViewById(ResourceIds.id.textview_phoneap_devlist_model);

            if (null != list && null != list.get(position)) {
                // The target's uuid is used as the image address. An empty value shows the loading
                // drawable instead. Errors while building or loading the address are caught and
                // printed, so one bad entry does not break the list.
                String url = list.get(position).uuid;
                if (!TextUtils.isEmpty(url)) {
                    try {
                        int size = ImageUrlUtils.getValidImageSize(140, true);
                        ImageLoader3.instance().with(PhoneAPDeviceListActivity.this).load(ImageUrlUtils.picUrlProcessWithQX(url, size, "100")).into(imageView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    imageView.setImageResource(ResourceIds.drawable.ic_adddevice_loading);
                }
                // The second line shows the product's model or is cleared. This stops a recycled
                // row from keeping an earlier row's text. listData and list are the same object,
                // so the check and the read agree.
                nameText.setText(list.get(position).model);
                if (null != listData.get(position).product) {
                    modelText.setText(list.get(position).product.model);
                } else {
                    modelText.setText("");
                }
            }
            return convertView;
        }

    }
}
