/*
 * Lists the devices the user has ignored and lets each one be restored. onCreate builds a
 * DeviceIgnorePresenter around this fragment. onViewCreated then wires the top bar, the adapter
 * and the retry handler, shows the spinner and asks the presenter for data. The presenter's
 * outcomes come back through loadListResult, which fills the adapter or shows a retryable error,
 * and restoreResult, which drops the restored row. The inner adapter keeps its own list and, on
 * every data change, switches between the empty text and the list.
 */
package com.aliyun.alink.page.adddevice.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.BaseFragment;
import com.aliyun.alink.page.adddevice.iviews.IDeviceIgnoreFragment;
import com.aliyun.alink.page.adddevice.models.IgnoreDeviceModel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceIgnorePresenter;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;

@InjectTBS(pageKey = "DevicesIgnore", pageName = "DevicesIgnore")
public class DeviceIgnoreFragment extends BaseFragment implements ATopBar.OnTopBarClickedListener,
        IDeviceIgnoreFragment {
    @InjectView("topbar_deviceignore_topbar")
    ATopBar topBar;

    @InjectView("listview_deviceignore_list")
    ListView listView;

    @InjectView("textview_deviceignore_empty")
    TextView emptyView;

    @InjectView("aloadview_deviceignore_loading")
    ALoadView loadView;

    /**
     * Created in onCreate and used by initView and by each row's restore button, so it must exist
     * before the view is built.
     */
    private DeviceIgnorePresenter presenter;

    /**
     * Created in initView; loadListResult and restoreResult use it, so they rely on initView
     * having run first.
     */
    private IgnoreListAdatper adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.Layout.fragment_adddevice_deviceignore, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here rather than in initView so it already exists when onViewCreated triggers the
        // first loadData.
        presenter = new DeviceIgnorePresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    private void initView() {
        topBar.setTitle(getString(ResourceIds.StringIds.adddevice_ignore_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(this);

        adapter = new IgnoreListAdatper(getActivity());
        listView.setAdapter(adapter);

        // Retry shows the spinner again and repeats the same load, so the error view can be
        // retried any number of times.
        loadView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // click reload
                loadView.showLoading(0, 0);
                presenter.loadData();
            }
        });

        loadView.showLoading(0, 0);
        presenter.loadData();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        switch (type) {
            case Back:
                ((AddDevicesActivity) getActivity()).getPageManager().back();
                break;
        }
        return true;
    }

    @Override
    public void loadListResult(boolean success, List<IgnoreDeviceModel> list) {
        // The spinner is hidden on both outcomes; on failure the error view with its retry button
        // replaces it, and the rows already shown are left as they are.
        loadView.hide();
        if (!success) {
            loadView.showError(ResourceIds.Drawable2.ic_adddevice_loading_1, 0, true,
                    ResourceIds.StringIds.adddevice_reload,
                    ResourceIds.Drawable2.adddevice_normalbutton_background,
                    ResourceIds.Drawable2.adddevice_normalbutton_textcolor);
        } else {
            adapter.refreshData(list);
        }
    }

    @Override
    public void restoreResult(boolean success, String mac, String sn, String model) {
        loadView.hide();
        // A failed restore only hides the spinner, so the device stays in the list and can be
        // tried again.
        if (success) {
            adapter.deleteData(mac, sn, model);
        }
    }

    /**
     * Holds its own ArrayList; refreshData copies entries into it, so later adds or removes on the
     * caller's list do not change the rows.
     */
    class IgnoreListAdatper extends BaseAdapter {

        private List<IgnoreDeviceModel> list;

        LayoutInflater inflater;

        public IgnoreListAdatper(Context context) {
            inflater = ((Activity) context).getLayoutInflater();
            list = new ArrayList<>();
        }

        public void refreshData(List<IgnoreDeviceModel> newList) {
            // Clearing first means a null or empty result empties the list and brings up the empty
            // text instead of keeping stale rows.
            list.clear();

            if (newList != null && newList.size() > 0) {
                list.addAll(newList);
            }

            notifyDataSetChanged();
        }

        public void deleteData(String mac, String sn, String model) {
            // Needs a non-empty model plus at least one of mac or sn; otherwise it only logs and
            // removes nothing.
            if (!TextUtils.isEmpty(model) && (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(sn))) {
                if (list != null && list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        IgnoreDeviceModel ignoreDeviceModel = list.get(i);
                        // An entry matches on equal model and either equal mac or equal sn; e.g.
                        // model "A", empty mac, sn "X" removes the first entry with model "A" and
                        // sn "X", whatever its mac.
                        if (model.equals(ignoreDeviceModel.model) &&
                                ((!TextUtils.isEmpty(mac) && mac.equals(ignoreDeviceModel.mac))
                                        || (!TextUtils.isEmpty(sn) && sn.equals(ignoreDeviceModel.sn)))) {
                            list.remove(i);
                            notifyDataSetChanged();
                            // Returning after the first removal deletes only one entry, even if
                            // several match, and the loop never runs on after indices have
                            // shifted.
                            return;
                        }
                    }
                }
            } else {
                ALog.d("DeviceIgnoreFragment", "deleteData: empty");
            }
        }

        @Override
        public void notifyDataSetChanged() {
            // INVISIBLE keeps the list's layout space while the empty text shows; GONE removes the
            // empty text entirely once there are rows.
            if (list == null || list.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            // Still calls the base method so the ListView redraws after the visibility switch.
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; only a new one is inflated.
            if (convertView == null) {
                convertView = inflater.inflate(ResourceIds.Layout.listitem_adddevice_ignore_deviceslist,
                        parent, false);

            }

            ImageView img = (ImageView) convertView.findViewById(ResourceIds.ViewIds.imageview_deviceignore_deviceslist_img);
            TextView text = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_deviceignore_deviceslist_name);
            Button button = (Button) convertView.findViewById(ResourceIds.ViewIds.button_deviceignore_deviceslist_btn);

            // A null entry leaves the row's views as they were.
            if (list != null && list.get(position) != null) {
                String url = list.get(position).productIcon;
                if (!TextUtils.isEmpty(url)) {

                    try {
                        // The icon is requested at a width derived from 140; any exception from
                        // the loader is caught and printed, so one bad URL does not break the
                        // list.
                        int imageWidth = ImageUrlUtils.getValidImageSize(140, true);
                        ImageLoader3.instance().with(getActivity())
                                .load(ImageUrlUtils.picUrlProcessWithQX(url, imageWidth, "100")).into(img);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    img.setImageResource(ResourceIds.Drawable2.ic_adddevice_loading);
                }

                text.setText(list.get(position).productName);

                // The listener is replaced on every bind. It reads the list by the captured
                // position at click time and shows the spinner, and the outcome returns through
                // restoreResult.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadView.showLoading(0, 0);
                        presenter.restoreDevice(list.get(position).mac, list.get(position).sn, list.get(position).model);
                    }
                });
            }

            return convertView;
        }
    }
}
