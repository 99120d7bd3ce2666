/*
 * Lets the user pick a room in a grid and an area on a horizontal ruler, while helper listeners
 * and runnables outside this class reach its private state through the static accessors. onCreate
 * reads the channel id and the "uuid" extra, then builds the title, the grid and the ruler. A grid
 * tap scrolls the ruler to that room's default area. When ruler scrolling stops, it snaps to the
 * nearest item and updates the shown area and mCurrentSize. A GuideQueryServerEvent closes the
 * loading dialog and, on a saved result, runs FinishGuideRunnable on the UI thread.
 */
package com.aliyun.alink.page.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.aliyun.alink.page.guide.adapter.RoomRulerAdapter;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.page.guide.view.MyRecyclerView;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.DecrementRoomIndexRunnable;
import unnamed.FinishGuideRunnable;
import unnamed.LoadingDialog;
import unnamed.R;
import unnamed.ScrollToTopClickListener;
import unnamed.ShowRoomDialogClickListener;

@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideQueryServerEvent.class, method = "onGuideQueryServerEvent"))
public class GuideRoomActivity extends AActivity {
    @InjectView("button_guide_map_next")
    private Button mButton = null;
    private String TAG = "GuideRoomActivity";
    private int channelId = 0;
    private String mUuid;

    private String[] mRoomText;
    private int[] mRoomSize;//以平米为单位的面积
    private int mCurrentSize = 0;
    private RoomAdapter mRoomAdapter;

    @InjectView("textview_guide_head_title")
    private TextView mTitleText;// 标题
    @InjectView("textview_guide_head_subtitle")
    private TextView mSubtitleText;// 副标题
    @InjectView("textview_guide_room_size")
    private TextView mTextRoomSize;

    @InjectView("grideview_guide_room")
    private GridView mRoomGride;
    private LoadingDialog mLoadingDialog;

    private void log(String msg){
        ALog.i(TAG,msg);
    }

    /**
     * mLoadingDialog is assigned only through setLoadingDialog, so it stays null until some caller
     * sets it.
     */
    public static LoadingDialog setLoadingDialog(GuideRoomActivity activity, LoadingDialog dialog) {
        activity.mLoadingDialog = dialog;
        return dialog;
    }

    public static void scrollPickerToPos(GuideRoomActivity activity, int pos) {
        activity.scrollToPos(pos);
    }

    public static void logMessage(GuideRoomActivity activity, String msg) {
        activity.log(msg);
    }

    public static int[] getRoomSizes(GuideRoomActivity activity) {
        return activity.mRoomSize;
    }

    public static MyRecyclerView getRoomPicker(GuideRoomActivity activity) {
        return activity.mRoomPicker;
    }

    public static RoomAdapter getRoomAdapter(GuideRoomActivity activity) {
        return activity.mRoomAdapter;
    }

    public static LoadingDialog getLoadingDialog(GuideRoomActivity activity) {
        return activity.mLoadingDialog;
    }

    public static String[] getRoomTexts(GuideRoomActivity activity) {
        return activity.mRoomText;
    }

    public static int getCurrentSize(GuideRoomActivity activity) {
        return activity.mCurrentSize;
    }

    public static String getUuid(GuideRoomActivity activity) {
        return activity.mUuid;
    }

    public static int getChannelId(GuideRoomActivity activity) {
        return activity.channelId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_room);
        super.onCreate(savedInstanceState);
        channelId = getChannelID();
        Intent intent = getIntent();
        mUuid = intent.getStringExtra("uuid");
        initView();
        initGride();
        initWheel();
        View tmpView = new View(this);
        // The runnable is queued through View.post on a view that is never added to the layout, so
        // it is not called inside onCreate itself.
        tmpView.post(new DecrementRoomIndexRunnable(this));
    }

    public void onGuideQueryServerEvent(GuideQueryServerEvent event) {
       log("get save room event");
        // The dialog must already have been set through setLoadingDialog when this event arrives;
        // it is dismissed before the flag is read, so it closes on success and failure alike.
        mLoadingDialog.dismiss();
        if (event.getSaveRoomLocationInfoFlag()) {
            log("添加房间信息成功");
            // Only a successful save finishes the guide; on failure the activity stays open and
            // the message is only logged.
            runOnUiThread(new FinishGuideRunnable(this));
        } else {
            log("新手引导设置失败，请稍后重试:" +  event.getMsg());
        }

    }

    private void initView() {
        mTitleText.setText(getString(R.string.guide_room_title));
        mSubtitleText.setText(getString(R.string.guide_room_subtitle));
        mSubtitleText.setOnClickListener(new ScrollToTopClickListener(this));
    }

    private void initGride() {
        initRoomData();
        // initRoomData runs first because the adapter needs mRoomText and the click listener
        // indexes mRoomSize by grid position, so both arrays must have the same length.
        mRoomAdapter = new RoomAdapter(this, mRoomText);
        mRoomGride.setAdapter(mRoomAdapter);
        mRoomGride.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ruler index used is the room's area minus one, so getMin() + index in
                // scrollToPos shows the area itself when the ruler starts at 1; a default size of
                // 20 scrolls to index 19.
                log("click" + position);
                mRoomAdapter.setSelectIndex(position);
                mRoomAdapter.notifyDataSetChanged();
                //跳转到相应房间单位
                scrollToPos(mRoomSize[position]-1);
            }
        });

        mButton.setText("完成初始化，开始使用");
        mButton.setOnClickListener(new ShowRoomDialogClickListener(this));
        //初始选中下标为3的房间
        mRoomAdapter.setSelectIndex(3);
    }

    /**
     * scrollOffset is the running sum of every dx the ruler reports, its total scroll from the
     * start; selectedPos is the ruler index shown. Both start at 0 and are shared by scrollToPos
     * and the scroll listener.
     */
    int scrollOffset = 0;
    int selectedPos = 0;

    private void scrollToPos(int pos) {
        log("scroll to pos:" + pos);
        // An unchanged index returns early and also skips refreshing the size text.
        if(pos == selectedPos){
            return;
        }
        // The scroll distance is the index difference times the item width: from 5 to 19 with
        // 30-px items gives scrollBy(420, 0), and back to 5 gives scrollBy(-420, 0).
        int w = rulerAdapter.getItemWidth();

        if(pos > selectedPos){
            ((RecyclerView)mRoomPicker).scrollBy((pos - selectedPos)*w,0);
        }else{
            ((RecyclerView)mRoomPicker).scrollBy((pos-selectedPos)*w,0);
        }

        // selectedPos takes the target at once rather than when scrolling stops, so the next call
        // measures its distance from here.
        selectedPos = pos;
        showRoomSize(rulerAdapter.getMin() + pos);
    }

    /**
     * 获取房间名称及默认面积
     */
    private void initRoomData() {
        mRoomText = getResources().getStringArray(R.array.guide_room_names);
        String[] roomSize = getResources().getStringArray(R.array.guide_room_sizes);
        log("room text size:"+mRoomText.length);
        mRoomSize = new int[mRoomText.length];
        // Sizes are paired with names by position, so guide_room_sizes needs at least as many
        // entries as guide_room_names, each a plain integer, or parseInt throws.
        for (int i = 0; i < mRoomSize.length; i++) {
            mRoomSize[i] = Integer.parseInt(roomSize[i]);
        }
    }

    private void showRoomSize(int position) {
        mTextRoomSize.setText(position + mText);
        mCurrentSize = position;
    }

    RoomRulerAdapter rulerAdapter;

    String mText = "㎡";

    private void initWheel() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager)layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        ((RecyclerView)mRoomPicker).setLayoutManager(layoutManager);
        rulerAdapter = new RoomRulerAdapter(this, mRoomPicker, 1, 110);
        log("size:"+rulerAdapter.getItemCount());

        mRoomPicker.setAdapter(rulerAdapter);

        mRoomPicker.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Rounds the total offset to the nearest item: scrollOffset 455 with width 30
                    // gives 15.17, so 15. Then offset = 450 - 455 = -5 nudges the ruler 5 px left.
                    // Math.rint sends exact halves to the even neighbour, so 2.5 becomes 2.
                    int currentItem = (int) Math.rint(scrollOffset * 1.0 / rulerAdapter.getItemWidth());
                    int itemWidth = rulerAdapter.getItemWidth();
                    int offset = itemWidth * currentItem - scrollOffset;
                    if (offset > 0) {
                        mRoomPicker.scrollBy(offset, 0);
                    } else {
                        mRoomPicker.scrollBy(offset, 0);
                    }

                    selectedPos = currentItem;
                    showRoomSize(rulerAdapter.getMin() + currentItem);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Programmatic scrollBy calls also arrive here, which keeps scrollOffset in step
                // with snapping and scrollToPos.
                scrollOffset += dx;
            }
        });
    }
    @InjectView("recycleViewPicker")
    private MyRecyclerView mRoomPicker;

    @Override
    public void onBackPressed() {
        // The FinishActivityEvent broadcast is posted before the normal back handling runs.
        AlinkApplication
                .postBroadcastEvent(new FinishActivityEvent());
        super.onBackPressed();
    }
}
