/*
 * Loads and merges the data for the device-to-member attribution screen. getDeviceList starts two
 * loads, the device property load that supplies the main device and the health device query. Each
 * completion sets its flag and calls notifyIfReady, which builds the list only once both flags are
 * true. The merged list is interleaved with type 0 header rows and ends with two fixed type 0 rows
 * before it reaches the callback. Family members are loaded into members, and getSelect searches
 * that list by member ID.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cyvolor.mtop.alink.app.health.MtopAlinkHealthAssigndevQueryRequest;

public class DataAttributionModel extends BaseModel {
    /**
     * Filled by HealthDeviceQueryListener. It is not reset when a query starts, so a query without
     * a result leaves the earlier list in place.
     */
    List<Device> devices;
    /**
     * First item of the device property result, set by DeviceListCallBack; it is placed ahead of
     * devices in the merged list.
     */
    Device mainDevice;
    List<Person> members = new ArrayList<>();
    private FamilyGroup familyGroup;
    private String myUuid;

    /**
     * Each flag is cleared when its load starts and set on both success and failure, so a failed
     * load still lets the list be built.
     */
    boolean devicePropertyLoaded;
    boolean healthDeviceLoaded;

    public void getDeviceList(ResultCallBack back) {
        // Both loads share one callback, and whichever load completes last triggers the build.
        loadDeviceProperty(back);
        getHealthDeviceList(back);
    }

    private void loadDeviceProperty(ResultCallBack back) {
        devicePropertyLoaded = false;
        DeviceManager.getDeviceProperty(mContext, new DeviceListCallBack(this, back));
    }

    boolean isReady() {
        return devicePropertyLoaded && healthDeviceLoaded;
    }

    public void getHealthDeviceList(ResultCallBack back) {
        healthDeviceLoaded = false;

        MtopAlinkHealthAssigndevQueryRequest mtopAlinkHealthAssigndevQueryRequest = new MtopAlinkHealthAssigndevQueryRequest();
        MTopBusiness mTopBusiness = new MTopBusiness();
        mTopBusiness.setListener(new HealthDeviceQueryListener(this, back));

        mTopBusiness.request(mtopAlinkHealthAssigndevQueryRequest, "Get_HealthDevice");
    }

    String formatTime(long time) {
        // Zero means no sync time and gives the "--" placeholder.
        if (time == 0) {
            return "--";
        }
        Calendar current = Calendar.getInstance();
        Calendar record = Calendar.getInstance();
        record.setTimeInMillis(time);
        int curDate = current.get(Calendar.DAY_OF_YEAR);
        int recordDate = record.get(Calendar.DAY_OF_YEAR);

        // Compares day of year and year, so only a sync made today shows as today.
        if (recordDate == curDate && record.get(Calendar.YEAR) == current.get(Calendar.YEAR)) {
            // Example: a time from earlier today prints as the today prefix plus HH:mm. The same
            // day of a previous year falls through to the full date.
            return TimeFormatter.format("今天 HH:mm", time);
        }
        return TimeFormatter.format("yyyy-MM-dd HH:mm", time);
    }

    void notifyIfReady(ResultCallBack back) {
        if (isReady()) {
            // Main device first, then the queried devices; either one may be missing.
            List<Device> deviceList = new ArrayList<>();
            if (mainDevice != null) {
                deviceList.add(mainDevice);
            }
            if (devices != null) {
                deviceList.addAll(devices);
            }
            buildDeviceListWithHeaders(deviceList, back);
        }
    }

    /**
     * Header rule traced: for [phone, A, B] the output is phone-sensor header, phone, device
     * header, A, B. For [A, B] it is device header, A, B. hasPhone never resets, so count == 1
     * adds the device header right after the first row.
     */
    private void buildDeviceListWithHeaders(List<Device> devices, ResultCallBack back) {
        List<Device> devicetmp = new ArrayList<>();
        boolean hasTitle = false;
        boolean hasPhone = false;
        int count = 0;
        for (Device device : devices) {
            // The nick comes from FamilyGroup when an auid is set. If no person is found, the
            // belongWho already on the device is kept.
            if (!TextUtils.isEmpty(device.auid)) {
                Person person = FamilyGroup.getPerson(device.auid);
                if (person != null) {
                    device.belongWho = person.getNick();
                }
            }
            if (device.deviceUUID.equals(getMyUuid())) {
                // The phone's row is named after its owner's nick plus a resource suffix.
                device.name = device.belongWho + mContext.getString(AppResources.ResourceConstants.phone_name_suffix);
                device.imageResId = AppResources.DrawableIds.ic_phone;
                hasPhone = true;
            }
            // rows of type 0 are section headers
            if (hasTitle == false && hasPhone == true) {
                Device header = new Device();
                header.name = "手机传感器";
                header.type = 0;
                devicetmp.add(header);
            } else if ((hasPhone == false && hasTitle == false) || (hasPhone == true && count == 1)) {
                Device header = new Device();
                header.name = "设备";
                header.type = 0;
                devicetmp.add(header);
            }
            hasTitle = true;
            count++;
            devicetmp.add(device);
        }
        // Footer rows are also type 0. DataItemClickListener treats a tap on the last row as the
        // request to open the belong dialog.
        Device hint = new Device();
        hint.name = "设备的测量数据，将会默认自动归属给所选的成员";
        hint.type = 0;
        devicetmp.add(hint);
        Device helpLink = new Device();
        helpLink.name = "什么是自动归属 >";
        helpLink.type = 0;
        devicetmp.add(helpLink);
        // The list passed on includes the header and footer rows, so its positions do not match
        // the raw device order.
        back.onSuccess(devicetmp);
    }

    public void loadFimaly(ResultCallBack back, boolean isPhone) {
        familyGroup = FamilyGroup.getInstance(mContext);
        familyGroup.loadData(new FamilyLoadCallBack(this, isPhone, back));
    }

    /**
     * Example: with the flag true and [A, B], the result is [unassigned, A, B, add]; with the flag
     * false it is [A, B, add]. The add entry is always last.
     */
    List<Person> buildMemberOptions(List<Person> list, boolean isPhone) {
        List<Person> memberList = new ArrayList<>();
        if (isPhone) {
            Person unassigned = new Person();
            unassigned.setNick("不自动归属");
            memberList.add(unassigned);
        }
        memberList.addAll(list);
        Person addPerson = new Person();
        addPerson.setNick("新增");
        memberList.add(addPerson);
        return memberList;
    }

    /**
     * Returns silently when device or callback is null; an empty auid is passed through as is.
     */
    public void setDeviceProperty(Device device, String auid, ResultCallBack back) {
        if ((device == null) || (back == null)) {
            return;
        }
        DeviceManager.setDeviceProperty(mContext, auid, device.deviceUUID, new DevicePropertyCallBack(this, auid, device, back));
    }

    /**
     * Indexes into members, which includes the extra option entries, so a leading unassigned entry
     * shifts every member by one. The match ignores case, and an empty id or no match gives -1.
     */
    public int getSelect(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < members.size(); i++) {
                Person person = members.get(i);
                if (!TextUtils.isEmpty(person.getMemberID()) && person.getMemberID().equalsIgnoreCase(id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Fetched lazily and fetched again while the cached value is still empty.
     */
    String getMyUuid() {
        if (TextUtils.isEmpty(this.myUuid)) {
            this.myUuid = HealthUtils.getMyUUID(mContext);
        }
        return this.myUuid;
    }
}
