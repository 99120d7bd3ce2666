/*
 * Lists what can be added as an automation action. The first group holds three fixed entries, and
 * after it come the non-geo devices of the activity's scene group, grouped by room. onViewCreated
 * shows a loader and asks SceneRequestManager for the action-capable device list. updateDeviceList
 * takes the loaded list, stores it in autoDetail and rebuilds the grouped lists the adapter reads
 * on the UI thread. Choices arrive as SelectDeviceEvent on the fragment's own channel.
 * onSelectDeviceEvent sets activity.needsRefresh and pushes the matching next page. Sending a
 * notification is gated by a reflective check of the app's notification permission.
 */
package com.aliyun.alink.auto.fragment;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.fragment.BaseAutoFragment.CreateType;
import com.aliyun.alink.auto.fragment.action.AutoPushMessageFragment;
import com.aliyun.alink.auto.fragment.action.AutoSelectAutoListFragment;
import com.aliyun.alink.auto.fragment.action.AutoSelectSceneListFragment;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.scene.adapter.SceneSelectDeviceAdapter;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.event.SelectDeviceEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceIds;
import unnamed.SelectDeviceListener;
import unnamed.ButtonDialog;
import unnamed.SceneRequestManager;

@InjectAEvent(
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                eventClass = SelectDeviceEvent.class, method = "onSelectDeviceEvent")
)
@InjectTBS(pageKey = "page-addAuto-deviceList", pageName = "page-addAuto-deviceList")
public class AutoSelectDeviceFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

  @InjectView("recycleview_scene_selectdevice") private RecyclerView recyclerView;
  @InjectView("linearlayout_scene_selectdevice_empty") private View emptyView;
  @InjectView("aloadview_scene_selectdevice") private ALoadView2 loadView;
  @InjectView("topbar_scene_selectdevice") private ATopBar topBar;

  private SceneSelectDeviceAdapter adapter;

  //外部获取方式
  private SceneRequestManager propsLoader;
  /**
   * Built around this fragment so the request result can reach it.
   */
  private SelectDeviceListener propsCallback;
  private AutoActivity activity;


  /**
   * groupedDevices and groupNames are parallel lists: name i belongs to group i. The adapter holds
   * these exact instances, so they are cleared and refilled, never reassigned.
   */
  private List<List<SceneSupportDevice>> groupedDevices = new ArrayList<>();
  private List<String> groupNames = new ArrayList<>();

  //设备推送未打开 提示
  private ButtonDialog notificationDialog;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here so they exist before onViewCreated sends the request.
    propsLoader = new SceneRequestManager();
    propsCallback = new SelectDeviceListener(this);
    activity = (AutoActivity)getActivity();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater,container,savedInstanceState);
    return inflater.inflate(ResourceIds.Layout.fragment_scene_selectdevice,null);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupTopBar();
    setupRecyclerView();
    // The loader is hidden again only when a device list is delivered to updateDeviceList.
    loadView.showLoading();
    //通过SceneRequestManager 进行ersource request
    propsLoader.querySceneSupportDevicePropsList(activity.sceneGroupId, "action", propsCallback);
  }
  

  /**
   * 对TopBar进行操作
   */
  private void setupTopBar() {
    topBar.setTitle("添加动作");
    topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
        BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);
    topBar.setOnTopBarClickedListener(this);

  }

  private void setupRecyclerView() {
    // Built over the still-empty shared lists; updateDeviceList fills them later.
    adapter = new SceneSelectDeviceAdapter(groupedDevices, groupNames, getActivity(), getChannelID());

    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Tapping the empty view opens the add-device page through ARouter.
        ARouter.navigate(activity, "https://h5.m.taobao.com/app/alinkcenter/alinkadddevice/app.html");
      }
    });

  }

  /**
   * 对deviceList 进行处理，去掉GEO设备后按房间分组
   */
  public void updateDeviceList(List<SceneSupportDevice> deviceList) {
    // Geo devices are removed from the caller's own list. The removal goes through the iterator to
    // avoid a ConcurrentModificationException.
    for (Iterator<SceneSupportDevice> it = deviceList.iterator(); it.hasNext(); ) {
      SceneSupportDevice device = it.next();
      if (device.isGeoDevice()) {
        it.remove();
      }
    }

    final List<SceneSupportDevice> devices = deviceList;
    // May be called off the main thread by the request callback. Returns early if the fragment is
    // already detached, because getActivity() returns null then.
    android.app.Activity hostActivity = getActivity();
    if (hostActivity == null) {
      return;
    }
    // All view and adapter work is posted to the UI thread.
    hostActivity.runOnUiThread(new Runnable() {
      @Override public void run() {
        // A null injected view means the views are gone, so nothing is updated.
        if (emptyView == null) {//防止activity销毁的情况
          return;
        }
        loadView.hide();

        activity.autoDetail.setDeviceList(devices);
        // The list is read back from autoDetail after the focusable check rather than reusing the
        // local devices list.
        activity.autoDetail.checkDeviceListFocusable(true);

        List<SceneSupportDevice> list = activity.autoDetail.getDeviceList();
        // LinkedHashMap keeps rooms in first-seen order. Example: devices in rooms 7, 3, 7 give a
        // group for room 7 with two devices, then one for room 3.
        Map<Long, List<SceneSupportDevice>> groupedMap = new LinkedHashMap<Long, List<SceneSupportDevice>>();
        if (list != null) {
          for (SceneSupportDevice device : list) {
            if (groupedMap.containsKey(device.roomId)) {//已经存在
              groupedMap.get(device.roomId).add(device);
            } else {
              groupedMap.put(device.roomId, new ArrayList<SceneSupportDevice>());
              groupedMap.get(device.roomId).add(device);
            }
          }
        }

        // Cleared on every delivery, so a repeated result replaces the groups instead of appending
        // to them.
        groupedDevices.clear();
        groupNames.clear();
        //针对GROUP 为通用组
        groupNames.add("通用");
        // Fixed entries with roomId -1 keep them apart from any room; they are always the first
        // group, matching the first name added above.
        List<SceneSupportDevice> commonDevice = new ArrayList<>();

        SceneSupportDevice d1 = new SceneSupportDevice();
        d1.type = 0;
        d1.roomId = -1;
        d1.nickName = "执行某个场景";
        commonDevice.add(d1);

        SceneSupportDevice d2 = new SceneSupportDevice();
        d2.type = 1;
        d2.roomId = -1;
        d2.nickName = "开关某条自动化";
        commonDevice.add(d2);

        SceneSupportDevice d3 = new SceneSupportDevice();
        d3.type = 2;
        d3.roomId = -1;
        d3.nickName = "向手机发送通知";
        commonDevice.add(d3);

        groupedDevices.add(commonDevice);

        boolean allSection = false;//是否存在设备分组
        // Each room group is named after its first device's roomName.
        for (Map.Entry<Long, List<SceneSupportDevice>> e : groupedMap.entrySet()) {
          if (e.getValue() == null || e.getValue().isEmpty()) {
            continue;
          }
          groupedDevices.add(e.getValue());
          groupNames.add(e.getValue().get(0).roomName);
          allSection = true;
        }

        if (groupNames.size() == 1 && groupedDevices.size() == 1) {
          if (groupedDevices.get(0).size() > 0 && groupedDevices.get(0).get(0).roomId == 0) {
            groupNames.clear();//只有一组且未分区时不显示分组名
          }
        }

        // Needed because the adapter's lists were changed in place.
        adapter.notifyDataSetChanged();

      }
    });
  }

  private void popSelf() {
    if (activity != null) {
      activity.popFragment(this.getClass().getName());
    }
  }

  public void onSelectDeviceEvent(SelectDeviceEvent event) {
    // action_type 0, 1 and 2 open the scene list, the automation list and the push-message page.
    // Any other value is treated as a device and opens its instruction list as a new action.
    if (event.action_type == 0) {
      // Set before each push; the value-list page then pops three fragments instead of four and
      // clears it.
      activity.needsRefresh = true;
      activity.pushFragment(AutoSelectSceneListFragment.class, null);
    } else if (event.action_type == 1) {
      activity.needsRefresh = true;
      activity.pushFragment(AutoSelectAutoListFragment.class, null);
    } else if (event.action_type == 2) {
      // Without notification permission only the dialog is shown, and nothing is pushed or
      // flagged.
      if (!isNotificationEnabled(activity)) {
        showNotificationDialog();
      } else {
        activity.needsRefresh = true;
        Bundle bundle = new Bundle();
        bundle.putString("SCENE_KEY_FROM", "selecteDevice");
        activity.pushFragment(AutoPushMessageFragment.class, bundle);
      }
    } else {//TYPE DEVICE
      Bundle bundle1 = new Bundle();
      bundle1.putString("SCENE_KEY_DEVICE_UUID", event.uuid);
      bundle1.putString("SCENE_KEY_DEVICE_CHANNEL", event.channel);
      // NEW_ACTION tells the following pages to check values against triggers and conditions and
      // to append the device to the action list.
      bundle1.putSerializable("AUTO_KEY_CONDITION_FLAG", CreateType.NEW_ACTION);
      activity.needsRefresh = true;
      activity.pushFragment(AutoInstructionListFragment.class, bundle1);
    }
  }

  @Override public boolean onMenuClicked(ATopBar.Type type, String title) {
    if (type == ATopBar.Type.Back) {
      popSelf();
    }
    return false;
  }

  private void showNotificationDialog() {
    // Built once on first use and reused on later calls.
    if (notificationDialog == null) {
      notificationDialog = new ButtonDialog(activity);
      notificationDialog.setTitle("未开启通知");
      notificationDialog.setMessage("阿里智能无法接受到通知，需要开启通知权限才可正常接受。");
      notificationDialog.setCanceledOnTouchOutside(true);
      notificationDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "知道了");
      notificationDialog.setButton(DialogInterface.BUTTON_POSITIVE, "去设置",
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              Intent localIntent = new Intent();
              // Opens this app's details page in system settings; NEW_TASK is added to the intent.
              localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
              localIntent.setData(Uri.fromParts("package",
                  activity.getPackageName(),
                  null));
              startActivity(localIntent);
            }
          });

    }
    notificationDialog.show();
  }

  /**
   * 通过反射调用AppOpsManager.checkOpNoThrow 判断通知是否打开
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static boolean isNotificationEnabled(Context context) {

    String CHECK_OP_NO_THROW = "checkOpNoThrow";
    String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;

    Class appOpsClass = null;
    try {
      appOpsClass = Class.forName(AppOpsManager.class.getName());
      Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
          String.class);
      // OP_POST_NOTIFICATION and checkOpNoThrow are not part of the public AppOpsManager API, so
      // both are reached by reflection.
      Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

      // The field is static, so the object passed to get is ignored.
      int value = (int)opPostNotificationValue.get(Integer.class);
      // Enabled only when the op mode is MODE_ALLOWED for this app's uid and package.
      return ((int)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    // Any reflection failure counts as enabled, so the push-message page opens without the dialog.
    return true;
  }
}
