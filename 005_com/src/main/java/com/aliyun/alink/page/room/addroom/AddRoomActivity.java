/*
 * Lets the user create a room in the group passed as the "KEY_GROUP_ID" extra, by typing a name or
 * tapping one of the suggested names, with an optional wallpaper picked on another page. Save
 * sends a create request through roomApi with request code 8. requestCallback then hides the
 * loading view and either closes the page with RESULT_OK or shows an error toast. A chosen
 * wallpaper comes back through onActivityResult with request code 5, is stored in picUrl and is
 * sent along with the next create request.
 */
package com.aliyun.alink.page.room.addroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.room.component.FlowLayout;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.DisplayUtils;
import unnamed.FlowDividerDecoration;
import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;

public class AddRoomActivity extends AActivity implements View.OnClickListener {

    // 取消按钮
    @InjectView("add_room_textview_cancel")
    private TextView cancelButton;
    // 保存按钮
    @InjectView("add_room_textview_save")
    private TextView saveButton;
    // 房间名称输入框
    @InjectView("add_room_edittext_room_name")
    private EditText roomNameEdit;
    // 删除输入按钮
    @InjectView("add_room_imageview_delete_room_name")
    private ImageView deleteNameButton;
    // 房间名推荐布局
    @InjectView("add_room_flowlayout_recommend_room_name")
    private FlowLayout recommendLayout;
    // 选择背景按钮
    @InjectView("add_room_linearlayout_select_wallpaper")
    private LinearLayout wallpaperLayout;
    // 背景文字
    @InjectView("add_room_textview_wallpaper")
    private TextView wallpaperText;
    // 背景图片
    @InjectView("add_room_imageview_selected_wallpaper")
    private ImageView wallpaperImage;
    // 加载视图
    @InjectView("add_room_loadview")
    private ALoadView2 loadView;
    // 房间API
    private RoomMtopBusiness roomApi = null;
    // 房间推荐名
    private List<String> recommendNames = new ArrayList<String>();
    // 房间推荐名适配器
    private RecommendAdapter recommendAdapter = null;
    // 当前设备所属组的id，用于创建房间
    private String groupId = "";
    // 创建房间时若供了房间背景图，包图url
    private String picUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and initData runs after it because initData
        // uses recommendLayout.
        setContentView(ResourceIds.Layout.add_room_activity);
        super.onCreate(savedInstanceState);
        initData();
        // 绑定事件监听器
        bindClickListeners();
    }

    private void initData() {
        // 初始化房间请求
        roomApi = new RoomMtopBusiness(requestCallback);

        // groupId keeps its empty default if there is no intent or no extra, and hasGroupId then
        // reports it missing.
        Intent intent = this.getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("KEY_GROUP_ID");
        }

        // finish does not return from this method, so the suggestion list below is still filled in
        // and onCreate still binds the click listeners.
        if (!hasGroupId()) {
            finish();
        }

        // 初始化房间推荐名
        recommendNames.clear();
        recommendNames.add("玄关");
        recommendNames.add("客厅");
        recommendNames.add("卧室");
        recommendNames.add("儿童房");
        recommendNames.add("书房");
        recommendNames.add("厨房");
        recommendNames.add("卫生间");
        // The divider and the adapter must be in place before recommendLayout can lay out the
        // seven suggested names.
        recommendLayout.setItemDivider(new FlowDividerDecoration(this, 12, 0));
        recommendAdapter = new RecommendAdapter();
        recommendAdapter.setData(recommendNames);
        recommendLayout.setAdapter(recommendAdapter);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        deleteNameButton.setOnClickListener(this);
        wallpaperLayout.setOnClickListener(this);
    }

    /**
     * Only a null or zero-length groupId counts as missing.
     */
    private boolean hasGroupId() {
        return !TextUtils.isEmpty(groupId);
    }

    /**
     * Shared by every request roomApi makes; the reqContext of each response tells which request
     * it answers.
     */
    BaseMTopListener3 requestCallback = new BaseMTopListener3() {

        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            // succeeded is read only after this superclass call.
            super.onSuccess(request, response);
            hideLoading();
            // Only a successful reply with request code 8, the code createRoom sends, closes the
            // page with RESULT_OK. Any other code or result falls through to the generic failure
            // toast.
            if (succeeded) {
                int reqCode = (Integer) response.reqContext;
                switch (reqCode) {
                case 8:
                    showToast(ResourceIds.StringIds.room_detail_create_room_prompt1);
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                default:
                    break;
                }
            }
            showToast(ResourceIds.StringIds.room_detail_create_room_prompt2);
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);
            hideLoading();
            // A failure whose payload is exactly the string "ROOM_NAME_REPEAT" gets its own name
            // prompt. Every other failure gets the generic failure toast.
            if (succeeded) {
                Object data = response.data.data;
                if (data != null && data instanceof String &&
                    ((String)data).equals("ROOM_NAME_REPEAT")) {
                    showToast(ResourceIds.StringIds.edit_room_name_prompt2);
                    return;
                }
            }
            showToast(ResourceIds.StringIds.room_detail_create_room_prompt2);
        }
    };

    /**
     * Turns each suggested name into a tappable TextView. Tapping one copies its text into the
     * name field.
     */
    public class RecommendAdapter extends FlowLayout.Adapter implements View.OnClickListener {
        private List<String> items = new ArrayList<String>();

        public RecommendAdapter() {
            super();
        }

        @Override
        public View getView(int position, ViewGroup parent) {
            TextView itemView = null;
            // Positions outside the list yield null instead of an inflated view.
            if (position >= 0 && position < getItemCount()) {
                itemView = (TextView)LayoutInflater.from(parent.getContext()).inflate(
                    ResourceIds.Layout.room_recommend_item, parent, false);
                itemView.setText(items.get(position));
                itemView.setOnClickListener(this);
            }
            return itemView;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Copies the given names into the adapter's own list, so later changes to recommendNames
         * do not change what is shown. A null or empty list just clears it.
         */
        public void setData(List<String> items) {
            if (items != null && items.size() > 0) {
                this.items.clear();
                this.items.addAll(items);
            } else {
                this.items.clear();
            }
        }

        @Override
        public void onClick(View v) {
            String itemText = ((TextView)v).getText().toString();
            roomNameEdit.setText(itemText);
            // Puts the cursor after the inserted name, for example at index 2 for a two-character
            // name.
            roomNameEdit.setSelection(itemText.length());
        }

    }

    @Override
    protected void onDestroy() {
        // Releasing roomApi and then nulling it means this block runs at most once.
        if (roomApi != null) {
            roomApi.destory();
            roomApi = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.add_room_textview_cancel == v.getId()) {
            finish();
        } else if (ResourceIds.ViewIds.add_room_textview_save == v.getId()) {
            // Only a zero-length name is rejected. A name of only spaces still reaches createRoom.
            String roomName = roomNameEdit.getText().toString();
            if (TextUtils.isEmpty(roomName)) {
                showToast(ResourceIds.StringIds.edit_room_name_prompt1);
            } else {
                createRoom(roomName);
            }
        } else if (ResourceIds.ViewIds.add_room_imageview_delete_room_name == v.getId()) {
            roomNameEdit.setText("");
        } else if (ResourceIds.ViewIds.add_room_linearlayout_select_wallpaper == v.getId()) {
            //选择背景
            ARouter.navigateForResult(this, "alink://p.router.example/PRapp_revision_wallpaper",
                5);
        }
    }

    /**
     * The groupId and name checks are repeated here, so a call with either empty sends nothing and
     * shows no loading view. picUrl is null unless a wallpaper has been picked.
     */
    private void createRoom(String roomName) {
        if (!TextUtils.isEmpty( groupId) && !TextUtils.isEmpty(roomName)) {
            showLoading();
            roomApi.requestCreateRoom(8, groupId, roomName, picUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. Any returned intent under code 5 replaces picUrl, even with
        // null or empty text.
        switch (requestCode) {
        case 5: {
            if (data != null) {
                picUrl = data.getStringExtra("pic");
                // An empty or missing "pic" extra hides the preview but leaves the label text as
                // it was.
                if (!TextUtils.isEmpty(picUrl)) {
                    wallpaperImage.setVisibility(View.VISIBLE);
                    wallpaperText.setText(ResourceIds.StringIds.add_room_home_wallpaper_current2);
                    // The preview URL is derived from picUrl with the fixed arguments 970 and
                    // "200". The raw picUrl is what createRoom sends.
                    int picSize = ImageUrlUtils.getValidImageSize(
                        970, true);
                    ImageLoader3.instance()
                        .with(this)
                        .load(ImageUrlUtils.picUrlProcessWithQX(
                            picUrl, picSize, "200"))
                        .into(wallpaperImage);
                } else {
                    wallpaperImage.setVisibility(View.INVISIBLE);
                }
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Builds a custom toast: white 16 dp text centred in a 180 by 90 dp box, shown in the middle
     * of the screen for the long duration. It uses the application context rather than the
     * activity.
     */
    private void showToast(int strId) {
        Toast toastStart = new Toast(getApplicationContext());
        toastStart.setDuration(Toast.LENGTH_LONG);
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        TextView tv = new TextView(getApplicationContext());
        tv.setBackgroundResource(ResourceIds.Drawable2.room_toast_bg);
        tv.setTextColor(0xFFFFFFFF);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setText(strId);
        tv.setWidth((int)DisplayUtils.convertDp2Px(getApplicationContext(), 180));
        tv.setHeight((int)DisplayUtils.convertDp2Px(getApplicationContext(), 90));
        tv.setGravity(Gravity.CENTER);
        toastStart.setView(tv);
        toastStart.show();
    }

    /**
     * loadView is checked for null before each show or hide.
     */
    private void showLoading() {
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
