/*
 * Lets the user choose which room the device given by the "uuid" extra belongs to. Default rooms
 * are kept in mRooms and overlaid with the cached rooms of the chosen home. refreshRooms rebuilds
 * mDisplayRoomDetails as set rooms, then a separator row if any room is unset, then unset rooms,
 * and highlights the device's current room. Tapping a set room sends saveRoomInfo under a loading
 * dialog, and the answer arrives as a GuideQueryServerEvent. Tapping an unset room opens
 * GuideSetRoomSizeActivity, whose result code 1 triggers a refresh.
 */
package com.aliyun.alink.page.guide;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.RoomSelectListAdapter;
import com.aliyun.alink.page.devicedetail.data.DeviceInfo;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloseSelectListClickListener;
import unnamed.GuideBusiness;
import unnamed.HomeCache;
import unnamed.LoadingDialog;
import unnamed.R;
import unnamed.SaveRoomResultRunnable;

/**
 * 新手引导-房间选择列表界面
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideQueryServerEvent.class, method = "onGuideQueryServerEvent"))
public class GuideRoomSelectListActivity extends AActivity {
    private final String TAG = "GuideRoomListActivity";

    // 清单显示区域
    @InjectView("listview_guide_room_list")
    private ListView mRoomList = null;

    @InjectView("imageview_head_left")
    private View mImageBack;

    @InjectView("textview_head_title")
    private TextView mTitleText;

    private int mHomeIndex = -1;
    private String mUuid;

    private RoomSelectListAdapter mRoomAdapter;
    private List<RoomDetail> mRooms;
    /**
     * Both lists hold positions in mRooms, not display rows, and are rebuilt from scratch on each
     * refresh.
     */
    private List<Integer> mUnsetRooms = new ArrayList<Integer>();// 存放"待添加"部分的房间index
    private List<Integer> mSetRooms = new ArrayList<Integer>();// 存放"房间待选择"部分的房间index
    /**
     * The same list instance is passed to the adapter in loadRooms; refreshRooms clears and
     * refills it in place instead of assigning a new one.
     */
    private List<RoomDetail> mDisplayRoomDetails = new ArrayList<RoomDetail>();// 遍历mRooms，按照“待选择”、“待添加”排列好
    private LoadingDialog mLoadingDialog;
    int mSelectIndex = -1;// 记录该次点击对应的房间序号
    private String mSelectedRoomId = "";// 记录选中的roomId

    /**
     * getDisplayRooms hands out the live list itself, not a copy.
     */
    public static List getDisplayRooms(GuideRoomSelectListActivity activity) {
        return activity.mDisplayRoomDetails;
    }

    public static void logMessage(GuideRoomSelectListActivity activity, String string) {
        activity.log(string);
    }

    public static int getHomeIndex(GuideRoomSelectListActivity activity) {
        return activity.mHomeIndex;
    }

    public static String getUuid(GuideRoomSelectListActivity activity) {
        return activity.mUuid;
    }

    public static int getSelectIndex(GuideRoomSelectListActivity activity) {
        return activity.mSelectIndex;
    }

    public static LoadingDialog getLoadingDialog(GuideRoomSelectListActivity activity) {
        return activity.mLoadingDialog;
    }

    public static RoomSelectListAdapter getRoomAdapter(GuideRoomSelectListActivity activity) {
        return activity.mRoomAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_room_select_list);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mHomeIndex = intent.getIntExtra("GUIDE_HOMEINFO_INDEX", -1);
        mUuid = intent.getStringExtra("uuid");
        log("index:" + mHomeIndex);
        updateTitle();
        bindListeners();
        loadRooms();
    }

    // 显示正在加载对话框
    final void showDialog() {
        // The dialog is created on first use and reused, so repeated taps show the same instance.
        if (null == mLoadingDialog) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void updateTitle() {
        mTitleText.setText("请选择房间");

        // The building name is preferred, then getFormatString() when the building is empty; an
        // out-of-range index keeps the default text.
        if (mHomeIndex != -1 && mHomeIndex >= 0
                && mHomeIndex < HomeCache.homeList.size()) {
            if (!TextUtils.isEmpty(HomeCache.homeList.get(mHomeIndex).getDetail()
                    .getBuilding())) {
                mTitleText.setText(HomeCache.homeList.get(mHomeIndex).getDetail().getBuilding());
            } else {
                mTitleText.setText(HomeCache.homeList.get(mHomeIndex).getDetail().getFormatString());
            }
        }
        if (TextUtils.isEmpty(mTitleText.getText())) {
            mTitleText.setText("请选择房间");
        }
    }

    private void bindListeners() {
        mRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows whose name is null or empty ignore taps; the separator row from
                // refreshRooms is a RoomDetail built with no arguments.
                if (!TextUtils.isEmpty(mDisplayRoomDetails.get(position)
                        .getName())) {
                    // 已添加的房间直接保存，否则先设置房间大小
                    if (mDisplayRoomDetails.get(position).isSetted()) {
                        // A set room already has size and id, so it is saved at once, with the
                        // size sent as a string. This step needs mHomeIndex to be a valid index
                        // into HomeCache.homeList.
                        showDialog();
                        GuideBusiness
                                .getInstance(getChannelID())
                                .saveRoomInfo(
                                        mDisplayRoomDetails.get(position)
                                                .getRoomId(),
                                        HomeCache.homeList.get(
                                                        mHomeIndex)
                                                .getLocationID(),
                                        mDisplayRoomDetails
                                                .get(position).getName(),
                                        "" + mDisplayRoomDetails.get(position)
                                                .getSize(), mUuid
                                );
                        // The tapped position is recorded only after the request is sent and is
                        // exposed through getSelectIndex.
                        mSelectIndex = position;
                        log("click  mSelectIndex:" + mSelectIndex);
                    } else {
                        Intent intent = new Intent(
                                GuideRoomSelectListActivity.this,
                                GuideSetRoomSizeActivity.class);
                        intent.putExtra("GUIDE_HOMEINFO_INDEX", mHomeIndex);
                        intent.putExtra("GUIDE_ROOM_NAME",
                                mDisplayRoomDetails.get(position).getName());
                        intent.putExtra("GUIDE_ROOM_SIZE",
                                mDisplayRoomDetails.get(position).getSize());
                        intent.putExtra("GUIDE_ROOM_ID",
                                mDisplayRoomDetails.get(position).getRoomId());
                        intent.putExtra("uuid",mUuid);
                        startActivityForResult(intent, 1);
                        overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
                    }
                }
            }
        });
        mImageBack.setOnClickListener(new CloseSelectListClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 rebuilds the rows, and notifyDataSetChanged then redraws them.
        switch (resultCode) {
            case 1:
                // 根据缓存设置更新房间属性
                log("update device room info");
                refreshRooms();
                mRoomAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    // 在主线程处理保存房间的结果
    public void onGuideQueryServerEvent(final GuideQueryServerEvent roomLocationEvent) {
        // The handler only forwards the event, so SaveRoomResultRunnable does all result work on
        // the main thread.
        runOnUiThread(new SaveRoomResultRunnable(this,roomLocationEvent));
    }

    // 更新房间列表
    private void refreshRooms() {
        // 根据缓存中房间属性设置mRooms
        if (mHomeIndex != -1) {
            List<RoomDetail> cacheRooms = HomeCache.homeList.get(mHomeIndex).getRoomList();
            // 先清除已添加的状态
            for (int i = 0; i < mRooms.size(); i++) {
                // Every mark is cleared first so a room no longer cached returns to the unset
                // group; size and room id keep their old values.
                mRooms.get(i).setIsSetted(false);
            }
            // 组装更新过的cachemrooms
            for (int i = 0; i < cacheRooms.size(); i++) {
                int index = indexOfRoom(cacheRooms.get(i).getName());
                if (index != -1) {
                    mRooms.get(index).setIsSetted(true);
                    mRooms.get(index).setSize(cacheRooms.get(i).getSize());
                    mRooms.get(index).setRoomId(cacheRooms.get(i).getRoomId());
                }
            }
        } else {
            log("init room list error home index is -1");
        }

        // Example: defaults A, B, C, D with A and C cached give mSetRooms [0, 2] and mUnsetRooms
        // [1, 3], so the display becomes A, C, separator, B, D. When every room is set, no
        // separator is added.
        mSetRooms.clear();
        mUnsetRooms.clear();
        for (int i = 0; i < mRooms.size(); i++) {
            if (mRooms.get(i).isSetted()) {
                mSetRooms.add(i);
            } else {
                mUnsetRooms.add(i);
            }
        }

        // 组装mDisplayRoomDetails
        mDisplayRoomDetails.clear();
        for (int i = 0; i < mSetRooms.size(); i++) {
            mDisplayRoomDetails.add(mRooms.get(mSetRooms.get(i)));
        }
        // 在Listview中添加分隔项
        if (mUnsetRooms.size() != 0) {
            mDisplayRoomDetails.add(new RoomDetail());
        }
        for (int i = 0; i < mUnsetRooms.size(); i++) {
            mDisplayRoomDetails.add(mRooms.get(mUnsetRooms.get(i)));
        }
        if (mHomeIndex != -1) {
            // The device is looked up by uuid, so mUuid must be non-null here. A later matching
            // device overrides an earlier one, and mSelectedRoomId keeps its previous value when
            // none matches.
            List<DeviceInfo> cacheDevices = HomeCache.homeList.get(mHomeIndex)
                    .getDeviceList();
            for (int i = 0; i < cacheDevices.size(); i++) {
                if (mUuid.equals(cacheDevices.get(i)
                        .getUuid())) {
                    mSelectedRoomId = cacheDevices.get(i).getRoomId();
                }
            }
            // The highlight resets to -1, then goes to the last row whose room id equals the
            // device's; an empty device room id highlights nothing.
            mRoomAdapter.setmSelectIndex(-1);
            for (int i = 0; i < mDisplayRoomDetails.size(); i++) {
                if (!TextUtils.isEmpty(mSelectedRoomId)
                        && mSelectedRoomId.equals(mDisplayRoomDetails.get(i).getRoomId())) {
                    mRoomAdapter.setmSelectIndex(i);
                }
            }
        }
    }

    private void loadRooms() {
        String[] defaultRoomNames = getResources().getStringArray(R.array.guide_room_names);
        String[] defaultRoomSizes = getResources().getStringArray(R.array.guide_room_sizes);
        mRooms = new ArrayList<RoomDetail>();
        for (int i = 0; i < defaultRoomNames.length; i++) {
            RoomDetail r = new RoomDetail(defaultRoomNames[i],
                    Integer.parseInt(defaultRoomSizes[i]));
            mRooms.add(r);
        }

        // The adapter must exist before refreshRooms, which calls setmSelectIndex on it, and is
        // set on the list only after the rows are filled.
        mRoomAdapter = new RoomSelectListAdapter(this, mDisplayRoomDetails);
        refreshRooms();
        mRoomList.setAdapter(mRoomAdapter);
    }

    // 查找该房间的index
    private int indexOfRoom(String name) {
        for (int i = 0; i < mRooms.size(); i++) {
            if (mRooms.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private void log(String logStr) {
        ALog.i(TAG, logStr);
    }
}
