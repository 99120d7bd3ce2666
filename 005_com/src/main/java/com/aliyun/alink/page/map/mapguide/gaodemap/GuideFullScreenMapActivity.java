/*
 * A full-screen map screen for choosing an address, answered with setResult and, when the caller
 * is an H5 page, also with an event posted to that caller's channel. It starts at the coordinates
 * from the intent, or runs AMap location when none are given. Each time the camera stops it
 * reverse-geocodes the centre into resultDetail and shows it. ignoreCameraCount skips the camera
 * stops that the code itself causes, so only user pans trigger a lookup. A nearby-place search
 * fills the shared HomeCache.roundAddrList for the recommend-address page, and that page's pick
 * comes back through onActivityResult.
 */
package com.aliyun.alink.page.map.mapguide.gaodemap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.events.BundleDelegateEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.event.GuideMapEvent;
import com.aliyun.alink.page.map.mapguide.event.GuideLoadRoundAddrEvent;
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

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.HomeCache;
import unnamed.MapUtils;

/**
 * Registers itself as the map's camera listener, the reverse-geocode listener and the POI search
 * listener. All three callbacks feed the same resultDetail and the two address text views.
 */
public class GuideFullScreenMapActivity extends AActivity implements AMap.OnCameraChangeListener,
                                                                     GeocodeSearch.OnGeocodeSearchListener,
                                                                     PoiSearch.OnPoiSearchListener {
    private static final String TAG = "GuideFullScreenMapActivity";
    //高德地图SDK
    private AMap map;
    private GeocodeSearch geocodeSearch;
    /**
     * Set in MapLocationSource.activate and cleared in deactivate; location fixes reach the on-map
     * blue dot only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    private LocationChangeListener locationListener;
    private LocationSource locationSource;

    // 设置周边地址搜索
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;

    // intent得到的信息(h5传入)
    private boolean fromH5 = false;
    private int channelId = 0;
    /**
     * Counts upcoming onCameraChangeFinish calls to skip because code moved the camera. It is
     * raised before animateCamera and by location start, and each skipped finish lowers it by one.
     * At zero, a finish means the user panned.
     */
    private volatile int ignoreCameraCount = 0;
    /**
     * readIntentExtras overwrites both coordinates in every branch, so these starting values are
     * replaced before the map is set up.
     */
    private double latitude = 30.280035;
    private double longitude = 120.127793;
    /**
     * Caller-supplied address text, shown once in place of the first reverse-geocode result.
     */
    private String address = "";
    // 输入界面没有经纬度
    private boolean noInitialCoords = false;
    // h5/选择界面是否直接返回结果
    private boolean keyWordChanged = false;
    // 第一次逆地理结果显示传入的地址
    private boolean firstRegeocode = true;
    // 最终建筑物名称
    private String buildingName = "";
    /**
     * The address returned by finishWithResult; it is replaced whole by each successful reverse
     * geocode and by the first GPS fix.
     */
    private BaseAreaDetail resultDetail;
    /**
     * Filled from the first location fix that has an address, then kept for the relocate button
     * and for the recommend page's GPS entry.
     */
    private BaseAreaDetail gpsDetail;
    private LatLng latLng;
    //定位失败的文字只设置一次
    private boolean locationErrorShown = false;
    @InjectView("textview_guide_fullmap_select_position") private TextView selectPositionView;
    @InjectView("textview_guide_fullmap_position") private TextView positionView;
    @InjectView("textview_guide_fullmap_sethomeaddr") private View setHomeAddrView;
    @InjectView("mapview_guide_map") private MapView mapView;
    @InjectView("imageview_guide_fullmap_reloacation") private View relocationView;
    @InjectView("imageview_guide_fullmap_back") private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mapView is an injected field, so the MapView lifecycle call comes only after the layout
        // is set and super.onCreate has run.
        setContentView(ResourceIds.Layout.activity_guide_fullscreen_map);
        super.onCreate(savedInstanceState);
        mapView.onCreate(savedInstanceState);
        // Must run before initMap, because setupMap branches on noInitialCoords and on the parsed
        // coordinates.
        readIntentExtras();
        initMap();
        bindClickListeners();
    }

    /**
     * Reads the start point, the caller type and the H5 channel from the intent. Any missing or
     * unparsable coordinate sets both to 0.0; for example "30.2" with "abc" throws on the second
     * parse and gives 0,0. A point of exactly 0,0 is treated as no input.
     */
    private void readIntentExtras() {
        String latString = getIntent().getStringExtra("latitude");
        String lonString = getIntent().getStringExtra("longitude");
        address = getIntent().getStringExtra("address");

        if (TextUtils.isEmpty(latString) && TextUtils.isEmpty(lonString)) {
            latitude = longitude = 0.0;
        } else {
            try {
                latitude = Double.parseDouble(latString);
                longitude = Double.parseDouble(lonString);
                logDebug("lat lon:" + latitude + "  " + longitude);
            } catch (Exception e) {
                latitude = longitude = 0.0;
            }
        }

        if (latitude == 0 && longitude == 0) {
            noInitialCoords = true;
            // Without a start point there is no caller address to show, so the first
            // reverse-geocode result is displayed normally.
            firstRegeocode = false;
        }

        // "GUIDE_FROM" takes precedence over "from"; only the exact value "H5" marks an H5 caller.
        if (getIntent().hasExtra("GUIDE_FROM")) {
            String from = getIntent().getStringExtra("GUIDE_FROM");
            fromH5 = "H5".equals(from);
        } else if (getIntent().hasExtra("from")) {
            String from = getIntent().getStringExtra("from");
            fromH5 = "H5".equals(from);
        }

        if (fromH5) {
            try {
                String idString = getIntent().getStringExtra("channelID");
                // If the extra is missing or not a number, channelId stays 0 and events are posted
                // to channel 0.
                channelId = Integer.parseInt(idString);
            } catch (Exception e) {
                logDebug("get h5 channel id error");
            }
            logDebug("h5 id is" + channelId);
        }
    }

    //点击事件的处理
    private void bindClickListeners() {
        //选择当前位置
        positionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a nearby-place search around the current result, so
                // HomeCache.roundAddrList is filled while the recommend-address page opens.
                // Completion is broadcast as GuideLoadRoundAddrEvent from onPoiSearched.
                if (null != resultDetail) {
                    logDebug("search round area");
                    searchRoundArea(resultDetail);
                }
                // The recommend page receives the GPS address and city only once a fix has
                // produced gpsDetail.
                Intent intent = new Intent(GuideFullScreenMapActivity.this,
                        GuideRecommendAddrActivity.class);
                if (gpsDetail != null) {
                    logDebug("format string:" + gpsDetail.getFormatString());
                    intent.putExtra("GPS_ADDR", gpsDetail.getFormatString());
                    intent.putExtra("GUIDE_CITY", gpsDetail.getCity());
                }
                // onActivityResult acts on the returned resultCode, not on this request code.
                startActivityForResult(intent, 1);
            }
        });

        //设为家庭地址
        setHomeAddrView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        //重新定位
        relocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDebug("click relocation");
                //go to gps center
                if (gpsDetail != null) {
                    // Two camera-finish callbacks are skipped so this move does not start a second
                    // lookup; onMapClick below queries the GPS point directly.
                    ignoreCameraCount += 2;
                    // If the stored coordinates fail to parse, both stay 0.0 and the camera goes
                    // to 0,0.
                    double lat = 0.0;
                    double lon = 0.0;
                    try {
                        lat = Double.parseDouble(gpsDetail.getLatitude());
                        lon = Double.parseDouble(gpsDetail.getLongitude());
                    } catch (Exception e) {

                    }
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(lat, lon), map.getCameraPosition().zoom));
                    onMapClick(new LatLng(lat, lon));
                } else if (!noInitialCoords) {
                    //可以定位
                    logDebug("start mapguide_location");
                    map.setLocationSource(locationSource);// 设置定位资源
                    map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
                }
            }
        });

        //返回键
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both branches reply with RESULT_OK and finish. If resultDetail is null, the reply intent
     * carries no extras. The H5 branch also posts a delegate event to channelId, built empty when
     * there is no detail, and returns province, city and district as well. The other branch
     * returns only the coordinates under GUIDE_ADDR_LAT and GUIDE_ADDR_LON plus the JSON detail.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        //H5界面
        if (fromH5) {
            logDebug("clost activity");
            BundleDelegateEvent bundleDelegateEvent = createDelegateEvent(resultDetail);
            AlinkApplication.postEvent(channelId, bundleDelegateEvent);
            if (null != resultDetail) {
                data.putExtra("latitude", resultDetail.getLatitude());
                data.putExtra("longitude", resultDetail.getLongitude());
                data.putExtra("district", resultDetail.getDistrict());
                data.putExtra("province", resultDetail.getProvince());
                data.putExtra("city", resultDetail.getCity());
                data.putExtra("address", resultDetail.getAddress());
                try {
                    // The full detail is also sent as JSON text; a serialisation failure is only
                    // logged, and the other extras still go back.
                    data.putExtra("GUIDE_LOCATION_DETAIL",
                            JSON.toJSON(resultDetail).toString());
                } catch (Exception e) {
                    ALog.i(TAG, "parse mapguide_location detail to json error");
                }
            }
            setResult(RESULT_OK, data);
            finish();
        } else {
            if (null != resultDetail) {
                logDebug("final:" + resultDetail.toString());
                data.putExtra("GUIDE_ADDR_LAT", resultDetail.getLatitude());
                data.putExtra("GUIDE_ADDR_LON", resultDetail.getLongitude());
                try {
                    data.putExtra("GUIDE_LOCATION_DETAIL",
                            JSON.toJSON(resultDetail).toString());
                } catch (Exception e) {
                    ALog.i(TAG, "parse mapguide_location detail to json error");
                }
            }
            logDebug("set result 1");
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 选择某个地址
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode. 1 is the recommend-address page's reply; any other code changes
        // nothing. GUIDE_SELECT_ADDR_INDEX means: -1 a searched address with its own coordinates,
        // 0 the GPS address, n>0 entry n-1 of HomeCache.roundAddrList.
        switch (resultCode) {
            case 1:
                logDebug("get index:" + data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", 0));
                int indexSelected = data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", -1);
                if (indexSelected == -1) {
                    logDebug("key word changed");
                    if (fromH5) {
                        keyWordChanged = true;
                    }
                    // A coordinate of 0.0 on either axis counts as an invalid pick and only shows
                    // a toast.
                    double latitude2 = data.getDoubleExtra("GUIDE_ADDR_LAT", 0.0);
                    double longitude2 = data.getDoubleExtra("GUIDE_ADDR_LON", 0.0);
                    buildingName = data.getStringExtra("GUIDE_ADDR_BUILDING");
                    if (latitude2 != 0 && longitude2 != 0) {
                        // The reply is not sent here. The lookup lands in onRegeocodeSearched,
                        // which finishes at once for H5 callers and otherwise only shows the
                        // address on the map.
                        onMapClick(new LatLng(latitude2, longitude2));
                    } else {
                        logDebug("选择的地址有误！");
                        new ToastHelper().toast(this, "您选的地址有误，请重新选择");
                    }
                    // Returns early so that the finishWithResult call at the end of this method is
                    // skipped for a searched address.
                    return;
                } else if (indexSelected == 0) {
                    //gps
                    if (fromH5) {
                        logDebug("set result for H5 gps");
                        // Posts the GPS address. The finishWithResult call below then posts a
                        // second event built from resultDetail.
                        BundleDelegateEvent bundleDelegateEvent = createDelegateEvent(gpsDetail);
                        AlinkApplication.postEvent(channelId, bundleDelegateEvent);
                    }
                } else {
                    //周边地址搜索
                    logDebug("key word");
                    // Entry indices are shifted by one because 0 is the GPS entry; a pick of 3
                    // reads roundAddrList entry 2. An index outside the list leaves resultDetail
                    // unchanged, but the screen still finishes.
                    int index = indexSelected - 1;
                    if (MapUtils.isListIndexAvaliable(HomeCache.roundAddrList, index)) {
                        logDebug(HomeCache.roundAddrList.get(index).toString());
                        resultDetail.setLatitude(HomeCache.roundAddrList.get(index)
                                                             .getLatitude());
                        resultDetail.setLongitude(HomeCache.roundAddrList.get(index)
                                                              .getLongitude());
                        resultDetail.setCity(HomeCache.roundAddrList.get(index).getCity());
                        resultDetail.setAddress(HomeCache.roundAddrList.get(index)
                                                        .getAddress());
                        // This second address setter wins, so the returned address holds the
                        // entry's road value.
                        resultDetail.setAddress(HomeCache.roundAddrList.get(index).getRoad());
                        buildingName = HomeCache.roundAddrList.get(index).getRoad();

                    }
                }
                break;
            default:
                break;
        }
        // Reached for the GPS pick and for nearby picks; these return at once without a new
        // reverse geocode.
        if (resultCode == 1) {
            logDebug("set result 2");
            finishWithResult();
        }
    }

    /**
     * 创建返回结果的修改bundle
     */
    private BundleDelegateEvent createDelegateEvent(BaseAreaDetail mapDetail) {
        // A null detail still yields an event, with empty address fields, so the H5 caller always
        // gets a reply.
        GuideMapEvent eventData = new GuideMapEvent();
        if (mapDetail != null) {
            eventData.setAddress(mapDetail.getAddress());
            eventData.setCity(mapDetail.getCity());
            eventData.setLatitude(mapDetail.getLatitude());
            eventData.setLongitude(mapDetail.getLongitude());
            eventData.setProvince(mapDetail.getProvince());
        }

        BundleDelegateEvent bundleDelegateEvent = new BundleDelegateEvent();
        // The channel id routes the JSON payload back to the H5 page that opened this screen.
        bundleDelegateEvent.setPostCode(channelId);
        bundleDelegateEvent.setPostJson(eventData.toJsonString());
        return bundleDelegateEvent;
    }

    //初始化地图控制器对象
    private void initMap() {
        // The map controller is fetched from the MapView only once and reused afterwards.
        if (map == null) {
            map = mapView.getMap();
        }

        setupMap();
    }

    // 设置一些amap的属性
    private void setupMap() {
        //mapguide_location类型的初始化
        locationListener = new LocationChangeListener();
        // Both listener objects must exist before setMyLocationEnabled below can call activate.
        locationSource = new MapLocationSource();
        //UI及一般属性设置
        //设置定位蓝点的Style
        initLocationStyle();
        //设置地图属性：定位相机的监听
        setCameraListener();
        // 隐藏定位按钮
        map.getUiSettings().setMyLocationButtonEnabled(false);
        // 隐藏缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        //初始化地址转化的类   和绑定地图监听
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //填写了地址，显示地图指定地址，没如果不填写，则定位到当前位置
        if (noInitialCoords) {
            logDebug("can mapguide_location");
            map.setLocationSource(locationSource);// 设置定位资源
            map.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        } else {
            logDebug("not need mapguide_location");
            // With a start point, location stays off. The point is reverse-geocoded directly, and
            // the two camera finishes from zooming to it at level 16 are skipped.
            map.setLocationSource(null);
            ignoreCameraCount += 2;
            onMapClick(new LatLng(latitude, longitude));
            map.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 16));
        }
    }

    // 设置定位蓝点[mapguide_location图标和定位蓝点鼠标]的风格Style
    private void initLocationStyle() {
        // A transparent stroke and fill hide the accuracy circle, so only the custom marker icon
        // is drawn.
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory
                        .fromResource(ResourceIds.Drawable2.mapguide_location_marker));// 设置小蓝点的图标
        locationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        map.setMyLocationStyle(locationStyle);
    }

    // 设置地图的滑动监听
    private void setCameraListener() {
        map.setOnCameraChangeListener(this);
    }

    //地图定位成功后
    class LocationChangeListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            logDebug("onLocationChanged");
            if (locationChangedListener != null && aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    locationChangedListener.onLocationChanged(aMapLocation);// 显示系统蓝点
                    if (gpsDetail == null
                            || TextUtils.isEmpty(gpsDetail.getAddress())) {
                        // The location's string form is parsed as JSON into BaseAreaDetail.
                        // resultDetail becomes a copy, so later edits do not change the GPS
                        // record.
                        gpsDetail = JSONObject.parseObject(aMapLocation.toStr(),
                                BaseAreaDetail.class);
                        resultDetail = new BaseAreaDetail(gpsDetail);
                        showLocatedDetail();
                        logDebug("str:" + aMapLocation.toStr());

                    }

                } else {
                    String errText =
                            "定位失败，" + aMapLocation.getErrorCode() + ": " + aMapLocation
                                    .getErrorInfo();
                    new ToastHelper().toast(GuideFullScreenMapActivity.this, errText);
                    logDebug(errText);
                    if (!locationErrorShown) {
                        selectPositionView.setText("无法定位地址");
                        positionView.setText("无法定位地址");
                        locationErrorShown = true;
                    }
                }

            }
        }
    }

    /**
     * The map calls activate when my-location is enabled and deactivate when it is turned off;
     * onPause also calls deactivate directly. The client is built only when none exists, so
     * repeated activations do not start a second client.
     */
    class MapLocationSource implements LocationSource {
        // 激活定位
        @Override
        public void activate(OnLocationChangedListener onLocationChangedListener) {
            logDebug("source activive");
            locationChangedListener = onLocationChangedListener;
            if (locationClient == null) {
                locationClient = new AMapLocationClient(GuideFullScreenMapActivity.this);

                //初始化定位参数
                locationClientOption = new AMapLocationClientOption();
                //声明定位回调监听器
                locationClient.setLocationListener(locationListener);
                locationClientOption.setLocationMode(
                        AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                locationClientOption.setInterval(5000);
                //设置定位参数
                locationClient.setLocationOption(locationClientOption); // 设置定位参数
                // 定位后的相机移动不触发地址查询
                ignoreCameraCount++;
                logDebug("start mapguide_location");
                locationClient.startLocation();
            }
        }

        // 停止定位
        @Override
        public void deactivate() {
            logDebug("deactivie");
            // Releases the client fully; the next activate builds a new one and again raises
            // ignoreCameraCount.
            locationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
            locationClientOption = null;
        }
    }

    /**
     * 根据经纬度获取地址
     */
    public void onMapClick(LatLng latLng) {
        logDebug("click map");
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(
                new LatLonPoint(latLng.latitude, latLng.longitude), 2000, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);

    }

    /**
     * Moves the camera for the first address-bearing fix and shows its address. If the coordinates
     * fail to parse, 0,0 is used. One camera finish is skipped.
     */
    private void showLocatedDetail() {
        if (null != gpsDetail) {
            double lat = 0.0;
            double lon = 0.0;
            try {
                lat = Double.parseDouble(gpsDetail.getLatitude());
                lon = Double.parseDouble(gpsDetail.getLongitude());
            } catch (Exception e) {

            }
            latLng = new LatLng(lat, lon);
            ignoreCameraCount += 1;
            // Without a start point the fix becomes the selected position and is geocoded.
            // Otherwise the camera only zooms to 16 around its current centre, which keeps the
            // caller's point selected.
            if (noInitialCoords) {
                map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 16));
                onMapClick(new LatLng(lat, lon));
            } else {
                map.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);
            }

            // When the fix has neither street address nor building, the text falls back to
            // country, province and city joined without separators.
            if (!TextUtils.isEmpty(gpsDetail.getAddress())
                    || !TextUtils.isEmpty(gpsDetail.getBuilding())) {
                positionView.setText(gpsDetail.getFormatString());
                selectPositionView.setText(gpsDetail.getFormatString());
            } else {
                positionView.setText(
                        gpsDetail.getCountry() + gpsDetail.getProvince() + gpsDetail.getCity());
                selectPositionView.setText(
                        gpsDetail.getCountry() + gpsDetail.getProvince() + gpsDetail.getCity());
            }
        }
    }

    // 地图移动中
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The confirm button is hidden while the map moves, so a half-finished pan cannot be
        // confirmed.
        setHomeAddrView.setVisibility(View.INVISIBLE);
        logDebug("onCameraChange:" + cameraPosition.toString());
    }

    //地图移动结束
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        setHomeAddrView.setVisibility(View.VISIBLE);
        logDebug("onCameraChangeFinish:" + cameraPosition.toString());
        // With ignoreCameraCount at 2 after setupMap, the first two finishes only lower it to 0;
        // the next finish, from a user pan, reverse-geocodes the new centre.
        if (ignoreCameraCount != 0) {
            ignoreCameraCount--;
        } else {
            onMapClick(cameraPosition.target);
        }
    }

    // 根据地址查询坐标（GeocodeResult），未使用
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Replaces resultDetail with a fresh object. Its coordinates come from the queried point, not
     * from the found address, so the result matches the map centre. buildingName is not reset
     * here, so a name picked earlier also sets the address of later results.
     */
    private void fillResultDetail(RegeocodeResult result) {

        resultDetail = new BaseAreaDetail();
        resultDetail.setAddress(result.getRegeocodeAddress().getFormatAddress());
        resultDetail.setCity(result.getRegeocodeAddress().getCity());
        resultDetail.setCityCode(result.getRegeocodeAddress().getCityCode());
        resultDetail.setDistrict(result.getRegeocodeAddress().getDistrict());
        resultDetail.setProvince(result.getRegeocodeAddress().getProvince());
        resultDetail.setLatitude("" + result.getRegeocodeQuery().getPoint().getLatitude());
        resultDetail.setLongitude("" + result.getRegeocodeQuery().getPoint().getLongitude());
        resultDetail.setBuilding(buildingName);
        if (!TextUtils.isEmpty(buildingName)) {
            resultDetail.setAddress(buildingName);
        }
        logDebug("final mapguide_location:" + resultDetail.toString());
    }

    // 根据经纬度查询地址（RegeocodeResult）
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        logDebug("onRegeocodeSearched");
        // 1000 is the success code; only a result with a formatted address updates resultDetail.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                fillResultDetail(result);
                // The first result after a start point keeps the caller's own address text in the
                // position view; resultDetail is still filled from the lookup.
                if (firstRegeocode) {
                    //照顾下界面的显示
                    positionView.setText(address);
                    firstRegeocode = false;
                } else if (keyWordChanged) {
                    //h5搜索的时候，不用看到中间的model坐标，直接返回结果
                    logDebug("set result for H5 key word");
                    // H5 searched-address pick: the address is returned at once without being
                    // shown; finishWithResult posts it to the caller.
                    finishWithResult();
                } else {
                    //显示地址栏
                    logDebug("get result" + resultDetail.toString());
                    positionView.setText(resultDetail.getFormatString());
                    selectPositionView.setText(resultDetail.getFormatString());
                }
            } else {
                Toast.makeText(GuideFullScreenMapActivity.this, getResources()
                        .getString(ResourceIds.StringIds.guide_no_result), Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (rCode == 27) {
            Toast.makeText(GuideFullScreenMapActivity.this,
                    getString(ResourceIds.StringIds.guide_error_network), Toast.LENGTH_SHORT)
                    .show();
        } else if (rCode == 32) {
            Toast.makeText(GuideFullScreenMapActivity.this,
                    getString(ResourceIds.StringIds.guide_error_key), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(GuideFullScreenMapActivity.this,
                    getString(ResourceIds.StringIds.guide_error_other), Toast.LENGTH_SHORT).show();
        }
        // After any failed lookup the position view falls back to the last good result, if one
        // exists.
        if (rCode != 1000 && resultDetail != null) {
            positionView.setText(resultDetail.getFormatString());
        }
    }

    /**
     * 查询poi周边返回数据
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Results are used only when their query equals the latest poiQuery, so a reply to an
        // older search is dropped.
        if (rCode == 1000 && result != null && result.getQuery() != null
                && result.getQuery().equals(poiQuery)) {// 是否是同一条
            logDebug("onPoiSearched");
            // Only the first page is read, matching the page number set in searchRoundArea.
            poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            // The shared list is cleared and refilled on a worker thread, then
            // GuideLoadRoundAddrEvent(true) is broadcast. updating returns to false on both success
            // and failure, marking the search as finished.
            new Thread(new Runnable() {
                public void run() {

                    MapUtils.clearRoundAddrList();
                    // 最近地址（自定义）
                    HomeCache.roundAddrList.addAll(
                            MapUtils.getRoundAddrFromPOI(poiItems));
                    HomeCache.updating = false;
                    logDebug("got round addr send broadcast");
                    AlinkApplication
                            .postBroadcastEvent(new GuideLoadRoundAddrEvent(true));

                }
            }).start();
        } else {
            // On failure the shared list is left as it was, and listeners get
            // GuideLoadRoundAddrEvent(false) straight away.
            HomeCache.updating = false;
            AlinkApplication.postBroadcastEvent(new GuideLoadRoundAddrEvent(false));
            Toast.makeText(GuideFullScreenMapActivity.this, "查询周边地址失败！", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 搜索周边的建筑物信息
     */
    private void searchRoundArea(BaseAreaDetail detail) {
        // Needs a detail with a latitude; otherwise no search starts and HomeCache.updating is
        // left unchanged.
        if (detail != null && !TextUtils.isEmpty(detail.getLatitude())) {
            // updating stays true while a nearby search is running; onPoiSearched resets it.
            HomeCache.updating = true;
            String addr = "";
            // Three POI categories separated by "|" are searched, with an empty keyword, inside
            // the detail's city.
            String road = "道路附属设施|地名地址信息|公共设施";
            String city = detail.getCity();
            //建立查询
            poiQuery = new PoiSearch.Query(addr, road, city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
            poiQuery.setPageSize(
                    20);// 设置每页最多返回多少条poiitem
            poiQuery.setPageNum(0);// 设置查询页码
            //设置查询的范围
            double latitude = Double.parseDouble(detail.getLatitude());
            double longitude = Double.parseDouble(detail.getLongitude());
            LatLonPoint lp = new LatLonPoint(latitude, longitude);
            //地址查询 && 设置监听
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Limits the search to a 2000-meter circle around the detail's coordinates.
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000,
                    true));//设置周边搜索的中心点以及区域，以离中心点的距离表示圆形搜索区域
            poiSearch.searchPOIAsyn();// 异步搜索
        } else {
            logDebug("error，search addr can not be empty ");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location is stopped on pause. onResume restarts only the map view; location starts again
        // through the relocate button or an enable call.
        mapView.onPause();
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
        // The shared nearby-address list is cleared when this screen goes away, so a later screen
        // does not see stale entries.
        mapView.onDestroy();
        HomeCache.roundAddrList.clear();
        super.onDestroy();
    }

    /**
     * Prefixes every debug line with a fixed marker under this class's tag.
     */
    private void logDebug(String log) {
        ALog.i(TAG, "full map:  " + log);
    }
}
