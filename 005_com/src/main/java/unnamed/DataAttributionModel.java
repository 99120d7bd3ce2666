/*
 * Builds the device list for the data-attribution screen from two independent loads, the phone's
 * own device property and the server list of health devices. It also builds the member list used
 * to pick who a device's data belongs to. getDeviceList starts both loads; each callback sets its
 * loaded flag and calls notifyResult, which assembles and delivers the merged list only once both
 * flags are set. memberList is kept so getSelect can map a member ID to a row position, and
 * setDeviceProperty saves a new owner and updates the device in place.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.health.listener.FamilyCallBack;
import com.aliyun.alink.page.health.listener.ICallBack;
import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.Person;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cyvolor.mtop.alink.app.health.MtopAlinkHealthAssigndevQueryRequest;

public class DataAttributionModel extends BaseModel {
    /**
     * Rows last delivered by loadFimaly, including the extra rows from buildMemberList; cleared
     * and refilled on each successful load.
     */
    private List<Person> memberList = new ArrayList<Person>();

    /**
     * Devices parsed from the last successful health-list response; a failed response, or one
     * without a result or with null data, leaves the previous value in place.
     */
    private List<Device> deviceList;

    /**
     * First device returned by DeviceRegistrar.getDeviceProperty; placed ahead of the server list.
     */
    private Device phoneDevice;

    private FamilyGroup familyGroup;

    /**
     * Completion flags for the two loads; each is reset when its load starts and set on both
     * success and failure, so a failure still lets the list be built.
     */
    private boolean healthListLoaded;
    private boolean devicePropertyLoaded;

    private String myUuid;

    /**
     * The callback gets onSuccess when the later of the two responses arrives; neither failure
     * path calls onFailure, since each still marks its load done and assembles what it has.
     */
    public void getDeviceList(final ResultCallBack callBack) {
        loadDeviceProperty(callBack);
        getHealthDeviceList(callBack);
    }

    private void loadDeviceProperty(final ResultCallBack callBack) {
        devicePropertyLoaded = false;
        DeviceRegistrar.getDeviceProperty(mContext, new ResultCallBack<List<Device>>() {
            @Override
            public void onSuccess(List<Device> devices) {
                // A null or empty list leaves phoneDevice as it was; only the first element is
                // used.
                if (devices != null && devices.size() >= 1) {
                    phoneDevice = devices.get(0);
                }
                devicePropertyLoaded = true;
                notifyResult(callBack);
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                // A failure still counts as loaded, so the list is built with whatever phoneDevice
                // held before; the health cache is cleared after delivery.
                devicePropertyLoaded = true;
                notifyResult(callBack);
                AppUtils.clearHealthCache(mContext);
            }
        });
    }

    boolean isLoadComplete() {
        return devicePropertyLoaded && healthListLoaded;
    }

    /**
     * 健康设备列表
     */
    public void getHealthDeviceList(final ResultCallBack callBack) {
        // Reset before the request so notifyResult waits for this response.
        healthListLoaded = false;

        //获取mtop请求实例
        MtopAlinkHealthAssigndevQueryRequest request = new MtopAlinkHealthAssigndevQueryRequest();

        MTopBusiness business = new MTopBusiness();

        business.setListener(new MTopBusiness.IListener() {

            @Override
            public boolean needUISafety() {
                return true;//返回true，已经在ui线程中回调
            }

            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                // Set before parsing so the list is assembled even when the response carries no
                // result.
                healthListLoaded = true;
                if (hasResult(mTopResponse)) {
                    ALog.i(TAG, mTopResponse.reqContext + " result = " + mTopResponse.data.data);
                    JSONArray result = (JSONArray) mTopResponse.data.data;
                    if (result != null) {
                        int size = result != null ? result.size() : 0;
                        List<Device> deviceList = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            JSONObject jsonObject = result.getJSONObject(i);
                            String uuid = jsonObject.getString("uuid");
                            String devName = jsonObject.getString("devName");
                            long lastSyncTime = jsonObject.getLongValue("lastSyncTime");
                            String auidNick = jsonObject.getString("defaultAssignNick");
                            String auid = jsonObject.getString("defaultAssignAuid");
                            String image = jsonObject.getString("image");
                            String devType = jsonObject.getString("devType");
                            String sn = jsonObject.getString("sn");
                            String model = jsonObject.getString("model");
                            String version = jsonObject.getString("version");
                            String mac = jsonObject.getString("mac");
                            // Entries without a uuid are skipped, since assembleDeviceList calls
                            // equals on deviceUUID.
                            if (!TextUtils.isEmpty(uuid)) {
                                Device device = new Device();
                                device.deviceUUID = uuid;
                                device.name = devName;
                                // Server devices get type 1; the label rows built in
                                // assembleDeviceList use type 0.
                                device.type = 1;
                                device.auid = auid;
                                device.belongWho = auidNick;
                                device.deviceUrl = image;
                                device.devType = devType;
                                device.sn = sn;
                                device.model = model;
                                device.version = version;
                                device.mac = mac;

                                // With neither an owner ID nor a nick, the device shows the same
                                // fixed label that buildMemberList puts first.
                                if (TextUtils.isEmpty(auid) && TextUtils.isEmpty(auidNick)) {
                                    device.belongWho = "不自动归属";
                                }

                                // getLongValue gives 0 for a missing lastSyncTime, which
                                // formatLastSyncTime turns into the placeholder.
                                device.lastUpdate = mContext.getString(R.string.health_last_sync_text, formatLastSyncTime(lastSyncTime));
                                deviceList.add(device);
                            }
                        }
                        // The whole list is replaced at once; an empty array gives an empty list.
                        DataAttributionModel.this.deviceList = deviceList;
                    }
                }
                notifyResult(callBack);
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
                healthListLoaded = true;
                notifyResult(callBack);
            }
        });
        //发送请求
        business.request(request, "Get_HealthDevice");
    }

    /**
     * A time of 0 gives "--". Both the day of the year and the year are compared, so only a sync
     * made today shows as today.
     */
    String formatLastSyncTime(long time) {
        String dateStr = "--";
        if (time != 0l) {
            //上次更新时间
            Calendar now = Calendar.getInstance();
            Calendar lastSyncCalendar = Calendar.getInstance();
            lastSyncCalendar.setTimeInMillis(time);

            // Calendar.getInstance uses the default time zone, so the day comparison is made in
            // the device's zone.
            int nowDay = now.get(Calendar.DAY_OF_YEAR);
            int lastSyncDay = lastSyncCalendar.get(Calendar.DAY_OF_YEAR);
            if (lastSyncDay == nowDay && lastSyncCalendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                dateStr = DateUtils4.format("今天 HH:mm", time);
            } else {
                dateStr = DateUtils4.format("yyyy-MM-dd HH:mm", time);
            }
        }
        return dateStr;
    }

    /**
     * Runs only after both loads are done; puts phoneDevice first, then the server devices, and
     * passes the merged list on.
     */
    void notifyResult(ResultCallBack callBack) {
        if (isLoadComplete()) {
            List<Device> deviceListDesc = new ArrayList<>();
            if (phoneDevice != null) {
                deviceListDesc.add(phoneDevice);
            }

            if (deviceList != null) {
                deviceListDesc.addAll(deviceList);
            }
            assembleDeviceList(deviceListDesc, callBack);
        }
    }

    /**
     * Builds the rendered rows: the input devices in order, type 0 label rows inserted before
     * them, and two fixed trailing rows. For example, the phone plus two server devices gives
     * [phone label, phone, devices label, d1, d2, trailer, trailer]; two server devices without
     * the phone give [devices label, d1, d2, trailer, trailer]; an empty input gives only the two
     * trailers.
     */
    private void assembleDeviceList(List<Device> deviceList, ResultCallBack callBack) {
        List<Device> deviceListDesc = new ArrayList<Device>();
        boolean has_phone = false;
        int i = 0;
        for (Device device : deviceList) {
            // Replaces the nick from the server data with the current one when FamilyGroup knows
            // the owner ID.
            if (!TextUtils.isEmpty(device.auid)) {
                Person person = FamilyGroup.getPerson(device.auid);
                if (person != null) {
                    device.belongWho = person.getNick();
                }
            }

            // The device matching this phone's UUID is renamed to the owner's nick plus the phone
            // suffix string and given the phone icon.
            if (device.deviceUUID.equals(getMyUuid())) {
                device.name = device.belongWho + mContext.getString(R.string.health_data_phone);
                device.imageResId = R.drawable.health_phone;
                has_phone = true;
            }

            // i counts only input devices: a phone at index 0 gets the phone label before it and
            // the devices label before index 1; otherwise the devices label goes before index 0.
            if (i == 0 && has_phone) {
                Device device_sub_1 = new Device();
                device_sub_1.name = "手机传感器";
                device_sub_1.type = 0;
                deviceListDesc.add(device_sub_1);
            } else if (!has_phone && i == 0 || has_phone && i == 1) {
                Device device_sub_2 = new Device();
                device_sub_2.name = "设备";
                device_sub_2.type = 0;
                deviceListDesc.add(device_sub_2);
            }
            i++;
            deviceListDesc.add(device);
        }

        // These two trailing rows are added even when there are no devices.
        Device device_sub_3 = new Device();
        device_sub_3.name = "设备的测量数据，将会默认自动归属给所选的成员";
        device_sub_3.type = 0;
        deviceListDesc.add(device_sub_3);

        Device device_sub_4 = new Device();
        device_sub_4.name = "什么是自动归属 >";
        device_sub_4.type = 0;
        deviceListDesc.add(device_sub_4);
        callBack.onSuccess(deviceListDesc);
    }

    /**
     * Replaces memberList on success. When persons is null or empty, the callback gets an empty list.
     */
    public void loadFimaly(final ResultCallBack callBack, final boolean haveHealthList) {
        familyGroup = FamilyGroup.getInstance(mContext);
        familyGroup.loadData(new FamilyCallBack() {
            @Override
            public void onSuccess(ArrayList<Person> persons) {
                memberList.clear();
                if (persons != null && persons.size() > 0) {
                    memberList.addAll(buildMemberList(persons, haveHealthList));
                }
                callBack.onSuccess(memberList);
            }

            @Override
            public void onFail(String msg) {
                // Failure reports code "0" with the fixed failure string followed by the message;
                // memberList is left unchanged.
                callBack.onFailure("0", mContext.getString(R.string.health_family_label_fail) + msg);
            }
        });
    }

    /**
     * With haveHealthList, persons [A, B] become [fixed label row, A, B, add row]; without it, [A,
     * B, add row]. The extra rows are new Person objects with only a nick set.
     */
    private List<Person> buildMemberList(List<Person> persons, boolean haveHealthList) {
        List<Person> personList = new ArrayList<>();
        if (haveHealthList) {
            Person every = new Person();
            every.setNick("不自动归属");
            personList.add(every);
        }
        personList.addAll(persons);
        Person every = new Person();
        every.setNick("新增");
        personList.add(every);

        return personList;
    }

    /**
     * Does nothing, and calls no callback, when device or callBack is null; otherwise the result
     * is handled on the UI thread.
     */
    public void setDeviceProperty(final Device device, final String auid, final ResultCallBack callBack) {
        if (device != null && callBack != null) {
            DeviceRegistrar.setDeviceProperty(mContext, auid, device.deviceUUID, new ICallBack() {
                @Override
                public void onResult(final boolean success, final String errorMessage) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                // An auid with no known person gives an empty nick, so the phone's
                                // name becomes just the suffix string.
                                Person person = FamilyGroup.getPerson(auid);
                                String belongWho = "";
                                if (person != null) {
                                    belongWho = person.getNick();
                                }
                                boolean isPhone = device != null && !TextUtils.isEmpty(device.deviceUUID) && TextUtils.equals(device.deviceUUID, getMyUuid());
                                if (isPhone) {
                                    device.name = belongWho + mContext.getString(R.string.health_data_phone);
                                }
                                // The passed device is changed in place and handed back, so any
                                // list holding it sees the new owner.
                                device.belongWho = belongWho;
                                device.auid = auid;
                                callBack.onSuccess(device);
                            } else {
                                // Failure always reports code "0" with a fixed message.
                                callBack.onFailure("0", "Please try again");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the index in memberList of the first person whose member ID matches ignoring case,
     * counting any leading label row; -1 when memberId is empty or nothing matches.
     */
    public int getSelect(String memberId) {
        int position = -1;
        if (!TextUtils.isEmpty(memberId)) {
            for (int i = 0; i < memberList.size(); i++) {
                Person person = memberList.get(i);
                if (!TextUtils.isEmpty(person.getMemberID()) && person.getMemberID().equalsIgnoreCase(memberId)) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Caches the UUID after the first non-empty lookup; an empty result is fetched again on the
     * next call.
     */
    String getMyUuid() {
        if (TextUtils.isEmpty(myUuid)) {
            myUuid = AppUtils.getMyUUID(mContext);
        }
        return myUuid;
    }

}
