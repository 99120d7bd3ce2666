/*
 * Shows one cached home, picked by an index from the launching intent: its tags, rooms and device
 * names, plus a fixed map of its saved position. A position comes from the saved coordinates or
 * from an address-picker result. Either way it goes through onMapClick, which zooms the map and
 * starts an asynchronous reverse geocode. onRegeocodeSearched then fills areaDetail, shows the
 * address and, only for a user pick, saves it through GuideBusiness behind a loading dialog.
 * Server replies arrive as GuideQueryServerEvent and are handled on the UI thread. Static
 * accessors give helper listener classes access to private state such as pendingLocate and the
 * overlay.
 */
package com.aliyun.alink.page.guide.gaodemap;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.DeviceListAdapter;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.data.RoomDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastHelper3;
import unnamed.LoadingDialog;
import unnamed.GuideBusiness;
import unnamed.HomeInfoFinishClickListener;
import unnamed.HomeInfoBackClickListener;
import unnamed.HomeInfoMapClickListener;
import unnamed.HomeInfoTagClickListener;
import unnamed.HomeInfoRoomListClickListener;
import unnamed.HomeInfoLocateClickListener;
import unnamed.HomeInfoQueryServerRunnable;
import unnamed.HomeCache;
import unnamed.MapUtils;
import unnamed.ResourceIds3;

/**
 * Routes each GuideQueryServerEvent on the Self channel to onGuideQueryServerEvent by method name,
 * so renaming that method breaks delivery.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideQueryServerEvent.class, method = "onGuideQueryServerEvent"))
public class HomeInfoMapActivity extends AActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * View fields are bound by the layout id named in their InjectView annotation; onCreate sets
     * the content view before super.onCreate and touches none of them earlier.
     */
    @InjectView("imageview_guide_homemap_back")
    private View backView;

    @InjectView("edittext_guide_homemap_select_position")
    private EditText selectPositionEdit;

    @InjectView("textview_guide_homemap_position")
    private TextView positionText;

    @InjectView("mapview_guide_homemap")
    private MapView mapView;

    @InjectView("imageview_guide_location_logo")
    private View locationLogo;

    @InjectView("linearlayout_guide_homemap_sethomeaddr")
    private View setHomeAddrLayout;

    @InjectView("view_guide_location_bg")
    private View locationBg;

    @InjectView("relativelayout_guide_homemap_hometag")
    private View homeTagLayout;

    @InjectView("textview_guide_homemap_hometag")
    private TextView homeTagText;

    @InjectView("relativelayout_guide_homemap_roomlist")
    private View roomListLayout;

    @InjectView("textview_guide_homemap_roomlist")
    private TextView roomListText;

    @InjectView("listview_guide_homemap_devicelist")
    private ListView deviceListView;

    @InjectView("textview_guide_homemap_empty")
    private TextView emptyText;

    @InjectView("relativelayout_guide_homemap_setting")
    private View settingLayout;

    /**
     * Declared as a plain View although the id names a text view; clicking it runs the locate
     * listener.
     */
    @InjectView("textview_guide_homemap_setting")
    private View settingText;

    @InjectView("view_guide_homemap_mask")
    private View maskView;

    @InjectView("linearLayout_guide_homemap_currentlocation")
    private View currentLocationLayout;

    @InjectView("imageview_guide_homemap_back1")
    private View backButton2;

    /**
     * Fetched from mapView once in initMap and reused afterwards.
     */
    private AMap aMap;
    /**
     * Created in setupMapUi with this activity as listener, so results come back to
     * onRegeocodeSearched.
     */
    private GeocodeSearch geocodeSearch;//搜索
    private String logTag = "HomeInfoMapActivity";
    private DeviceListAdapter deviceAdapter;
    private LoadingDialog loadingDialog;

    /**
     * -1 means no valid index; every method that reads HomeCache.homeList checks for it first and
     * only logs when it is -1.
     */
    private int homeIndex = -1;

    /**
     * Set from outside through the static setter and consumed once in onResume, which re-runs
     * locateSavedHome.
     */
    private volatile boolean pendingLocate = false;
    /**
     * True after a successful reverse geocode, false after a failed one.
     */
    private volatile boolean searchDone = false;
    /**
     * Marks that the next geocode result came from a user pick and must be saved; it is cleared as
     * soon as it is used.
     */
    private boolean resultPicked = false;

    /**
     * When non-empty, overrides the geocoded address both on screen and in areaDetail;
     * onActivityResult resets it to empty first.
     */
    private String buildingName = "";

    /**
     * Null until the first successful geocode, then reused for every later result.
     */
    private BaseAreaDetail areaDetail;

    // Accessors used by the click listeners and the event runnable
    public static int getHomeIndex(HomeInfoMapActivity activity) {
        return activity.homeIndex;
    }

    public static void logMessage(HomeInfoMapActivity activity, String message) {
        activity.logMessage(message);
    }

    /**
     * Returns its argument so a caller can set the flag and test it in a single expression.
     */
    public static boolean setPendingLocate(HomeInfoMapActivity activity, boolean pending) {
        activity.pendingLocate = pending;
        return pending;
    }

    public static void dismissDialog(HomeInfoMapActivity activity) {
        activity.dismissDialog();
    }

    public static void setOverlayVisible(HomeInfoMapActivity activity, boolean visible) {
        activity.setOverlayVisible(visible);
    }

    /**
     * Can return null if no reverse geocode has succeeded yet.
     */
    public static BaseAreaDetail getAreaDetail(HomeInfoMapActivity activity) {
        return activity.areaDetail;
    }

    /**
     * Joins the home's tags with commas, so ["a","b"] gives "a,b"; an empty list falls back to the
     * placeholder text.
     */
    private void updateHomeTagAndRooms() {
        if (homeIndex == -1) {
            logMessage("index can not be -1");
            return;
        }

        String tag = "";
        List<String> tagList = HomeCache.homeList.get(homeIndex).getHomeTag();
        for (int i = 0; i < tagList.size(); i++) {
            tag += tagList.get(i);
            if (i != tagList.size() - 1) {
                tag += ",";
            }
        }

        if (TextUtils.isEmpty(tag)) {
            tag = "未设置";
        }

        homeTagText.setText(tag);

        List<RoomDetail> roomList = HomeCache.homeList.get(homeIndex).getRoomList();

        // For example, rooms named "Kitchen", "" and "Bed" give "Kitchen,Bed", and a log line is
        // written for the unnamed room.
        String roomListStr = "";
        // Rooms with no name are skipped. A comma is only put between names that were added.
        for (int i = 0; i < roomList.size(); i++) {
            if (TextUtils.isEmpty(roomList.get(i).getName())) {
                ALog.e(logTag, "roomId" + roomList.get(i).getRoomId() + "get room name is null");
                continue;
            }
            if (!TextUtils.isEmpty(roomListStr)) {
                roomListStr += ",";
            }
            roomListStr += roomList.get(i).getName();
        }

        if (TextUtils.isEmpty(roomListStr)) {
            roomListStr = "未设置";
        }

        roomListText.setText(roomListStr);
    }

    /**
     * Builds one entry per device in order, so the list length matches the device count; unnamed
     * devices get a placeholder label.
     */
    private void initDeviceList() {
        if (homeIndex == -1) {
            logMessage("index can not be -1");
            return;
        }

        List<String> deviceList = new ArrayList();
        for (int i = 0; i < HomeCache.homeList.get(homeIndex).getDeviceList().size(); i++) {
            if (TextUtils.isEmpty(HomeCache.homeList.get(homeIndex).getDeviceList().get(i).getDevName())){
                deviceList.add("未命名设备");
            } else {
                deviceList.add(HomeCache.homeList.get(homeIndex).getDeviceList().get(i).getDevName());
            }

        }

        deviceAdapter = new DeviceListAdapter(this, deviceList);
        deviceListView.setAdapter(deviceAdapter);
        // The empty text view replaces the list automatically when the home has no devices.
        deviceListView.setEmptyView(emptyText);
    }

    /**
     * Zooms to level 16 and asks for a reverse geocode within a 200 radius in AMap coordinates;
     * the answer comes asynchronously to onRegeocodeSearched. It is called directly, because
     * setupMapUi clears the map's click listener.
     */
    public void onMapClick(LatLng latlng) {
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16.0F));//设置镜头高度
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latlng.latitude, latlng.longitude), 200.0F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Treats (0,0) as no saved position: it shows the overlay instead of geocoding. parseLatLng
     * also returns (0,0) for empty or unparsable coordinates.
     */
    private void locateSavedHome() {
        if (homeIndex == -1) {
            logMessage("index can not be -1");
            return;
        }

        LatLng latlng = parseLatLng(HomeCache.homeList.get(homeIndex).getDetail().getLatitude(), HomeCache.homeList.get(homeIndex).getDetail().getLongitude());
        // Loads the saved formatted address as the building name, so the display keeps the saved
        // text instead of the fresh geocoded one.
        buildingName = HomeCache.homeList.get(homeIndex).getDetail().getFormatString();
        logMessage("index:" + homeIndex + " lat:" + latlng.latitude + " lon:" + latlng.longitude);
        if ((latlng.latitude == 0.0D) && (latlng.longitude == 0.0D)) {
            setOverlayVisible(true);
        } else {
            onMapClick(latlng);
        }
    }

    /**
     * Must run before locateSavedHome, since onMapClick needs both aMap and the geocodeSearch
     * created in setupMapUi.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupMapUi();
    }

    private void bindClickListeners() {
        backView.setOnClickListener(new HomeInfoFinishClickListener(this));
        backButton2.setOnClickListener(new HomeInfoBackClickListener(this));
        setHomeAddrLayout.setOnClickListener(new HomeInfoMapClickListener(this));
        homeTagLayout.setOnClickListener(new HomeInfoTagClickListener(this));
        roomListLayout.setOnClickListener(new HomeInfoRoomListClickListener(this));
        settingText.setOnClickListener(new HomeInfoLocateClickListener(this));
    }

    /**
     * The MapView must get each lifecycle call forwarded, starting here with the same bundle.
     */
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.AttrIds2.homeInfoMapLayout);
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);

        try {
            // A string extra makes getIntExtra return the default -1, so the second step reads it
            // as a string: an extra "3" ends up as index 3.
            homeIndex = getIntent().getIntExtra("GUIDE_HOMEINFO_INDEX", -1);
        } catch (Exception e) {
            homeIndex = -1;
        }

        if (homeIndex == -1) {
            String index = getIntent().getStringExtra("GUIDE_HOMEINFO_INDEX");
            if (!TextUtils.isEmpty(index)) {
                try {
                    homeIndex = Integer.parseInt(index);
                } catch (Exception ee) {
                    homeIndex = -1;
                }
            }
        }

        // Lists are filled before the map is set up; locateSavedHome comes last because it depends
        // on initMap.
        initDeviceList();

        updateHomeTagAndRooms();

        bindClickListeners();

        initMap();

        locateSavedHome();
    }

    /**
     * Request code 1 is the address picker. Any other request with result code 1 only refreshes
     * tags and rooms.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logMessage("result code:" + resultCode);
        buildingName = "";
        switch (requestCode) {
            case 1://地址选择回传
                switch (resultCode) {
                    // This path carries the coordinates as strings, so parseLatLng turns bad input
                    // into (0,0).
                    case RESULT_OK:
                        resultPicked = true;

                        double lat = 0.0;
                        double lon = 0.0;

                        String latStr = data.getStringExtra("GUIDE_ADDR_LAT");
                        String lonStr = data.getStringExtra("GUIDE_ADDR_LON");

                        LatLng latlng = parseLatLng(latStr, lonStr);
                        onMapClick(latlng);
                        break;

                    case 0:
                        break;

                    // This path carries a selection index: -1 is a free choice with double
                    // coordinates, 0 is the current-location entry and needs no action, and higher
                    // values point into HomeCache.roundAddrList.
                    case 1:
                        int index;
                        index = data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", -1);
                        logMessage("index:" + index);
                        if (index == -1) {
                            logMessage("key word changed");
                            lat = data.getDoubleExtra("GUIDE_ADDR_LAT", 0.0);
                            lon = data.getDoubleExtra("GUIDE_ADDR_LON", 0.0);

                            // A zero in either coordinate rejects the choice without moving the
                            // map.
                            if ((lat == 0.0) || (lon == 0.0)) {
                                logMessage("选择的地址有误！");
                                return;
                            }

                            buildingName = data.getStringExtra("GUIDE_ADDR_BUILDING");
                            resultPicked = true;
                            onMapClick(new LatLng(lat, lon));
                            return;
                        }

                        if (index == 0) {
                            logMessage("gps addr");//用户选择了第一个：当前位置
                            return;
                        }

                        logMessage("key word");
                        // The list is offset by one because entry 0 is the current location, so
                        // index 3 reads roundAddrList.get(2).
                        index--;
                        if (MapUtils.isListIndexAvaliable(HomeCache.roundAddrList, index)) {
                            logMessage(HomeCache.roundAddrList.get(index).toString());
                            lat = 0.0;
                            lon = 0.0;
                            try {
                                lat = Double.parseDouble(HomeCache.roundAddrList.get(index).getLatitude());
                                lon = Double.parseDouble(HomeCache.roundAddrList.get(index).getLongitude());
                            } catch (Exception e) {
                                // unparsable values stay 0.0
                            }
                            buildingName = HomeCache.roundAddrList.get(index).getRoad();
                            resultPicked = true;
                            onMapClick(new LatLng(lat, lon));
                        }
                        break;
                }
                break;
            default:
                switch (resultCode) {
                    case 1:
                        updateHomeTagAndRooms();
                        break;
                }
                break;
        }
    }

    /**
     * Either parse failure gives (0,0). If the latitude fails, the longitude is never parsed. If
     * the longitude fails, the catch resets the parsed latitude. For example, ("30.1","x") yields
     * (0,0).
     */
    private LatLng parseLatLng(String latStr, String lonStr) {
        LatLng latlng;
        if ((TextUtils.isEmpty(latStr)) || (TextUtils.isEmpty(lonStr))) {
            latlng = new LatLng(0.0, 0.0);
            return latlng;
        }

        double lat = 0.0;
        double lon = 0.0;
        try {
            lat = Double.parseDouble(latStr);
            lon = Double.parseDouble(lonStr);
        } catch (Exception e) {
            lat = 0.0;
        }

        latlng = new LatLng(lat, lon);

        return latlng;
    }

    /**
     * true shows the setting panel and mask and hides the marker, current-location row and
     * set-address row with INVISIBLE, which keeps their space. false removes the panel and mask
     * with GONE and restores the rest.
     */
    private void setOverlayVisible(boolean visible) {
        if (visible) {
            settingLayout.setVisibility(View.VISIBLE);
            maskView.setVisibility(View.VISIBLE);
            currentLocationLayout.setVisibility(View.INVISIBLE);
            locationBg.setVisibility(View.INVISIBLE);
            locationLogo.setVisibility(View.INVISIBLE);
            setHomeAddrLayout.setVisibility(View.INVISIBLE);
        } else {
            settingLayout.setVisibility(View.GONE);
            maskView.setVisibility(View.GONE);
            currentLocationLayout.setVisibility(View.VISIBLE);
            locationBg.setVisibility(View.VISIBLE);
            locationLogo.setVisibility(View.VISIBLE);
            setHomeAddrLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the map static: no gestures, controls, scale bar or my-location layer, and taps do
     * nothing.
     */
    private void setupMapUi() {
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(false);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.getUiSettings().setScaleControlsEnabled(false);
        aMap.getUiSettings().setScrollGesturesEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(false);
        aMap.setOnMapClickListener(null);
    }

    /**
     * Empty bodies only satisfy the implemented interfaces; the shown code never registers a
     * camera listener.
     */
    public void onCameraChange(CameraPosition arg0) {
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {
    }

    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        logMessage("onRegeocodeSearched");
        // 1000 is the search SDK's success code; any other code counts as a failure and brings
        // back the overlay.
        if (rCode == 1000) {
            searchDone = true;

            setOverlayVisible(false);

            // Without a formatted address nothing is filled and only a toast is shown; searchDone
            // stays true and the overlay stays hidden.
            if ((result != null) && (result.getRegeocodeAddress() != null) && (result.getRegeocodeAddress().getFormatAddress() != null)) {
                fillAreaDetail(result);

                logMessage("get result" + areaDetail.toString());
                logMessage("get format string" + areaDetail.getFormatString());

                logMessage("build:" + buildingName);

                if (TextUtils.isEmpty(buildingName)) {
                    positionText.setText(areaDetail.getFormatString());
                    selectPositionEdit.setText(areaDetail.getFormatString());
                } else {
                    positionText.setText(buildingName);
                    selectPositionEdit.setText(buildingName);
                }

                // Puts the cursor after the inserted text.
                selectPositionEdit.setSelection(selectPositionEdit.getText().length());

                // Locating the saved home never sets resultPicked, so only positions picked by the
                // user are sent to the server.
                if (resultPicked) {
                    resultPicked = false;
                    if (homeIndex != -1) {
                        showLoadingDialog();
                        // The location id of the current home is sent with the filled areaDetail;
                        // the reply arrives later as a GuideQueryServerEvent.
                        GuideBusiness.getInstance(getChannelID()).saveHomeLoacationAndTagInfo(HomeCache.homeList.get(homeIndex).getLocationID(), areaDetail, null, "");
                    }
                }

            } else {
                ToastHelper3 helper = new ToastHelper3();
                helper.toast(this, getResources().getString(ResourceIds3.StyleIds.regeocodeFailedMessage));
            }
        } else {
            logMessage("设置位置失败");

            searchDone = false;

            setOverlayVisible(true);
        }
    }

    /**
     * Clears the format string first because the same object is reused across results.
     */
    private void fillAreaDetail(RegeocodeResult result) {
        if (areaDetail == null) {
            areaDetail = new BaseAreaDetail();
        }

        areaDetail.clearFormatString();

        areaDetail.setAddress(result.getRegeocodeAddress().getFormatAddress());
        areaDetail.setCity(result.getRegeocodeAddress().getCity());
        areaDetail.setCityCode(result.getRegeocodeAddress().getCityCode());
        areaDetail.setDistrict(result.getRegeocodeAddress().getDistrict());
        areaDetail.setProvince(result.getRegeocodeAddress().getProvince());
        // Coordinates come from the query point, the position that was asked for, rather than from
        // the returned address.
        areaDetail.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude() + "");
        areaDetail.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude() + "");

        areaDetail.setBuilding(buildingName);

        // A set building name replaces the formatted address that was stored just above.
        if (!TextUtils.isEmpty(buildingName)) {
            areaDetail.setAddress(buildingName);
        }
    }

    protected void onResume() {
        super.onResume();
        mapView.onResume();

        // A pending locate runs once here; the searchDone branch has no effect.
        if (pendingLocate) {
            pendingLocate = false;
            locateSavedHome();
        } else if (!searchDone) {
            return;
        }
    }

    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The map is destroyed before super.onDestroy. The dialog is dismissed and dropped so it does
     * not outlive the activity.
     */
    protected void onDestroy() {
        mapView.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Created on first use and reused on later calls.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Handling is moved to the UI thread by runOnUiThread, which runs the runnable at once when
     * already on that thread.
     */
    public void onGuideQueryServerEvent(GuideQueryServerEvent event) {
        runOnUiThread(new HomeInfoQueryServerRunnable(this, event));
    }

    /**
     * Logs everything at info level under logTag.
     */
    private void logMessage(String message) {
        ALog.i(logTag, message);
    }
}
