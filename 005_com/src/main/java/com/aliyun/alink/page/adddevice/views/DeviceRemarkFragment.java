/*
 * Shows a list of remark names for a newly added device, lets the user pick one, and sends the
 * choice, or no remark on skip, through a presenter. init reads the fragment arguments, wires the
 * listeners, hides the form and starts the presenter's config load behind a loading view.
 * refreshRemarks then fills defaultRemarks and calls retrieveRemarksData, which rebuilds the
 * shared remarks list from locally stored user remarks followed by the defaults. The selected name
 * lives in selectRemark, which the adapter reads to draw each row's icon. After a successful
 * remark, outer flows finish the activity and other flows ask the presenter about a red envelope,
 * whose dialog can route to a URL.
 */
package com.aliyun.alink.page.adddevice.views;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceRemarkFragment;
import com.aliyun.alink.page.pagemanage.APageChangedEvent;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.Properties;

import unnamed.ResourceIds.Array2;
import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;
import unnamed.ButtonDialog;
import unnamed.H5LocalStorage2;
import unnamed.DeviceRemarkPresenter;

@InjectTBS(pageKey = "DeviceRemark", pageName = "DeviceRemark")
public class DeviceRemarkFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        ATopBar.OnTopBarClickedListener, IDeviceRemarkFragment{
    @InjectView("topbar_deviceremark_topbar")
    ATopBar aTopBar;
    @InjectView("relativelayout_deviceremark_addremark")
    RelativeLayout addremarkLayout;
    @InjectView("linearlayout_deviceremark_bottom")
    LinearLayout bottomLayout;
    @InjectView("listview_deviceremark_listview")
    ListView remarkListview;
    /**
     * Wraps the same ArrayList instance as remarks, so the list is redrawn by clearing and
     * refilling remarks and then calling notifyDataSetChanged.
     */
    private RemarkListAdatper adatper;
    private ArrayList<String> remarks;
    @InjectView("button_deviceremark_ok")
    Button okBtn;
    @InjectView("button_deviceremark_skip")
    Button skipBtn;

    @InjectView("aloadview_deviceremark_loading")
    ALoadView loadingview;

    private final String TAG = "DeviceRemarkFragment";
    private final String TBSPage = "DeviceRemark";
    private String uuid;
    /**
     * Stays null until a row is tapped or retrieveRemarksData selects a stored remark; the ok
     * button rejects an empty value with a tip.
     */
    private String selectRemark = null;
    /**
     * retrieveRemarksData appends these after the user remarks, so refreshRemarks assigns them
     * before the first list build.
     */
    private String[] defaultRemarks;
    /**
     * When true, skip goes back a page instead of sending an empty remark, and a successful remark
     * finishes the activity directly.
     */
    private boolean isOuter = false;
    private String selectedModel;
    private String devRspModel;
    private DeviceRemarkPresenter presenter;

    public DeviceRemarkFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated runs init, which uses it.
        presenter = new DeviceRemarkPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_adddevice_deviceremark, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAPageChangedEvent(APageChangedEvent event) {
        super.onAPageChangedEvent(event);
        // Returning to this page rebuilds the list with selectEnd true, so the stored user remark
        // that is shown first becomes selected and ok is enabled.
        if(event.isBack) {
            retrieveRemarksData(true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; skip decides between going back and sending an
        // empty remark.
        skip();
        return true;
    }

    public void init() {
        // A missing uuid argument leaves uuid null, and the ok handler then shows the empty-uuid
        // tip instead of sending.
        uuid = getArguments().getString("uuid");
        selectedModel = getArguments().getString("selectedModel");
        devRspModel = getArguments().getString("devRspModel");
        isOuter = getArguments().getBoolean("isOuter");
        okBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        addremarkLayout.setOnClickListener(this);
        aTopBar.setTitle(getString(StringIds.adddevice_tobar_title_deviceremark));
        aTopBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        aTopBar.setOnTopBarClickedListener(this);
        remarks = new ArrayList<String>();
        adatper = new RemarkListAdatper(getActivity(), remarks);
        remarkListview.setAdapter(adatper);
        remarkListview.setOnItemClickListener(this);
        // The form stays hidden and ok stays disabled until refreshRemarks shows the layouts and a
        // row is chosen.
        okBtn.setEnabled(false);
        addremarkLayout.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        loadingview.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same loading request that init starts below.
                loadingview.showLoading(0, 0);
                presenter.loadConfig(getActivity());
            }
        });
        loadingview.showLoading(0, 0);
        presenter.loadConfig(getActivity());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.button_deviceremark_ok) {
            TBS.Adv.ctrlClickedOnPage(TBSPage, CT.Button, "ok");
            // Checks run in order: a missing remark is reported before a missing uuid, and the
            // request is sent only when both are present.
            if (TextUtils.isEmpty(selectRemark)) {
                ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(StringIds.adddevice_dialog_msg_remark));
            } else if (TextUtils.isEmpty(uuid)) {
                ((AddDevicesActivity) getActivity()).showTipsDialog(getResources().getString(StringIds.adddevice_dialog_msg_uuidempty));
            } else {
                loadingview.showLoading(0, 0);
                presenter.setRemarkForDevice(getActivity(), uuid, selectRemark, selectedModel, devRspModel);
            }
        } else if (id == ViewIds.button_deviceremark_skip) {
            TBS.Adv.ctrlClickedOnPage(TBSPage, CT.Button, "skip");
            skip();
        } else if (id == ViewIds.relativelayout_deviceremark_addremark) {
            TBS.Adv.ctrlClickedOnPage(TBSPage, CT.Button, "addremark");
            Bundle bundle = new Bundle();
            // The add-remark page receives the current list, defaults included, as
            // existingRemarks.
            bundle.putStringArrayList("existingRemarks", remarks);
            ((AddDevicesActivity) getActivity()).getPageManager().forward(DeviceAddRemarkFragment.class, bundle, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        okBtn.setEnabled(true);
        // position indexes remarks directly because the adapter wraps the same list.
        selectRemark = remarks.get(position);
        // Redraws the rows so the select icon moves to the new choice.
        adatper.notifyDataSetChanged();
    }

    @Override
    public void refreshRemarks(boolean succ, Object[] result) {
        loadingview.hide();
        addremarkLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // For example, a result of two strings gives a defaultRemarks array of length 2; each
        // element must be a String or the cast fails.
        if (succ && result != null) {
            defaultRemarks = new String[result.length];
            for (int i = 0; i < result.length; i++) {
                defaultRemarks[i] = (String) result[i];
            }
        } else {
            // A failed or null result falls back to the bundled string array.
            defaultRemarks = getResources().getStringArray(Array2.adddevice_stringarray_remarks);
        }
        retrieveRemarksData(false);
    }

    @Override
    public void remarkSucc() {
        if(isOuter) {
            finishAddDevice();
        } else {
            checkRedEnvelope();
        }
    }

    @Override
    public void showDialog(String msg) {
        loadingview.hide();
        ((AddDevicesActivity) getActivity()).showTipsDialog(msg);
    }

    @Override
    public void finishAddDevice() {
        getActivity().finish();
    }

    @Override
    public void badNetWork() {
        // Replaces the loading state with a network error view that carries a reload button label.
        loadingview.showError(Drawable2.ic_adddevice_loading_1, StringIds.adddevice_badnet, true, StringIds.adddevice_reload,
                Drawable2.adddevice_normalbutton_background, getResources().getColor(Color2.color_00c7b2));
    }

    @Override
    public void showRedEnvelopeDialog(String msg, final String moreUrl) {
        Properties redEnvelopeShow = new Properties();
        // Properties rejects null values, so each entry is set only when present.
        if(msg != null) {
            redEnvelopeShow.setProperty("message", msg);
        }
        if(moreUrl != null) {
            redEnvelopeShow.setProperty("url", moreUrl);
        }
        TBS.Ext.commitEvent("redEnvelope_show", redEnvelopeShow);

        ButtonDialog dia = new ButtonDialog(getActivity());
        String title = getActivity().getString(StringIds.adddevice_dialog_title_tips);
        dia.setTitle(title);
        dia.setMessage(msg);
        String okText = getActivity().getString(StringIds.adddevice_button_title_ok);
        // -1 and -2 are the values of DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        dia.setButton(-1, okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TBS.Adv.ctrlClickedOnPage(TBSPage, CT.Button, "redEnvlope_ok");
                getActivity().finish();
                Intent intent = ARouterUtil.generateIntent(getActivity(), moreUrl);
                intent.putExtra("URL", moreUrl);
                // The intent is started from the application object rather than an activity, which
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AlinkApplication.getInstance().startActivity(intent);
            }
        });
        String cancelText = getActivity().getString(StringIds.adddevice_button_title_cancel);
        dia.setButton(-2, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel finishes the add-device activity without opening the URL.
                getActivity().finish();
            }
        });
        // Touching outside does not dismiss the dialog, so the user has to press one of the two
        // buttons.
        dia.setCanceledOnTouchOutside(false);
        dia.show();
    }

    private void skip() {
        if(isOuter) {
            // back() returning false means there is no earlier page, so the activity is finished
            // instead.
            if (!((AddDevicesActivity) getActivity()).getPageManager().back()) {
                getActivity().finish();
            }
        } else {
            loadingview.showLoading(0, 0);
            // Outside the outer flow, skipping still goes through the presenter, but with a null
            // remark.
            presenter.setRemarkForDevice(getActivity(), uuid, null, selectedModel, devRspModel);
        }
    }

    private void checkRedEnvelope() {
        presenter.checkRedEnvelope();
    }

    private void retrieveRemarksData(boolean selectEnd) {
        remarks.clear();
        // The stored value is parsed as a JSON array of remark strings; an empty or missing value
        // skips straight to the defaults.
        String userRemarksStr = H5LocalStorage2.instance().getStorage("remarks");
        if (!TextUtils.isEmpty(userRemarksStr)) {
            JSONArray userRemarksArray = JSONArray.parseArray(userRemarksStr);
            if (null != userRemarksArray) {
                //add user remarks
                for (int i = userRemarksArray.size() - 1; i >= 0; i--) {
                    remarks.add((String) userRemarksArray.get(i));
                    if(selectEnd && i == userRemarksArray.size() - 1) {
                        okBtn.setEnabled(true);
                        selectRemark = (String) userRemarksArray.get(i);
                    }
                }
            }
        }
        //add default remarks
        String[] systemRemarks = defaultRemarks;
        // Defaults are always appended after any user remarks, so a name in both places appears
        // twice.
        for (int i = 0; i < systemRemarks.length; i++) {
            remarks.add(systemRemarks[i]);
        }
        adatper.notifyDataSetChanged();
    }
    @Override
    public boolean onMenuClicked(ATopBar.Type type, String title) {
        switch (type) {
            // Only Back is handled; the method reports every menu click as consumed.
            case Back:
                skip();
                break;
        }
        return true;
    }

    /**
     * Inner class so that getView can read the fragment's selectRemark when choosing each row's
     * icon.
     */
    class RemarkListAdatper extends BaseAdapter {
        private ArrayList<String> list;
        LayoutInflater inflater;

        public RemarkListAdatper(Context context, ArrayList<String> list) {
            this.inflater = ((Activity) context).getLayoutInflater();
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused; the text and icon are reset on every call, so no stale
            // state is carried over.
            if (convertView == null) {
                convertView = inflater.inflate(Layout.listitem_adddevice_devremarklist, parent, false);
            }
            ImageView img = (ImageView) convertView.findViewById(ViewIds.imageview_deviceremark_listitem_status);
            TextView txt = (TextView) convertView.findViewById(ViewIds.textview_deviceremark_listitem_name);
            txt.setText(list.get(position));
            // Matching is by text, so two rows with the same name both show the select icon.
            if (!TextUtils.isEmpty(selectRemark) && list.get(position).equals(selectRemark)) {
                img.setImageResource(Drawable2.icon_adddevice_remark_select);
            } else {
                img.setImageResource(Drawable2.icon_adddevice_remark_normal);
            }
            return convertView;
        }
    }
}
