/*
 * Lists the user's channels and offers a "create" top-bar menu. The menu opens a bottom dialog
 * that lists type names from DeviceState.homeData.supportedTypes. getTypeNames and getTypeMap walk
 * that same list in the same order, so a dialog row position maps back to its type. Choosing a row
 * pushes CollectionFragment with that type through the event channel of the row view's context.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.GetMyChannelListRequest;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewWithTopBarFragment;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

/**
 * 代表 频道Tab
 *
 */

public class ChannelFragment extends TListViewWithTopBarFragment {


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarLayer.getTopBar().setTitle("我的频道");
        // The "create" key is what onMenuClicked matches to open the type dialog.
        topBarLayer.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "create", 0, "创建频道");
    }

    @Override
    protected TRequest generateRequest() {
        return new GetMyChannelListRequest();
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager manager) {
        manager.addViewProvider(new ChannelViewProvider());
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {

        boolean ret = false;
        if ("create".equals(s)) {
            showCreateDialog();
            ret = true;
        } else {
            ret = super.onMenuClicked(type, s);
        }

        return ret;
    }

    String[] getTypeNames() {
        List<String> names = new ArrayList<>();
        // DeviceState.homeData must be loaded before the menu is used, because its list is read
        // without a check.
        List<Integer> types = DeviceState.homeData.supportedTypes;
        for (Integer type : types) {
            names.add(DeviceState.getTypeName(type));
        }

        // If there are no supported types, the dialog shows an empty list.
        return names.toArray(new String[0]);
    }

    SparseArray<Integer> getTypeMap() {
        List<Integer> types = DeviceState.homeData.supportedTypes;
        SparseArray<Integer> map = new SparseArray<>();
        // Maps each position to its type: supportedTypes [3, 7] gives {0:3, 1:7}, so clicking row
        // 1 sends type 7.
        for (int i = 0; i < types.size(); i++) {
            map.put(i, types.get(i));
        }
        return map;
    }

    private void showCreateDialog() {
        final ASlideDialog slideDialog = ASlideDialog.newInstance(getActivity(),
                ASlideDialog.Gravity.Bottom,
                ResourceIds.layout.soundbox_dialog_listview);
        slideDialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) slideDialog.findViewById(ResourceIds.id.listview_soundbox_dialog);
        listView.setDividerHeight((int) DisplayUtils.convertDp2Px(getActivity(), 1));

        String[] names = getTypeNames();

        listView.setAdapter(new ArrayAdapter<>(getActivity(), ResourceIds.layout.soundbox_listview_item_dialog, names));

        MenuListViewClickListener listener = new MenuListViewClickListener();
        // Names and map are built from the list at the same moment, keeping positions aligned with
        // the rows shown.
        listener.typeMap = getTypeMap();
        listener.dialog = slideDialog;
        listView.setOnItemClickListener(listener);

        slideDialog.show();
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {
        Dialog dialog;
        SparseArray<Integer> typeMap;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Dismissing first closes the dialog even when no navigation follows.
            dialog.dismiss();

            IChannel parentChannel = null;
            // Navigation happens only when the row view's context is an IChannel; otherwise the
            // click just closes the dialog.
            if (view.getContext() instanceof IChannel) {
                parentChannel = (IChannel) view.getContext();
            }
            if (null != parentChannel) {
                Bundle bundle = new Bundle(1);
                // Every shown position has a map entry, so the Integer here unboxes into putInt
                // without a missing key.
                bundle.putInt("type", typeMap.get(position));

                PushFragmentEvent evt = new PushFragmentEvent(CollectionFragment.class.getName(), bundle, "Collection");
                AlinkApplication.postEvent(parentChannel, evt);
            }
        }
    }
}
