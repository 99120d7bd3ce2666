/*
 * Holds the state of the guidance page for one device and turns it into an ordered list of view
 * rows. The bind detail, device detail, member list and room list arrive through setters.
 * setDeviceBindDetail and setMemberList decide the user's relation to the device, with help from
 * the related accounts in the device detail, so setDeviceDetail should run before those lookups
 * can find a match. generateViewDataList reads the relation type and the selected group to choose
 * which rows appear and which are editable. setDeviceBindDetail, setDeviceDetail, setRoomList and
 * setMemberList lock the instance, which is the same monitor generateViewDataList holds while it
 * builds the list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.guidance.business.DeviceBindDetail;
import com.aliyun.alink.page.guidance.business.DeviceDetail;
import com.aliyun.alink.page.guidance.viewdata.HomeAndDeviceViewData;
import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.guidance.viewdata.RoomViewData;
import com.aliyun.alink.page.guidance.viewdata.SimpleViewData;
import com.aliyun.alink.page.guidance.viewdata.UserMemberData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceGuidanceDataHolder {
    /**
     * Set by setDeviceBindDetail; its groupId and roomId are the "old" ids that getOldGroupId and
     * getOldRoomId return as fallbacks.
     */
    public DeviceBindDetail bindDetail;
    public DeviceDetail deviceDetail;
    /**
     * The device-name row; setDeviceDetail fills its value, and generateViewDataList adds it only
     * when isFromAddDevice is true.
     */
    public HomeAndDeviceViewData deviceItemData;
    /**
     * A null value, or "addDevice" in any letter case, makes isFromAddDevice true.
     */
    public String entrySource;
    /**
     * The home row; its groupId is the "new" group id that getNewGroupId returns, and
     * setDeviceBindDetail seeds it from the bind detail.
     */
    public HomeAndDeviceViewData homeGroupData;
    public String homeName;
    /**
     * When true, generateViewDataList makes the home row read-only whatever the relation type.
     */
    public boolean isSubDevice;
    private Context context;
    /**
     * The trailing add-room row; its groupId is overwritten with the current new group id on each
     * build.
     */
    private SimpleViewData addItemData;

    /**
     * setRoomList replaces this list as a whole, and the selected room is marked by the
     * selectState flags on its entries.
     */
    private List<RoomViewData> roomViewList;
    // -1 while unknown, otherwise 0..3 as listed in relationTypeName
    private int relationType;
    public String uuid;

    /**
     * The relation starts unknown at -1, so generateViewDataList takes its default branch until a
     * setter assigns a type in the range 0..3.
     */
    public DeviceGuidanceDataHolder() {
        super();
        this.relationType = -1;
        this.homeGroupData = new HomeAndDeviceViewData(IViewData.ViewType.Home_Item, "家名称");
        this.deviceItemData = new HomeAndDeviceViewData(IViewData.ViewType.Device_Item, "设备名称");
        this.context = AlinkApplication.getInstance();
        this.addItemData = new SimpleViewData(IViewData.ViewType.Add_Item, this.context.getResources().getString(ResourceIds.StringIds.device_guidance_room_add));
    }

    /**
     * Output order is: device label and row (only from add-device entry), home label and row, room
     * label and rooms, then the add row. The rows are the same instances held in the fields, so
     * editable and value changes made here persist into later calls. For example, type 2 with
     * entrySource "addDevice" and a room list gives the device label, the device row, the home
     * label, a read-only home row, the room label, the rooms and the add row.
     */
    public List<IViewData> generateViewDataList() {
        List<IViewData> list_item_data = new ArrayList<IViewData>();
        synchronized (this)
        {
            // These local copies let a case drop a section by nulling the local while the field
            // keeps its data for later calls.
            List<RoomViewData> room_view_data_list = this.roomViewList;
            HomeAndDeviceViewData homeData = this.homeGroupData;
            HomeAndDeviceViewData deviceData = this.deviceItemData;
            SimpleViewData addData = this.addItemData;
            Resources resource = this.context.getResources();
            String otherGroupName = resource.getString(ResourceIds.StringIds.device_guidance_other_group);
            String houseName = resource.getString(ResourceIds.StringIds.device_guidance_house_name);

            // Case numbers follow relationTypeName: 0 group manager, 1 person, 2 group member, 3
            // by sharer; the unknown value -1 falls to default.
            switch (this.getType()) {
                case 0: {
                    homeData.editable = true;
                    deviceData.editable = true;
                    // A real group id (non-empty and not "other_group") keeps the room and add
                    // rows. Otherwise the home row shows the other-group label and both room
                    // sections are dropped.
                    if (!TextUtils.isEmpty(this.getNewGroupId()) && !"other_group".equalsIgnoreCase(this.getNewGroupId())) {
                        homeData.editable = true;
                        break;
                    }
                    homeData.value = otherGroupName;
                    homeData.editable = true;
                    deviceData.editable = true;
                    addData = null;
                    room_view_data_list = null;
                    break;
                }
                case 1: {
                    // With a real group id the home row shows the house-name string; otherwise it
                    // falls through to the other-group layout.
                    if (!TextUtils.isEmpty(this.getNewGroupId()) && !"other_group".equalsIgnoreCase(this.getNewGroupId())) {
                        homeData.value = houseName;
                        homeData.editable = true;
                        break;
                    }
                    homeData.value = otherGroupName;
                    homeData.editable = true;
                    deviceData.editable = true;
                    addData = null;
                    room_view_data_list = null;
                    break;
                }
                // A group member keeps the home value and the rooms but cannot edit the home row.
                case 2: {
                    homeData.editable = false;
                    deviceData.editable = true;
                    break;
                }
                case 3: {
                    homeData.editable = false;
                    deviceData.editable = true;

                    homeData.value = otherGroupName;
                    // A sharer sees the other-group label when entered from add-device and the
                    // house-name string otherwise; the room sections are always dropped.
                    if (this.isFromAddDevice()) {
                        homeData.value = otherGroupName;
                    }
                    else {
                        homeData.value = houseName;
                    }

                    // If the chosen resource string is empty, the other-group label is used
                    // instead.
                    if (TextUtils.isEmpty(homeData.value)) {
                        homeData.value = otherGroupName;
                    }

                    addData = null;
                    room_view_data_list = null;
                    break;
                }
                // Unknown relation: nothing is editable and no room rows appear, leaving the home
                // row plus the device row when entered from add-device.
                default: {
                    homeData.editable = false;
                    deviceData.editable = false;
                    homeData.value = otherGroupName;
                    addData = null;
                    room_view_data_list = null;
                }
            }

            // The device row is shown only for the add-device entry.
            if (!this.isFromAddDevice()) {
                deviceData = null;
            }

            if (deviceData != null) {
                // Prefers the new group id and uses the bind detail's id when it is empty. For
                // example, a home row groupId of "" with a bind groupId of "g1" gives "g1".
                String newGroupId = TextUtils.isEmpty(this.getNewGroupId()) ? this.getOldGroupId() : this.getNewGroupId();
                deviceData.groupId = newGroupId;
                deviceData.uuid = uuid;
            }
            
            if(deviceData != null) {
                list_item_data.add(new SimpleViewData(IViewData.ViewType.Group_Label, resource.getString(ResourceIds.StringIds.device_guidance_device_name)));
                list_item_data.add(deviceData);
            }
            
            if (homeData != null) {
                // A sub-device overrides every case above and locks the home row.
                if (this.isSubDevice) {
                    homeData.editable = false;
                }
                homeData.uuid = uuid;
                list_item_data.add(new SimpleViewData(IViewData.ViewType.Group_Label, resource.getString(ResourceIds.StringIds.device_guidance_home_group)));
                list_item_data.add(homeData);
            }
            
            if(room_view_data_list != null) {
                list_item_data.add(new SimpleViewData(IViewData.ViewType.Group_Label, resource.getString(ResourceIds.StringIds.device_guidance_room_group)));
                list_item_data.addAll(room_view_data_list);
            }

            if (addData != null) {
                // Can be null when the home row's groupId is null, because getNewGroupId returns
                // that field as is.
                String newGroupId = this.getNewGroupId();
                addData.groupId = newGroupId;
                list_item_data.add(addData);
            }
            
            return list_item_data;
        }
    }

    /**
     * Values outside 0..3 are ignored, so the previous type stays. For example, 5 leaves -1 in
     * place. The log prints the name of the resulting type.
     */
    public synchronized void setDeviceAndUserRelationType(int type) {
        if((type <= 3) && (type >= 0)) {
            this.relationType = type;
        }

        ALog.i("DeviceGuidanceDataHolder", "setDeviceAndUserType: " + this.relationTypeName(this.getType()));
    }

    String relationTypeName(int type) {
        switch (type) {
            case 0: {
                return "OWNERSHIP_GROUP_MANAGER";
            }
            case 1: {
                return "OWNERSHIP_PERSON";
            }
            case 2: {
                return "OWNERSHIP_GROUP_MEMBER";
            }
            case 3: {
                return "OWNERSHIP_BY_SHARER";
            }
            default: {
                return "OWNERSHIP_UNKNOWN";
            }
        }
    }

    /**
     * Does nothing for an empty id or a null list. Otherwise every room whose id matches is
     * selected and all others are cleared, so an unknown id clears them all.
     */
    public void setSelectRoom(String selectedRoomId) {
        if (!TextUtils.isEmpty(selectedRoomId) && this.roomViewList != null) {
            for (RoomViewData data : this.roomViewList) {
                if (TextUtils.equals(selectedRoomId, data.roomId)) {
                    data.selectState = true;
                    continue;
                }
                data.selectState = false;
            }
        }
    }

    public int getType() {
        return this.relationType;
    }

    public synchronized List<RoomViewData> getRoomList() {
        return this.roomViewList;
    }

    /**
     * Each call resets the relation to unknown. Only a "personal" state (any letter case) derives
     * a type from the device's related accounts; any other state leaves -1 until setMemberList
     * runs. Copying the group id into the home row makes the new and old group ids equal until the
     * home row changes.
     */
    public synchronized void setDeviceBindDetail(DeviceBindDetail bindDetail) {
        this.relationType = -1;
        this.bindDetail = bindDetail;
        if(bindDetail != null && !TextUtils.isEmpty(bindDetail.state) && bindDetail.state.equalsIgnoreCase("personal")) {
            this.updateRelationFromAccounts();
        }

        if(this.homeGroupData != null && bindDetail != null) {
            this.homeGroupData.value = bindDetail.houseName;
            String groupId = bindDetail.groupId;
            this.homeGroupData.groupId = groupId;
        }
    }

    /**
     * Finds the first related account whose auid equals the logged-in auid. A managerFlag of "0"
     * gives 1 (person), and any other value, null included, gives 3 (sharer). With no device
     * detail or no match, the type is unchanged.
     */
    void updateRelationFromAccounts() {
        if (this.deviceDetail != null) {
            String auid = LoginBusiness.getAuid();
            DeviceDetail.RelAccount[] relAccount = this.deviceDetail.relAccounts;
            if (relAccount != null && relAccount.length > 0) {
                for (DeviceDetail.RelAccount account : relAccount) {
                    if (account == null || account.auid == null || !account.auid.equals(auid)) {
                        continue;
                    }

                    if (!TextUtils.equals(account.managerFlag, "0")) {
                        this.setDeviceAndUserRelationType(3);
                    }
                    else {
                        this.setDeviceAndUserRelationType(1);
                    }
                    return;
                }
            }
        }
    }

    /**
     * The device row shows the nickname, or the display name when the nickname is empty.
     * isSubDevice is true only when subDevice is exactly "1".
     */
    public synchronized void setDeviceDetail(DeviceDetail detail) {
        this.deviceDetail = detail;
        if (detail != null) {
            if (this.deviceItemData != null) {
                this.deviceItemData.value = TextUtils.isEmpty(detail.nickName) ? detail.displayName : detail.nickName;
                this.isSubDevice = !TextUtils.isEmpty(detail.subDevice) && TextUtils.equals(detail.subDevice, "1");
            }
        }
    }

    public synchronized void setRoomList(List<RoomViewData> roomList) {
        // The target id is computed before the list is replaced, so the room selected in the old
        // list carries over by id. When none is selected, the room from the bind detail is used.
        String roomId = this.getNewRoomId();
        if(TextUtils.isEmpty(roomId)) {
            roomId = this.getOldRoomId();
        }

        this.roomViewList = roomList;
        RoomViewData data = null;

        // Only the first room with a matching id is marked; the other entries keep whatever
        // selectState they arrived with.
        if(roomList != null) {
            Iterator<RoomViewData> iter = roomList.iterator();
            while(true) {
                if(!iter.hasNext()) {
                    break;
                }

                RoomViewData candidate = iter.next();
                if(TextUtils.equals(candidate.roomId, roomId)) {
                    data = candidate;
                    break;
                }
            }
        }
    
        if(data != null) {
            data.selectState = true;
        }
    }

    /**
     * A null list leaves the type unchanged. The logged-in user is matched by auid ignoring case;
     * isManager "true" gives 0, and any other value gives 2.
     */
    public synchronized void setMemberList(List<UserMemberData> memberList) {
        if (memberList != null) {
            Iterator memIter = memberList.iterator();
            while(memIter.hasNext()) {
                UserMemberData memData = (UserMemberData)memIter.next();
                String auid = LoginBusiness.getAuid();
                if(TextUtils.isEmpty(auid) || (TextUtils.isEmpty(memData.auid)) || (!auid.equalsIgnoreCase(memData.auid))) {
                    continue;
                }

                if(!TextUtils.isEmpty(memData.isManager) && memData.isManager.equalsIgnoreCase("true")) {
                    this.setDeviceAndUserRelationType(0);
                }
                else {
                    this.setDeviceAndUserRelationType(2);
                }
                break;
            }

            // When no member matched and the type is still -1, the related accounts are tried, and
            // if that also fails the user is treated as a sharer (3). An empty list therefore ends
            // as 3 unless an account matches.
            if(this.getType() == -1) {
                this.updateRelationFromAccounts();
                if(this.getType() == -1) {
                    this.setDeviceAndUserRelationType(3);
                }
            }
        }
    }

    /**
     * Returns the id of the last selected room in list order, or null when there is no list or
     * nothing is selected.
     */
    public String getNewRoomId() {
        String roomId = null;
        if(this.getRoomList() != null) {
            Iterator roomIter = this.getRoomList().iterator();
            while(roomIter.hasNext()) {
                RoomViewData roomData = (RoomViewData)roomIter.next();
                if((roomData != null) && (roomData.selectState)) {
                    roomId = roomData.roomId;
                }
            }
        }
    
        return roomId;
    }

    /**
     * Returns "" only when there is no home row; otherwise it returns the row's groupId, which may
     * be null.
     */
    public String getNewGroupId() {
        String groupId = "";
        if(this.homeGroupData != null) {
            groupId = this.homeGroupData.groupId;
        }
    
        return groupId;
    }

    /**
     * Returns "" when no bind detail has been set.
     */
    public String getOldGroupId() {
        String groupId = "";
        if(this.bindDetail != null) {
            groupId = this.bindDetail.groupId;
        }
    
        return groupId;
    }

    public String getOldRoomId() {
        String roomId = "";
        if(this.bindDetail != null) {
            roomId = this.bindDetail.roomId;
        }
    
        return roomId;
    }

    /**
     * A null entry source counts as the add-device flow.
     */
    public boolean isFromAddDevice() {
        return this.entrySource == null || this.entrySource.equalsIgnoreCase("addDevice");
    }
}
