/*
 * Shows the default rooms with their areas, overlaid with the rooms already saved in HomeCache for
 * the home index passed in the intent. Tapping a row opens GuideSetRoomSizeActivity with that
 * room's name, size and id. When that screen returns result code 1, the cached rooms are applied
 * again and the list is redrawn.
 */
package com.aliyun.alink.page.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.guide.adapter.RoomListAdapter;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.HomeCache;
import unnamed.R;
import unnamed.RoomListCancelClickListener;

/**
 * 新手引导-房间列表界面
 */
public class GuideRoomListActivity extends AActivity {
    private final String TAG = "GuideRoomListActivity";

    // 清单显示区域
    @InjectView("listview_guide_roomlist")
    private ListView mRoomList = null;

    @InjectView("imageview_head_left")
    private View mImageBack;

    @InjectView("textview_head_title")
    private TextView mTitleText;

    // 房间列表内容
    List<RoomDetail> mRoomDetails;
    private RoomListAdapter mRoomListAdapter;
    int mHomeIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide_room_list);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 means no index was passed; loadRooms then keeps the defaults and only logs.
        mHomeIndex = intent.getIntExtra("GUIDE_HOMEINFO_INDEX", -1);
        log("index:" + mHomeIndex);
        initTitle();
        // loadRooms creates mRoomListAdapter, so it must run before initListView attaches it.
        loadRooms();
        initListView();
        initListeners();
    }

    private void initListeners() {
        mImageBack.setOnClickListener(new RoomListCancelClickListener(this));
    }

    private void initTitle() {
        mTitleText.setText("房间大小");
    }

    private void loadRooms() {
        String[] defaultRoomNames = getResources().getStringArray(R.array.guide_room_names);
        String[] defaultRoomSizes = getResources().getStringArray(R.array.guide_room_sizes);
        mRoomDetails = new ArrayList<RoomDetail>();
        for (int i = 0; i < defaultRoomNames.length; i++) {
            // Names and sizes are paired by position, and each size string must parse as an
            // integer.
            RoomDetail r = new RoomDetail(defaultRoomNames[i], Integer.parseInt(defaultRoomSizes[i]));
            mRoomDetails.add(r);
        }
        // 根据缓存设置房间属性
        if (mHomeIndex != -1) {
            // Each cached room updates the default entry of the same name, marking it set and
            // copying its size; cached rooms with no matching default name are skipped.
            List<RoomDetail> cacheRooms = HomeCache.homeList.get(mHomeIndex).getRoomList();
            for (int i = 0; i < cacheRooms.size(); i++) {
                int index = indexOfRoom(cacheRooms.get(i).getName());
                if (index != -1) {
                    mRoomDetails.get(index).setIsSetted(true);
                    mRoomDetails.get(index).setSize(cacheRooms.get(i).getSize());
                }
            }
        } else {
            log("init room list error home index is -1");
        }
        mRoomListAdapter = new RoomListAdapter(this, mRoomDetails);
    }

    private void initListView() {
        mRoomList.setAdapter(mRoomListAdapter);
        mRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(GuideRoomListActivity.this, GuideSetRoomSizeActivity.class);
                intent.putExtra("GUIDE_HOMEINFO_INDEX", mHomeIndex);
                intent.putExtra("GUIDE_ROOM_NAME", mRoomDetails.get(position).getName());
                intent.putExtra("GUIDE_ROOM_SIZE", mRoomDetails.get(position).getSize());
                intent.putExtra("GUIDE_ROOM_ID", mRoomDetails.get(position).getRoomId());
                // Request code 1 is passed, but onActivityResult branches on the result code
                // alone.
                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.page_enter, R.anim.page_exit);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("result code:" + resultCode);
        // Only result code 1 reapplies the cache. Marks are set here but never cleared, so a room
        // stays marked once any pass has matched it.
        switch (resultCode) {
            case 1:
                // 根据缓存设置更新房间属性
                List<RoomDetail> cacheRooms = HomeCache.homeList.get(mHomeIndex).getRoomList();
                for (int i = 0; i < cacheRooms.size(); i++) {
                    int index = indexOfRoom(cacheRooms.get(i).getName());
                    if (index != -1) {
                        mRoomDetails.get(index).setIsSetted(true);
                        mRoomDetails.get(index).setSize(cacheRooms.get(i).getSize());
                    }
                }
                mRoomListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    // 查找该房间的index
    private int indexOfRoom(String name) {
        // Linear exact-match search returning the first row with this name, or -1; equals is
        // called on each row's name, so default names must be non-null.
        for (int i = 0; i < mRoomDetails.size(); i++) {
            if (mRoomDetails.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private void log(String logStr) {
        ALog.i(TAG, logStr);
    }
}
