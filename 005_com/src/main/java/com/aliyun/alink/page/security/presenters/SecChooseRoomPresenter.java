/*
 * Acts as both the list adapter and the click handler for a screen where the user picks a room for
 * a device. The constructor reads the device uuid from the Intent and asks the server for
 * locations, with a LocationRoomListener bound to this presenter. Rows show roomList names, and
 * the row at choosePosition gets the selected icon. Every row gets a RoomItemClickListener
 * carrying its position. The next button binds the device to the chosen room, and a successful
 * return with request code 16 resets the selection and loads the rooms again. roomList and
 * choosePosition are public, so both can be changed from outside this class.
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

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.activity.SecSelfDefineRoomActivity;
import com.aliyun.alink.page.security.models.SecRoom;
import com.aliyun.alink.page.security.models.dto.GetLocationByUuidDTO;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BindRoomListener;
import unnamed.LocationRoomListener;
import unnamed.RoomItemClickListener;
import unnamed.ResourceIds;

public class SecChooseRoomPresenter extends BaseAdapter implements View.OnClickListener{

	public Activity       mContext;
	
	public final static String INAME_BINDROOM          = "app.home.bindingRoom";
	public final static String INAME_GETLOCATIONBYUUID = "app.home.getLocationByUuid";

    public List<SecRoom> roomList;
    private SecChooseRoomOptions options;
    
    /**
     * -1 means no room is chosen, and any other value indexes roomList.
     */
    public int choosePosition = -1;
    String mUuid;
    
	public SecChooseRoomPresenter(Activity context, SecChooseRoomOptions options) {
		this.mContext=context;
		this.options=options;
		initIntent();
		init();
	}
	
	private void initIntent() {
        // mUuid stays null when the extra is missing or empty, so the requests below leave out
        // devUuid.
        if(!TextUtils.isEmpty(mContext.getIntent().getStringExtra("uuid"))){
            this.mUuid=mContext.getIntent().getStringExtra("uuid");
        }
	}

	@Override
	public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.sec_choose_room_back) {
            mContext.finish();
        }else if (id == ResourceIds.Id.sec_choose_room_self_defining_view) {
            SecSelfDefineRoomActivity.launch(mContext,mUuid, "from_gateway");
        }else if (id == ResourceIds.Id.sec_choose_room_next) {
            bindRoom();
        }
	}
	
	private void getRooms() {
        ALinkBusiness business = new ALinkBusiness();

        ALinkRequest request = new ALinkRequest(INAME_GETLOCATIONBYUUID);
        business.setListener(new LocationRoomListener(this));
        Map<String, String> params = new HashMap<>();
        // With no uuid, the only parameter sent is contains=room,device.
        if(!TextUtils.isEmpty(mUuid)){
            params.put("devUuid", mUuid);
        }
        params.put("contains", "room,device");
        request.setParams(params);
        business.request(request);
	}
	
	private void bindRoom() {
        ALinkBusiness business = new ALinkBusiness();

        ALinkRequest request = new ALinkRequest(INAME_BINDROOM);
        business.setListener(new BindRoomListener(this));
        Map<String, String> params = new HashMap<>();
        if(!TextUtils.isEmpty(mUuid)){
            params.put("devUuid", mUuid);
        }
        // Nothing is sent while choosePosition is -1. For example, with choosePosition 2, roomId
        // becomes the id of roomList.get(2) turned into a string.
        if(choosePosition != -1) {
            params.put("roomId", roomList.get(choosePosition).getId()+"");
            request.setParams(params);
            business.request(request);
        }
	}
	
	private void init() {
	    getRooms();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			// returning from the custom room screen
			case 16:
				// The selection is reset before the list is cleared, so no row stays marked at an
				// index that will no longer exist.
				choosePosition = -1;
				if(roomList != null){
					roomList.clear();
				}
				// The empty list is shown at once, and the reloaded rooms arrive later through the
				// listener.
				notifyDataSetChanged();
				getRooms();
				break;
			}
		}
	}
	
	@Override
	public int getCount() {
		// A null list gives 0 rows, so getView is not asked for rows before roomList is set.
		return roomList == null ? 0 : roomList.size();
	}

    @Override
    public Object getItem(int position) {
        return null;
    }

	@Override
	public long getItemId(final int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    ViewHolder holder = null;
		// A holder is made only for a newly inflated row; recycled rows reuse the holder stored in
		// their tag.
		if(convertView == null){
			convertView = View.inflate(mContext, ResourceIds.Layout.security_item_sec_rooms, null);
			initHolder(convertView);
		}
		holder = (ViewHolder) convertView.getTag();
		holder.nameText.setText(roomList.get(position).getName());		
		// A new click listener is attached on every bind, so a recycled row reports its current
		// position and not an old one.
		convertView.setOnClickListener(new RoomItemClickListener(this, position));
		
		// Only the row whose position equals choosePosition gets the selected icon; for example,
		// with choosePosition 1, row 1 is marked and every other row gets the normal icon.
		if(choosePosition == position){
			holder.signImage.setImageResource(ResourceIds.Drawable.icon_remark_select);
		}else{
			holder.signImage.setImageResource(ResourceIds.Drawable.icon_remark_normal);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		TextView nameText;
		ImageView signImage;
	}
	
	private void initHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.nameText = (TextView) convertView.findViewById(ResourceIds.Id.item_sec_rooms_roomname);
		holder.signImage = (ImageView) convertView.findViewById(ResourceIds.Id.item_sec_rooms_sign);
		convertView.setTag(holder);
	}

    public interface SecChooseRoomOptions{
    }
}
