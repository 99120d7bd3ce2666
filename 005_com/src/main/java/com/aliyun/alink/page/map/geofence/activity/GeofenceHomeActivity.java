/*
 * Runs a map screen where the user places a circular fence, sizes and names it, and returns it to
 * the caller as JSON. Input JSON type 1 starts a new fence at the device location; type 2 edits a
 * stored one; slider limits come from separate extras. Each placement (search, long press, locate
 * button, stored address) goes through addMarkToMap: a zero-radius circle is drawn and the camera
 * moves. When the camera stops, the circle grows and a reverse-geocode reply builds mNewGeofence.
 * Saving puts that bean back under the key it was read from, and leaving with unsaved changes asks
 * first.
 */
package com.aliyun.alink.page.map.geofence.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.map.geofence.bean.GeofenceBean;
import com.aliyun.alink.page.map.geofence.view.GeofenceSeekBar;
import com.aliyun.alink.page.map.geofence.view.SearchView;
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
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ButtonDialog;
import unnamed.MapErrorHelper;
import unnamed.ResourceIds;

/**
 * AGeofence 电子围栏首页
 * a:入参是否是一个正确的JSON格式:GeofenceBean
 * b:type有2种: 1:新增区域 2:编辑区域
 */

@InjectTBS(
        pageKey = "page-GeofenceHomeActivity",
        pageName = "page-GeofenceHomeActivityy")
public class GeofenceHomeActivity extends CheckPermissionsActivity implements
        Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, View.OnClickListener, ATopBar.OnTopBarClickedListener, GeofenceSeekBar.OnSeekBarChangedListener, SearchView.OnCacheAddressClickListener, SearchView.OnSearchButtonClickListener, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMapLongClickListener, AMap.OnMapTouchListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {


    /**
     * Camera used when no old fence is shown: zoom 14 with no bearing or tilt. onMapLoaded moves
     * here before the location layer has found the device.
     */
    private static final CameraPosition DEFAULT_CAMERAPOSITION = new CameraPosition(new LatLng(30.2787114773, 120.0264072418), 14F, 0F, 0F);
    /**
     * Applied only on the first addMarkToMap call; later calls keep whatever zoom the user has
     * set.
     */
    private static final int DEFAULT_ZOOM = 14;
    private static final int ANIMATION_DURATION = 200;//电子围栏出现的动画效果时长 ms
    private static final String TAG = "GeofenceHomeActivity";

    /**
     * UI
     */
    private ATopBar mTopbar;
    private MapView mapView;
    private SearchView mSearchView;
    private ImageView mImageViewLocate;
    private GeofenceSeekBar mSeekBar;
    /**
     * Centre pin, made visible once the first camera move ends and shifted up by a third of its
     * height.
     */
    private ImageView mImageViewMarker;
    /**
     * Bottom panel holding rename, cancel and save. The More menu shows it; back, cancel or a
     * finished rename hides it.
     */
    private RelativeLayout mRelativeLayoutBottomWrapper;
    private TextView mTextViewModifyName;
    private TextView mTextViewCancel;
    private TextView mTextViewSaveFence;
    /**
     * DIalog
     */
    private ButtonDialog mSaveConfirmDialog;
    /**
     * Built on the first permission failure and reused. Its buttons either finish the activity or
     * call startAppSettings.
     */
    private ButtonDialog mLocationPermissionDialog;
    /**
     * Reused across rename attempts. Title, edit text and buttons are set again on every
     * showModifyConfirmDialog call.
     */
    private ButtonDialog mModifyConfirmDialog;

    /**
     * MAP
     */
    private AMap mMap;
    /**
     * Created by initLocationClient when the map activates the location source. deactivate
     * destroys it and sets it to null, so the next activate builds a new one.
     */
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Listener the map passes to activate. Fixes are forwarded to it so the map draws the location
     * icon. While it is null, onLocationChanged ignores every fix.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Latest reverse-geocode query. onRegeocodeSearched drops any reply whose query is not equal
     * to this one, so only the newest camera stop updates the fence.
     */
    private RegeocodeQuery mRegeocodeQuery;
    /**
     * Created lazily and reused for every grow animation; onDestroy cancels it and clears it.
     */
    private ValueAnimator valueAnimator;
    /**
     * The single fence circle on the map. addRoundFence removes the previous one before adding a
     * new one.
     */
    private Circle mCircle;
    private PoiSearch.Query mPoiQuery;
    // init arg
    private GeofenceBean mOldGeofence;
    // init data
    private String mTitle;//标题
    /**
     * Target radius for the grow animation. It is read from the seek bar when a circle is drawn
     * and replaced on every slider change.
     */
    private int mFenceRadius = 0;//电子围栏半径
    /**
     * City of the latest fix, used to bias POI searches. Empty until the first successful location
     * or locate tap.
     */
    private String mCurrentCity = "";//当前城市
    /**
     * Fence to return. Null until a reverse-geocode reply arrives, then rebuilt from scratch on
     * every later reply.
     */
    private GeofenceBean mNewGeofence;
    // flag
    private boolean maybeAnimation = false;//播放动画标记
    /**
     * Set for type 1, so maybeDataChange reports a change as soon as any new fence exists.
     */
    private boolean maybeNewGeofence = false;//新增围栏标记
    /**
     * Starts true, so back exits without a prompt until the first reverse-geocode reply. That
     * reply clears it and saveGeofence sets it again.
     */
    private boolean mAlreadySave = true;//已经保存标记
    /**
     * Set for type 1. The first successful fix shows its address and fires the locate button, then
     * this flag is cleared.
     */
    private boolean needOnceLocation = false;//只定位一次
    /**
     * When false, the next onCameraChangeFinish keeps the circle at the point it was drawn at
     * instead of moving it to the camera target. That call resets it to true.
     */
    private boolean maybeNeedChangeCircleCenter = true;//need change circle center
    private boolean maybeFirstZoom = true; //need zoom to DEFAULT_ZOOM

    @Override
    protected void onCreate(Bundle bundle) {
        ALog.d(TAG, "onCreate");
        super.onCreate(bundle);
        setContentView(unnamed.ResourceIds.Layout.activity_geofence_home);
        // Views must be bound before initEvent and initData, which call into them.
        initView();
        initEvent();
        // initData may call finish(), but onCreate carries on and still sets up the map.
        initData();
        // By now initData has parsed mOldGeofence, and only here are the map listeners registered,
        // so onMapLoaded can read its type.
        initMap(bundle);
    }

    @Override
    protected void onResume() {
        ALog.d(TAG, "onResume");
        super.onResume();
        // MapView needs each activity lifecycle call forwarded to it.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    //for Map
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (mapView != null) {
            // Lets the MapView write its state into the bundle that onCreate later passes to
            // mapView.onCreate.
            mapView.onSaveInstanceState(bundle);
        }
    }

    @Override
    protected void onPause() {
        ALog.d(TAG, "onPause");
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Stops and destroys the location client on every pause, so locating does not keep running
        // while the screen is paused.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        ALog.d(TAG, "onDestroy");
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        // Cancelled and stripped of listeners so no update touches the map after it is destroyed.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator = null;
        }
        // Each dialog is dismissed before being dropped, so none stays attached to the finishing
        // window.
        if (mSaveConfirmDialog != null) {
            if (mSaveConfirmDialog.isShowing()) {
                mSaveConfirmDialog.dismiss();
            }
            mSaveConfirmDialog = null;
        }
        if (mLocationPermissionDialog != null) {
            if (mLocationPermissionDialog.isShowing()) {
                mLocationPermissionDialog.dismiss();
            }
            mLocationPermissionDialog = null;
        }
        if (mModifyConfirmDialog != null) {
            if (mModifyConfirmDialog.isShowing()) {
                mModifyConfirmDialog.dismiss();
            }
            mModifyConfirmDialog = null;
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        mapView = (MapView) findViewById(unnamed.ResourceIds.ViewIds.map_geofence_home);
        mSearchView = (SearchView) findViewById(ResourceIds.ViewIds.searchview_geofence_searchview);
        mTopbar = (ATopBar) findViewById(unnamed.ResourceIds.ViewIds.topbar_geofence_topbar);
        mImageViewLocate = (ImageView) findViewById(unnamed.ResourceIds.ViewIds.imageview_geofence_locate);
        mSeekBar = (GeofenceSeekBar) findViewById(ResourceIds.ViewIds.geofenceseekbar_geofence_area);
        mImageViewMarker = (ImageView) findViewById(ResourceIds.ViewIds.imageview_geofence_marker);
        mRelativeLayoutBottomWrapper = (RelativeLayout) findViewById(ResourceIds.ViewIds.relativelayout_geofence_home_bottom_wrapper);
        mTextViewModifyName = (TextView) findViewById(ResourceIds.ViewIds.textview_geofence_modify_name);
        mTextViewCancel = (TextView) findViewById(ResourceIds.ViewIds.textview_geofence_cancel);
        mTextViewSaveFence = (TextView) findViewById(ResourceIds.ViewIds.textview_geofence_save_area);
    }

    //初始化事件
    private void initEvent() {
        initTopbar();
        mSearchView.setOnSearchButtonClickListener(this);
        mSearchView.setOnCacheAddressClickListener(this);
        mImageViewLocate.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangedListener(this);
        mTextViewModifyName.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);
        mTextViewSaveFence.setOnClickListener(this);
    }

    private void initTopbar() {
        // Back goes on the left and More on the right; taps on either arrive in onMenuClicked.
        mTopbar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        mTopbar.addMenu(ATopBar.Location.Right, ATopBar.Type.More, 0);
        mTopbar.setOnTopBarClickedListener(this);
        //标题栏变换到暗黑风格
        mTopbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTopbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTopbar.findViewById(unnamed.ResourceIds.ViewIds.relativelayout_atopbar_transparent).setBackgroundColor(Color.parseColor("#1C242B"));
                ((TextView) mTopbar.findViewById(unnamed.ResourceIds.ViewIds.textview_atopbar_title)).setTextColor(Color.WHITE);
                ((TextView) mTopbar.findViewById(unnamed.ResourceIds.ViewIds.textview_atopbar_title)).setBackgroundColor(Color.TRANSPARENT);
                ((TextView) mTopbar.findViewById(unnamed.ResourceIds.ViewIds.textview_atopbar_left_1)).setBackgroundResource(unnamed.ResourceIds.Drawable2.ic_geofence_back);
                ((TextView) mTopbar.findViewById(unnamed.ResourceIds.ViewIds.textview_atopbar_right_1)).setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    //初始化数据
    private void initData() {
        //正常工作流程
        String dataStr = null;
        String maxRange = null;
        String minRange = null;
        String step = null;
        // Missing extras give null strings. The seek bar receives step, max and min as strings,
        // unparsed.
        try {
            dataStr = getIntent().getStringExtra("GEOFENCE_INFO");
            maxRange = getIntent().getStringExtra("Max_Range");
            minRange = getIntent().getStringExtra("Min_Range");
            step = getIntent().getStringExtra("Step");
            ALog.d(TAG, "dataStr=" + dataStr + " maxRange=" + maxRange + " minRange=" + minRange);
        } catch (Exception e) {
            ALog.e(TAG, e.getMessage());
            e.printStackTrace();
            dataStr = null;
        }
        // Bad or empty JSON leaves mOldGeofence null, which the fallback below treats as missing
        // input.
        try {
            if (!TextUtils.isEmpty(dataStr)) {
                mOldGeofence = JSON.parseObject(dataStr, GeofenceBean.class);
            }
        } catch (Exception e) {
            mOldGeofence = null;
            ALog.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        //兜底策略
        if (mOldGeofence == null) {
            Toast.makeText(GeofenceHomeActivity.this, "缺少必备参数,请检查入参是否正确", Toast.LENGTH_SHORT).show();
            ALog.e(TAG, "initData() finish self 缺少必备参数");
            finish();
        } else if (1 == mOldGeofence.type) {//1:新增区域
            //设置标题
            maybeNewGeofence = true;
            needOnceLocation = true;
            if (mTopbar != null) {
                if (!TextUtils.isEmpty(mOldGeofence.fenceName)) {
                    // For type 1 the name is optional; without one, mTitle stays null and the new
                    // fence gets no name from the title.
                    setTitle(mOldGeofence.fenceName.trim());
                }
            }
            if (mSeekBar != null) {
                ALog.d(TAG, "dataStr=" + dataStr + " maxRange=" + maxRange + " minRange=" + minRange);
                mSeekBar.setArgs(step, maxRange, minRange);
            }
        } else if (2 == mOldGeofence.type) {
            if (mTopbar != null) {
                setTitle(mOldGeofence.fenceName.trim());
            }
            if (mSeekBar != null) {
                ALog.d(TAG, "dataStr=" + dataStr + " maxRange=" + maxRange + " minRange=" + minRange);
                mSeekBar.setArgs(step, maxRange, minRange);
                // The slider starts at the stored radius; addRoundFence reads it back through
                // getProgress when the circle is drawn.
                mSeekBar.setProgress(mOldGeofence.radius);
            }
            if (mSearchView != null) {
                // Hands the old fence to the search view, whose cache-address tap comes back
                // through onCacheAddressClick.
                mSearchView.setCacheAddress(mOldGeofence);
            }
        } else {
            Toast.makeText(GeofenceHomeActivity.this, "入参错误 type=" + mOldGeofence.type, Toast.LENGTH_SHORT).show();
            ALog.e(TAG, "initData() finish self 参数错误 type=" + mOldGeofence.type);
            finish();
        }
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        ALog.d(TAG, "initMap");
        if (mapView != null) {
            // MapView.onCreate has to run before getMap.
            mapView.onCreate(savedInstanceState);
            // The guard keeps the listeners from being registered twice.
            if (mMap == null) {
                mMap = mapView.getMap();
                setUpMap();
            }
        }
    }

    //更新地图配置
    private void setUpMap() {
        ALog.d(TAG, "setUpMap");
        mMap.setOnMapTouchListener(this);
        mMap.setOnCameraChangeListener(this);
        mMap.setOnMapLongClickListener(this);
        mMap.setOnMapLoadedListener(this);
        // Makes the map call activate and deactivate on this activity as its location layer turns
        // on or off.
        mMap.setLocationSource(this);// 设置定位监听
        mMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        mMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
        //移除定位蓝点,使用自定义定位图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //隐藏定位精度圈
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(ResourceIds.Drawable2.ic_geofence_gps_point));//自定义定位图标
        // Transparent stroke and fill hide the accuracy circle around the custom location icon.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圈的边框颜色的方法。
        myLocationStyle.strokeWidth(0F);// 设置定位蓝点精度圈的边框宽度的方法。
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置定位蓝点精度圈的填充颜色的方法。
        myLocationStyle.myLocationType(0);
        mMap.setMyLocationStyle(myLocationStyle);
    }

    //init mLocationClient
    private void initLocationClient() {
        // Only one client exists at a time, and it starts in high-accuracy mode. Fixes arrive in
        // onLocationChanged.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    //保存确定的 dialog
    private void showSaveConfirmDialog(String title, String message, final boolean isFinish) {
        // The dialog is built once, but title, message and both buttons are reset on every call.
        // That way the isFinish captured is the one from the current call.
        if (mSaveConfirmDialog == null) {
            mSaveConfirmDialog = new ButtonDialog(GeofenceHomeActivity.this);
            mSaveConfirmDialog.setCancelable(false); // prohibit to dismiss by clicking on edge or back
        }
        mSaveConfirmDialog.setTitle(title);
        mSaveConfirmDialog.setMessage(message);
        mSaveConfirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        // With isFinish false, as from the save button, cancel only closes the
                        // dialog.
                        dialog.dismiss();
                        if (isFinish) {
                            //不保存直接退出
                            GeofenceHomeActivity.this.finish();
                        }
                    }
                });
        mSaveConfirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "保存",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {

                        // If no fence has been built yet, saveGeofence only logs, and the activity
                        // still finishes without setting a result.
                        saveGeofence();
                        GeofenceHomeActivity.this.finish();
                    }
                });
        mSaveConfirmDialog.show();
    }

    //need location permission dialog
    private void showNeedLocationPermissionDialog() {
        // Built and configured once. Later calls only show it when it is not already showing, so
        // repeated failures do not stack dialogs.
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new ButtonDialog(GeofenceHomeActivity.this);
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog.setTitle("抱歉，获取权限失败:");
            mLocationPermissionDialog.setMessage("电子围栏定位需要定位权限！");
            mLocationPermissionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            // Cancel closes the whole screen, not just the dialog.
                            GeofenceHomeActivity.this.finish();
                        }
                    });
            mLocationPermissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, "去设置",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface dialog,
                                int which) {
                            startAppSettings();
                            dialog.dismiss();
                        }
                    });
        }
        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }

    /**
     * Returns true if the string contains any character from the bracketed set, including space
     * and underscore, or a newline, carriage return or tab. find stops at the first hit. Example:
     * "Home 1" matches because of the space, while "Home1" does not.
     */
    private boolean isSpecialChar(String str) {
        // 是否包含特殊字符
        String regEx = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";
        String ss = str;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(ss);
        return m.find();
    }

    //编辑区域修改名称对话框
    private void showModifyConfirmDialog(String title) {
        if (mModifyConfirmDialog == null) {
            mModifyConfirmDialog = new ButtonDialog(GeofenceHomeActivity.this);
            mModifyConfirmDialog.setCancelable(false); // prohibit to dismiss by clicking on edge or back
        }
        mModifyConfirmDialog.setTitle(title);
        mModifyConfirmDialog.setEditTextMaxLen(8, "");
        mModifyConfirmDialog.showEditText();
        // Prefills the current title so the user edits it rather than retyping it.
        if (mTitle != null) {
            mModifyConfirmDialog.setEditText(mTitle);
        }
        // Cancel also hides the bottom panel and leaves the title unchanged.
        mModifyConfirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        if (mRelativeLayoutBottomWrapper != null) {
                            mRelativeLayoutBottomWrapper.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }
                });
        mModifyConfirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {

                        // Checks run on the trimmed text: empty gives one toast, a special
                        // character gives another. dismiss is called only when both checks pass.
                        if (TextUtils.isEmpty(mModifyConfirmDialog.getEditText().trim())) {
                            Toast.makeText(GeofenceHomeActivity.this, GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_rename_empty_tips), Toast.LENGTH_SHORT).show();
                        } else if (GeofenceHomeActivity.this.isSpecialChar(mModifyConfirmDialog.getEditText().trim())) {
                            Toast.makeText(GeofenceHomeActivity.this, GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_rename_special_tips), Toast.LENGTH_SHORT).show();
                        } else {
                            if (mTopbar != null) {
                                // setTitle stores the trimmed name in mTitle and shows it after
                                // the title prefix.
                                GeofenceHomeActivity.this.setTitle(mModifyConfirmDialog.getEditText().trim());
                            }
                            if (mRelativeLayoutBottomWrapper != null) {
                                mRelativeLayoutBottomWrapper.setVisibility(View.GONE);
                            }
                            //同步修改后的名称到新围栏
                            if (mNewGeofence != null && mTopbar != null) {
                                // Copies the new name into the pending fence right away, so saving
                                // before another geocode reply still returns it.
                                mNewGeofence.fenceName = mTitle.trim();
                            }
                            dialog.dismiss();
                        }
                    }
                });
        mModifyConfirmDialog.show();

    }

    //保存围栏并回传结果
    private void saveGeofence() {
        // Called from the save dialog. Before the first reverse-geocode reply there is nothing to
        // return.
        if (mNewGeofence == null) {
            ALog.e(TAG, "Geofence to save is null");
        } else {
            Intent intent = new Intent();
            // The JSON goes back under GEOFENCE_INFO, the same key initData reads, so the caller
            // can parse it the same way.
            String data = JSON.toJSONString(mNewGeofence);
            intent.putExtra("GEOFENCE_INFO", data);
            setResult(Activity.RESULT_OK, intent);
            ALog.d(TAG, "saveGeofence:" + data);
            // The next geocode reply clears this again, so moving the fence after saving makes
            // back prompt again.
            mAlreadySave = true;
        }
    }

    //判断数据是否更改过
    private boolean maybeDataChange() {
        // Returns false while no new fence exists. For type 1, any new fence counts as a change.
        // Otherwise the address, name, radius and both coordinates are compared with the input.
        // Example: changing only the radius from 300 to 500 returns true.
        boolean maybeChange = false;
        if (mNewGeofence != null) {
            if (maybeNewGeofence) {
                maybeChange = true;
            } else if (mOldGeofence != null) {
                if (!mOldGeofence.fenceAddress.equals(mNewGeofence.fenceAddress) ||
                        !mOldGeofence.fenceName.equals(mNewGeofence.fenceName) ||
                        mOldGeofence.radius != mNewGeofence.radius ||
                        mOldGeofence.point.latitude != mNewGeofence.point.latitude ||
                        mOldGeofence.point.longitude != mNewGeofence.point.longitude) {
                    maybeChange = true;
                }
            } else {
                maybeChange = true;
            }
        }
        return maybeChange;
    }

    //add mark to Map
    private void addMarkToMap(LatLng position) {
        // Does nothing when the position is null or the map is missing.
        if (position != null && mMap != null) {
            // The circle starts at radius 0 and grows only after the camera finishes moving.
            addRoundFence(position);
            //移动镜头，移动完毕后播放围栏动画
            maybeAnimation = true;
            // Example: the first call zooms to 14; if the user then zooms to 17, later calls keep
            // 17. The callback only logs; the follow-up work happens in onCameraChangeFinish.
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, maybeFirstZoom ? DEFAULT_ZOOM : mMap.getCameraPosition().zoom, 0F, 0F)), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    ALog.d(TAG, "onFinish");
                }

                @Override
                public void onCancel() {
                    ALog.d(TAG, "onCancel");
                }
            });
            maybeFirstZoom = false;
        }
    }

    //绘制电子围栏
    private void addRoundFence(LatLng position) {
        if (mMap != null) {
            if (mCircle != null) {
                mCircle.remove();
            }
            // get radius
            mFenceRadius = mSeekBar.getProgress();
            // Faint fill with a solid stroke of the same colour, 1 dp wide, centred at position.
            // onCameraChangeFinish may move the centre to the camera target.
            mCircle = mMap.addCircle(new CircleOptions().center(position).radius(0F).fillColor(Color.argb(25, 31, 200, 162)).strokeColor(Color.argb(255, 31, 200, 162)).strokeWidth(MapErrorHelper.dp2Px(1)));
        }
    }

    //电子围栏出现的动画
    private void showCircleAnimation() {
        // The animator is reused, and start runs it again from 0, so each camera stop replays the
        // growth.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0F, 1F);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.setDuration(ANIMATION_DURATION);
            valueAnimator.addUpdateListener(this);
            valueAnimator.addListener(this);
        }
        valueAnimator.start();
    }

    //更新标题
    private void setTitle(String title) {
        // mTitle keeps the bare name that goes into the fence; only the top bar shows the prefix.
        // Example: prefix P and name Home show as "PHome" while mTitle stays "Home".
        this.mTitle = title;
        if (mTopbar != null) {
            String prename = GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_title_pre_name);
            mTopbar.setTitle(prename + title);
        }
    }

    //-------------<== LocationSource ==>--------------------

    //激活定位
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        ALog.d(TAG, "activate");
        // Keeping the listener lets onLocationChanged pass fixes back to the map's location layer.
        mListener = listener;
        initLocationClient();
    }

    //停止定位
    @Override
    public void deactivate() {
        ALog.d(TAG, "deactivate");
        // Clearing the listener first means any fix that arrives late is ignored.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    //-------------<== AMapLocationListener ==>--------------------

    /**
     * 定位结果回调，结果转交给
     * {@link LocationSource#activate(LocationSource.OnLocationChangedListener)} 传入的监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        ALog.d(TAG, "onLocationChanged");
        // Fixes that arrive with no listener are dropped entirely, error handling included.
        if (mListener != null && amapLocation != null) {
            // Error code 0 is the only case handled as a fix.
            if (amapLocation.getErrorCode() == 0) {
                //显示系统小蓝点
                ALog.d(TAG, "定位成功,当前地址: Longitude=" + amapLocation.getLongitude() + "  Latitude=" + amapLocation.getLatitude());
                // Hands the fix to the map so it draws the custom location icon.
                mListener.onLocationChanged(amapLocation);

                mCurrentCity = amapLocation.getCity();
                if (mSearchView != null) {
                    mSearchView.setCurrentCity(mCurrentCity);
                    // Type 1 only, once. callOnClick runs onClick, which reads the map's own
                    // location and places the fence there.
                    if (needOnceLocation) {
                        needOnceLocation = false;
                        mSearchView.textShowAddress(amapLocation.getAddress());
                        mImageViewLocate.callOnClick();
                    }
                }
            } else {
                // Code 4 shows a network-error toast and code 12 opens the permission dialog;
                // every failure is logged.
                if (4 == amapLocation.getErrorCode()) {
                    Toast.makeText(GeofenceHomeActivity.this, GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_toast_network_error), Toast.LENGTH_SHORT).show();
                }
                ALog.e(TAG, "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                ALog.d(TAG, "开始申请权限...");
                if (12 == amapLocation.getErrorCode()) {
                    showNeedLocationPermissionDialog();
                }
            }
        }
    }

    //-------------<== Activity ==>--------------------

    //KeyEvent 硬件事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While finishing, every key goes to the default handling.
        boolean isOk = true;
        if (isFinishing()) {
            isOk = super.dispatchKeyEvent(event);
        } else {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back is consumed on both down and up, since isOk stays true, but only acts
                    // on up, so it fires once per press.
                    if (KeyEvent.ACTION_UP == event.getAction()) {
                        //隐藏 更多操作
                        if (mRelativeLayoutBottomWrapper != null && mRelativeLayoutBottomWrapper.getVisibility() == View.VISIBLE) {
                            mRelativeLayoutBottomWrapper.setVisibility(View.GONE);
                        } else {
                            GeofenceHomeActivity.this.onMenuClicked(ATopBar.Type.Back, "");
                        }
                    }
                    break;
                default:
                    isOk = super.dispatchKeyEvent(event);
                    break;
            }
        }
        return isOk;
    }

    //-------------<== ATopBar.OnTopBarClickedListener PAGE: TOPBAR ==>--------------------

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String text) {
        boolean isOk = false;
        if (type == ATopBar.Type.Back) {
            if (!isFinishing()) {
                //数据有变化 && 未保存
                if (maybeDataChange() && !mAlreadySave) {
                    String title = getString(ResourceIds.StringIds.geofence_quit);
                    String message = getString(ResourceIds.StringIds.geofence_quit_message);
                    showSaveConfirmDialog(title, message, true);
                } else {
                    finish();
                }
            }
            // Returns true for Back and More, and false for any other type.
            isOk = true;
        } else if (ATopBar.Type.More == type) {
            if (!isFinishing()) {
                if (mRelativeLayoutBottomWrapper != null) {
                    mRelativeLayoutBottomWrapper.setVisibility(View.VISIBLE);
                }
            }
            isOk = true;
        }
        return isOk;
    }

    //-------------<== SearchView.OnSearchButtonClickListener PAGE: SEARCHVIEW ==>--------------------

    @Override
    public void onSearchButtonClick(String tip) {
        // The city of the last fix biases the keyword search; without one, the city argument is
        // empty.
        if (!TextUtils.isEmpty(mCurrentCity)) {
            mPoiQuery = new PoiSearch.Query(tip, "", mCurrentCity);
        } else {
            mPoiQuery = new PoiSearch.Query(tip, "", "");
        }
        // Requests only the first result of the first page, since onPoiSearched uses only one
        // point. setCityLimit(false) allows results outside the city.
        mPoiQuery.setPageSize(1);
        mPoiQuery.setPageNum(0);
        mPoiQuery.setCityLimit(false);
        PoiSearch poiSearch = new PoiSearch(GeofenceHomeActivity.this, mPoiQuery);
        poiSearch.setOnPoiSearchListener(GeofenceHomeActivity.this);
        poiSearch.searchPOIAsyn();// 异步poi查询
    }

    //-------------<== PoiSearch.OnPoiSearchListener PAGE: SEARCHVIEW ==>--------------------

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // Only code 1000 reads results; any other code goes to MapErrorHelper.showerror.
        if (resultCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                List<PoiItem> list = poiResult.getPois();
                if (list != null && list.size() > 0) {
                    // The first POI's coordinates become the new fence centre through
                    // addMarkToMap.
                    LatLonPoint point = list.get(0).getLatLonPoint();
                    LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                    addMarkToMap(latLng);
                } else {
                    Toast.makeText(GeofenceHomeActivity.this, "抱歉，未搜索到指定地址", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(GeofenceHomeActivity.this, "抱歉，未搜索到指定地址", Toast.LENGTH_SHORT).show();
            }
        } else {
            MapErrorHelper.showerror(TAG, resultCode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    //-------------<== MAP ==>--------------------

    //-------------<== AMap.OnMapLoadedListener MAPVIEW ==>--------------------

    @Override
    public void onMapLoaded() {
        if (mMap != null) {
            //move go to old fence point
            if (mOldGeofence != null && 2 == mOldGeofence.type) {
                LatLng latLng = new LatLng(mOldGeofence.point.latitude, mOldGeofence.point.longitude);
                maybeNeedChangeCircleCenter = false;
                addMarkToMap(latLng);
            } else {
                // Other types start at the default camera and turn on the location layer, which
                // calls activate and starts locating.
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(DEFAULT_CAMERAPOSITION));
                mMap.setMyLocationEnabled(true);
            }

        }
    }

    //-------------<== AMap.OnMapTouchListener MAPVIEW ==>--------------------

    @Override
    public void onTouch(MotionEvent motionEvent) {
        if (mapView != null) {
            mapView.requestFocus();
        }
    }

    //-------------<== View.OnClickListener ==>--------------------

    @Override
    public void onClick(View view) {
        // Clicks are ignored once the activity is finishing.
        if (!isFinishing()) {
            if (view.getId() == ResourceIds.ViewIds.imageview_geofence_locate && mMap != null) {
                //goto current locate position
                Location loc = mMap.getMyLocation();
                // With no known location or no running client, the tap only turns the location
                // layer on, which starts locating through activate, and places nothing.
                if ((loc == null && mMap != null) || mLocationClient == null) {
                    mMap.setMyLocationEnabled(true);
                } else if (loc instanceof AMapLocation) {
                    LatLng currentPosition = new LatLng(loc.getLatitude(), loc.getLongitude());
                    addMarkToMap(currentPosition);
                    AMapLocation aLoc = (AMapLocation) loc;
                    mCurrentCity = aLoc.getCity();
                    if (mSearchView != null) {
                        mSearchView.setCurrentCity(mCurrentCity);
                        String address = aLoc.getAddress();
                        mSearchView.textShowAddress(address);
                    }
                }
            } else if (view.getId() == ResourceIds.ViewIds.textview_geofence_modify_name) {
                //modify title
                String title = this.getString(ResourceIds.StringIds.geofence_modify_name_dialog_title);
                showModifyConfirmDialog(title);
            } else if (view.getId() == ResourceIds.ViewIds.textview_geofence_cancel) {
                //hide more actions
                mRelativeLayoutBottomWrapper.setVisibility(View.GONE);
            } else if (view.getId() == ResourceIds.ViewIds.textview_geofence_save_area) {
                //save geofence
                String title = GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_save);
                String message = GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_save_message);
                // isFinish is false here: cancel keeps the screen open, while save returns the
                // fence and finishes.
                showSaveConfirmDialog(title, message, false);
            }
        }
    }

    //-------------<== AMap.OnMapLongClickListener ==>--------------------

    //长按移动位置，触发位置逆解
    @Override
    public void onMapLongClick(LatLng position) {
        // Same path as search: circle, camera move, then reverse geocode when the camera stops.
        addMarkToMap(position);
    }

    //-------------<== Activity dispatchTouchEvent ==>--------------------

    //动画期间屏蔽单指滑动
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isOk = false;
        int pointCount = ev.getPointerCount();
        // Gestures with more than one finger, such as pinch, pass through even during the
        // animation.
        if (pointCount > 1) {
            isOk = super.dispatchTouchEvent(ev);
        } else if (maybeAnimation) {
            //不执行滑动操作
            ev.setAction(MotionEvent.ACTION_UP);
            isOk = super.dispatchTouchEvent(ev);
        } else {
            isOk = super.dispatchTouchEvent(ev);
        }

        return isOk;
    }

    //-------------<== GeofenceSeekBar.OnSeekBarChangedListener ==>--------------------

    @Override
    public void onSeekBarChanged(int progress) {
        // Updates the drawn circle at once and the pending fence too, so saving uses the latest
        // radius even without a new geocode reply.
        this.mFenceRadius = progress;
        if (mCircle != null && mMap != null) {
            mCircle.setRadius(mFenceRadius);
            mMap.postInvalidate();
        }
        if (mNewGeofence != null) {
            mNewGeofence.radius = progress;
        }
    }

    //-------------<== AMap.OnCameraChangeListener ==>--------------------

    // 镜头移动时隐藏围栏
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The circle shrinks to 0 during any camera move, user drags included;
        // onCameraChangeFinish grows it back.
        if (mCircle != null) {
            mCircle.setRadius(0);
            mMap.postInvalidate();
        }
    }

    //如果更新地图完毕，则执行围栏出现动画，并执行地址逆解
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Nothing happens until a circle exists, so panning before a point is placed sends no
        // query.
        if (mCircle != null) {
            if (maybeNeedChangeCircleCenter) {
                mCircle.setCenter(cameraPosition.target);
            }
            // Reset so that only the move started by onMapLoaded or onCacheAddressClick keeps its
            // fixed centre.
            maybeNeedChangeCircleCenter = true;
            if (mImageViewMarker != null) {
                mImageViewMarker.setVisibility(View.VISIBLE);
                // Integer division: a 90 px tall marker is shifted up 30 px.
                mImageViewMarker.setTranslationY(-mImageViewMarker.getHeight() / 3);
                mImageViewMarker.setTranslationX(1);
            }

            showCircleAnimation();
            GeocodeSearch geocodeSearch = new GeocodeSearch(AApplication.getInstance());
            // The query uses the circle centre, which is now either the camera target or the fixed
            // old point.
            LatLonPoint latLonPoint = new LatLonPoint(mCircle.getCenter().latitude, mCircle.getCenter().longitude);
            // Reverse-geocode radius 200, with the autonavi coordinate type.
            mRegeocodeQuery = new RegeocodeQuery(latLonPoint, 200f, "autonavi");
            geocodeSearch.setOnGeocodeSearchListener(GeofenceHomeActivity.this);
            // The reply goes to onRegeocodeSearched, which ignores it unless its query equals
            // mRegeocodeQuery.
            geocodeSearch.getFromLocationAsyn(mRegeocodeQuery);

        }
    }

    //-------------<== ValueAnimator.AnimatorUpdateListener Animation_ADDCIRCLE ==>--------------------

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (mCircle != null && mMap != null) {
            Float value = (Float) valueAnimator.getAnimatedValue();
            // The value runs linearly from 0 to 1 over 200 ms. Example: with radius 500, at 100 ms
            // the circle is 250.
            mCircle.setRadius(value * mFenceRadius);
            mMap.postInvalidate();
        }
    }

    //-------------<== Animator.AnimatorListener Animation_ADDCIRCLE ==>--------------------

    @Override
    public void onAnimationStart(Animator animator) {
        // Keeps touch blocking on during the growth; addMarkToMap already set it for the camera
        // move.
        maybeAnimation = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Restores normal touches. Android also calls onAnimationEnd after a cancel, so the flag
        // is cleared then too.
        maybeAnimation = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    //-------------<== SearchView.OnCacheAddressClickListener Event_LOCATE_OLD_FENCE_SITE ==>--------------------

    @Override
    public void onCacheAddressClick() {
        //move to fence site
        if (!isFinishing() && mOldGeofence != null) {
            // Jumps back to the stored point and keeps the circle there instead of at the camera
            // target.
            LatLng latLng = new LatLng(mOldGeofence.point.latitude, mOldGeofence.point.longitude);
            maybeNeedChangeCircleCenter = false;
            addMarkToMap(latLng);
        }
    }

    //-------------<== GeocodeSearch.OnGeocodeSearchListener PAGE: GEOFENCE ==>--------------------

    /**
     * 地址逆解, 复制属性到新围栏
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // Replies that arrive while finishing, or before any circle exists, are dropped.
        if (!isFinishing() && mCircle != null) {
            if (1000 == errorCode) {
                // Replies from earlier camera stops are ignored.
                if (result.getRegeocodeQuery().equals(mRegeocodeQuery)) {
                    // A fresh bean is built on every reply. Its name comes from mTitle and its
                    // radius from the slider, not from the input fence.
                    mNewGeofence = new GeofenceBean();
                    mNewGeofence.point.latitude = mCircle.getCenter().latitude;
                    mNewGeofence.point.longitude = mCircle.getCenter().longitude;
                    //开始复制信息
                    mNewGeofence.fenceAddress = result.getRegeocodeAddress().getFormatAddress();
                    mNewGeofence.province = result.getRegeocodeAddress().getProvince();
                    mNewGeofence.city = result.getRegeocodeAddress().getCity();
                    mNewGeofence.district = result.getRegeocodeAddress().getDistrict();
                    // address is the formatted address with every occurrence of the province, city
                    // and district text removed. Example: "ProvXCityYDistZRoad 5" with those three
                    // parts becomes "Road 5".
                    mNewGeofence.address = mNewGeofence.fenceAddress;
                    //保存的地址不需要 省 市 区
                    if (!TextUtils.isEmpty(mNewGeofence.province)) {
                        mNewGeofence.address = mNewGeofence.address.replace(mNewGeofence.province, "");
                    }
                    if (!TextUtils.isEmpty(mNewGeofence.city)) {
                        mNewGeofence.address = mNewGeofence.address.replace(mNewGeofence.city, "");
                    }
                    if (!TextUtils.isEmpty(mNewGeofence.district)) {
                        mNewGeofence.address = mNewGeofence.address.replace(mNewGeofence.district, "");
                    }
                    mNewGeofence.radius = mFenceRadius;
                    // Marks the fence unsaved so back prompts. Any later reply, even for the same
                    // point, resets this.
                    mAlreadySave = false;
                    if (mTopbar != null && mTitle != null) {
                        mNewGeofence.fenceName = mTitle.trim();
                    }
                    //启用保存按钮
                    if (mTextViewSaveFence != null) {
                        mTextViewSaveFence.setEnabled(true);
                    }
                    if (mSearchView != null) {
                        // The search box shows the full formatted address, not the stripped one.
                        mSearchView.textShowAddress(mNewGeofence.fenceAddress);
                    }
                }
            } else if (1804 == errorCode) {
                // Code 1804 shows the network-error toast; any other code is ignored.
                Toast.makeText(GeofenceHomeActivity.this, GeofenceHomeActivity.this.getString(unnamed.ResourceIds.StringIds.geofence_toast_network_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 地址正解,未使用
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int errorCode) {

    }


}
