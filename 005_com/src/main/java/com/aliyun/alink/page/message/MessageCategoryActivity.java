/*
 * Screen where the user picks a message filter: "all", one of three fixed categories, or a single
 * device. The chosen filter is written to the static MessageConfigure fields messageFilterType and
 * selectedDeviceIndex, which the adapter reads through setSelectIndex. Device labels are built
 * from MessageConfigure.deviceMap at start-up. They are rebuilt when a successful
 * GetDeviceListEvent arrives after the device-list request made in onCreate.
 */
package com.aliyun.alink.page.message;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.message.adapter.MsgCategoryAdapter;
import com.aliyun.alink.page.message.event.GetDeviceListEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageConfigure;
import unnamed.MessageRequestManager;
import unnamed.ResourceIds;

@InjectAEvent(value = @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GetDeviceListEvent.class, method = "onGetDeviceListEvent"))
public class MessageCategoryActivity extends AActivity  implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_msg_category")
    private ATopBar topBar;

    @InjectView("listview_msg_category_list")
    private ListView deviceListView;

    @InjectView("relativelayout_msg_type_all")
    private RelativeLayout allRow;

    @InjectView("imageview_msg_all")
    private ImageView allCheckIcon;

    private MsgCategoryAdapter categoryAdapter;

    private List<String> deviceNames = new ArrayList<>();
    private List<String> categoryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.activity_message_category);
        super.onCreate(savedInstanceState);

        initTopBar();
        initViews();
        initListeners();
        // The answer comes back asynchronously as a GetDeviceListEvent, handled by
        // onGetDeviceListEvent.
        MessageRequestManager.getInstance(getChannelID()).getDeviceList();
    }

    private void initTopBar() {
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.msg_back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
        topBar.setTitle("筛选消息分类");
    }

    private void initListeners() {
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0–2 map to filter types 1–3 for the three categories. Any other
                // position selects device filter type 5 and converts the position to a device
                // index. For example, with 3 categories, position 4 gives index 4 - 3 - 1 = 0.
                if (position >= 0 && position < categoryNames.size()) {
                    MessageConfigure.messageFilterType = position + 1;
                } else {
                    MessageConfigure.messageFilterType = 5;
                    MessageConfigure.selectedDeviceIndex = position - categoryNames.size() - 1;
                }
                // Picking any list row clears the separate "all" radio icon, since "all" (type 0)
                // is only set by allRow.
                allCheckIcon.setImageResource(ResourceIds.Drawable2.msg_soundbox_radiobutton);
                refreshSelection();
            }
        });

        allRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageConfigure.messageFilterType = 0;
                allCheckIcon.setImageResource(ResourceIds.Drawable2.msg_soundbox_radiobutton_checked);
                refreshSelection();
            }
        });
    }

    /**
     * Pushes the shared MessageConfigure selection into the adapter and redraws. Both click
     * handlers call this after changing the static fields.
     */
    private void refreshSelection() {
        categoryAdapter.setSelectIndex(MessageConfigure.selectedDeviceIndex, MessageConfigure.messageFilterType);
        categoryAdapter.notifyDataSetChanged();
    }

    private void initViews() {
        // Device names must be loaded before the adapter is built and before the index below is
        // range-checked against deviceNames.size().
        loadDeviceNames();
        categoryNames.add("系统消息");
        categoryNames.add("场景消息");
        categoryNames.add("自动化消息");

        categoryAdapter = new MsgCategoryAdapter(this, categoryNames, deviceNames);

        // Clamps a stale device index left from an earlier visit. If there are no devices, the
        // index is still set to 0.
        if( MessageConfigure.selectedDeviceIndex < 0 ||  MessageConfigure.selectedDeviceIndex >= deviceNames.size() ) {
            MessageConfigure.selectedDeviceIndex = 0;
        }

        categoryAdapter.setSelectIndex(MessageConfigure.selectedDeviceIndex, MessageConfigure.messageFilterType);

        deviceListView.setAdapter(categoryAdapter);

        // The "all" row is outside the adapter, so its icon is set here from the stored filter
        // type.
        if (MessageConfigure.messageFilterType == 0) {
            allCheckIcon.setImageResource(ResourceIds.Drawable2.msg_soundbox_radiobutton_checked);
        } else {
            allCheckIcon.setImageResource(ResourceIds.Drawable2.msg_soundbox_radiobutton);
        }
    }

    /**
     * Refills deviceNames in deviceMap index order, one label per device. nickName "Lamp" with
     * displayName "Hub" gives "Lamp - Hub". Only one of them set gives that one alone. Both empty
     * gives the fixed unnamed-device text.
     */
    private void loadDeviceNames() {
        deviceNames.clear();
        for (int i = 0; i < MessageConfigure.deviceMap.size(); i++) {
            // keyAt returns the key at this index, which is then used with get to read the entry.
            int key = (int) MessageConfigure.deviceMap.keyAt(i);

            String displayName = MessageConfigure.deviceMap.get(key).displayName;
            String nickName = MessageConfigure.deviceMap.get(key).nickName;

            if (TextUtils.isEmpty(nickName)) {
                if (TextUtils.isEmpty(displayName)) {
                    deviceNames.add("未命名设备");
                } else {
                    deviceNames.add(displayName);
                }
            } else {
                if (TextUtils.isEmpty(displayName)) {
                    deviceNames.add(nickName);
                } else {
                    deviceNames.add(nickName + " - " + displayName);
                }
            }
        }
    }

    /**
     * Refills the same deviceNames list object that was handed to the adapter in initViews, then
     * reapplies the saved selection and redraws.
     */
    private void refreshDeviceList() {
        loadDeviceNames();
        categoryAdapter.setSelectIndex(MessageConfigure.selectedDeviceIndex, MessageConfigure.messageFilterType);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * Failed loads are ignored and the current list stays. The refresh is posted with
     * runOnUiThread so the list and adapter are only touched on the UI thread.
     */
    public void onGetDeviceListEvent(final GetDeviceListEvent event) {
        if (event.isGetDeviceListSuccess()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshDeviceList();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onMenuClicked(ATopBar.Type topMenuType, String menuName) {
        if (topMenuType == ATopBar.Type.Back) {
            finish();
        }

        // Returns false for every menu type, including after finishing on Back.
        return false;
    }
}
