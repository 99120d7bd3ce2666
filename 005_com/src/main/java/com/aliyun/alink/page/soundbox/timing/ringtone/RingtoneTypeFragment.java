/*
 * Lists the ringtone types for picking, highlighting and scrolling to the index passed by
 * RingtoneListFragment. getRequest loads the types locally, from DeviceHolder or else
 * DouglasSettings, and builds no request.
 */
package com.aliyun.alink.page.soundbox.timing.ringtone;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RingtoneType;

import java.util.List;

import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.DouglasSettings;
import unnamed.ResourceIds;
import unnamed.RingtoneAdapter;
import unnamed.ViewTypeRegistry;

public class RingtoneTypeFragment extends SimpleListViewFragment {

    private int selectedIndex;
    private int channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing channel_id reads as 0; a missing selected_index defaults to -1, which means no
        // row is highlighted.
        channelId = bundle.getInt("channel_id");
        selectedIndex = bundle.getInt("selected_index", -1);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(ResourceIds.string.title_soundbox_timing_ringtone_category);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        super.prepareDViewTypeManager(registry);
        registry.addViewType(RingtoneType.class,
                new RingtoneAdapter().setChannel(channelId));
    }

    @Override
    protected DRequest getRequest() {
        // Feeds the local list straight into onLoadData and returns null. A null settings list
        // leaves the view empty.
        List<RingtoneType> ringtoneTypes = DeviceHolder.getInstance().getRingtoneTypes();
        if (ringtoneTypes == null || ringtoneTypes.isEmpty()) {
            ringtoneTypes = DouglasSettings.config.ringtoneTypes;
        }
        if (ringtoneTypes != null) {
            onLoadData(ringtoneTypes);
        }
        return null;
    }

    @Override
    protected void onLoadData(List<? extends DougItem> items) {
        super.onLoadData(items);
        // Runs after the base has loaded the items, so the index refers to the new list; for index
        // 2 the third row is highlighted and scrolled into view.
        if (-1 != selectedIndex) {
            ((DAdapter) adapter).setSelectedIndex(selectedIndex);
            listView.setSelection(selectedIndex);
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        boolean handled = false;
        if (ATopBar.Type.Back == type) {
            handled = true;
            if (getActivity() instanceof RingtoneActivity) {
                // Goes through the activity's back handling, so the back-stack entry recorded by
                // addFragment is popped and the ringtone list shows again.
                getActivity().onBackPressed();
            }
        }
        return handled;
    }
}
