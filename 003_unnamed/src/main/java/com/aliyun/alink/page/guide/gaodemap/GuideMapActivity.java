/*
 * Runs a guide screen that finds the device on a 2D AMap, shows the located address, and lets the
 * user take a different address chosen on a search screen. An inner LocationSource starts an
 * AMapLocationClient when the map activates it. An inner location listener passes each fix to the
 * map's location dot; on the first usable fix it parses the fix into locatedArea, copies it into
 * geocodedArea and zooms the map. Search results arrive in onActivityResult, which turns them into
 * a point and passes it to onMapClick; that recentres the camera and starts an asynchronous
 * reverse geocode, whose callback rebuilds geocodedArea and updates the address text. Static
 * accessors give the listener and runnable classes, which are handed this activity, the dialog,
 * geocoded area and uuid, and a server event is relayed to the UI thread.
 */
package com.aliyun.alink.page.guide.gaodemap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import unnamed.GuideMapOpenFullScreenClickListener;
import unnamed.GuideMapSaveClickListener;
import unnamed.GuideMapSaveResultRunnable;
import unnamed.GuideMapTagClickListener;
import unnamed.HomeCache;
import unnamed.LoadingDialog;
import unnamed.MapUtils;
import unnamed.ResourceIds3;
import unnamed.ToastHelper3;

/**
 * Binds GuideQueryServerEvent on the Self channel to a method named by string, so renaming
 * onGuideQueryServerEvent silently breaks delivery.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideQueryServerEvent.class, method = "onGuideQueryServerEvent"))
public class GuideMapActivity extends AActivity implements AMap.OnCameraChangeListener, AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {
    @InjectView("mapview_guide_map")
    private MapView mapView;
    @InjectView("linearlayout_guide_map_resethomeaddr")
    private View resetHomeAddrLayout;
    @InjectView("button_guide_map_next")
    private Button nextButton;
    @InjectView("textview_guide_map_current_locaiton")
    private TextView currentLocationText;
    @InjectView("textview_guide_map_skip")
    private View skipView;
    @InjectView("imageview_guide_location_logo")
    private View locationLogo;
    @InjectView("view_guide_location_logo_mark")
    private View locationLogoMark;
    @InjectView("view_guide_location_bg")
    private View locationBackground;

    private AMap aMap; // 高德Map
    private GeocodeSearch geocodeSearch; // 高德Geocoder

    /**
     * Created lazily in GuideLocationSource.activate and stopped, destroyed and nulled in
     * deactivate, so a non-null value means location updates are running.
     */
    private AMapLocationClient locationClient;
    /**
     * The map's callback, stored by activate and cleared by deactivate; the location listener
     * drops every fix while this is null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;

    private AMapLocationClientOption locationOption;
    private LocationSource locationSource;
    private GuideLocationListener locationListener;

    /**
     * Taken from the first successful fix (or a later one while its address is still empty);
     * onActivityResult compares picked coordinates against it.
     */
    private BaseAreaDetail locatedArea; // 本地定位地址
    /**
     * Starts as a copy of locatedArea and is replaced on every successful reverse geocode; other
     * classes read it through getGeocodedArea.
     */
    private BaseAreaDetail geocodedArea; // 逆地理编码所得地址
    /**
     * Set in moveToLocatedArea; onActivityResult falls back to it when a result gives no other
     * usable point.
     */
    private LatLng currentLatLng; // 定位所得经纬度
    /**
     * Cleared at the start of every activity result, then possibly refilled; when non-empty it
     * replaces the geocoded address text.
     */
    private String selectedBuilding = ""; // 选择更详细地址时的地点标识
    /**
     * Overwritten in onCreate by the "uuid" extra, which is null if the Intent lacks it.
     */
    private String guideUuid = "1AD24BB83BF8236C10F299536DBF5650"; // 由Intent传入的uuid
    /**
     * Set true only when onActivityResult falls back to currentLatLng.
     */
    private volatile boolean useCurrentLocation = false;
    private boolean locationErrorShown = false; // 定位失败提示只显示一次
    /**
     * Set true by every call to onMapClick.
     */
    private volatile boolean mapClicked = false;

    // dialog
    private LoadingDialog guideDialog=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate and mapView is used right after super returns,
        // so the injected views must be bound by then.
        setContentView(ResourceIds3.LayoutIds.activity_guide_map);
        super.onCreate(savedInstanceState);
        // MapView needs its lifecycle calls forwarded; this one must run before initMap asks it
        // for the map.
        mapView.onCreate(savedInstanceState);
        guideUuid = getIntent().getStringExtra("uuid");

        initMap();
        setClickListeners();
    }

    /**
     * Each listener is given this activity so it can reach its state through the static accessors.
     */
    private void setClickListeners() {
        nextButton.setOnClickListener(new GuideMapSaveClickListener(this));
        resetHomeAddrLayout.setOnClickListener(new GuideMapOpenFullScreenClickListener(this));
        skipView.setOnClickListener(new GuideMapTagClickListener(this));
    }

    /**
     * Turns the search screen's result into a point for onMapClick; any path that does not return
     * early falls back to re-geocoding currentLatLng.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理搜索返回值
        log("map : result code:" + resultCode);
        // Reset first so a building from an earlier pick never labels a new point.
        this.selectedBuilding = "";
        switch (resultCode) {
            case Activity.RESULT_OK:
                log("ok");
                double lat;
                double lon;
                try {
                    // In this branch the coordinates arrive as String extras; a missing or
                    // unparsable value becomes 0.
                    if (data.hasExtra("GUIDE_ADDR_LAT") && data.hasExtra("GUIDE_ADDR_LON")) {
                        lat = Double.parseDouble(data.getStringExtra("GUIDE_ADDR_LAT"));
                        lon = Double.parseDouble(data.getStringExtra("GUIDE_ADDR_LON"));
                    } else {
                        lat = lon = 0;
                    }
                } catch (Exception e) {
                    lat = lon = 0;
                    log("parse latlon error:" + e.toString());
                }
                // A coordinate of exactly 0 is treated as invalid, and the result is dropped
                // without touching the map.
                if (lat == 0 || lon == 0) {
                    log("选择的地址有误！");
                    return;
                }
                // The raw strings are compared, not the parsed numbers. For example,
                // "30.27"/"120.15" matching locatedArea breaks out to the current-location path,
                // while any other pair goes to onMapClick.
                if (this.locatedArea == null
                        || !data.getStringExtra("GUIDE_ADDR_LAT").equals(this.locatedArea.getLatitude())
                        || !data.getStringExtra("GUIDE_ADDR_LON").equals(this.locatedArea.getLongitude())) {
                    log("laglon not equal");
                    this.onMapClick(new LatLng(lat, lon));
                    return;
                }
                break;
            case Activity.RESULT_FIRST_USER:
                // The index is 0 for the GPS address, -1 for a free keyword search, and n >= 1 for
                // entry n-1 of HomeCache.roundAddrList.
                int index = data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", -1);
                log("index:" + index);
                if (index == -1) {
                    log("key word changed");
                    // Unlike RESULT_OK, this path reads the coordinates as double extras,
                    // defaulting to 0 when absent.
                    double result1 = data.getDoubleExtra("GUIDE_ADDR_LAT", 0);
                    double result2 = data.getDoubleExtra("GUIDE_ADDR_LON", 0);
                    if (result1 == 0 || result2 == 0) {
                        log("选择的地址有误！");
                        return;
                    }
                    this.selectedBuilding = data.getStringExtra("GUIDE_ADDR_BUILDING");
                    this.onMapClick(new LatLng(result1, result2));
                    return;
                } else if (index == 0) {
                    log("gps addr");
                } else {
                    log("key word");
                    // Shifts past the GPS entry, so index 1 reads list item 0. An out-of-range
                    // index falls through to the current-location path.
                    index--;
                    if (MapUtils.isListIndexAvaliable(HomeCache.roundAddrList, index)) {
                        log(HomeCache.roundAddrList.get(index).toString());
                        double lati = Double.parseDouble(HomeCache.roundAddrList.get(index).getLatitude());
                        double longi = Double.parseDouble(HomeCache.roundAddrList.get(index).getLongitude());
                        this.selectedBuilding = HomeCache.roundAddrList.get(index).getRoad();
                        this.onMapClick(new LatLng(lati, longi));
                        return;
                    }
                }
                break;
        }
        // Reached for a RESULT_OK pick equal to locatedArea, index 0, an invalid list index, or
        // any other result code such as a cancel; with no fix yet, nothing happens.
        log("select currentLocation");
        if (this.currentLatLng != null) {
            this.useCurrentLocation = true;
            this.onMapClick(this.currentLatLng);
        }
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupMap();
    }

    /**
     * The location source and listener are created before being handed to the map, so activate
     * finds locationListener set.
     */
    private void setupMap() {
        this.locationListener = new GuideLocationListener();
        this.locationSource = new GuideLocationSource();
        this.applyLocationStyle();
        this.registerMapListeners();
        this.aMap.setLocationSource(locationSource);
        this.aMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.aMap.getUiSettings().setZoomControlsEnabled(false);
        // Enabling the my-location layer makes the map call locationSource.activate, which starts
        // the location client.
        this.aMap.setMyLocationEnabled(true);
        this.geocodeSearch = new GeocodeSearch(this);
        this.geocodeSearch.setOnGeocodeSearchListener(this);
        this.aMap.getUiSettings().setScaleControlsEnabled(false);
        // Scroll and zoom gestures are off, so the camera moves only through code.
        this.aMap.getUiSettings().setScrollGesturesEnabled(false);
        this.aMap.getUiSettings().setZoomGesturesEnabled(false);
        // Clears the click listener set by registerMapListeners, so tapping the map does not reach
        // onMapClick; only onActivityResult calls it.
        this.aMap.setOnMapClickListener(null);
        this.setLocationViewsHidden(false);
    }

    /**
     * The stroke and fill are transparent, so only the icon is drawn, with no accuracy circle.
     */
    private void applyLocationStyle() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), ResourceIds3.DrawableIds.guide_my_location_bitmap)));
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(ResourceIds3.DrawableIds.guide_my_location_icon));
        locationStyle.strokeColor(Color.TRANSPARENT);
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        this.aMap.setMyLocationStyle(locationStyle);
    }

    private void registerMapListeners() {
        this.aMap.setOnMapClickListener(this);
        this.aMap.setOnCameraChangeListener(this);
    }

    /**
     * INVISIBLE rather than GONE, so hiding the logo views keeps their layout space.
     */
    private void setLocationViewsHidden(boolean hidden) {
        if (hidden) {
            this.locationLogo.setVisibility(View.INVISIBLE);
            this.locationBackground.setVisibility(View.INVISIBLE);
            this.locationLogoMark.setVisibility(View.INVISIBLE);
        } else {
            this.locationLogo.setVisibility(View.VISIBLE);
            this.locationBackground.setVisibility(View.VISIBLE);
            this.locationLogoMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据定位地址缩放地图并显示地址
     */
    private void moveToLocatedArea() {
        if (this.locatedArea != null) {
            // Latitude and longitude are stored as strings, so a non-numeric value throws
            // NumberFormatException here.
            this.currentLatLng = new LatLng(Double.parseDouble(this.locatedArea.getLatitude()),
                    Double.parseDouble(this.locatedArea.getLongitude()));
            // Changes only the zoom, to level 16 over 1000 ms, and leaves the camera target as it
            // is.
            this.aMap.animateCamera(CameraUpdateFactory.zoomTo(16.0F), 1000L, null);
            // With no address and no building, the text falls back to country + province + city
            // run together with no separator.
            if (TextUtils.isEmpty(this.locatedArea.getAddress()) &&
                    TextUtils.isEmpty(this.locatedArea.getBuilding())) {
                this.currentLocationText.setText(this.locatedArea.getCountry() +
                        this.locatedArea.getProvince() +
                        this.locatedArea.getCity());
            } else {
                currentLocationText.setText(this.locatedArea.getFormatString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Deactivating stops and destroys the client; the next activate builds a new one, because
        // deactivate nulls it.
        if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    private void log(String content) {
        ALog.i("GuideMapActivity", content);
    }

    /**
     * Bridges the map's my-location layer and AMapLocationClient: activate starts high-accuracy
     * updates every 5000 ms, and deactivate tears them down.
     */
    class GuideLocationSource implements LocationSource {
        public void activate(LocationSource.OnLocationChangedListener listener) {
            logMessage(GuideMapActivity.this,"source activive");
            GuideMapActivity.this.locationChangedListener = listener;
            // Guards against a second client when activate runs again while one is already
            // running; only the listener reference is updated then.
            if (GuideMapActivity.this.locationClient == null) {
                GuideMapActivity.this.locationClient = new AMapLocationClient(GuideMapActivity.this);
                GuideMapActivity.this.locationOption = new AMapLocationClientOption();
                GuideMapActivity.this.locationClient.setLocationListener(GuideMapActivity.this.locationListener);
                GuideMapActivity.this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                GuideMapActivity.this.locationOption.setInterval(5000);
                GuideMapActivity.this.locationClient.setLocationOption(GuideMapActivity.this.locationOption);
                logMessage(GuideMapActivity.this,"start location");
                GuideMapActivity.this.locationClient.startLocation();
            }
        }

        /**
         * Safe to call with no client; clearing locationChangedListener first makes any late fix
         * get ignored.
         */
        @Override
        public void deactivate() {
            logMessage(GuideMapActivity.this,"deactivie");
            GuideMapActivity.this.locationChangedListener = null;
            if (GuideMapActivity.this.locationClient != null) {
                GuideMapActivity.this.locationClient.stopLocation();
                GuideMapActivity.this.locationClient.onDestroy();
            }
            GuideMapActivity.this.locationClient = null;
            GuideMapActivity.this.locationOption = null;
        }
    }

    /**
     * Handles each location fix. Successes move the map dot and seed locatedArea; failures show
     * the skip view.
     */
    class GuideLocationListener implements AMapLocationListener {
        public void onLocationChanged(AMapLocation loc) {
            logMessage(GuideMapActivity.this,"onLocationChanged");
            // Fixes are ignored until activate has supplied the map's listener, and again after
            // deactivate.
            if (GuideMapActivity.this.locationChangedListener != null && loc != null) {
                // An error code of 0 counts as success; anything else goes to the failure branch.
                if (loc != null && loc.getErrorCode() == 0) {
                    GuideMapActivity.this.locationChangedListener.onLocationChanged(loc);
                    // locatedArea is replaced only while it is missing or has an empty address, so
                    // later fixes move the dot without changing the text.
                    if (GuideMapActivity.this.locatedArea == null ||
                            TextUtils.isEmpty(GuideMapActivity.this.locatedArea.getAddress())) {
                        GuideMapActivity.this.locatedArea =
                                JSONObject.parseObject(loc.toStr(), BaseAreaDetail.class);
                        // geocodedArea starts as a copy, so a save before any reverse geocode
                        // still has an area to read.
                        GuideMapActivity.this.geocodedArea = new BaseAreaDetail(GuideMapActivity.this.locatedArea);
                        GuideMapActivity.this.moveToLocatedArea();

                        logMessage(GuideMapActivity.this,"str:" + loc.toStr());
                        logMessage(GuideMapActivity.this,"detail:" + GuideMapActivity.this.locatedArea);
                    }

                } else { // 定位失败
                    // Skip is shown on every failure, but the "no address" text is set only on the
                    // first, through locationErrorShown.
                    skipView.setVisibility(View.VISIBLE);
                    String errText = "定位失败，" + loc.getErrorCode() + ": " + loc.getErrorInfo();
                    logMessage(GuideMapActivity.this,errText);
                    if (!locationErrorShown) {
                        locationErrorShown = true;
                        currentLocationText.setText("无法定位地址");
                    }
                }
            }
            return;
        }

    }

    /**
     * 响应地图点击事件
     */
    public void onMapClick(LatLng point) {
        log("click map");
        this.mapClicked = true;
        // Recentres on the point while keeping the current zoom.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, aMap.getCameraPosition().zoom));
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(point.latitude, point.longitude), 200, "autonavi");
        this.geocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * These callbacks are required by the implemented interfaces; camera moves and forward
     * geocoding need no handling here.
     */
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
    }

    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * Builds a fresh area instead of editing the old one, so no field from an earlier result
     * survives.
     */
    private void fillGeocodedArea(RegeocodeResult result) {
        this.geocodedArea = new BaseAreaDetail();
        this.geocodedArea.setAddress(result.getRegeocodeAddress().getFormatAddress());
        this.geocodedArea.setCity(result.getRegeocodeAddress().getCity());
        this.geocodedArea.setCityCode(result.getRegeocodeAddress().getCityCode());
        this.geocodedArea.setDistrict(result.getRegeocodeAddress().getDistrict());
        this.geocodedArea.setProvince(result.getRegeocodeAddress().getProvince());
        // The coordinates come from the query point, which is the picked location, and are stored
        // as strings to match locatedArea.
        this.geocodedArea.setLatitude("" + result.getRegeocodeQuery().getPoint().getLatitude());
        this.geocodedArea.setLongitude("" + result.getRegeocodeQuery().getPoint().getLongitude());
        this.geocodedArea.setBuilding(selectedBuilding);

        // A chosen building name takes the place of the geocoded formatted address.
        if (!TextUtils.isEmpty(selectedBuilding)) {
            geocodedArea.setAddress(selectedBuilding);
        }
    }

    /**
     * 逆地理Geo回调
     */
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        log("onRegeocodeSearched");
        // Only code 1000 leads to reading the result; every other code ends in the failure UI
        // below.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null &&
                    result.getRegeocodeAddress().getFormatAddress() != null) {
                this.fillGeocodedArea(result);
                log("get result" + this.geocodedArea.toString() + "  " + this.geocodedArea.getFormatString());
                // When the geocoded area matches the located one, the located address's wording is
                // shown instead of the geocoder's.
                if (MapUtils.isTheSamePlace(this.geocodedArea, this.locatedArea)) {
                    log("show locationview");
                    currentLocationText.setText(this.locatedArea.getFormatString());
                } else {
                    log("build:" + this.selectedBuilding);
                    // Without a chosen building the geocoder's formatted string is shown;
                    // otherwise the building name alone is shown.
                    if (TextUtils.isEmpty(this.selectedBuilding)) {
                        currentLocationText.setText(this.geocodedArea.getFormatString());
                    } else {
                        currentLocationText.setText(this.selectedBuilding);
                    }
                }
            } else {
                // Success with an empty result sets the same failure text and skip view, and also
                // shows a toast.
                log("未搜索到结果");
                currentLocationText.setText("无法定位地址");
                this.skipView.setVisibility(View.VISIBLE);
                ToastHelper3 toast = new ToastHelper3();
                toast.toast(GuideMapActivity.this, this.getResources().getString(
                        ResourceIds3.StringIds.guide_map_regeocode_no_result));
            }

        } else if (rCode == 27) {
            log(this.getString(ResourceIds3.StringIds.guide_map_regeocode_error_network));
        } else if (rCode == 32) {
            log(this.getString(ResourceIds3.StringIds.guide_map_regeocode_error_key));
        } else {
            log(this.getString(ResourceIds3.StringIds.guide_map_regeocode_error_other));
        }
        // The failure text and skip view are applied for every non-1000 code, after the
        // code-specific log.
        if (rCode != 1000) {
            currentLocationText.setText("无法定位地址");
            this.skipView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Called by the event binding above; runOnUiThread runs the runnable at once on the UI thread,
     * or posts it there otherwise.
     */
    public void onGuideQueryServerEvent(GuideQueryServerEvent event) {
        runOnUiThread(new GuideMapSaveResultRunnable(this,event));
    }

    @Override
    public void onBackPressed() {
        // Broadcasts FinishActivityEvent before the normal back handling finishes this activity.
        AlinkApplication.postBroadcastEvent(new FinishActivityEvent());
        super.onBackPressed();
    }


    /**
     * The static accessors below let classes that hold this activity reach its private fields and
     * logger.
     */
    public static LoadingDialog getGuideDialog(GuideMapActivity mapActivity) {
        return mapActivity.guideDialog;
    }

    /**
     * Stores the dialog, replacing any previous one, and returns the same instance for chaining.
     */
    public static LoadingDialog setGuideDialog(GuideMapActivity mapActivity, LoadingDialog loadingDialog) {
        mapActivity.guideDialog=loadingDialog;return loadingDialog;
    }

    public static void logMessage(GuideMapActivity mapActivity, String text) {
        mapActivity.log(text);
    }

    public static BaseAreaDetail getGeocodedArea(GuideMapActivity mapActivity) {
        return mapActivity.geocodedArea;
    }

    /**
     * May return null when the launching Intent had no "uuid" extra.
     */
    public static String getGuideUuid(GuideMapActivity mapActivity) {
        return mapActivity.guideUuid;
    }
}
