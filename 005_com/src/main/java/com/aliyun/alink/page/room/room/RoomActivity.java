/*
 * Shows the rooms of one group as a swipeable pager with one RoomFragment per room, a title with
 * the current room's name, a row of bar indicators and a "more" menu. Room ids and names first
 * come from the launching Intent. On every resume after the first, the list is fetched again
 * through RoomMtopBusiness and merged by updateRoomList, which tries to keep the selected room.
 * roomList and roomIndex are shared by the title, the indicators, the adapter and the result
 * handlers. The adapter records the visible fragment, so menu actions and returned results can
 * reach it.
 */
package com.aliyun.alink.page.room.room;

import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectFragmentContainer;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.room.component.dialog.MenuItem;
import com.aliyun.alink.page.room.component.dialog.SlidingMenuDialog;
import com.aliyun.alink.page.room.editroomname.EditRoomNameActivity;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.room.room.model.RoomInfoModel;
import com.aliyun.alink.page.room.roomdetail.RoomDetailActivity;
import com.aliyun.alink.sdk.injector.InjectView;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.HomeGroupStore;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;
import unnamed.DisplayUtils;
import unnamed.ToastHelper;

@InjectFragmentContainer(isFragmentContainer = true)
public class RoomActivity extends AActivity implements View.OnClickListener, SlidingMenuDialog.OnItemClickListener, RoomFragment.OnRoomFragmentListener {
    @InjectView("room_imageview_back")
    private ImageView backImageView;
    @InjectView("room_textview_room_name")
    private TextView roomNameTextView;
    @InjectView("room_imageview_more")
    private ImageView moreImageView;
    /**
     * Holds one indicator bar per room, and child i stands for room i; onPageSelected relies on
     * this order when it recolours bars by index.
     */
    @InjectView("room_linearlayout_index")
    private LinearLayout indexLayout;
    @InjectView("room_viewpager_room_list")
    private ViewPager roomViewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * 页码
     */
    private int pageIndex = 0;
    /**
     * Group id from the Intent. While it is empty, loadRoomList sends no request and the adapter
     * creates no fragments.
     */
    private String groupId = "";
    /**
     * Position in roomList of the room whose name is shown; initData replaces the -1 with the
     * Intent value, which defaults to 0.
     */
    private int roomIndex = -1;
    /**
     * Stays null until the Intent or the server supplies rooms; the adapter reports zero pages
     * while it is null.
     */
    private ArrayList<RoomInfoModel> roomList;
    /**
     * Set by the adapter's setPrimaryItem, so it tracks the page on screen; menu and result
     * handling check it for null before use.
     */
    private RoomFragment currentFragment = null;
    private RoomMtopBusiness roomService = null;
    /**
     * The first onResume comes right after onCreate, when the Intent data is already in place, so
     * only later resumes reload the list.
     */
    private boolean firstResume = true;
    /**
     * Routes each response by API name first: location and house-update calls get their own toast
     * handlers, and every other call is matched by the tag it was sent with.
     */
    private BaseMTopListener3 mtopCallback = new BaseMTopListener3() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);
            if (isFinishing()) {
                return;
            }

            // A null response gives a null api, which matches neither name and falls to the tag
            // branch.
            String api = (response != null) ? response.getApi() : null;
            if ("mtop.alink.home.defaultlocation.set".equalsIgnoreCase(api)) {
                handleLocationResult(request, response);
            } else if ("mtop.alink.home.house.update".equalsIgnoreCase(api)) {
                handleHouseUpdateResult(request, response);
            } else {
                if (succeeded) {
                    // The tag comes back in reqContext; 12 is the value loadRoomList passes to
                    // requestRoomList, so only room-list replies reach this switch.
                    int tag = (Integer) response.reqContext;
                    switch (tag) {
                        case 12:
                            hideLoadView();
                            // The parsed list goes through updateRoomList; a null or empty result
                            // there finishes the activity.
                            ArrayList<RoomInfoModel> roomList = (ArrayList<RoomInfoModel>) RoomMtopBusiness.parseJson(response, RoomInfoModel.class);
                            updateRoomList(roomList);
                            break;
                    }
                }

                if (isNetworkError(response)) {
                    new ToastHelper().toast(RoomActivity.this, ResourceIds.StringIds.room_error_badnetwork, Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);
            if (isFinishing()) {
                return;
            }

            // Failed location or house-update calls still go to their handlers, and then a generic
            // network or request-failed toast is shown as well.
            String api = (response != null) ? response.getApi() : null;
            if ("mtop.alink.home.defaultlocation.set".equalsIgnoreCase(api)) {
                handleLocationResult(request, response);
            } else if ("mtop.alink.home.house.update".equalsIgnoreCase(api)) {
                handleHouseUpdateResult(request, response);
            }

            if (isNetworkError(response)) {
                new ToastHelper().toast(RoomActivity.this, ResourceIds.StringIds.room_error_badnetwork, Toast.LENGTH_SHORT);
            } else {
                new ToastHelper().toast(RoomActivity.this, ResourceIds.StringIds.room_request_failed, Toast.LENGTH_SHORT);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTranslucentStatusBar();
        setContentView(ResourceIds.Layout.room_activity);
        super.onCreate(savedInstanceState);

        this.initData();
        this.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (firstResume) {
            firstResume = false;
        } else {
            this.loadRoomList(groupId);
        }
    }

    /**
     * Sends the room-list request with tag 12; the reply is handled asynchronously in
     * mtopCallback.onSuccess.
     */
    private void loadRoomList(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            roomService.requestRoomList(12, groupId);
        }
    }

    /**
     * Builds roomList from two parallel Intent lists, pairing names with ids by position. For
     * example, ids [a, b, c] with names [x, y] give rooms a/x and b/y, and c gets no name. Invalid
     * arguments finish the activity.
     */
    private void initData() {
        List<String> roomIdList = new ArrayList<String>();
        List<String> roomNameList = new ArrayList<String>();

        Intent intent = this.getIntent();
        if (null != intent) {
            groupId = this.getIntent().getStringExtra("KEY_GROUP_ID");
            roomIndex = intent.getIntExtra("KEY_ROOM_INDEX", 0);
            roomIdList = (List<String>) intent.getSerializableExtra("KEY_ROOM_ID_LIST");
            roomNameList = (List<String>) intent.getSerializableExtra("KEY_ROOM_NAME_LIST");
        }

        // A null or empty id list leaves roomList null, which makes hasValidArgs fail.
        if (null != roomIdList && roomIdList.size() > 0) {
            roomList = new ArrayList<RoomInfoModel>();
            int len = roomIdList.size();
            for (int i = 0; i < len; i++) {
                RoomInfoModel room = new RoomInfoModel();
                room.roomId = roomIdList.get(i);

                if (null != roomNameList && i < roomNameList.size()) {
                    room.roomName = roomNameList.get(i);
                }

                roomList.add(room);
            }
        }

        if (!hasValidArgs()) {
            this.finish();
        }

        // The service gets the shared callback; onDestroy releases both.
        roomService = new RoomMtopBusiness(mtopCallback);
    }

    /**
     * Merges a fresh server list into roomList. Example: local [A, B, C] with roomIndex 1 (B),
     * server [B, A, C]; B is now at 0, so roomIndex becomes 0. Sizes match but A moved, so the
     * list is replaced, the views are rebuilt and page 0 is shown. Rooms are matched through
     * indexOf, so RoomInfoModel's equals decides what counts as the same room.
     */
    private void updateRoomList(ArrayList<RoomInfoModel> roomInfoModels) {
        if (null != roomInfoModels && roomInfoModels.size() > 0) {
            if (null == roomList) {
                /**
                 * 第一次初始化时，按照服务器顺序产生房间列表和索引。
                 */
                roomList = new ArrayList<RoomInfoModel>();
                roomList.addAll(roomInfoModels);
                roomIndex = 0;
                this.refreshViews();
            } else {
                /**
                 * 这里是刷新房间列表数据和房间索引。
                 */
                if (roomIndex >= 0 && roomIndex < roomList.size()) {
                    // A room that is no longer in the new list gives -1, which is reset to 0
                    // below.
                    roomIndex = roomInfoModels.indexOf(roomList.get(roomIndex));
                }

                if (roomIndex < 0) {
                    roomIndex = 0;
                }

                // 数量相等
                if (roomInfoModels.size() == roomList.size()) {
                    // 只要有一个房间不在本地列表中或位置不同,那么重新刷新本地所有房间数据
                    for (RoomInfoModel model : roomInfoModels) {
                        // Null entries are skipped; if every room sits at the same position in
                        // both lists, nothing is refreshed and the pager is left as it is.
                        if (model != null && roomList.indexOf(model) != roomInfoModels.indexOf(model)) {
                            // 清空房间数据
                            roomList.clear();
                            roomList.addAll(roomInfoModels);
                            // 刷新房间数据
                            this.refreshViews();
                            // 显示当前索引的房间
                            roomViewPager.setCurrentItem(roomIndex);
                            break;
                        }
                    }
                } else {
                    // A change in the number of rooms always replaces the list and rebuilds the
                    // views.
                    roomList.clear();
                    roomList.addAll(roomInfoModels);
                    this.refreshViews();
                    roomViewPager.setCurrentItem(roomIndex);
                }
            }
        } else {
            // A null or empty server list ends the screen.
            this.finish();
        }
    }

    /**
     * Sets the title and indicators first, then attaches the adapter and jumps to the room index
     * taken from the Intent.
     */
    private void initViews() {
        backImageView.setOnClickListener(this);
        moreImageView.setOnClickListener(this);

        this.updateRoomNameText();
        this.refreshIndicator();

        roomViewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new ViewPagerAdapter(getFragmentManager());
        roomViewPager.setAdapter(pagerAdapter);
        roomViewPager.setCurrentItem(roomIndex);
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged here makes the pager
     * rebuild every page from the new roomList.
     */
    private void refreshViews() {
        this.updateRoomNameText();
        this.refreshIndicator();
        pagerAdapter.notifyDataSetChanged();
    }

    private void updateRoomNameText() {
        // An out-of-range index or an empty name leaves the previous title text in place.
        if (null != roomList && roomIndex >= 0 && roomIndex < roomList.size()) {
            RoomInfoModel room = roomList.get(roomIndex);
            String roomName = (room != null) ? room.roomName : "";
            if (!TextUtils.isEmpty(roomName)) {
                roomNameTextView.setText(roomName);
            }
        }
    }

    private void refreshIndicator() {
        // Clears the layout and adds one bar per room, so the bar count always matches
        // roomList.size().
        indexLayout.removeAllViews();

        if (null == roomList) {
            return;
        }

        for (int i = 0; i < roomList.size(); i++) {
            // 当前选择的页面使用白色背景，其它显示半透明的白色
            int bg = (roomIndex == i) ? 0xFFFFFFFF : 0x67FFFFFF;
            indexLayout.addView(createIndicatorView((i == 0), bg));
        }
    }

    private boolean hasValidArgs() {
        // Requires a group id, at least one room and a non-negative index.
        return (!TextUtils.isEmpty(groupId) && null != roomList && roomList.size() > 0 && roomIndex >= 0);
    }

    /**
     * Makes a bar 8dp wide and 2dp tall. Only bars after the first get an 8dp left margin, so the
     * gaps fall between bars and not before the first one.
     */
    private ImageView createIndicatorView(boolean isFirstItem, int color) {
        ImageView imageView = new ImageView(this.getApplicationContext());
        imageView.setBackgroundColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DisplayUtils.convertDp2Px(this.getApplicationContext(), 8)
            , (int) DisplayUtils.convertDp2Px(this.getApplicationContext(), 2));
        if (!isFirstItem) {
            params.setMargins((int) DisplayUtils.convertDp2Px(this.getApplicationContext(), 8), 0, 0, 0);
        }

        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    protected void onDestroy() {
        // Detaches the pager listener and releases the service and its callback before the
        // framework tears down the activity.
        if (null != pageChangeListener) {
            roomViewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = null;
        }

        if(null != roomService){
            roomService.destory();
            roomService = null;
            mtopCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Only page selection matters here; it keeps the indicator colours, roomIndex and the title in
     * step with swipes.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only acts when an indicator exists for the new position.
            if (indexLayout.getChildCount() > position) {

                // 切换索引的颜色,只切换两个颜色当前选择的页面使用白色背景，其他的显示半透明的白色
                indexLayout.getChildAt(roomIndex).setBackgroundColor(0x67FFFFFF);
                indexLayout.getChildAt(position).setBackgroundColor(0xFFFFFFFF);

                roomIndex = position;
                updateRoomNameText();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onClick(View arg0) {
        // Back closes the screen; "more" logs a click event and opens the menu.
        if (ResourceIds.ViewIds.room_imageview_back == arg0.getId()) {
            finish();
        } else if (ResourceIds.ViewIds.room_imageview_more == arg0.getId()) {
            TBS.Adv.ctrlClicked(CT.Button, "click-more");
            showMoreMenu();
        }
    }

    private void showMoreMenu() {
        // The title item gets no id, so onItemClick matches none of its branches.
        MenuItem menuItem = null;
        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

        // 添加标题
        menuItem = new MenuItem();
        menuItem.textResId = ResourceIds.StringIds.room_more_menu_title;
        menuItems.add(menuItem);

        // 其它房间不显示编辑房间名称菜单
        if (null != currentFragment && !currentFragment.isOtherRoom()) {
            // 添加编辑房间名菜单
            menuItem = new MenuItem();
            menuItem.id = ResourceIds.ViewIds.room_menu_item_edit_room_name;
            menuItem.textResId = ResourceIds.StringIds.room_more_menu_edit_room_name;
            menuItem.textColor = 0xFF00CDB7;
            menuItems.add(menuItem);
        }

        // 添加编辑背景图菜单
        menuItem = new MenuItem();
        menuItem.id = ResourceIds.ViewIds.room_menu_item_edit_room_bg;
        menuItem.textResId = ResourceIds.StringIds.room_more_menu_edit_room_bg;
        menuItem.textColor = 0xFF00CDB7;
        menuItems.add(menuItem);

        // 查看房间详情菜单
        menuItem = new MenuItem();
        menuItem.id = ResourceIds.ViewIds.room_menu_item_room_detail;
        menuItem.textResId = ResourceIds.StringIds.room_more_menu_room_detail;
        menuItem.textColor = 0xFF00CDB7;
        menuItems.add(menuItem);

        // 添加取消按钮
        menuItem = new MenuItem();
        menuItem.id = ResourceIds.ViewIds.room_menu_item_cancel;
        menuItem.textResId = ResourceIds.StringIds.room_cancel;
        menuItem.textColor = 0xFF00CDB7;
        menuItems.add(menuItem);

        // The dialog reports the chosen item's id back through onItemClick.
        SlidingMenuDialog menuDialog = new SlidingMenuDialog(this, menuItems);
        menuDialog.setOnItemClickListener(this);
        menuDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 5:
                if (null != data) {
                    // The picked image address is handed to the visible fragment, which sends the
                    // wallpaper update itself.
                    String bgUrl = data.getStringExtra("pic");

                    if (null != currentFragment) {
                        currentFragment.requestUpdateWallpaper(bgUrl);
                    }
                }
                break;

            case 2:
                switch (resultCode) {
                    // Only result code 2 from the edit-name screen carries a new name.
                    case 2:
                        if (null != data) {
                            String roomName = data.getStringExtra("RESULT_DATA_FROM_EDIT_NAME_PAGE");
                            RoomInfoModel room = null;
                            // If roomIndex is out of range, the name is not stored, yet the title
                            // refresh below still runs.
                            if (roomIndex >= 0 && roomIndex < roomList.size()) {
                                room = roomList.get(roomIndex);
                                if (room != null) {
                                    room.roomName = roomName;
                                } else {
                                    break;
                                }
                            }

                            updateRoomNameText();
                        }
                        break;
                    default:
                        break;
                }
                break;

            case 1:
                // From the detail screen, result 0 carries edits to apply and result 1 closes this
                // screen too.
                switch (resultCode) {
                    case 0:
                        handleEditResult(data);
                        break;
                    case 1:
                        finish();
                        break;
                    default:
                        break;
                }
                break;

            case 1001:
                if (data != null) {
                    // The returned location JSON is parsed into BaseAreaDetail. A store group id
                    // of "other_group" saves a home location, any other non-empty id sends a house
                    // update, and the replies reach mtopCallback by API name.
                    String addressString = data.getStringExtra("GUIDE_LOCATION_DETAIL");
                    BaseAreaDetail areaBaseModel = (BaseAreaDetail) RoomMtopBusiness.parseJsonString(addressString, BaseAreaDetail.class);

                    if (!TextUtils.isEmpty(HomeGroupStore.groupId) && HomeGroupStore.groupId.equals("other_group")) {
                        roomService.saveHomeLoacation(null, areaBaseModel, null);
                    } else if (!TextUtils.isEmpty(HomeGroupStore.groupId)) {
                        roomService.requestHouseUpdate(areaBaseModel);
                    }
                }

                break;

        }
    }

    /**
     * 处理设置位置结果
     */
    private void handleLocationResult(IMTopRequest request, MTopResponse response) {
        if (null != response && !response.isSuccess()) {
            new ToastHelper().toast(this, this.getString(ResourceIds.StringIds.room_location_setting_fail), Toast.LENGTH_SHORT);
        } else {
            new ToastHelper().toast(this, this.getString(ResourceIds.StringIds.room_location_setting_success), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 处理house update 结果
     */
    private void handleHouseUpdateResult(IMTopRequest request, MTopResponse response) {
        if (null != response && !response.isSuccess()) {
            new ToastHelper().toast(this, this.getString(ResourceIds.StringIds.room_location_setting_fail), Toast.LENGTH_SHORT);
        } else {
            new ToastHelper().toast(this, this.getString(ResourceIds.StringIds.room_location_setting_success), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Passes the current room's id and name and expects result 2 back; returns without launching
     * when the current room has no id.
     */
    private void openEditRoomName() {
        Intent intent = new Intent(this, EditRoomNameActivity.class);
        RoomInfoModel room = null;
        String roomName = "";
        String roomId = "";
        if (roomIndex >= 0 && roomIndex < roomList.size()) {
            room = roomList.get(roomIndex);
            roomId = (room != null) ? room.roomId : "";
            roomName = (room != null) ? room.roomName : "";
            if (TextUtils.isEmpty(roomId)) {
                return;
            }
            intent.putExtra("KEY_ROOM_ID", roomId);
            intent.putExtra("KEY_ROOM_NAME", roomName);
        }

        this.startActivityForResult(intent, 2);
    }

    /**
     * Launches only when groupId is set and expects request code 1 back; like the edit-name
     * launcher, it returns early when the current room has no id.
     */
    private void openRoomDetail() {
        Intent intent = new Intent(this, RoomDetailActivity.class);
        if (!TextUtils.isEmpty(groupId)) {
            intent.putExtra("KEY_GROUP_ID", groupId);

            RoomInfoModel room = null;
            String roomName = "";
            String roomId = "";
            if (roomIndex >= 0 && roomIndex < roomList.size()) {
                room = roomList.get(roomIndex);
                roomId = (room != null) ? room.roomId : "";
                roomName = (room != null) ? room.roomName : "";
                if (TextUtils.isEmpty(roomId)) {
                    return;
                }
                intent.putExtra("KEY_ROOM_ID", roomId);
                intent.putExtra("KEY_ROOM_NAME", roomName);
            }

            this.startActivityForResult(intent, 1);
        }
    }

    /**
     * Applies a returned background address directly to the visible fragment, then stores the
     * returned name on the current room and refreshes the title.
     */
    private void handleEditResult(Intent data) {
        if (null != data) {
            String bgUrl = data.getStringExtra("KEY_ROOM_BG_URL");
            if (!TextUtils.isEmpty(bgUrl)) {
                if (null != currentFragment) {
                    currentFragment.updateWallpaper(bgUrl);
                }
            }

            String roomName = data.getStringExtra("KEY_ROOM_NAME");
            RoomInfoModel room = null;
            if (roomIndex >= 0 && roomIndex < roomList.size()) {
                room = roomList.get(roomIndex);
                if (room != null) {
                    room.roomName = roomName;
                } else {
                    return;
                }
            }

            updateRoomNameText();
        }

    }

    /**
     * Reads roomList and groupId from the activity, so any change to them appears after
     * notifyDataSetChanged.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (null == roomList) ? 0 : roomList.size();
        }

        @Override
        public RoomFragment getItem(int position) {
            // No fragment is built when groupId or the room's id is empty, or when the position is
            // outside the list.
            RoomFragment fragment = null;
            String roomId = "";
            if (position >= 0 && position < getCount()) {
                RoomInfoModel room = roomList.get(position);
                roomId = (room != null) ? room.roomId : "";
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(roomId)) {
                    fragment = RoomFragment.getInstance(groupId, roomId);
                }
            }

            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager drop and recreate its fragments, so a
            // reordered roomList shows the right room on each page.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this for the page it treats as current, so currentFragment follows
            // swipes and list reloads.
            super.setPrimaryItem(container, position, object);
            // 保存当前fragment的实例
            currentFragment = (RoomFragment) object;
        }

    }

    private void setTranslucentStatusBar() {
        // The translucent status flag needs API 19 (KITKAT) or higher, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void showLoadView() {
        if (moreImageView.isEnabled()) {
            moreImageView.setEnabled(false);
        }
    }

    @Override
    public void hideLoadView() {
        if (!moreImageView.isEnabled()) {
            moreImageView.setEnabled(true);
        }
    }

    @Override
    public void updateRoomInfo(String roomId, String roomName) {
        if (!TextUtils.isEmpty(roomId)) {
            RoomInfoModel room = null;
            // 还在当前房间下面
            if (roomIndex >= 0 && roomIndex < roomList.size()) {
                room = roomList.get(roomIndex);
                if (!roomId.equals((room != null) ? room.roomId : "")) {
                    return;
                } else {
                    if (room != null) {
                        room.roomName = roomName;
                    } else {
                        return;
                    }
                }
            }
            // 更新标题栏的房间名称
            updateRoomNameText();
        }
    }

    @Override
    public void onItemClick(int itemId) {
        if (ResourceIds.ViewIds.room_menu_item_edit_room_name == itemId) {
            this.openEditRoomName();
        } else if (ResourceIds.ViewIds.room_menu_item_edit_room_bg == itemId) {
            ARouter.navigateForResult(this, "alink://p.aliplus.com/app-revision.app_revision_wallpaper", 5);
        } else if (ResourceIds.ViewIds.room_menu_item_room_detail == itemId) {
            this.openRoomDetail();
        } else if (ResourceIds.ViewIds.room_menu_item_cancel == itemId) {

        }
    }

}
