/*
 * Shows a grid of room names taken from a string array resource and preselects the entry that
 * matches the GUIDE_ROOM_NAME extra. Tapping a cell moves the selection. The next button gets a
 * SaveRoomClickListener built on this activity. The static accessors expose the names, sizes, home
 * uuid, channel and saving dialog to that listener and to AddRoomSuccessRunnable. The server reply
 * arrives as GuideQueryServerEvent, which dismisses the saving dialog and, on success, hands off
 * to AddRoomSuccessRunnable on the UI thread. Pressing back broadcasts a FinishActivityEvent
 * before closing.
 */
package com.aliyun.alink.page.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.RoomAdapter;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.AddRoomSuccessRunnable;
import unnamed.LoadingDialog;
import unnamed.ResourceIds3;
import unnamed.SaveRoomClickListener;

@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = GuideQueryServerEvent.class,
                method = "onGuideQueryServerEvent"
        )
)
public class GuideSetRoomActivity extends AActivity {

    @InjectView("textview_guide_head_title") private TextView headTitle;

    @InjectView("textview_guide_head_subtitle") private TextView headSubtitle;

    @InjectView("grideview_guide_room") private GridView roomGrid;

    @InjectView("button_guide_map_next") private Button nextButton;

    private String logTag = GuideSetRoomActivity.class.getSimpleName();


    private LoadingDialog savingDialog;
    /**
     * Parallel with roomSizes: grid position i pairs roomNames[i] with roomSizes[i].
     */
    private String[] roomNames;
    private int[] roomSizes;

    private RoomAdapter roomAdapter;

    private int channelId = 0;
    private String homeUuid = "";
    private String roomName = "";

    // 静态访问方法。
    public static LoadingDialog setSavingDialog(GuideSetRoomActivity activity, LoadingDialog savingDialog) {
        activity.savingDialog = savingDialog;
        return savingDialog;
    }

    public static RoomAdapter getRoomAdapter(GuideSetRoomActivity activity) {
        return activity.roomAdapter;
    }

    public static LoadingDialog getSavingDialog(GuideSetRoomActivity activity) {
        return activity.savingDialog;
    }

    public static String[] getRoomNames(GuideSetRoomActivity activity) {
        return activity.roomNames;
    }

    public static int[] getRoomSizes(GuideSetRoomActivity activity) {
        return activity.roomSizes;
    }

    public static String getHomeUuid(GuideSetRoomActivity activity) {
        return activity.homeUuid;
    }

    public static int getChannelIdOf(GuideSetRoomActivity activity) {
        return activity.channelId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.AttrIds2.guide_set_room);
        super.onCreate(savedInstanceState);

        channelId = getChannelID();

        // getStringExtra returns null when the extra is absent, which replaces the "" default; the
        // same holds for roomName below.
        homeUuid = getIntent().getStringExtra("uuid");

        roomName = getIntent().getStringExtra("GUIDE_ROOM_NAME");
        log("roonName:" + roomName);
        initHeadTexts();

        initRoomGrid();


    }

    private void initHeadTexts() {
        headTitle.setText(getString(ResourceIds3.StyleIds.guide_set_room_title));
        headSubtitle.setText(getString(ResourceIds3.StyleIds.guide_set_room_subtitle));
    }

    private void initRoomGrid() {
        // Must run first, because both the adapter and the matching loop read roomNames.
        loadRoomResources();

        roomAdapter = new RoomAdapter(this, roomNames);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty name; in either case
        // the adapter keeps its default selection.
        if(!TextUtils.isEmpty(roomName)){

            // The loop does not break, so if a name appears twice the last match is selected; if
            // nothing matches, no index is set.
            for(int i=0; i< roomNames.length; i++){
                if(roomName.equals(roomNames[i])){
                    roomAdapter.setSelectIndex(i);
                }
            }

        }
        roomGrid.setAdapter(roomAdapter);


        roomGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                log("click" + position);
                // Only the adapter's index changes here; notifyDataSetChanged redraws the grid to
                // show the new selection.
                roomAdapter.setSelectIndex(position);
                roomAdapter.notifyDataSetChanged();
            }
        });

        nextButton.setText("完成初始化，开始使用");
        nextButton.setOnClickListener(new SaveRoomClickListener(this));

    }


    /**
     * Each size string must parse as a decimal integer, or Integer.parseInt throws during
     * onCreate. The sizes array needs at least as many entries as the names array: with 5 names
     * and 4 sizes, index 4 throws ArrayIndexOutOfBoundsException.
     */
    private void loadRoomResources() {
        roomNames = getResources().getStringArray(ResourceIds3.ResIds.guide_room_names);
        String[] roomSizeStrings = getResources().getStringArray(ResourceIds3.ResIds.guide_room_sizes);

        log("room text size:" + roomNames.length);

        roomSizes = new int[roomNames.length];

        for (int i = 0; i < roomSizes.length; ++i) {
            roomSizes[i] = Integer.parseInt(roomSizeStrings[i]);
        }
    }


    public void onGuideQueryServerEvent(GuideQueryServerEvent event) {
        log("get save room event");
        // The dialog is dismissed first, so it closes whether the save succeeded or failed.
        savingDialog.dismiss();

        if( event.getSaveRoomLocationInfoFlag() ) {
            log("添加房间信息成功");
            runOnUiThread(new AddRoomSuccessRunnable(this));

        } else {
            // On failure the error is only logged, along with the server message.
            log("添加房间信息失败，请稍后重试:" + event.getMsg());
        }
    }


    @Override
    public void onBackPressed() {
        // The broadcast is posted before the default back handling closes this screen.
        AlinkApplication.postBroadcastEvent(new FinishActivityEvent());
        super.onBackPressed();
    }

    private void log(String message) {
        ALog.i(logTag, message);
    }
}
