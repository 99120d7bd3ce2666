/*
 * Lets the user pick a room's area in square meters by scrolling a list, then saves it to the
 * server through RoomMtopBusiness. onCreate sets the layout and then runs initData and initViews
 * in that order: initData reads the room id and starting area from the Intent, and initViews
 * attaches the list adapter and scroll listener. Every scroll event and every settle passes the
 * centred value to setRoomSize, which updates roomSize and both area labels. Save sends roomSize.
 * The shared callback hides the loader, shows a toast, and closes the page only when the update
 * succeeded.
 */
package com.aliyun.alink.page.room.editroomarea;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.BaseMTopListener3;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;

/**
 * 房间面积编辑界面
 * 设置房间面积用滑动的选择器
 * 单位是平方米
 * 范围是 1㎡ - 100㎡
 */

@InjectTBS(pageKey = "page-roomSize", pageName = "page-roomSize")
public class EditRoomAreaActivity extends AActivity implements View.OnClickListener {

    @InjectView("edit_room_area_textview_cancel")
    private TextView cancelText;
    @InjectView("edit_room_area_textview_save")
    private TextView saveText;
    @InjectView("edit_room_area_listview_set_room_area")
    private ListView roomAreaListView;
    @InjectView("edit_room_area_textview_room_area")
    private TextView roomAreaText;
    @InjectView("edit_room_area_textview_room_area_center")
    private TextView roomAreaCenterText;
    @InjectView("edit_room_area_loadview")
    private ALoadView2 loadView;

    private RoomAreaAdapter adapter;

    private RoomMtopBusiness request = null;

    /**
     * Pixel height of one list row, taken from the adapter. Half of it is the threshold that
     * decides whether a partly scrolled top row still counts.
     */
    private int itemHeight = 0;

    // room info
    private long roomId = -1;
    /**
     * The area from the Intent is clamped to at least 1 in initData, and roomSize starts from it.
     * roomSize is the value that gets saved and changes with every scroll.
     */
    private int initialRoomArea = 0;
    private int roomSize = 0;

    /**
     * One listener serves every request made through this page's RoomMtopBusiness. It runs the
     * inherited handling first, so `succeeded` is read only after super.onSuccess.
     */
    private BaseMTopListener3 callback = new BaseMTopListener3() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);

            hideLoading();

            // Only an update the server reports as succeeded closes the page. Otherwise the user
            // stays on the page with the current selection and can retry.
            if (succeeded) {
                showToast(ResourceIds.string.room_detail_edit_room_area_prompt1);
                finish();
            } else {
                showToast(ResourceIds.string.room_detail_edit_room_area_prompt2);
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);

            hideLoading();

            showToast(ResourceIds.string.room_detail_edit_room_area_prompt2);
        }

        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.edit_room_area_activity);

        super.onCreate(savedInstanceState);

        initData();
        initViews();
    }

    private void initData() {
        request = new RoomMtopBusiness(callback);

        // The area arrives as a string extra. A missing or non-numeric value makes parseInt throw,
        // which leaves initialRoomArea at 0 and lets the clamp below turn it into 1.
        Intent intent = getIntent();
        if (intent != null) {
            roomId = intent.getLongExtra("KEY_ROOM_ID", -1L);
            String roomArea = intent.getStringExtra("KEY_ROOM_AREA");
            try {
                initialRoomArea = Integer.parseInt(roomArea);
                roomSize = initialRoomArea;
            } catch (Exception e) {
                ALog.d("EditRoomAreaActivity", "RoomFragment roomId 不是long类型");
            }
        }

        if (initialRoomArea <= 0) {
            initialRoomArea = 1;
            roomSize = 1;
        }

        // finish() only asks the activity to close, so onCreate still goes on to initViews with
        // roomId -1. saveRoomArea checks the id again for that reason.
        if (!isRoomIdValid()) {
            finish();
        }
    }

    private boolean isRoomIdValid() {
        if (roomId >= 0) {
            return true;
        } else {
            return false;
        }
    }

    private void initViews() {
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);

        setupRoomAreaList();
    }


    private void setupRoomAreaList() {
        // The list covers 1 to 100. With the adapter's two blank rows above, first visible
        // position p centres the value min + p. For example, p = 9 centres 10.
        adapter = new RoomAreaAdapter(this, 1, 100);
        itemHeight = adapter.getItemHeight();
        roomAreaListView.setAdapter(adapter);
        roomAreaListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int dy = 0;
            private int firstItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops, the list snaps to whole rows. If the top row is more than
                // half hidden, the next row becomes first. With itemHeight 90 px and top = -50,
                // |−50| > 45, so it selects firstItem + 1.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (Math.abs(dy) > (itemHeight / 2)) {
                        roomAreaListView.setSelection(firstItem + 1);
                        ALog.d("EditRoomAreaActivity", "first tim:" + (firstItem + 1));
                        setRoomSize(adapter.getMin() + firstItem + 1);
                    } else {
                        ALog.d("EditRoomAreaActivity", "first tim:" + (firstItem));
                        roomAreaListView.setSelection(firstItem);
                        setRoomSize(adapter.getMin() + firstItem);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // getChildAt(0) is the top visible row, and its top is zero or negative while it
                // is partly scrolled off. The same half-row rule updates the labels live during
                // the drag, not only when scrolling settles.
                View firstChild = view.getChildAt(0);
                if (firstChild != null) {
                    dy = firstChild.getTop();
                    firstItem = firstVisibleItem;
                    if (Math.abs(dy) > (itemHeight / 2)) {
                        ALog.d("EditRoomAreaActivity", "first tim:" + (firstItem + 1));
                        setRoomSize(adapter.getMin() + firstItem + 1);
                    } else {
                        ALog.d("EditRoomAreaActivity", "first tim:" + (firstItem));
                        setRoomSize(adapter.getMin() + firstItem);
                    }
                }
            }
        });
        // Selecting position roomSize - 1 makes the first visible row sit two above roomSize's
        // row, so roomSize is centred. For roomSize 1 it selects 0, and the guard keeps the
        // position from going negative.
        roomAreaListView.setSelection(roomSize - 1 < 0 ? 0 : roomSize - 1);
        ALog.d("EditRoomAreaActivity", "room size:" + roomSize);
        setRoomSize(roomSize);
    }

    private void setRoomSize(int roomSize) {
        this.roomSize = roomSize;
        // Both labels show the same number with the ㎡ unit. The centre label only adds leading
        // spaces.
        roomAreaCenterText.setText("    " + roomSize + "㎡");
        roomAreaText.setText(roomSize + "㎡");
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            // Releases the request object and drops the reference when the page is destroyed.
            request.destory();
            request = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (ResourceIds.id.edit_room_area_textview_cancel == view.getId()) {
            finish();
        } else if (ResourceIds.id.edit_room_area_textview_save == view.getId()) {
            saveRoomArea();
        }
    }

    private void saveRoomArea() {
        // Repeats the id check because an invalid id only schedules finish() and leaves the Save
        // button wired.
        if (roomId >= 0) {
            showLoading();
            // The area is sent as a decimal string of the current roomSize.
            request.requestUpdateRoomArea(4, roomId, String.valueOf(roomSize));
        }
    }

    private void showToast(int prompt_string_id) {
        // Builds a long, centred toast with a custom 180×90 dp text view, white 16 dp text and the
        // room toast background. It uses the application context rather than the activity.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);

        TextView view = new TextView(getApplicationContext());
        view.setBackgroundResource(ResourceIds.drawable.room_toast_bg);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        view.setText(prompt_string_id);
        view.setWidth((int) DisplayUtils.convertDp2Px(getApplicationContext(), 180));
        view.setHeight((int) DisplayUtils.convertDp2Px(getApplicationContext(), 90));
        view.setGravity(Gravity.CENTER);

        toast.setView(view);

        toast.show();
    }

    private void showLoading() {
        // The injected load view is null-checked before use, and hideLoading below does the same.
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
    }
}
