/*
 * Lets the user choose a home address during a setup guide, from a list whose row 0 is the current
 * address and whose later rows are cached homes with usable coordinates. Enabling my-location on
 * an AMap makes the map call MapLocationSource.activate, which starts a location client.
 * MapLocationListener then fills row 0 and selectedDetail from the first successful fix. Results
 * returned to onActivityResult, either a point picked on a full map or a search result, replace
 * row 0 and selectedDetail, sometimes after an asynchronous reverse geocode. The confirm button,
 * the server-event runnable and the nested classes read this shared state through the static
 * accessors at the end of the class.
 */
package com.aliyun.alink.page.guide.gaodemap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.AddrListSelectAdapter;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds3;
import unnamed.SelectAddrConfirmClickListener;
import unnamed.SelectAddrSaveResultRunnable;
import unnamed.HomeCache;
import unnamed.MapUtils;
import unnamed.ToastHelper3;

/**
 * Routes GuideQueryServerEvent instances on the Self channel to onGuideQueryServerEvent by method
 * name, so renaming that method breaks delivery.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = GuideQueryServerEvent.class, method = "onGuideQueryServerEvent"))
public class GuideSelectAddrListActivity extends AActivity implements GeocodeSearch.OnGeocodeSearchListener {

    private final String logTag = "GuideSelectAddrListActivity";

    @InjectView("textview_guide_head_title")
    private TextView headSubtitle;

    @InjectView("textview_guide_head_subtitle")
    private TextView headSubtitleSecond;

    @InjectView("listview_guide_select_addrlist")
    private ListView addrListView;

    @InjectView("button_guide_map_next")
    private Button nextButton;

    private String uuid = "";

    private MapView mapView;

    private LocationSource.OnLocationChangedListener locationChangedListener;

    private AMapLocationClient locationClient;

    private AMapLocationClientOption locationOption;

    private MapLocationSource locationSource;
    private MapLocationListener locationListener;

    private AMap map;

    /**
     * First successful location fix, parsed from the AMap location. While it holds a non-empty
     * address, later fixes no longer rewrite row 0.
     */
    private BaseAreaDetail locatedDetail;

    /**
     * Address the user currently has chosen for row 0. It is replaced by a location fix, a
     * full-map result, a search result or a finished reverse geocode, and is exposed through
     * getSelectedDetail.
     */
    private BaseAreaDetail selectedDetail;

    private GeocodeSearch geocodeSearch;

    /**
     * addrNames and addrTags are parallel lists given to the adapter, with row 0 reserved for the
     * current address. Rows are changed in place, followed by notifyDataSetChanged.
     */
    private List<String> addrNames = new ArrayList<String>();

    private List<String> addrTags = new ArrayList<String>();

    /**
     * Maps list rows to HomeCache.homeList positions, because homes without usable coordinates are
     * skipped. Row k (k ≥ 1) uses homeIndexes.get(k - 1). For example, with three homes where home
     * 1 lacks coordinates, this holds [0, 2].
     */
    private List<Integer> homeIndexes = new ArrayList<Integer>();

    private AddrListSelectAdapter addrAdapter;

    /**
     * Building name returned by the search page, held until the reverse geocode finishes and
     * fillFromRegeocode copies it.
     */
    private String building = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the @InjectView fields are first used just
        // after it, in initSubtitles and initAddrList.
        setContentView(ResourceIds3.AttrIds2.guideSelectAddrList);

        super.onCreate(savedInstanceState);

        // The MapView is built in code and never added to the layout. It only supplies the AMap
        // used for locating, and its lifecycle is forwarded in onResume, onPause and onDestroy.
        mapView = new MapView(this);
        mapView.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Replaces the "" default with null when the intent carries no "uuid" extra.
        uuid = intent.getStringExtra("uuid");

        initSubtitles();

        initAddrList();

        // initMap runs after initAddrList because location callbacks write to addrNames and call
        // getAdapter, which is null until initAddrList has run.
        initMap();

        bindNextButton();
    }

    private void bindNextButton() {
        nextButton.setOnClickListener(new SelectAddrConfirmClickListener(this));
    }

    private void initAddrList() {
        // Placeholder row 0 shown until a location fix or a returned result overwrites its name.
        addrNames.add("无法定位地址");
        addrTags.add("当前地址");

        if (null != HomeCache.homeList && HomeCache.homeList.size() != 0) {

            for (int i = 0; i < HomeCache.homeList.size(); i++) {
                BaseAreaDetail tmpDetail = HomeCache.homeList.get(i).getDetail();
                // Homes failing this coordinate check get no row and no homeIndexes entry, keeping
                // the three lists aligned.
                if (MapUtils.checkLatlonAvailable(tmpDetail)) {
                    addrNames.add(tmpDetail.getFormatString());
                    addrTags.add(joinAddrs(HomeCache.homeList.get(i).getHomeTag()));
                    homeIndexes.add(i);
                }
            }
        } else {
            logMessage("home list is null");
        }

        addrAdapter = new AddrListSelectAdapter(this, addrNames, addrTags);

        addrListView.setAdapter(addrAdapter);

        addrListView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // The adapter keeps the selected position itself. Position 0 means the
                // current-address row, and position k ≥ 1 means the home at homeIndexes.get(k -
                // 1).
                getAdapter(GuideSelectAddrListActivity.this).setmSelectIndex(position);
                getAdapter(GuideSelectAddrListActivity.this).notifyDataSetChanged();
                logFor(GuideSelectAddrListActivity.this,
                        "select index:" + getAdapter(GuideSelectAddrListActivity.this).getmSelectIndex());

            }
        });

    }

    /**
     * Joins tags with "、", with no trailing separator. ["a", "b", "c"] gives "a、b、c", one tag
     * gives just that tag, and an empty list gives "".
     */
    private String joinAddrs(List<String> tagList) {
        String ret = "";

        int size = tagList.size();

        for (int i = 0; i < size; ++i) {
            ret += tagList.get(i);
            if (i != size - 1) {
                ret += "、";
            }
        }

        return ret;
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        logMessage("init map");
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        locationListener = new MapLocationListener();

        locationSource = new MapLocationSource();

        map = mapView.getMap();
        map.setLocationSource(locationSource);
        // Enabling my-location makes the map call locationSource.activate, which starts the
        // location client.
        map.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logMessage("get activity result: code" + resultCode);
        // The switch is on resultCode, not requestCode: RESULT_OK (-1) carries a full-map pick and
        // 1 carries a search-page result. The data intent is read without a null check in both
        // cases.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                logMessage("from full map activity");
                BaseAreaDetail bundleDetail = (BaseAreaDetail)data.getSerializableExtra("GUIDE_HOME_LOCATION");
                if (null != bundleDetail) {
                    if (TextUtils.isEmpty(bundleDetail.getBuilding())) {
                        // A non-empty building name is preferred as the row 0 label, and the
                        // formatted address is the fallback.
                        addrNames.set(0, bundleDetail.getFormatString());
                    } else {
                        addrNames.set(0, bundleDetail.getBuilding());
                    }

                    logMessage("update final location:" + bundleDetail.toString());
                    selectedDetail = new BaseAreaDetail(bundleDetail);
                }

                break;
            }
            case 1: {
                // Index -1 means a searched point given by coordinates. Any other value is treated
                // as 1-based into HomeCache.roundAddrList.
                int index = data.getIntExtra("GUIDE_SELECT_ADDR_INDEX", -1);
                logMessage("index:" + index);
                if (index == -1) {
                    double lat = data.getDoubleExtra("GUIDE_ADDR_LAT", 0.0);
                    double lon = data.getDoubleExtra("GUIDE_ADDR_LON", 0.0);

                    // A zero coordinate is only logged, and the reverse geocode is still issued
                    // with it.
                    if (lat == 0.0 || lon == 0.0) {
                        logMessage("从搜索页面返回的地址 有误，经纬度不为0");
                    }

                    // An empty detail stands in until onRegeocodeSearched replaces it through
                    // fillFromRegeocode. If the geocode fails, it stays empty.
                    selectedDetail = new BaseAreaDetail();

                    // Row 0 shows a progress label until the reverse geocode answers.
                    addrNames.set(0, "正在定位");

                    // Stored in the field because the geocode callback runs later and has no other
                    // access to it.
                    building = data.getStringExtra("GUIDE_ADDR_BUILDING");
                    logMessage("-1," + selectedDetail.getBuilding());

                    // reverse geocode
                    reverseGeocode(new LatLng(lat, lon));
                } else {
                    // The 1-based index is shifted to 0-based, so index 3 reads roundAddrList
                    // element 2. An out-of-range index leaves row 0 and selectedDetail unchanged.
                    if (MapUtils.isListIndexAvaliable(HomeCache.roundAddrList, index - 1)) {
                        logMessage(HomeCache.roundAddrList.get(index - 1).toString());

                        selectedDetail = new BaseAreaDetail(HomeCache.roundAddrList.get(index - 1));
                        // The entry's road is used as its building, and therefore as the row 0
                        // label.
                        selectedDetail.setBuilding(HomeCache.roundAddrList.get(index - 1).getRoad());

                        addrNames.set(0, selectedDetail.getBuilding());
                    }
                }
                break;
            }
            default:
                break;
        }

        // Runs for every resultCode, including unmatched ones, so the list always redraws after
        // any return.
        addrAdapter.notifyDataSetChanged();
    }

    private void reverseGeocode(LatLng latLng) {
        // Searches within 200 meters of the point, using the AMap coordinate system. The answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude), 200.0F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // destroy map view
    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    private void initSubtitles() {
        headSubtitle.setText(getString(ResourceIds3.StyleIds.selectAddrSubtitle));
        headSubtitleSecond.setText(getString(ResourceIds3.StyleIds.selectAddrSecondSubtitle));
    }

    /**
     * The event may be delivered off the main thread, so saving the result is handed to a runnable
     * on the UI thread.
     */
    public void onGuideQueryServerEvent(GuideQueryServerEvent event) {
        runOnUiThread(new SelectAddrSaveResultRunnable(this, event));
    }

    /**
     * Static accessors such as this one let the inner classes and the separate listener and
     * runnable classes reach private members of a given activity instance.
     */
    static public void logFor(GuideSelectAddrListActivity ctx, String str) {
        ctx.logMessage(str);

    }

    static public AddrListSelectAdapter getAdapter(
            GuideSelectAddrListActivity ctx) {
        return ctx.addrAdapter;
    }

    class MapLocationSource implements LocationSource {

        @Override
        public void activate(OnLocationChangedListener listener) {

            logFor(GuideSelectAddrListActivity.this, "source activive");

            // Kept in the outer field so MapLocationListener can push fixes to the map's location
            // dot.
            locationChangedListener = listener;

            // The client is created and started only when none exists, so a repeated activate does
            // not start a second client.
            if (locationClient == null) {
                locationClient = new AMapLocationClient(GuideSelectAddrListActivity.this);
                locationOption = new AMapLocationClientOption();

                locationClient.setLocationListener(locationListener);
                // 设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                // 设置定位间隔,单位毫秒
                locationOption.setInterval(5000);
                // 设置定位参数
                locationClient.setLocationOption(locationOption);
                logFor(GuideSelectAddrListActivity.this, "start location");
                locationClient.startLocation();
            }
        }

        /**
         * Clears the listener first so that late callbacks stop at the null check in
         * onLocationChanged. It then stops and releases the client so a later activate builds a
         * new one.
         */
        @Override
        public void deactivate() {
            logFor(GuideSelectAddrListActivity.this, "deactivie");
            locationChangedListener = null;
            if (locationClient != null) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            locationClient = null;
            locationOption = null;
        }

    }

    // define location listener, use the result to locate current position
    class MapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Fixes arriving after deactivate, or before activate, are dropped.
            if (locationChangedListener == null) {
                return;
            }

            if (amapLocation == null) {
                return;
            }

            // Error code 0 marks a successful fix. Any other code is only logged as a failure.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                locationChangedListener.onLocationChanged(amapLocation);
                // only the first usable location fills the current address entry
                if (null == locatedDetail || TextUtils.isEmpty(locatedDetail.getAddress())) {
                    // The AMap location's string form is parsed with fastjson into a
                    // BaseAreaDetail. With the 5000 ms interval, fixes keep arriving, but this
                    // branch runs again only while the parsed address is empty.
                    locatedDetail = JSONObject.parseObject(amapLocation.toStr(), BaseAreaDetail.class);

                    selectedDetail = new BaseAreaDetail(locatedDetail);

                    getAdapter(GuideSelectAddrListActivity.this).setHaveLocationed(true);
                    GuideSelectAddrListActivity.getAddrNames(GuideSelectAddrListActivity.this).set(0, locatedDetail.getFormatString());
                    getAdapter(GuideSelectAddrListActivity.this).notifyDataSetChanged();

                    logFor(GuideSelectAddrListActivity.this, "str:" + amapLocation.toStr());
                    logFor(GuideSelectAddrListActivity.this, "detail:" + locatedDetail);
                }
            } else {
                String errorText = "定位失败，" + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                logFor(GuideSelectAddrListActivity.this, errorText);
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // reverse geo code 
        logMessage("onRegeocodeSearched");
        // 1000 is the success code of AMap search. 27 and 32 get their own messages, and every
        // other code gets a generic one.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {

                // Replaces selectedDetail entirely, so the empty placeholder set in
                // onActivityResult is discarded here.
                fillFromRegeocode(result);

                logMessage("get result" + selectedDetail.toString() + "  " + selectedDetail.getFormatString());
                if (TextUtils.isEmpty(selectedDetail.getBuilding())) {
                    addrNames.set(0, selectedDetail.getFormatString());
                } else {
                    addrNames.set(0, selectedDetail.getBuilding());
                }

                addrAdapter.notifyDataSetChanged();
            } else {
                // Reached on success with a missing result, address or formatted address. Row 0
                // then keeps its progress label.
                new ToastHelper3().toast(this, getResources().getString(ResourceIds3.StyleIds.regeocodeNoResult));
            }
        } else if (rCode == 27) {
            new ToastHelper3().toast(this, getString(ResourceIds3.StyleIds.regeocodeError27));
        } else if (rCode == 32) {
            new ToastHelper3().toast(this, getString(ResourceIds3.StyleIds.regeocodeError32));
        } else {
            new ToastHelper3().toast(this, getString(ResourceIds3.StyleIds.regeocodeErrorOther));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    static public BaseAreaDetail getSelectedDetail(GuideSelectAddrListActivity ctx) {
        return ctx.selectedDetail;
    }

    static public List<String> getAddrNames(GuideSelectAddrListActivity ctx) {
        return ctx.addrNames;
    }

    static public String getUuid(GuideSelectAddrListActivity ctx) {
        return ctx.uuid;
    }

    static public List<Integer> getHomeIndexes(GuideSelectAddrListActivity ctx) {
        return ctx.homeIndexes;
    }

    private void fillFromRegeocode(
            RegeocodeResult result) {
        // Built from the geocoder's city fields and formatted address, with the latitude and
        // longitude taken from the original query point and stored as strings.
        selectedDetail = new BaseAreaDetail();
        selectedDetail.setAddress(result.getRegeocodeAddress().getFormatAddress());

        //city
        selectedDetail.setCity(result.getRegeocodeAddress().getCity());
        selectedDetail.setCityCode(result.getRegeocodeAddress().getCityCode());
        selectedDetail.setDistrict(result.getRegeocodeAddress().getDistrict());
        selectedDetail.setProvince(result.getRegeocodeAddress().getProvince());

        // latitude longtitude
        selectedDetail.setLatitude(result.getRegeocodeQuery().getPoint().getLatitude() + "");
        selectedDetail.setLongitude(result.getRegeocodeQuery().getPoint().getLongitude() + "");

        // building
        selectedDetail.setBuilding(building);
    }

    @Override
    public void onBackPressed() {
        // post an event to finish the other activities
        AlinkApplication.postBroadcastEvent(new FinishActivityEvent());
        super.onBackPressed();
    }

    private void logMessage(String msg) {
        // Every log line of this activity uses the fixed tag in logTag.
        ALog.i(logTag, msg);
    }

}
