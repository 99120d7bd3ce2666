/*
 * Feeds a RecyclerView with two sections of add-device entries. The first section is rebuilt by
 * packList from a Bluetooth model, enrollee devices, local devices and order devices, each set
 * through its own refresh method. The second section holds marketing devices set by
 * refreshMarktingList. getItemCount, getItemViewType and onBindViewHolder all share one position
 * layout: a header row before each non-empty section, first-section items shifted by one, and
 * second-section items shifted past the whole first section. Row clicks from the three holder
 * classes are forwarded to the IDevicesRecycleListListener given at construction, and a null
 * listener turns them into no-ops.
 */
package com.aliyun.alink.page.adddevice.views.entry;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.page.adddevice.models.BluetoothModel;
import com.aliyun.alink.page.adddevice.models.MarketingDeviceModel;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceSelection;
import unnamed.ResourceIds;

public class DevicesRecycleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DevicesRecycleListAdapter";

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; each must
     * stay distinct, since a shared value would make both places pick the same layout.
     */
    private final int TYPE0_ITEM0 = 0;
    private final int TYPE1_ITEM1 = 1;
    private final int TYPE5_ITEM2 = 5;

    private final int TYPE2_SECTION0 = 2;
    private final int TYPE3_SECTION1 = 3;

    private Context context = null;

    /**
     * Flattened first section that mixes BluetoothModel, DeviceEnrolleeData, DeviceSelection and
     * MarketingDeviceModel objects; only packList writes it, and onBindViewHolder tells the
     * entries apart with instanceof checks.
     */
    private List<Object> list0Data = null;
    private List<MarketingDeviceModel> list1Data = null;

    private IDevicesRecycleListListener listListener = null;

    private LayoutInflater inflater = null;

    /**
     * Source lists kept apart so that refreshing one kind of device still lets packList rebuild
     * the others unchanged.
     */
    private List<MarketingDeviceModel> orderList = null;
    private List<DeviceEnrolleeData> enrolleeDevicseList = null;
    private List<DeviceSelection> localDevicesList = null;
    private BluetoothModel bluetoothModel = null;

    public DevicesRecycleListAdapter(
            final Context context,
            IDevicesRecycleListListener listener
    ) {
        this.context = context;
        this.listListener = listener;

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        this.inflater = ((Activity) context).getLayoutInflater();

        this.list0Data = new ArrayList<>();
        this.list1Data = new ArrayList<>();
        this.enrolleeDevicseList = new ArrayList<>();
        this.localDevicesList = new ArrayList<>();
        this.orderList = new ArrayList<>();
    }

    /**
     * A null or empty list just clears the enrollee entries; the first section is then rebuilt, so
     * the other sources keep their rows.
     */
    public void refreshEnrolleeData(List<DeviceEnrolleeData> list) {
        enrolleeDevicseList.clear();
        if (list != null && list.size() > 0) {
            enrolleeDevicseList.addAll(list);
        }
        packList();
    }

    public void refreshLocalDevicesList(List<DeviceSelection> list) {
        localDevicesList.clear();
        if (list != null && list.size() > 0) {
            localDevicesList.addAll(list);
        }
        packList();
    }

    public void refreshOrderList(List<MarketingDeviceModel> list) {
        orderList.clear();
        if (list != null && list.size() > 0) {
            orderList.addAll(list);
        }
        packList();
    }

    /**
     * Passing null removes the Bluetooth row, which moves every later first-section row up by one
     * position.
     */
    public void refreshBluetooth(BluetoothModel model) {
        bluetoothModel = model;
        packList();
    }

    /**
     * Rebuilds the first section in a fixed order (Bluetooth model, enrollee, local, order) and
     * redraws the whole list; getItemViewType relies on the Bluetooth model sitting at index 0
     * when present.
     */
    public void packList() {
        list0Data.clear();
        //ui:蓝牙配网始终展示在列表首位；
        if (bluetoothModel != null) {
            list0Data.add(bluetoothModel);
        }
        list0Data.addAll(enrolleeDevicseList);
        list0Data.addAll(localDevicesList);
        list0Data.addAll(orderList);
        notifyDataSetChanged();
    }

    /**
     * Only the second section changes here, so packList is not called; a null or empty list hides
     * the section together with its header.
     */
    public void refreshMarktingList(List<MarketingDeviceModel> list) {
        list1Data.clear();
        if (list != null && list.size() > 0) {
            list1Data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds one header row. For example, three first-section entries and
        // two marketing entries give (3 + 1) + (2 + 1) = 7 rows, and both lists empty give 0.
        int count = 0;
        if (list0Data.size() > 0) {
            count = list0Data.size() + 1;

        }
        if (list1Data.size() > 0) {
            count += list1Data.size() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same layout as getItemCount. Example with bluetoothModel set, 3 first-section
        // entries and 2 marketing entries: 0 is the section-zero header, 1 the Bluetooth row, 2
        // and 3 first-section items, 4 the section-one header, and 5 and 6 marketing items.
        int viewType = TYPE3_SECTION1;
        if (list0Data.size() > 0) {
            if (position == 0) {
                viewType = TYPE2_SECTION0;
            }
            else if (bluetoothModel != null && position == 1) {
                viewType = TYPE5_ITEM2;
            }
            else if (position < list0Data.size() + 1) {
                viewType = TYPE0_ITEM0;
            }
            else if (position == list0Data.size() + 1) {
                viewType = TYPE3_SECTION1;
            }
            else {
                viewType = TYPE1_ITEM1;
            }
        }
        else {
            // With no first-section entries, the section-one header moves to position 0 and
            // marketing items start at 1.
            if (position == 0) {
                viewType = TYPE3_SECTION1;
            }
            else {
                viewType = TYPE1_ITEM1;
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch builds a holder whose callback forwards to listListener, checking it for
        // null again on every click.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE0_ITEM0) {
            View view = inflater.inflate(ResourceIds.Layout.listitem_adddevice_entry_deviceslist, parent, false);
            holder = new Item0ViewHolder(
                    context,
                    view,
                    new Item0ViewHolder.IItem0ViewHolder() {

                        @Override
                        public void onEnrolleeDeviceClick(DeviceEnrolleeData data) {
                            ALog.d(TAG, "onEnrolleeDeviceClick: ");
                            if (listListener != null) {
                                listListener.onEnrolleeDeviceClick(data);
                            }
                        }

                        @Override
                        public void onLocalDeviceClick(DeviceSelection data) {
                            ALog.d(TAG, "onLocalDeviceClick: ");
                            if (listListener != null) {
                                listListener.onLocalDeviceClick(data);
                            }
                        }

                        // Order entries in the first section reuse the marketing click callback,
                        // so the listener receives them the same way as second-section marketing
                        // items.
                        @Override
                        public void onOrderDeviceClick(MarketingDeviceModel data) {
                            ALog.d(TAG, "onOrderDeviceClick: ");
                            if (listListener != null) {
                                listListener.onMaretingDeviceClick(data);
                            }
                        }

                        @Override
                        public void onEnrolleeDeviceDelete(DeviceEnrolleeData data) {
                            ALog.d(TAG, "onEnrolleeDeviceDelete: ");
                            if (listListener != null) {
                                listListener.onEnrolleeDelete(data);
                            }
                        }
                    }
            );
        }
        else if (viewType == TYPE1_ITEM1) { //推荐设备;
            View view = inflater.inflate(ResourceIds.Layout.listitem_adddevice_entry_marketinglist, parent, false);
            holder = new Item1ViewHolder(
                    context,
                    view,
                    new Item1ViewHolder.IItem1ViewHolder() {

                        @Override
                        public void itemOnclick(MarketingDeviceModel data) {
                            if (listListener != null) {
                                listListener.onMaretingDeviceClick(data);
                            }
                        }

                    }
            );
        }
        else if(TYPE5_ITEM2 == viewType) {
            //蓝牙设备(BLE)
            View view = inflater.inflate(ResourceIds.Layout.listitem_adddevice_entry_ble, parent, false);
            holder = new ItemBleViewHolder(
                    context,
                    view,
                    new ItemBleViewHolder.OnViewHolderClickListener() {
                        @Override
                        public void onAddDeviceClick(BluetoothModel data) {
                            if (listListener != null) {
                                listListener.onBleDeviceClick(data);
                            }
                        }
                    }
            );
        }
        else if (viewType == TYPE2_SECTION0) {
            View view = inflater.inflate(ResourceIds.Layout.view_adddevice_entry_list_section0, parent, false);
            // Header holders carry no data, and onBindViewHolder leaves them untouched.
            holder = new Section0ViewHolder(view);
        }
        else if (viewType == TYPE3_SECTION1) {
            View view = inflater.inflate(ResourceIds.Layout.view_adddevice_entry_list_section1, parent, false);
            holder = new Section1ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof Item0ViewHolder) {
            // Skips the section-zero header at position 0, so position 1 binds list0Data index 0.
            int offset = 1;
            Object data = list0Data.get(position - offset);
            String imageUrl = "";
            String nameStr = "";
            // Enrollee rows set type and data before deviceEnrolleeStatus runs, because its
            // ACTIVEFAILURE branch reads data from the holder.
            if (data instanceof DeviceEnrolleeData) {
                imageUrl = ((DeviceEnrolleeData) data).productIcon;
                nameStr = ((DeviceEnrolleeData) data).productName;
                ((Item0ViewHolder)holder).type = Item0ViewHolder.TYPE_Enrollee;
                ((Item0ViewHolder)holder).data = data;
                ((Item0ViewHolder)holder).deviceEnrolleeStatus(((DeviceEnrolleeData) data).status);
            }
            else if (data instanceof DeviceSelection) {
                // Local and order rows always get deviceBtnAdd, which resets status text, icons
                // and the row click listener left by an earlier enrollee binding of a recycled
                // holder.
                imageUrl = ((DeviceSelection) data).uuid;
                nameStr = ((DeviceSelection) data).model;
                ((Item0ViewHolder)holder).deviceBtnAdd();
                ((Item0ViewHolder)holder).type = Item0ViewHolder.TYPE_Local;
                ((Item0ViewHolder)holder).data = data;
            }
            else if (data instanceof MarketingDeviceModel) {
                imageUrl = ((MarketingDeviceModel) data).image;
                nameStr = ((MarketingDeviceModel) data).name;
                ((Item0ViewHolder)holder).deviceBtnAdd();
                ((Item0ViewHolder)holder).type = Item0ViewHolder.TYPE_Order;
                ((Item0ViewHolder)holder).data = data;
            }
            else {
                // When nothing matches, the empty strings make loadImage show the loading drawable
                // and leave the name blank.
                ALog.d(TAG, "getView: can not match item data");
            }
            ((Item0ViewHolder)holder).loadImage(imageUrl);
            ((Item0ViewHolder)holder).nameTV.setText(nameStr);

        } else if(holder instanceof ItemBleViewHolder){
            int offset = 1;
            // Always reads index 0 of list0Data, since this holder type is only returned for
            // position 1 when bluetoothModel is set.
            BluetoothModel model = (BluetoothModel) list0Data.get(position-offset);
            //状态刷新
            ((ItemBleViewHolder) holder).updateView(model);
        }

        else if (holder instanceof Item1ViewHolder) {
            int offset = 1;
            // Example with 3 first-section entries: the first marketing item is at position 5,
            // which gives 5 - 1 - 3 - 1 = 0. With an empty first section, position 1 maps straight
            // to index 0.
            int newPosition = (position - offset);
            if (list0Data.size() > 0) {
                newPosition = newPosition - list0Data.size() - 1;
            }
            ((Item1ViewHolder)holder).data = list1Data.get(newPosition);
            ((Item1ViewHolder)holder).loadImage(list1Data.get(newPosition).image);
            ((Item1ViewHolder)holder).nameTV.setText(list1Data.get(newPosition).name);

        }
    }

    /**
     * Callbacks fired by row clicks. Order entries and marketing entries both arrive through
     * onMaretingDeviceClick, and onEnrolleeDelete comes from a long press on an enrollee still in
     * START status.
     */
    public interface IDevicesRecycleListListener {
        void onEnrolleeDeviceClick(DeviceEnrolleeData data);
        void onLocalDeviceClick(DeviceSelection data);
        void onMaretingDeviceClick(MarketingDeviceModel data);
        void onEnrolleeDelete(DeviceEnrolleeData data);
        //蓝牙设备可以点击使用的时候，点击事件回调处理
        void onBleDeviceClick(BluetoothModel data);
    }
}
