/*
 * Lets the user pick a room's area by scrolling a list built by SetRoomSizeAdapter (constructed
 * with 1 and 110). A row's size is getMin() plus its position. The room name, room ID, initial
 * size, home index and uuid come from intent extras. The header's save and back views get
 * listeners that read this state through the static accessors. While the list scrolls, the
 * listener updates selectedSize and both size labels; when scrolling stops, it snaps to a whole
 * row. The server reply arrives as GuideQueryServerEvent and is forwarded to
 * RoomSizeSaveResultRunnable on the UI thread.
 */
package com.aliyun.alink.page.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.SetRoomSizeAdapter;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.LoadingDialog;
import unnamed.ResourceIds3;
import unnamed.RoomSizeBackClickListener;
import unnamed.RoomSizeSaveClickListener;
import unnamed.RoomSizeSaveResultRunnable;

@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = GuideQueryServerEvent.class,
                method = "onGuideQueryServerEvent"
        )
)

public class GuideSetRoomSizeActivity extends AActivity {

    SetRoomSizeAdapter sizeAdapter;

    @InjectView("listview_guide_set_room_size") ListView sizeListView;

    @InjectView("imageview_head_left") private View headLeft;

    @InjectView("textview_head_title") private TextView headTitle;

    @InjectView("textview_head_right") private TextView headRight;

    @InjectView("textview_guide_setroomsize_currentsize") private TextView currentSizeText;

    @InjectView("textview_guide_setroomsize_currentshowsize") private TextView currentShowSizeText;


    public LoadingDialog loadingDialog;

    private String logTag = GuideSetRoomSizeActivity.class.getSimpleName();

    /**
     * Row height from the adapter; half of it is the threshold that decides which row counts as
     * selected.
     */
    int itemHeight = 0;

    private int channelId = 0;

    /**
     * Last size shown on screen; the save listener reads it through getSelectedSize.
     */
    private int selectedSize = 0;

    private String roomName = "";

    private String roomId = "";
    private int initialRoomSize = 0;

    /**
     * Stays -1 when the GUIDE_HOMEINFO_INDEX extra is missing.
     */
    private int homeIndex = -1;
    private String homeUuid = "";

    // 静态访问方法。
    public static int getHomeIndex(GuideSetRoomSizeActivity activity) {
        return activity.homeIndex;
    }

    public static void logActivityMessage(GuideSetRoomSizeActivity activity, String message) {
        activity.log(message);
    }

    public static String getRoomId(GuideSetRoomSizeActivity activity) {
        return activity.roomId;
    }

    public static String getRoomName(GuideSetRoomSizeActivity activity) {
        return activity.roomName;
    }

    public static int getSelectedSize(GuideSetRoomSizeActivity activity) {
        return activity.selectedSize;
    }

    public static String getHomeUuid(GuideSetRoomSizeActivity activity) {
        return activity.homeUuid;
    }

    public static int getChannelIdOf(GuideSetRoomSizeActivity activity) {
        return activity.channelId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.AttrIds2.guide_set_room_size);
        super.onCreate(savedInstanceState);

        // Any exception while reading the extra falls back to -1 instead of stopping onCreate.
        try {
            homeIndex = getIntent().getIntExtra("GUIDE_HOMEINFO_INDEX", -1);
        } catch (Exception e) {
            homeIndex = -1;
        }

        homeUuid = getIntent().getStringExtra("uuid");

        channelId = getChannelID();

        roomName = getIntent().getStringExtra("GUIDE_ROOM_NAME");
        roomId = getIntent().getStringExtra("GUIDE_ROOM_ID");
        initialRoomSize = getIntent().getIntExtra("GUIDE_ROOM_SIZE", -1);
        // A missing extra (-1) or a non-positive value both become 1, so the starting size is at
        // least 1.
        if (initialRoomSize <= 0) {
            initialRoomSize = 1;
        }

        initSizeList();
        initHeader();
    }

    private void initHeader() {
        String roomName = getIntent().getStringExtra("GUIDE_ROOM_NAME");
        headTitle.setText(roomName);

        headRight.setText("保存");
        headRight.setOnClickListener(new RoomSizeSaveClickListener(this));

        headLeft.setOnClickListener(new RoomSizeBackClickListener(this));
    }

    private void initSizeList() {

        // itemHeight is read right after the adapter is built, so the scroll listener's threshold
        // is set before any scroll.
        sizeAdapter = new SetRoomSizeAdapter(this, 1, 110);
        itemHeight = sizeAdapter.getItemHeight();
        sizeListView.setAdapter(sizeAdapter);



        sizeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // dy holds the top of the first visible child, which is 0 or negative as it scrolls
            // off; firstItem holds that child's adapter position.
            private int dy = 0;
            private int firstItem = 0;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Snaps to the nearer row when scrolling stops. With itemHeight 100, firstItem 5
                // and dy -60, |−60| > 50, so row 6 is selected and getMin()+6 is shown. With dy
                // -30, row 5 stays selected.
                if( scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ) {
                    // scroll end.
                    if( Math.abs(dy) > itemHeight/ 2 ) {
                        sizeListView.setSelection(firstItem + 1);
                        GuideSetRoomSizeActivity.logActivityMessage(GuideSetRoomSizeActivity.this, "first tim:" + (firstItem + 1));
                        showRoomSize(sizeAdapter.getMin() + firstItem + 1);
                    } else {
                        GuideSetRoomSizeActivity.logActivityMessage(GuideSetRoomSizeActivity.this, "first tim:" + firstItem);
                        sizeListView.setSelection(firstItem);
                        showRoomSize(sizeAdapter.getMin() + firstItem);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView gridView, int firstIndex, int visibleCount,
                                 int totalCount) {
                // getChildAt(0) is null when no rows are laid out; that case is skipped and the
                // last values are kept.
                View view = gridView.getChildAt(0);
                if(view != null) {
                    dy = view.getTop();
                    firstItem = firstIndex;

                    // Uses the same half-row rule as the idle case, so the labels follow the size
                    // the list will snap to.
                    if( Math.abs(dy) > itemHeight/ 2 ) {
                        GuideSetRoomSizeActivity.logActivityMessage(GuideSetRoomSizeActivity.this, "first tim:" + (firstItem + 1));
                        showRoomSize(sizeAdapter.getMin() + firstItem + 1);
                    } else {
                        GuideSetRoomSizeActivity.logActivityMessage(GuideSetRoomSizeActivity.this, "first tim:" + firstItem);
                        showRoomSize(sizeAdapter.getMin() + firstItem);
                    }

                }
            }
        });

        // 指定房间大小，然后设置到初始位置。

        sizeListView.setSelection( initialRoomSize - 1 < 0 ? 0 : initialRoomSize -1);

        log("room size:" + initialRoomSize);
        showRoomSize(initialRoomSize);
    }

    /**
     * Updates the stored size and both labels together; for example, 20 shows as "20㎡".
     */
    private void showRoomSize(int roomSize) {
        selectedSize = roomSize;
        currentShowSizeText.setText(roomSize + "㎡");
        currentSizeText.setText(roomSize + "㎡");
    }


    @Override
    protected void onDestroy() {
        channelId = 0;
        super.onDestroy();
    }

    public void onGuideQueryServerEvent(final GuideQueryServerEvent event) {
        // Handling of the save result is posted to the UI thread, because its work touches views.
        runOnUiThread(new RoomSizeSaveResultRunnable(this, event));
    }




    @Override
    public void onBackPressed() {
        // overridePendingTransition is called right after finish, so the custom exit animation
        // replaces the default one.
        finish();
        overridePendingTransition(ResourceIds3.ResValues.room_size_back_enter, ResourceIds3.ResValues.room_size_back_exit);

    }

    private void log(String message) {
        ALog.i(logTag, message);
    }
}
