/*
 * Full-screen map screen for picking a home address: it either centres on coordinates passed in
 * the intent or turns on device location, then reverse-geocodes the camera centre whenever the
 * user stops moving the map and shows the resulting address. Camera-finish callbacks are skipped
 * while ignoreCameraChanges is positive, so moves the code makes itself do not start extra
 * lookups. The click listeners built in bindClicks get this activity and reach its private state
 * through the public static accessors. searchAround runs a POI search around an area and hands
 * matching results to a RoundAddrLoadRunnable on a new thread. The chosen area leaves through
 * setResult as latitude/longitude extras plus a serialized BaseAreaDetail, and for H5 callers also
 * as a GuideMapEvent posted on channelId.
 */
package com.aliyun.alink.page.guide.gaodemap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.event.GuideLoadRoundAddrEvent;
import com.aliyun.alink.page.guide.event.GuideMapEvent;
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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

import unnamed.MapActionClickListener;
import unnamed.MapFinishClickListener;
import unnamed.MapRelocateClickListener;
import unnamed.MapToRecommendAddrClickListener;
import unnamed.MapUtils;
import unnamed.HomeCache;
import unnamed.ResourceIds3;
import unnamed.RoundAddrLoadRunnable;

/**
 * The activity is its own listener for camera moves, reverse-geocode results and POI results;
 * setupMap registers the first two and searchAround the third.
 */
public class GuideFullScreenMapActivity extends AActivity implements AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * Kept after searchAround so onPoiSearched can compare a result's query with the latest one
     * and drop results of older searches.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * First page, at most 20 items, of the last POI search whose query matched; null until one
     * succeeds.
     */
    private List<PoiItem> poiItems;// poi数据

    @InjectView("mapview_guide_map")
    private MapView mapView;
    @InjectView("textview_guide_fullmap_select_position")
    private TextView selectPositionView;
    @InjectView("textview_guide_fullmap_position")
    private TextView positionView;
    @InjectView("textview_guide_fullmap_sethomeaddr")
    private View setHomeAddrView;
    @InjectView("imageview_guide_fullmap_reloacation")
    private View relocateView;
    @InjectView("imageview_guide_fullmap_back")
    private View backView;

    /**
     * Fetched once in initMap; every later method uses it without a null check, so initMap must
     * run first.
     */
    private AMap aMap;

    private LocationSource locationSource;
    /**
     * Set by MapLocationSource.activate and cleared by deactivate; AmapLocationReceiver drops
     * every fix while it is null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AmapLocationReceiver locationReceiver;
    private LatLng latLng;

    private GeocodeSearch geocodeSearch;
    /**
     * Area the screen currently points at: replaced on each successful reverse geocode, seeded
     * from the first GPS fix, and returned by finishWithResult.
     */
    private BaseAreaDetail currentArea;
    /**
     * Built from the first location fix and rebuilt only while its address is empty; index 0 in
     * onActivityResult selects it.
     */
    private BaseAreaDetail gpsArea;

    /**
     * True when GUIDE_FROM is "H5"; results are then also posted as GuideMapEvent on channelId,
     * which stays 0 if channelID does not parse.
     */
    private boolean fromH5 = false;
    private int channelId = 0;

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    // 地图移动的忽略计数
    private volatile int ignoreCameraChanges = 0;
    /**
     * Both defaults are overwritten by readIntent on every path before any use.
     */
    private double latitude = 30.280035;
    private double longitude = 120.127793;
    private String guideAddr = "";
    /**
     * True only when the intent coordinates end up as 0,0; it decides in setupMap whether location
     * is switched on.
     */
    private boolean needLocation = false;

    /**
     * Set only for an H5 keyword choice; the next successful reverse geocode then posts the event
     * and finishes.
     */
    private boolean keywordChanged = false;
    /**
     * While true, the next successful reverse geocode shows the intent's GUIDE_ADDR text instead
     * of the formatted address, then clears the flag.
     */
    private boolean showGuideAddr = true;
    /**
     * When non-empty, applyRegeocodeResult puts it in place of the geocoded address.
     */
    private String building = "";
    /**
     * Makes the "cannot locate" text appear only on the first failed fix.
     */
    private boolean locationFailed = false;

    // 供其他包中的监听器访问的方法
    public static int addIgnoreCameraChanges(GuideFullScreenMapActivity activity, int count) {
        // Adds count and returns the new value; callers use it to mark camera moves they start so
        // onCameraChangeFinish skips them.
        return activity.ignoreCameraChanges += count;
    }

    public static BaseAreaDetail getCurrentArea(GuideFullScreenMapActivity activity) {
        return activity.currentArea;
    }

    public static void startSearchAround(GuideFullScreenMapActivity activity, BaseAreaDetail area) {
        activity.searchAround(area);
    }

    public static void logMessage(GuideFullScreenMapActivity activity, String str) {
        activity.log(str);
    }

    public static BaseAreaDetail getGpsArea(GuideFullScreenMapActivity activity) {
        return activity.gpsArea;
    }

    public static void deliverResultAndFinish(GuideFullScreenMapActivity activity) {
        activity.finishWithResult();
    }

    public static AMap getAMap(GuideFullScreenMapActivity activity) {
        return activity.aMap;
    }

    public static boolean isNeedLocation(GuideFullScreenMapActivity activity) {
        return activity.needLocation;
    }

    public static LocationSource getLocationSource(GuideFullScreenMapActivity activity) {
        return activity.locationSource;
    }

    public static boolean isLocating(GuideFullScreenMapActivity activity) {
        // Location counts as running exactly while a client exists: activate creates it and
        // deactivate sets it back to null.
        return activity.locationClient != null;
    }

    public static List getPoiItems(GuideFullScreenMapActivity activity) {
        return activity.poiItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and mapView must receive onCreate before
        // initMap asks it for the map.
        setContentView(ResourceIds3.AttrIds2.guideFullScreenMap);
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        readIntent();
        initMap();

        bindClicks();
    }

    /**
     * Any missing or unparsable coordinate gives 0,0. For example GUIDE_LAT "30.1" with no
     * GUIDE_LON makes parseDouble(null) throw, the catch sets both to 0, and needLocation becomes
     * true.
     */
    private void readIntent() {
        String latstr = getIntent().getStringExtra("GUIDE_LAT");
        String lonstr = getIntent().getStringExtra("GUIDE_LON");
        guideAddr = getIntent().getStringExtra("GUIDE_ADDR");
        if (TextUtils.isEmpty(latstr) && TextUtils.isEmpty(lonstr)) {
            longitude = 0;
            latitude = 0;
        } else {
            try {
                latitude = Double.parseDouble(latstr);
                longitude = Double.parseDouble(lonstr);
                log("lat lon:" + latitude + "  " + longitude);
            } catch (Exception e) {
                longitude = 0;
                latitude = 0;
            }
        }

        // 0,0 is treated as "no coordinates given", so location is used and the intent address
        // text is not shown.
        if (latitude == 0 && longitude == 0) {
            needLocation = true;
            showGuideAddr = false;
        }

        fromH5 = "H5".equals(getIntent().getStringExtra("GUIDE_FROM"));
        if (fromH5) {
            try {
                // If channelID is missing or not a number, channelId keeps its default 0 and only
                // a log line records it.
                channelId = Integer.parseInt(getIntent().getStringExtra("channelID"));
            } catch (Exception e) {
                log("get h5 channel id error");
            }
            log("h5 id is" + channelId);
        }
    }

    private void bindClicks() {
        positionView.setOnClickListener(new MapToRecommendAddrClickListener(this));

        setHomeAddrView.setOnClickListener(new MapActionClickListener(this));

        relocateView.setOnClickListener(new MapRelocateClickListener(this));

        backView.setOnClickListener(new MapFinishClickListener(this));
    }

    /**
     * For H5 the event is posted even when currentArea is null, as an empty GuideMapEvent;
     * coordinates and the serialized area go into the RESULT_OK intent only when currentArea
     * exists.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (fromH5) {
            this.log("clost activity");
            GuideMapEvent event = buildEvent(currentArea);
            AlinkApplication.postEvent(channelId, event);
        }

        if (currentArea != null) {
            this.log("final:" + currentArea.toString());
            intent.putExtra("GUIDE_ADDR_LAT", currentArea.getLatitude());
            intent.putExtra("GUIDE_ADDR_LON", currentArea.getLongitude());
            Bundle bundle = new Bundle();
            bundle.putSerializable("GUIDE_HOME_LOCATION", currentArea);
            intent.putExtras(bundle);
        }
        log("set result 1");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode 1 comes from the address selection screen, and any other code is ignored.
        // GUIDE_SELECT_ADDR_INDEX of -1 means a keyword search, 0 means the GPS address, and n > 0
        // means entry n-1 of HomeCache.roundAddrList.
        switch (resultCode) {
            case 1:
                log("get index:" + data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", 0));

                // The incoming data is set as result first, so the early returns below still leave
                // it as this screen's result even though they skip finish.
                setResult(1, data);

                int selectIndex = data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", -1);
                if (selectIndex == -1) {
                    log("key word changed");
                    // For H5 the screen stays open here; keywordChanged makes onRegeocodeSearched
                    // post the event and finish once the next lookup succeeds.
                    if (fromH5) {
                        keywordChanged = true;
                        return;
                    }
                    // 更新当前位置
                    double lat = data.getDoubleExtra("GUIDE_ADDR_LAT", 0);
                    double lon = data.getDoubleExtra("GUIDE_ADDR_LON", 0);
                    building = data.getStringExtra("GUIDE_ADDR_BUILDING");
                    // Both coordinates must be non-zero; for example lat 30.2 with lon 0 logs an
                    // error and returns without finishing.
                    if (lat != 0 && lon != 0) {
                        setResult(1, data);
                    } else {
                        log("选择的地址有误！");
                        return;
                    }
                } else if (selectIndex == 0) {
                    // Index 0 replaces the result with a fresh RESULT_OK intent built from
                    // gpsArea; the bundle entry is written even when gpsArea is null.
                    Intent intent2 = new Intent();
                    if (fromH5) {
                        this.log("set result for H5 gps");
                        GuideMapEvent event = buildEvent(gpsArea);
                        AlinkApplication.postEvent(channelId, event);
                    }
                    if (gpsArea != null) {
                        this.log("final:" + currentArea.toString());
                        intent2.putExtra("GUIDE_ADDR_LAT", gpsArea.getLatitude());
                        intent2.putExtra("GUIDE_ADDR_LON", gpsArea.getLongitude());
                    }
                    log("reset to gps addr in full map");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("GUIDE_HOME_LOCATION", gpsArea);
                    intent2.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent2);
                } else {
                    log("key word");
                    // Index 0 is taken by the GPS entry, so the list offset is shifted down by
                    // one. For example, selectIndex 3 reads roundAddrList.get(2).
                    selectIndex--;
                    // Out-of-range indices skip this block, leaving data as the result, and the
                    // screen still finishes below.
                    if (MapUtils.isListIndexAvaliable(HomeCache.roundAddrList, selectIndex)) {
                        log(HomeCache.roundAddrList.get(selectIndex).toString());
                        double lat = Double.parseDouble(HomeCache.roundAddrList.get(selectIndex).getLatitude());
                        double lon = Double.parseDouble(HomeCache.roundAddrList.get(selectIndex).getLongitude());
                        building = HomeCache.roundAddrList.get(selectIndex).getRoad();
                        setResult(1, data);
                        if (fromH5) {
                            this.log("set result for H5 round adddr");
                            GuideMapEvent event = buildEvent(HomeCache.roundAddrList.get(selectIndex));
                            AlinkApplication.postEvent(channelId, event);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Every resultCode 1 path that did not return early closes the screen.
        if (resultCode == 1) {
            log("set result 2");
            finish();
        }
    }

    /**
     * A null area yields an event with no fields set.
     */
    private GuideMapEvent buildEvent(BaseAreaDetail area) {
        GuideMapEvent event = new GuideMapEvent();
        if (area != null) {
            event.setAddress(area.getAddress());
            event.setCity(area.getCity());
            event.setLatitude(area.getLatitude());
            event.setLongitude(area.getLongitude());
            event.setProvince(area.getProvince());
        }
        return event;
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupMap();
    }

    /**
     * 设置amap属性
     */
    private void setupMap() {
        // 设置定位监听
        locationReceiver = new AmapLocationReceiver();
        // Created on every start, but attached to the map only when needLocation is true.
        locationSource = new MapLocationSource();
        // 自定义定位蓝点图标
        setupLocationStyle();
        // 设置地图移动监听
        setupCameraListener();
        // 隐藏默认定位button
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 隐藏放大缩小按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);

        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        if (needLocation) {
            log("can location");
            aMap.setLocationSource(locationSource);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        } else {
            log("not need location");
            aMap.setLocationSource(null);
            // Marks two upcoming camera-finish callbacks as self-made, so the animation below does
            // not add lookups beyond the explicit onMapClick call.
            ignoreCameraChanges += 2;
            // Reverse-geocodes the intent coordinates directly; showGuideAddr is still true here,
            // so the result shows the intent address text.
            onMapClick(new LatLng(latitude, longitude));
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
        }
    }

    /**
     * 定位风格、定位点
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(ResourceIds3.Drawable2.guideMyLocationIcon));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void setupCameraListener() {
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * Zooms to level 16 only and counts that move as self-made; if the fix has neither address nor
     * building, the labels fall back to country + province + city.
     */
    private void moveToGpsArea() {
        if (gpsArea != null) {
            latLng = new LatLng(Double.parseDouble(gpsArea.getLatitude()),
                    Double
                            .parseDouble(gpsArea.getLongitude()));
            ignoreCameraChanges++;
            aMap.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);
            if (TextUtils.isEmpty(gpsArea.getAddress()) && TextUtils.isEmpty(gpsArea.getBuilding())) {
                positionView.setText(gpsArea.getCountry() + gpsArea.getProvince() + gpsArea.getCity());
                selectPositionView.setText(gpsArea.getCountry() + gpsArea.getProvince() + gpsArea.getCity());
            } else {
                positionView.setText(gpsArea.getFormatString());
                selectPositionView.setText(gpsArea.getFormatString());
            }
        }
    }

    /**
     * Only latitude is checked before parsing. HomeCache.updating stays true until the results are
     * handled; onPoiSearched clears it on failure.
     */
    private void searchAround(BaseAreaDetail area) {
        if (area != null && !TextUtils.isEmpty(area.getLatitude())) {
            HomeCache.updating = true;

            // Empty keyword, so the search lists every POI of the three types within the area's
            // city.
            query = new PoiSearch.Query("", "道路附属设施|地名地址信息|公共设施", area.getCity());// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
            query.setPageSize(20);// 设置每页最多返回多少条poiItem
            query.setPageNum(0);// 设置查第一页

            LatLonPoint centerPoint = new LatLonPoint(Double.parseDouble(area.getLatitude()),
                    Double
                            .parseDouble(area.getLongitude()));

            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // Together with the circle bound, a lookup around a point returns up to 20 POIs within
            // 2000 m of it, page 0.
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 2000, true));// 设置搜索区域为以centerPoint点为圆心，其周围2000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        } else {
            log("error，search addr can not be empty ");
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
        // 停止定位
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
        mapView.onDestroy();
        // Drops the shared round-address list this screen's searches fill, so
        // HomeCache.roundAddrList is empty after it is destroyed.
        HomeCache.roundAddrList.clear();
        super.onDestroy();
    }

    private void log(String str) {
        ALog.i("GuideFullScreenMapActivity", "full map:  " + str);
    }

    /**
     * Reverse-geocodes the point with a 2000 m radius in AMAP coordinates; the result arrives in
     * onRegeocodeSearched.
     */
    public void onMapClick(LatLng latlng) {
        log("click map");
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        RegeocodeQuery lquery = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(lquery);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The set-home button is hidden while the map moves and shown again in
        // onCameraChangeFinish.
        setHomeAddrView.setVisibility(View.INVISIBLE);
        log("onCameraChange:" + cameraPosition.toString());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        setHomeAddrView.setVisibility(View.VISIBLE);
        log("onCameraChangeFinish:" + cameraPosition.toString());
        // Example: after setupMap with intent coordinates the counter is 2, so the next two finish
        // callbacks only decrement it to 0 and the third reverse-geocodes the new centre.
        if (ignoreCameraChanges != 0) {
            ignoreCameraChanges--;
        } else {
            onMapClick(cameraPosition.target);
        }
    }

    /**
     * 地理编码回调接口
     */
    @Override
    public void onGeocodeSearched(GeocodeResult arg0, int arg1) {

    }

    /**
     * Coordinates are taken from the query point, i.e. the position that was asked about, not from
     * the returned address.
     */
    private void applyRegeocodeResult(RegeocodeResult regeocoderesult) {
        currentArea = new BaseAreaDetail();
        currentArea.setAddress(regeocoderesult.getRegeocodeAddress().getFormatAddress());
        currentArea.setCity(regeocoderesult.getRegeocodeAddress().getCity());
        currentArea.setCityCode(regeocoderesult.getRegeocodeAddress().getCityCode());
        currentArea.setDistrict(regeocoderesult.getRegeocodeAddress().getDistrict());
        currentArea.setProvince(regeocoderesult.getRegeocodeAddress().getProvince());
        currentArea.setLatitude(regeocoderesult.getRegeocodeQuery().getPoint().getLatitude() + "");
        currentArea.setLongitude(regeocoderesult.getRegeocodeQuery().getPoint().getLongitude() + "");
        currentArea.setBuilding(building);
        if (!TextUtils.isEmpty(building)) {
            currentArea.setAddress(building);
        }
        log("final location:" + currentArea.toString());
    }

    /**
     * 逆地理编码，中心点经纬度回调接口
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        log("onRegeocodeSearched");
        // 1000 is success; 27 and 32 pick the network-error and key-error messages, any other code
        // the generic one.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                applyRegeocodeResult(regeocodeResult);
                // This early return also skips updating selectPositionView for the first lookup.
                if (showGuideAddr) {
                    positionView.setText(guideAddr);
                    showGuideAddr = false;
                    return;
                }
                // finish only schedules closing, so the labels below are still updated.
                if (keywordChanged) {
                    this.log("set result for H5 key word");
                    GuideMapEvent event = buildEvent(currentArea);
                    AlinkApplication.postEvent(channelId, event);
                    finish();
                }
                log("get result" + currentArea.toString());
                positionView.setText(currentArea.getFormatString());
                selectPositionView.setText(currentArea.getFormatString());
            } else {
                Toast.makeText(GuideFullScreenMapActivity.this,
                        getResources().getString(ResourceIds3.StyleIds.regeocodeNoResult), Toast.LENGTH_SHORT).show();
            }
        } else if (rCode == 27) {
            Toast.makeText(GuideFullScreenMapActivity.this, getString(ResourceIds3.StyleIds.regeocodeNetworkError),
                    Toast.LENGTH_SHORT).show();
        } else if (rCode == 32) {
            Toast.makeText(GuideFullScreenMapActivity.this, getString(ResourceIds3.StyleIds.regeocodeKeyError),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(GuideFullScreenMapActivity.this, getString(ResourceIds3.StyleIds.regeocodeOtherError),
                    Toast.LENGTH_SHORT).show();
        }
        // On any failure code the label goes back to the last known area, if there is one.
        if (rCode != 1000 && currentArea != null) {
            positionView.setText(currentArea.getFormatString());
        }

    }

    /**
     * Forwards each successful fix to the map's location layer, but builds gpsArea only the first
     * time, or while its address is empty, by parsing location.toStr() as JSON into
     * BaseAreaDetail; currentArea gets its own copy and the map zooms in.
     */
    class AmapLocationReceiver implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            log("onLocationChanged");
            if (locationChangedListener == null) {
                return;
            }
            if (location != null) {
                if (location != null && location.getErrorCode() == 0) {
                    locationChangedListener.onLocationChanged(location);
                    if (gpsArea == null || TextUtils.isEmpty(gpsArea.getAddress())) {
                        gpsArea = JSONObject.parseObject(location.toStr(), BaseAreaDetail.class);
                        currentArea = new BaseAreaDetail(gpsArea);
                        moveToGpsArea();
                        log("str:" + location.toStr());
                    }
                } else {
                    // Failed fixes toast the error code and info each time; the labels are changed
                    // only once through locationFailed.
                    String errorText = "定位失败，" + location.getErrorCode() + ": " + location.getErrorInfo();
                    Toast.makeText(GuideFullScreenMapActivity.this, errorText, Toast.LENGTH_SHORT).show();
                    log(errorText);
                    if (!locationFailed) {
                        selectPositionView.setText("无法定位地址");
                        positionView.setText("无法定位地址");
                        locationFailed = true;
                    }
                }
            }
        }
    }

    /**
     * The map calls activate when its location layer is enabled; a client is created only when
     * none exists, with high-accuracy mode and a fix every 5000 ms, and one camera move is counted
     * as self-made for the first fix.
     */
    class MapLocationSource implements LocationSource {
        // 激活定位
        @Override
        public void activate(OnLocationChangedListener listener) {
            log("source activive");
            locationChangedListener = listener;
            if (locationClient == null) {
                locationClient = new AMapLocationClient(GuideFullScreenMapActivity.this);
                locationOption = new AMapLocationClientOption();
                // 设置定位监听
                locationClient.setLocationListener(locationReceiver);

                // 设置为高精度定位模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位间隔,单位毫秒
                locationOption.setInterval(5000);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);

                // 忽略定位引起的一次地图移动
                ignoreCameraChanges++;
                log("start location");
                locationClient.startLocation();
            }
        }

        // 停止定位
        @Override
        public void deactivate() {
            // Clearing the listener first makes the receiver drop any fix that still arrives; with
            // no client this only resets the fields.
            log("deactivie");
            locationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
            locationOption = null;
        }

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 搜索poi的结果，且是同一条查询
        if (rCode == 1000 && result != null && result.getQuery() != null && result.getQuery().equals(query)) {
            log("onPoiSearched");
            poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            // The runnable gets this activity and can read the items through getPoiItems.
            Thread thread = new Thread(new RoundAddrLoadRunnable(this));
            thread.start();
        } else {
            // On failure the shared updating flag is cleared and GuideLoadRoundAddrEvent(false) is
            // broadcast before the toast.
            HomeCache.updating = false;
            AlinkApplication.postBroadcastEvent(new GuideLoadRoundAddrEvent(false));
            Toast.makeText(this, "查询周边地址失败！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Single-POI lookups are not used by this screen, so the callback is empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

}
