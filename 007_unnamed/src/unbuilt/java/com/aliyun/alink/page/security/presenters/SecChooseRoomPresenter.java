/*
 * Adapter and click handler for a room picker. On creation it reads the device uuid from the
 * intent and requests the rooms for it. roomList and choosePosition are public state that getView
 * and bindRoom read: rows show each room's name, with the checked icon only at choosePosition, and
 * confirm sends a bindingRoom request with the selected room id. A result of OK with request code
 * 16 clears the selection and the list, then requests the rooms again.
 */
package com.aliyun.alink.page.security.presenters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.security.activity.SecSelfDefineRoomActivity;
import com.aliyun.alink.page.security.models.SecRoom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindRoomListener;
import unnamed.LocationRoomListener;
import unnamed.ResourceIds2;
import unnamed.RoomItemClickListener;

public class SecChooseRoomPresenter extends BaseAdapter implements View.OnClickListener {
    public Activity mContext;
    public List<SecRoom> roomList;
    /**
     * -1 means no room is selected, and bindRoom sends nothing while it stays -1.
     */
    public int choosePosition = -1;
    String mUuid;
    public static final String INAME_BINDROOM = "app.home.bindingRoom";
    public static final String INAME_GETLOCATIONBYUUID = "app.home.getLocationByUuid";
    private SecChooseRoomOptions options;


    public interface SecChooseRoomOptions {

    }

    public SecChooseRoomPresenter(Activity activity, SecChooseRoomOptions options) {
        mContext = activity;
        this.options = options;
        initIntent();
        init();
    }

    private void initIntent() {
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))) {
            mUuid = mContext.getIntent().getStringExtra("uuid");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.Id.sec_choose_room_back) {
            mContext.finish();
        } else if (id == ResourceIds2.Id.sec_choose_room_self_define) {
            SecSelfDefineRoomActivity.launch(mContext, mUuid, "from_gateway");
        } else if (id == ResourceIds2.Id.sec_choose_room_confirm) {
            bindRoom();
        }
    }

    private void getRooms() {
        ALinkBusiness business = new ALinkBusiness();
        ALinkRequest request = new ALinkRequest(INAME_GETLOCATIONBYUUID);
        business.setListener(new LocationRoomListener(this));
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(mUuid)) {
            params.put("devUuid", mUuid);
        }
        // contains=room,device is always sent. devUuid is added only when the intent supplied a
        // non-empty uuid.
        params.put("contains", "room,device");
        request.setParams(params);
        business.request(request);
    }

    private void bindRoom() {
        ALinkBusiness business = new ALinkBusiness();
        ALinkRequest request = new ALinkRequest(INAME_BINDROOM);
        business.setListener(new BindRoomListener(this));
        Map<String, String> params = new HashMap<String, String>();

        if (!TextUtils.isEmpty(mUuid)) {
            params.put("devUuid", mUuid);
        }

        // With no selection no request is made at all. With one, the room id is sent as a decimal
        // string, so id 7 becomes "7".
        if (choosePosition != -1) {
            SecRoom room = roomList.get(choosePosition);
            params.put("roomId", room.getId() + "");
            request.setParams(params);
            business.request(request);
        }
    }

    private void init() {
        getRooms();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 16:
                    // The selection is reset along with the list, so an old index cannot point
                    // into the rooms that are reloaded.
                    choosePosition = -1;
                    if (roomList != null) {
                        roomList.clear();
                    }
                    getRooms();
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before any rooms are set.
        return roomList == null ? 0 : roomList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // New rows get a ViewHolder stored as the view tag and recycled rows reuse it, so every
        // convertView must come from this adapter.
        if(view == null){
            view = View.inflate(mContext, ResourceIds2.ResourceValues.sec_choose_room_item, null);
            initHolder(view);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.nameText.setText(roomList.get(position).getName());
        // A new click listener bound to this position is set on every bind, because a recycled
        // view may have held another position.
        view.setOnClickListener(new RoomItemClickListener(this, position));
        // Both icons are set explicitly, so a recycled row that was checked before is reset to
        // unchecked.
        if(choosePosition == position){
            holder.checkIcon.setImageResource(ResourceIds2.DrawableConstants.sec_room_checked);
        }else{
            holder.checkIcon.setImageResource(ResourceIds2.DrawableConstants.sec_room_unchecked);
        }
        return view;
    }

    private void initHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.nameText = ((TextView) view.findViewById(ResourceIds2.Id.sec_room_name));
        holder.checkIcon = ((ImageView) view.findViewById(ResourceIds2.Id.sec_room_check));
        view.setTag(holder);
    }

    class ViewHolder{
        TextView nameText;
        ImageView checkIcon;
    }

}
