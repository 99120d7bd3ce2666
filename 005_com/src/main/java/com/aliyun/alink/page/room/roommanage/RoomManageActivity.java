/*
 * Shows the rooms of one group in a list and lets the user reorder, delete, open or create rooms.
 * The group id comes from the launching intent; without one the screen finishes. Rooms are fetched
 * on every resume through requestHelper, and each request carries an integer tag (9 load, 13 save
 * order, 7 delete) that mtopCallback reads back from response.reqContext to choose its UI
 * reaction. Row clicks, delete taps, drag handles and the create entry reach the activity as
 * events on its own channel, routed by the annotation to the four public handlers. Edit mode keeps
 * drag changes in the adapter until a save succeeds or cancel restores roomList.
 */
package com.aliyun.alink.page.room.roommanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.roomdetail.RoomDetailActivity;
import com.aliyun.alink.page.room.roommanage.event.CreateRoomEvent;
import com.aliyun.alink.page.room.roommanage.event.RoomClickedEvent;
import com.aliyun.alink.page.room.roommanage.event.RoomDeleteClickedEvent;
import com.aliyun.alink.page.room.roommanage.event.StartRoomSortEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;

/**
 * Each listener names its handler method by string, so renaming one of the four public handler
 * methods below stops its events from being delivered.
 */
@InjectAEvent({
    @InjectAEvent.Listener(channel= InjectAEvent.Channel.Self, eventClass=RoomClickedEvent.class, method="onClickRoomEvent"),
    @InjectAEvent.Listener(channel= InjectAEvent.Channel.Self, eventClass=RoomDeleteClickedEvent.class, method="onClickRoomDeleteEvent"),
    @InjectAEvent.Listener(channel= InjectAEvent.Channel.Self, eventClass=StartRoomSortEvent.class, method="onStartRoomSortEvent"),
    @InjectAEvent.Listener(channel= InjectAEvent.Channel.Self, eventClass= CreateRoomEvent.class, method="onCreateRoomEvent")
})
public class RoomManageActivity extends AActivity implements View.OnClickListener {
    // Injected view fields are used only after super.onCreate has returned, and the layout is set
    // before that call.
    @InjectView("room_manager_imageview_back")
    private ImageView backButton;
    
    @InjectView("room_manager_textview_cancel")
    private TextView cancelButton;
    
    @InjectView("room_manager_textview_edit")
    private TextView editButton;
    
    @InjectView("room_manager_textview_save")
    private TextView saveButton;
    
    @InjectView("room_manager_recyclerview_room_list")
    private RecyclerView roomListView;
    
    @InjectView("room_manager_loadview")
    private ALoadView2 loadView;
    
    // Created in initData with mtopCallback as its listener, and destroyed and nulled in
    // onDestroy.
    private RoomMtopBusiness requestHelper = null;
    
    // An empty value after initData makes the activity finish, and every request method below
    // checks it again before sending.
    private String groupId = "";
    // Null until the first successful load, then replaced by each reload; save and delete change
    // it in place, and finish reports its size.
    private List<RoomInfoModel> roomList = null;
    // The first non-null entry flagged otherRoom in the last loaded list; a successful delete adds
    // the removed room's device count to it.
    private RoomInfoModel otherRoom = null;
    private RoomListAdapter roomAdapter = null;
    
    private DefaultItemTouchHelper itemTouchHelper = null;
    
    // Remembered when a delete is sent, so the delete callback knows which model to drop from
    // roomList and the adapter.
    private RoomInfoModel roomToDelete = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.Layout.room_manage_activity);
        
        super.onCreate(savedInstanceState);
        
        initData();
        initViews();
    }

    // The "group" extra wins; "KEY_GROUP_ID" is read only when it is empty. An intent holding only
    // KEY_GROUP_ID="g1" yields "g1", and one with neither finishes the activity.
    private void initData() {
        requestHelper = new RoomMtopBusiness(mtopCallback);
        
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("group");
            if (TextUtils.isEmpty(groupId)) {
                groupId = intent.getStringExtra("KEY_GROUP_ID");
            }
        }
        
        if (!hasGroupId()) {
            finish();
        }
    }
    
    private boolean hasGroupId() {
        return !TextUtils.isEmpty(groupId);
    }
    
    private void initViews() {
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        
        // Dragging is started explicitly from onStartRoomSortEvent; moves are vetted by
        // touchCallbackListener.onMove.
        itemTouchHelper = new DefaultItemTouchHelper(new DefaultItemTouchHelpCallback(touchCallbackListener));
        itemTouchHelper.attachToRecyclerView(roomListView);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        roomListView.setLayoutManager(layoutManager);
        roomListView.addItemDecoration(
                new RecycleViewDivider(getApplicationContext(), layoutManager, LinearLayout.VERTICAL, 
                        getResources().getDrawable(ResourceIds.Drawable2.room_manage_divider)));
        
        // The adapter is given this activity's channel id.
        roomAdapter = new RoomListAdapter(getChannelID());
        roomListView.setAdapter(roomAdapter);
    }
    
    // Null entries are skipped and the scan stops at the first otherRoom entry, so only that one
    // is kept. The whole list, including that entry, then goes to the adapter.
    private void refreshRoomList() {
        if (roomList != null) {
            int size = roomList.size();
            for (int i = 0; i < size; i++) {
                RoomInfoModel info = roomList.get(i);
                if (info == null) {
                    continue;
                }
                
                if (info.otherRoom) {
                    // 未分配房间，只需要显示一个
                    otherRoom = info;
                    break;
                }
            }
           
            roomAdapter.setData(roomList);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Reloads on every resume, including the return from the detail and create screens this
        // activity starts.
        loadRooms();
    }
    
    private void loadRooms() {
        if (!TextUtils.isEmpty(groupId)) {
            showLoading();
            
            // Tag 9 comes back as response.reqContext and selects the load branch in mtopCallback.
            requestHelper.requestRoomTinyList(9, groupId);
        }
    }
    
    private void saveRoomOrder(String order) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(order)) {
            showLoading();
            
            // Tag 13; order is the string built by roomAdapter.getRoomIdList when save is tapped.
            requestHelper.requestSortRoomList(13, groupId, order);
        }
    }
    
    private void deleteRoom(String roomId) {
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(roomId)) {
            showLoading();
            
            // Tag 7; roomToDelete must already be set so the success branch can remove it.
            requestHelper.requestRemoveRoom(7, groupId, roomId);
        }
    }
    
    @Override
    protected void onDestroy() {
        if (requestHelper != null) {
            requestHelper.destory();
            requestHelper = null;
        }
        
        // The helper is released before the superclass teardown.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        
        if (ResourceIds.ViewIds.room_manager_imageview_back == id) {
            finish();
        } else if (ResourceIds.ViewIds.room_manager_textview_cancel == id) {
            // Cancel leaves edit mode and reloads the adapter from roomList, discarding any
            // unsaved drag order.
            setEditMode(false, true);
        } else if (ResourceIds.ViewIds.room_manager_textview_edit == id) {
            setEditMode(true, false);
        } else if (ResourceIds.ViewIds.room_manager_textview_save == id) {
            // Edit mode is left only when the save request succeeds, in the tag 13 branch; on
            // failure the user stays in edit mode with the dragged order.
            String order = roomAdapter.getRoomIdList();
            if (!TextUtils.isEmpty(order)) {
                saveRoomOrder(order);
            }
        }
    }
    
    @Override
    public void finish() {
        // Every finish path (back button, missing group id, system back) returns roomCount, which
        // is 0 if no list has loaded yet.
        Intent intent = new Intent();
        intent.putExtra("roomCount", roomList == null ? 0 : roomList.size());
        setResult(Activity.RESULT_OK, intent);
        
        super.finish();
    }
    
    // Back and edit are shown only outside edit mode, cancel and save only inside it. With
    // editable false, needReset true (cancel) restores the adapter from roomList, while needReset
    // false (save success) copies the adapter's current order into roomList.
    private void setEditMode(boolean editable, boolean needReset) {
        backButton.setVisibility(editable?View.GONE:View.VISIBLE);
        cancelButton.setVisibility(editable?View.VISIBLE:View.GONE);
        editButton.setVisibility(editable?View.GONE:View.VISIBLE);
        saveButton.setVisibility(editable?View.VISIBLE:View.GONE);
        
        if (editable) {
            roomAdapter.changeEditMode(true, true);
        } else {
            if (needReset) {
                roomAdapter.changeEditMode(false, false);
                roomAdapter.setData(roomList);
            } else {
                // 保存roomList
                List<RoomInfoModel> resultList = roomAdapter.getData();
                // roomList is cleared and refilled, not replaced; when no list has loaded, the
                // adapter's order is not kept here.
                if (roomList != null) {
                    roomList.clear();
                    roomList.addAll(resultList);
                }
                roomAdapter.changeEditMode(false, true);
            }
        }
    }
    
    private void navigateToCreateRoom() {
        if (!TextUtils.isEmpty(groupId)) {
            String url = "alink://p.router.example/app-revison-room.app_revision_room_newRoom?group=" + groupId;
            
            // Request code 5 is used for the create-room screen's result; the list refreshes
            // through onResume on return.
            ARouter.navigateForResult(this, url, 5);
        }
    }
    
    private void showLoading() {
        if (loadView != null) {
            loadView.showLoading();
        }
    }
    
    private void showLoadError() {
        if (loadView != null) {
            // The error view's retry action simply repeats loadRooms.
            loadView.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRooms();
                }
                
            });
        }
    }
    
    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
    }
    
    private void showToast(int resId) {
        // A custom long, centred toast whose body is a 180 by 90 dp white-on-background text view.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(ResourceIds.Drawable2.room_toast_bg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setText(resId);
        textView.setWidth((int)DisplayUtils.convertDp2Px(getApplicationContext(), 180));
        textView.setHeight((int)DisplayUtils.convertDp2Px(getApplicationContext(), 90));
        textView.setGravity(Gravity.CENTER);
        toast.setView(textView);
        toast.show();
    }
    
    /********************* Event Listener ***********************/
    public void onClickRoomEvent(RoomClickedEvent event) {
        // Each handler ignores events while finishing and ignores events with null payloads.
        if (isFinishing()) {
            return;
        }
        
        if (event == null || event.roomInfoModel == null) {
            return ;
        }
        
        RoomInfoModel room = event.roomInfoModel;
        
        // Both the group id and the room id must be non-empty before the detail screen is opened.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(room.roomId)) {
            // 跳转到房间详情页面
            Intent intent = new Intent(this, RoomDetailActivity.class);
            intent.putExtra("KEY_GROUP_ID", groupId);
            intent.putExtra("KEY_ROOM_ID", room.roomId);
            intent.putExtra("KEY_ROOM_NAME", room.name);
            startActivity(intent);
        }
        
    }
    
    public void onClickRoomDeleteEvent(RoomDeleteClickedEvent event) {
        if (isFinishing()) {
            return;
        }
        
        if (event == null || event.roomInfoModel == null) {
            return ;
        }
        
        // Stored before the request so the tag 7 callback can find it.
        roomToDelete = event.roomInfoModel;
        deleteRoom(roomToDelete.roomId);
    }
    
    public void onStartRoomSortEvent(StartRoomSortEvent event) {
        if (isFinishing()) {
            return;
        }
        
        if (event == null || event.viewHolder == null) {
            return ;
        }
        
        // Drag starts only in edit mode; outside it the drag handle event is ignored.
        if (roomAdapter.isEdit()) {
            itemTouchHelper.startDrag(event.viewHolder);
        }
    }
    
    public void onCreateRoomEvent(CreateRoomEvent event) {
        if (isFinishing()) {
            return;
        }
        
        if (event == null) {
            return ;
        }
        navigateToCreateRoom();
    }
    /********************* Mtop Callback ***********************/
    private BaseMTopListener3 mtopCallback = new BaseMTopListener3() {

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);
            hideLoading();
            
            if (succeeded) {
                // reqContext holds the Integer tag passed when the request was made.
                switch ((Integer)response.reqContext) {
                case 9:
                    // Replaces roomList with the parsed response, then refreshes otherRoom and the
                    // adapter.
                    roomList = (List<RoomInfoModel>)RoomMtopBusiness.parseJson(response, RoomInfoModel.class);
                    refreshRoomList();
                    break;
                    
                case 13:
                    // Save succeeded, so the dragged order in the adapter becomes the new
                    // roomList.
                    setEditMode(false, false);
                    break;
                    
                case 7:
                    showToast(ResourceIds.StringIds.room_detail_delete_room_prompt1);
                    // Example: otherRoom has 2 devices and the deleted room has 3, so otherRoom
                    // shows 5. The room is then removed from both roomList and the adapter.
                    if (roomToDelete != null) {
                        if (otherRoom != null) {
                            otherRoom.deviceCount += roomToDelete.deviceCount;
                        }
                        
                        roomList.remove(roomToDelete);
                        roomAdapter.removeItem(roomToDelete);
                    }
                    break;
                }
            } else {
                // A business failure on the same tag gets the same error view or toast as
                // onFailed.
                if (response != null) {
                    switch ((Integer)response.reqContext) {
                    case 9:
                        showLoadError();
                        break;
                    case 13:
                        showToast(ResourceIds.StringIds.room_manage_save_fail_prompt);
                        break;
                    case 7:
                        showToast(ResourceIds.StringIds.room_detail_delete_room_prompt2);
                        break;
                    }
                }
            }
        }
        
        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);
            hideLoading();
            
            if (response != null) {
                switch ((Integer)response.reqContext) {
                case 9:
                    showLoadError();
                    break;
                case 13:
                    showToast(ResourceIds.StringIds.room_manage_save_fail_prompt);
                    break;
                case 7:
                    showToast(ResourceIds.StringIds.room_detail_delete_room_prompt2);
                    break;
                }
            }
        }
        
        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }
        
    };
    
    /********************* Sort Support ***********************/
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener touchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            
        }
        
        @Override
        public boolean onMove(int srcPosition, int targetPosition) {
            boolean moved = false;
            // Moves onto the first or last adapter position are refused. With 5 items, targets 0
            // and 4 return false, while targets 1 to 3 swap the rows in the adapter and return
            // true.
            if (targetPosition != 0 &&  ((roomAdapter.getItemCount() - 1) != targetPosition)) {
                roomAdapter.swap(srcPosition, targetPosition);
                moved = true;
            }
            
            return moved;
        }
    };

    
}
