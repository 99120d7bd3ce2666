/*
 * Lists the user's channels and offers a "create" menu. The menu opens a bottom slide dialog whose
 * rows are the names of SoundBoxState.homeData.supportedTypes. A tap dismisses the dialog, maps
 * the row position back to a type code and pushes CollectionFragment with that code under "type".
 * Row names and the position map are both built from the same list in the same order, which is
 * what keeps a row tied to its type.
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

import unnamed.ResourceIds2;
import unnamed.ViewProviderManager;
import unnamed.SoundBoxState;
import unnamed.DisplayUtils;

/**
 * 我的频道页面
 */
public class ChannelFragment extends TListViewWithTopBarFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarLayout.getTopBar().setTitle("我的频道");
        // The id "create" is the one onMenuClicked matches to open the type picker.
        topBarLayout.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "create", 0, "创建频道");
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
    public boolean onMenuClicked(ATopBar.Type type, String menuID) {
        final boolean consumed;
        if ("create".equals(menuID)) {
            showTypePicker();
            consumed = true;
        } else {
            consumed = super.onMenuClicked(type, menuID);
        }
        return consumed;
    }

    String[] getTypeNames() {
        // Names are added in supportedTypes order so that row positions line up with
        // getTypeIndexMap.
        List<String> typeNames = new ArrayList<String>();
        for (int type : SoundBoxState.homeData.supportedTypes) {
            typeNames.add(SoundBoxState.getTypeName(type));
        }
        return typeNames.toArray(new String[0]);
    }

    SparseArray<Integer> getTypeIndexMap() {
        // Maps row position to type code; supportedTypes [33, 38] gives 0→33 and 1→38, so tapping
        // the second row opens type 38.
        List<Integer> types = SoundBoxState.homeData.supportedTypes;
        SparseArray<Integer> typeIndexMap = new SparseArray<Integer>();
        for (int i = 0; i < types.size(); i++) {
            typeIndexMap.put(i, types.get(i));
        }
        return typeIndexMap;
    }

    /* 显示种类选择器 */
    private void showTypePicker() {
        final ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds2.LayoutIds.slideMenuDialog);
        dialog.setCanceledOnTouchOutside(true);

        ListView listView = (ListView) dialog.findViewById(ResourceIds2.Ids.menuList);
        // The 1 dp divider is converted to pixels for the current screen density.
        listView.setDividerHeight((int) DisplayUtils.convertDp2Px(getActivity(), 1.0F));
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), ResourceIds2.LayoutIds.menuListItem, getTypeNames()));
        MenuListViewClickListener listener = new MenuListViewClickListener();
        // Both fields must be set before the dialog is shown, since onItemClick uses them without
        // null checks.
        listener.typeMap = getTypeIndexMap();
        listener.dialog = dialog;
        listView.setOnItemClickListener(listener);

        dialog.show();
    }

    class MenuListViewClickListener implements AdapterView.OnItemClickListener {

        Dialog dialog;
        SparseArray<Integer> typeMap;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The dialog closes first, whether or not a fragment is pushed afterwards.
            dialog.dismiss();
            // The row's context must be an IChannel host; otherwise the tap only closes the
            // dialog.
            if (view.getContext() instanceof IChannel) {
                Bundle bundle = new Bundle(1);
                // Unboxing needs every row position to be in typeMap, which holds because the
                // names and the map are built from the same list.
                bundle.putInt("type", typeMap.get(position));
                PushFragmentEvent e = new PushFragmentEvent(CollectionFragment.class.getName(), bundle, "Collection");
                AlinkApplication.postEvent((IChannel) view.getContext(), e);
            }
        }
    }
}
