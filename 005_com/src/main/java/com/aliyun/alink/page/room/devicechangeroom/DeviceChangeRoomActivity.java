package com.aliyun.alink.page.room.devicechangeroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.room.addroom.AddRoomActivity;
import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.roomdetail.RoomDetailActivity;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.DisplayUtils;
import unnamed.R;
import unnamed.RoomMtopBusiness;

public class DeviceChangeRoomActivity extends AActivity implements View.OnClickListener {

    @InjectView("device_change_room_imageview_back")
    private ImageView backImageView = null;

    @InjectView("device_change_room_textview_edit")
    private TextView editTextView = null;

    @InjectView("device_change_room_recyclerview_room_list")
    private RecyclerView roomListRecyclerView = null;

    @InjectView("device_change_room_textview_add_room")
    private TextView addRoomTextView = null;

    @InjectView("device_change_room_loadview")
    private ALoadView2 loadView = null;


    /**
     * Created in initData around requestCallback and released in onDestroy.
     */
    private RoomMtopBusiness roomRequester = null;

    private String groupId = ""; //当前空间id
    private String deviceUuid = "";//设备uuid

    /**
     * Replaced on each successful list load. While it is still null the adapter reports zero rows.
     */
    private DeviceRelatedRoomModel relatedRoomModel = null;
    /**
     * The room whose select icon was tapped, kept so the reply to the move request can mark it as
     * selected.
     */
    DeviceRelatedRoomModel.RelatedRoomInfo selectedRoomInfo = null;

    private RelatedRoomAdapter relatedRoomAdapter = null;

    /**
     * Kept across reloads, because the callback re-flags each freshly loaded list from it.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the injected view fields are used only
        // afterwards in initViews. Keep this order.
        setContentView(R.layout.device_change_room_activity);
        super.onCreate(savedInstanceState);
        initData();
        initViews();
    }

    private void initData() {
        roomRequester = new RoomMtopBusiness(requestCallback);

        Intent intent = getIntent();

        if (intent != null) {
            groupId = intent.getStringExtra("KEY_GROUP_ID");
            deviceUuid = intent.getStringExtra("KEY_DEVICE_UUID");
        }


        // finish() does not end onCreate, so initViews still runs. An activity finished inside
        // onCreate skips onResume, so no request is sent.
        if (!isArgsValid()) {
            finish();
        }
    }

    private boolean isArgsValid() {
        boolean valid = true;
        // Both extras are required; a missing or empty value for either one fails the check.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(deviceUuid)) {
            valid = false;
        }
        return valid;
    }


    private void initViews() {
        backImageView.setOnClickListener(this);
        editTextView.setOnClickListener(this);
        addRoomTextView.setOnClickListener(this);

        LinearLayoutManager roomListLinearLayoutManager = new LinearLayoutManager(this);
        roomListRecyclerView.setLayoutManager(roomListLinearLayoutManager);
        roomListRecyclerView.addItemDecoration(new RecycleViewDivider(this, roomListLinearLayoutManager, LinearLayoutManager.VERTICAL, 0));

        relatedRoomAdapter = new RelatedRoomAdapter();
        roomListRecyclerView.setAdapter(relatedRoomAdapter);
    }



    private void refreshList () {
        if (relatedRoomModel != null && relatedRoomModel.relatedRoomInfos != null) {
            relatedRoomAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the add-room or
        // room-detail screens.
        loadRelatedRooms();
    }

    private void loadRelatedRooms() {
        if (!TextUtils.isEmpty(deviceUuid)) {
            showLoading();
            // The first argument matches case 10 in requestCallback. The loading view stays up
            // until hideLoading runs in either callback method.
            roomRequester.requestRoomSelectList(10, deviceUuid);
        }
    }


    private void changeDeviceRoom(DeviceRelatedRoomModel.RelatedRoomInfo roomInfo) {
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.roomId) && !TextUtils.isEmpty(deviceUuid)) {
            showLoading();
            // The selection shown in the list changes only when this request succeeds, in case 11
            // of the callback.
            roomRequester.requestDeviceChangeRoom(11, roomInfo.roomId, deviceUuid, "");
        }
    }



    @Override
    protected void onDestroy() {
        if (roomRequester != null) {
            // The requester is nulled after it is released, so later code does not reuse it.
            roomRequester.destory();
            roomRequester = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (R.id.device_change_room_imageview_back == v.getId()) {
            finish();
        } else if (R.id.device_change_room_textview_edit == v.getId()) {
            toggleEditMode();
        } else if (R.id.device_change_room_textview_add_room == v.getId()) {
            openAddRoom();
        }
    }

    // 请求类型: 10 为房间列表, 11 为设备更换房间
    private BaseMTopListener3 requestCallback = new BaseMTopListener3() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);

            hideLoading();

            // succeeded is read from the base listener after super.onSuccess. A reply that arrives
            // here without it goes to the error branch below.
            if (succeeded) {
                // The case values are the same numbers passed as the first argument to the
                // requester calls.
                int requestType = (int) response.reqContext;
                switch (requestType) {
                    case 10: {

                        // A new model replaces the old one, so per-room flags from the previous
                        // list are dropped and the edit flags are reapplied below.
                        relatedRoomModel = new DeviceRelatedRoomModel();

                        relatedRoomModel.relatedRoomInfos = (List) RoomMtopBusiness.parseJson(response, DeviceRelatedRoomModel.RelatedRoomInfo.class);

                        // This mirrors toggleEditMode, so a reload during editing keeps the edit
                        // layout and the delete icons.
                        if (editMode && relatedRoomModel.relatedRoomInfos != null) {
                            int size = relatedRoomModel.relatedRoomInfos.size();
                            for (int i = 0; i < size; ++i) {
                                DeviceRelatedRoomModel.RelatedRoomInfo roomInfo = relatedRoomModel.relatedRoomInfos.get(i);
                                if (roomInfo != null) {
                                    roomInfo.editable = true;
                                    // 默认房间不可删除
                                    if (!"默认".equals(roomInfo.name)) {
                                        roomInfo.delete = true;
                                    }
                                }
                            }
                        }

                        refreshList();

                    }
                    break;
                    case 11: {


                        // This needs a previously tapped room and a loaded list; otherwise the
                        // reply changes nothing on screen.
                        if (selectedRoomInfo != null && relatedRoomModel != null && relatedRoomModel.relatedRoomInfos !=null) {
                            int size = relatedRoomModel.relatedRoomInfos.size();
                            for (int i = 0; i < size; ++ i) {
                                // Clearing every flag before setting the tapped room leaves only
                                // that room marked, and no reload is needed.
                                relatedRoomModel.relatedRoomInfos.get(i).selected = "0";
                            }
                            selectedRoomInfo.selected = "1";
                            refreshList();
                        }

                    }
                    break;
                }

            } else if (response != null) {
                // The same split is used in onFailed: a failed list load offers retry, and a
                // failed move shows a toast.
                int requestType = (int) response.reqContext;
                switch (requestType) {
                    case 10:
                        showRetry();
                        break;
                    case 11:
                        showToast(R.string.room_manage_device_change_room_prompt);
                        break;



                }
            }

        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);
            hideLoading();
            // With a null response the request type is unknown, so only the loading view is
            // hidden.
            if (response != null) {
                int requestType = (int) response.reqContext;
                switch (requestType) {
                    case 10:
                        showRetry();
                        break;
                        case 11:
                            showToast(R.string.room_manage_device_change_room_prompt);
                            break;

                }
            }
        }

        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }
    };



    /**
     * The adapter reads relatedRoomModel directly, so any change to the model or its flags must be
     * followed by notifyDataSetChanged.
     */
    public class RelatedRoomAdapter extends RecyclerView.Adapter {

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            BaseViewHolder baseViewHolder = null;
            // The int view type from getItemViewType is converted back with
            // RoomViewHolderType.valueOf(int).
            RoomViewHolderType holderType = RoomViewHolderType.valueOf(viewType);
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = null;
            switch (holderType) {
                case EDITABLE: {
                    view = layoutInflater.inflate(R.layout.device_change_room_item_edited, parent, false);
                    baseViewHolder = new RoomViewHolder2(view);
                }
                break;
                case NOT_EDITABLE: {
                    view = layoutInflater.inflate(R.layout.device_change_room_item_normal, parent, false);
                    baseViewHolder = new RoomViewHolder1(view);
                }
                break;
            }

            return baseViewHolder;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= 0 && position < getItemCount()) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                // Null entries are passed through, and both holders' update methods ignore them.
                baseViewHolder.update(relatedRoomModel.relatedRoomInfos.get(position));
            }
        }

        public int getItemCount() {
            // Reports zero rows until a list has been loaded.
            return (relatedRoomModel != null && relatedRoomModel.relatedRoomInfos != null) ? relatedRoomModel.relatedRoomInfos.size() : 0;
        }

        public int getItemViewType(int position) {

            int viewType = RoomViewHolderType.NOT_EDITABLE.getValue();

             // The view type follows the room's editable flag. A null entry or an out-of-range
             // position gets the normal layout.
             if (position >= 0 && position < getItemCount()){
                 DeviceRelatedRoomModel.RelatedRoomInfo roomInfo = relatedRoomModel.relatedRoomInfos.get(position);
                 if (roomInfo != null && roomInfo.editable) {
                     viewType = RoomViewHolderType.EDITABLE.getValue();
                 }else {
                     viewType = RoomViewHolderType.NOT_EDITABLE.getValue();
                 }
             }

            return viewType;
        }
    }

    enum RoomViewHolderType {
        NOT_EDITABLE(0),
        EDITABLE(1);

        private int value;

        RoomViewHolderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unmatched value falls back to EDITABLE, while getItemViewType itself defaults to
         * NOT_EDITABLE.
         */
        public static RoomViewHolderType valueOf(int value) {
            RoomViewHolderType type = EDITABLE;
            for (RoomViewHolderType t : values()) {
                if (t.getValue() == value) {
                    type = t;
                    break;
                }
            }
            return type;
        }
    }

    /**
     * Normal row: the room name plus a select icon whose selected state is on only when selected
     * equals "1".
     */
    public class RoomViewHolder1 extends BaseViewHolder<DeviceRelatedRoomModel.RelatedRoomInfo> {
        private TextView roomNameTV;
        private ImageView selectStatusIV;

        private DeviceRelatedRoomModel.RelatedRoomInfo relatedRoomInfo = null;

        public RoomViewHolder1(View itemView) {
            super(itemView);
            roomNameTV = (TextView) itemView.findViewById(R.id.textview_room_name);
            selectStatusIV = (ImageView) itemView.findViewById(R.id.imageview_select_status);
            selectStatusIV.setOnClickListener(this);
        }

        public void update(DeviceRelatedRoomModel.RelatedRoomInfo relatedRoomInfo) {
            if (relatedRoomInfo != null) {
                this.relatedRoomInfo = relatedRoomInfo;
                if (!TextUtils.isEmpty(relatedRoomInfo.name)) {
                    roomNameTV.setText(relatedRoomInfo.name);
                }
                selectStatusIV.setSelected("1".equals(relatedRoomInfo.selected));
            }
        }


        public void onClick(View v) {
            super.onClick(v);
            if (R.id.imageview_select_status == v.getId()) {
                if (relatedRoomInfo != null) {
                    // Tapping the room that is already selected sends nothing. Otherwise the room
                    // is stored before the request, so case 11 can mark it when the reply arrives.
                    if (!"1".equals(relatedRoomInfo.selected)) {
                        selectedRoomInfo = relatedRoomInfo;
                        changeDeviceRoom(relatedRoomInfo);
                    }
                }
            }
        }
    }


    /**
     * Edit-mode row: the delete icon is enabled only when the room's delete flag is set.
     */
    public class RoomViewHolder2 extends BaseViewHolder<DeviceRelatedRoomModel.RelatedRoomInfo> {
        private TextView roomNameTV;
        private ImageView deleteRoomIV;

        private DeviceRelatedRoomModel.RelatedRoomInfo relatedRoomInfo = null;

        public RoomViewHolder2(View itemView) {
            super(itemView);
            // The whole row and the delete icon share this holder as click listener, and onClick
            // tells them apart by view id.
            itemView.setOnClickListener(this);
            deleteRoomIV = (ImageView) itemView.findViewById(R.id.imageview_delete_room);
            roomNameTV = (TextView) itemView.findViewById(R.id.textview_room_name);
            deleteRoomIV.setOnClickListener(this);
        }

        public void update(DeviceRelatedRoomModel.RelatedRoomInfo relatedRoomInfo) {
            if (relatedRoomInfo != null) {
                this.relatedRoomInfo = relatedRoomInfo;
                if (!TextUtils.isEmpty(this.relatedRoomInfo.name)) {
                    this.roomNameTV.setText(this.relatedRoomInfo.name);
                }
                deleteRoomIV.setEnabled(this.relatedRoomInfo.delete);
            }
        }

        public void onClick(View v) {
            super.onClick(v);

            // Only a click on the view with id linearlayout_item opens the room details. A click
            // on the delete icon reaches only super.onClick.
            if (R.id.imageview_delete_room != v.getId() && R.id.linearlayout_item == v.getId()) {
                enterRoomDetailPage();
            }
        }

        private void enterRoomDetailPage() {
            if (relatedRoomInfo != null) {
                Intent intent = new Intent(DeviceChangeRoomActivity.this, RoomDetailActivity.class);
                // Nothing opens when the room has no id.
                if (!TextUtils.isEmpty(relatedRoomInfo.roomId)) {
                    intent.putExtra("KEY_ROOM_ID", relatedRoomInfo.roomId);
                    intent.putExtra("KEY_ROOM_NAME", relatedRoomInfo.name);
                    DeviceChangeRoomActivity.this.startActivity(intent);
                }
            }
        }
    }


    private void toggleEditMode() {

        editMode = !editMode;

        if (editMode) {
            editTextView.setText(R.string.room_complete);
            // Adding a room is disabled while editing and enabled again when editing ends.
            addRoomTextView.setEnabled(false);
        } else {
            editTextView.setText(R.string.room_edit);
            addRoomTextView.setEnabled(true);
        }

        if (relatedRoomModel != null && relatedRoomModel.relatedRoomInfos != null) {

            int size = relatedRoomModel.relatedRoomInfos.size();
            for (int i = 0; i < size; ++i) {
                DeviceRelatedRoomModel.RelatedRoomInfo roomInfo = relatedRoomModel.relatedRoomInfos.get(i);

                if (roomInfo != null) {
                    // The editable flag switches the row's view type. The delete flag is never set
                    // for the room the comment above excludes, so its delete icon stays disabled.
                    roomInfo.editable = editMode;
                    // 默认房间不可删除
                    if (!"默认".equals(roomInfo.name)) {
                        roomInfo.delete = editMode;
                    }
                }

            }

            // A full rebind is needed because rows change view type and must be recreated with the
            // other layout.
            relatedRoomAdapter.notifyDataSetChanged();
        }

    }


    private void openAddRoom() {
        // Without a group id the add-room screen is not opened.
        if (!TextUtils.isEmpty(groupId)) {
            Intent intent = new Intent(this, AddRoomActivity.class);
            intent.putExtra("KEY_GROUP_ID", groupId);
            startActivity(intent);
        }
    }

    private void showToast(int textResId) {

        // Builds a custom toast from the application context: a TextView of 180 by 90 dp, centred
        // on screen, shown for LENGTH_LONG.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        TextView tv = new TextView(getApplicationContext());
        tv.setBackgroundResource(R.drawable.room_toast_bg);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setText(textResId);
        tv.setWidth((int) DisplayUtils.convertDp2Px(getApplicationContext(), 180));
        tv.setHeight((int) DisplayUtils.convertDp2Px(getApplicationContext(), 90));
        tv.setGravity(Gravity.CENTER);
        toast.setView(tv);
        toast.show();
    }


    private void showLoading() {
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    private void showRetry() {
        if (loadView != null) {
            // Tapping retry calls loadRelatedRooms again, which shows the loading state before
            // sending the request.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRelatedRooms();
                }
            });
        }
    }

    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
    }


}
