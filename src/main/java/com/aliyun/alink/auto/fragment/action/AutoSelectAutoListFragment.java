package com.aliyun.alink.auto.fragment.action;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.adapter.AutoListAdapter;
import com.aliyun.alink.auto.data.AutoData;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.awidget.loadview.ALoadView2;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoApiClient;
import unnamed.ButtonDialog;
import unnamed.ResourceIds;
import unnamed.ToastHelper;

/**
 * "开关某条自动化" as an automation's action: the home's automations; a tapped one is switched on
 * or off by the automation being edited (AutoDetail's chosen automations).
 */
public class AutoSelectAutoListFragment extends AFragment implements ATopBar.OnTopBarClickedListener, MTopBusiness.IListener {

    @InjectView("topbar_auto_select_scene")
    private ATopBar topBar;
    @InjectView("listview_auto_scenelist")
    private ListView listView;
    @InjectView("aloadview_auto_scene")
    private ALoadView2 loadView;
    @InjectView("linearlayout_auto_scene_empty")
    private View emptyView;

    private AutoActivity activity;
    private AutoListAdapter adapter;
    private final List<AutoDataDetail> autoDataList = new ArrayList<>();
    private String editedAutoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_auto_select_scenelist, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editedAutoId = getArguments() == null ? null : getArguments().getString("SCENE_KEY_AUTO_ID");
        topBar.setTitle("开关某条自动化");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
        adapter = new AutoListAdapter(activity, autoDataList);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                AutoDataDetail auto = autoDataList.get(position);
                if (auto.isSelected && !String.valueOf(auto.id).equals(editedAutoId)) {
                    new ToastHelper().toast(activity, "请选择没有配置过的自动化");
                } else {
                    chooseOnOff(auto);
                }
            }
        });
        loadView.showLoading();
        new AutoApiClient().queryAutoList(activity.sceneGroupId, this);
    }

    private void chooseOnOff(final AutoDataDetail auto) {
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.setTitle(auto.name);
        dialog.setCanceledOnTouchOutside(true);
        DialogInterface.OnClickListener choice = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                auto.isSelected = true;
                auto.selectedStatus = which == DialogInterface.BUTTON_POSITIVE ? 0 : 1;
                finishPage(true);
            }
        };
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "关闭", choice);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "开启", choice);
        dialog.show();
    }

    /** A new action closes the device list under this page too; an edited one only this page. */
    private void finishPage(boolean chosen) {
        if (chosen && activity.needsRefresh) {
            activity.needsRefresh = false;
            activity.popFragments(2);
        } else {
            activity.popFragment(getClass().getName());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            finishPage(false);
        }
        return false;
    }

    @Override
    public boolean needUISafety() {
        return true;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        loadView.hide();
        if (response.isSuccess() && response.data != null && response.data.data != null) {
            AutoData data = JSONObject.parseObject(JSONObject.toJSONString(response.data.data), AutoData.class);
            if (data != null && data.serviceList != null) {
                // The automation being edited can't switch itself.
                List<AutoDataDetail> others = new ArrayList<>();
                for (AutoDataDetail auto : data.serviceList) {
                    if (!String.valueOf(auto.id).equals(activity.autoDetail.id)) {
                        others.add(auto);
                    }
                }
                activity.autoDetail.updateAutoActionList(others);
                autoDataList.clear();
                autoDataList.addAll(others);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        loadView.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadView.showLoading();
                new AutoApiClient().queryAutoList(activity.sceneGroupId, AutoSelectAutoListFragment.this);
            }
        });
    }
}
