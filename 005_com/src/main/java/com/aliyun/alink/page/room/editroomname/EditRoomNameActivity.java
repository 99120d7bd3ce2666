/*
 * Edits a room's name, either by typing or by tapping one of a fixed set of recommended names
 * shown in a FlowLayout. initData reads the id and current name from the Intent and fills the
 * recommendations, and initViews pre-fills the field and attaches the adapter. Save rejects an
 * empty field and otherwise sends the name through RoomMtopBusiness. On success the callback
 * returns the field's text to the caller with result code 2 and closes the page. On failure it
 * shows a duplicate-name prompt when the server reports ROOM_NAME_REPEAT and a generic error
 * otherwise.
 */
package com.aliyun.alink.page.room.editroomname;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.room.component.FlowLayout;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseMTopListener3;
import unnamed.DisplayUtils;
import unnamed.FlowDividerDecoration;
import unnamed.ResourceIds;
import unnamed.RoomMtopBusiness;

/**
 * Unlike the area page, the room id arrives here as a string extra and is parsed to a long.
 */
@InjectTBS(pageKey = "page-roomName", pageName = "page-roomName")
public class EditRoomNameActivity extends AActivity implements View.OnClickListener {

    @InjectView("edit_room_name_textview_cancel")
    private TextView cancelText;
    @InjectView("edit_room_name_textview_save")
    private TextView saveText;
    @InjectView("edit_room_name_edittext_room_name")
    private EditText nameEditText;
    @InjectView("edit_room_name_imageview_delete_room_name")
    private ImageView deleteImage;
    @InjectView("edit_room_name_flowlayout_recommend_room_name")
    private FlowLayout recommendLayout;
    @InjectView("edit_room_name_loadview")
    private ALoadView2 loadView;

    private RoomMtopBusiness request = null;

    // room info
    private long roomId = -1;
    /**
     * getStringExtra returns null when the extra is absent, so this field can end up null.
     * initViews uses TextUtils.isEmpty, which handles that case.
     */
    private String roomName = "";

    // recommended room names
    private List<String> recommendNames = new ArrayList<>();
    private RoomNameAdapter recommendAdapter = null;

    private BaseMTopListener3 callback = new BaseMTopListener3() {
        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            super.onSuccess(request, response);

            hideLoading();

            // The returned name is read from the text field when the response arrives, not taken
            // from the value that was sent.
            if (succeeded) {
                Intent data = new Intent();
                data.putExtra("RESULT_DATA_FROM_EDIT_NAME_PAGE", nameEditText.getText().toString());
                setResult(2, data);
                showToast(ResourceIds.string.room_detail_edit_room_name_prompt1);
                finish();
            } else {
                showToast(ResourceIds.string.room_detail_edit_room_name_prompt2);
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            super.onFailed(request, response);

            hideLoading();

            // Each step of the chain is null-checked. Only an exact ROOM_NAME_REPEAT description
            // gets the duplicate-name prompt, and every other failure falls back to the generic
            // one.
            if (response != null && response.data != null && !TextUtils.isEmpty(response.data.description)) {
                if (response.data.description.equals("ROOM_NAME_REPEAT")) {
                    showToast(ResourceIds.string.edit_room_name_prompt2);
                } else {
                    showToast(ResourceIds.string.room_detail_edit_room_name_prompt2);
                }
            } else {
                showToast(ResourceIds.string.room_detail_edit_room_name_prompt2);
            }
        }

        @Override
        public boolean needUISafety() {
            return super.needUISafety();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds.layout.edit_room_name_activity);

        super.onCreate(savedInstanceState);

        initData();
        initViews();
    }

    private void initData() {
        request = new RoomMtopBusiness(callback);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing or non-numeric id makes parseLong throw, so roomId stays -1 and the
            // validity check below closes the page.
            String roomIdStr = intent.getStringExtra("KEY_ROOM_ID");
            try {
                roomId = Long.parseLong(roomIdStr);
            } catch (Exception e) {
                ALog.d("EditRoomNameActivity", "EditRoomNameActivity roomId 不是long类型");
            }
            roomName = intent.getStringExtra("KEY_ROOM_NAME");
        }

        // finish() does not stop the rest of this method or initViews, so the recommendations are
        // still built. saveRoomName checks the id again.
        if (!isRoomIdValid()) {
            finish();
        }

        // recommended room names
        recommendNames.clear();
        // The list is cleared first so it always holds exactly these seven entries in this order,
        // which is also the order they appear on screen.
        recommendNames.add("玄关");
        recommendNames.add("客厅");
        recommendNames.add("卧室");
        recommendNames.add("儿童房");
        recommendNames.add("书房");
        recommendNames.add("厨房");
        recommendNames.add("卫生间");
    }

    private void initViews() {
        cancelText.setOnClickListener(this);
        saveText.setOnClickListener(this);
        deleteImage.setOnClickListener(this);

        if (!TextUtils.isEmpty(roomName)) {
            // Puts the cursor after the pre-filled name so typing continues at the end.
            nameEditText.setText(roomName);
            nameEditText.setSelection(nameEditText.getText().length());
        }

        recommendLayout.setItemDivider(new FlowDividerDecoration(this, 12, 0));
        recommendAdapter = new RoomNameAdapter();
        recommendAdapter.setData(recommendNames);
        recommendLayout.setAdapter(recommendAdapter);
    }

    private boolean isRoomIdValid() {
        if (roomId >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.destory();
            request = null;
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (ResourceIds.id.edit_room_name_textview_cancel == view.getId()) {
            finish();
        } else if (ResourceIds.id.edit_room_name_textview_save == view.getId()) {
            // TextUtils.isEmpty checks only for zero length, so a name of spaces passes and is
            // sent as is.
            String roomNameChecked = nameEditText.getText().toString();
            if (TextUtils.isEmpty(roomNameChecked)) {
                showToast(ResourceIds.string.edit_room_name_prompt1);
            } else {
                saveRoomName(roomNameChecked);
            }
        } else if (ResourceIds.id.edit_room_name_imageview_delete_room_name == view.getId()) {
            // The delete icon only clears the field and sends nothing.
            nameEditText.setText("");
        }
    }

    private void saveRoomName(String roomNameChecked) {
        if (roomId >= 0) {
            showLoading();
            request.requestUpdateRoomName(5, roomId, roomNameChecked);
        }
    }

    /**
     * Same custom centred toast as the area page: 180×90 dp, white 16 dp text, long duration.
     */
    private void showToast(int prompt_string_id) {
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
        if (loadView != null) {
            loadView.showLoading();
        }
    }

    private void hideLoading() {
        if (loadView != null) {
            loadView.hide();
        }
    }

    /**
     * Inner, non-static adapter. Its click handler reaches into the activity's recommendLayout and
     * nameEditText.
     */
    public class RoomNameAdapter extends FlowLayout.Adapter implements View.OnClickListener {

        private List<String> names = new ArrayList<>();

        @Override
        public View getView(int position, ViewGroup parent) {
            TextView itemView = null;

            // Returns null for out-of-range positions instead of throwing.
            if (position < 0 || position >= getItemCount()) {
                return itemView;
            }

            itemView = (TextView) LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.room_recommend_item, parent, false);
            itemView.setText(names.get(position));
            // Every recommendation view shares this adapter as its click listener.
            itemView.setOnClickListener(this);

            return itemView;
        }

        @Override
        public int getItemCount() {
            return names == null ? 0 : names.size();
        }

        public void setData(List<String> list) {
            // Copies the given items into the adapter's own list, so later changes to the caller's
            // list have no effect. A null or empty list just clears it.
            if (list != null && list.size() > 0) {
                names.clear();
                names.addAll(list);
            } else {
                names.clear();
            }
        }

        @Override
        public void onClick(View v) {
            // Single selection: the tapped view is marked selected, every other child of the flow
            // layout is unselected, and the tapped name is copied into the field with the cursor
            // at its end.
            v.setSelected(true);
            String text = ((TextView) v).getText().toString();

            int count = recommendLayout.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    View view = recommendLayout.getChildAt(i);
                    if (view != v) {
                        view.setSelected(false);
                    }
                }

                nameEditText.setText(text);
                nameEditText.setSelection(nameEditText.getText().length());
            }
        }
    }

}
