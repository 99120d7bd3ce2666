package com.aliyun.alink.auto.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.data.action.AutoHeadData;
import com.aliyun.alink.auto.data.action.AutoTitleData;
import com.aliyun.alink.auto.event.AutoNewAddClickEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

/**
 * The first step of a new automation (the list's "新建自动化"): its trigger. Once a trigger is
 * chosen on the pages that its add button opens, the editor (EditAutoFragment) takes its place
 * with the conditions and actions.
 */
@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = AutoNewAddClickEvent.class,
                method = "onAutoNewAddClickEvent"
        )
)
public class NewAutoFragment extends BaseAutoFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_new_auto_list")
    private ATopBar topBar;
    @InjectView("recycleview_new_auto_list")
    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.activity_new_auto, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar.setTitle("新建自动化");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
        adapter.setData(buildDisplayList());
        list.setAdapter(adapter);
        list.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected List buildDisplayList() {
        List rows = new ArrayList();
        rows.add(new AutoHeadData("如果", 0));
        AutoTitleData title = new AutoTitleData();
        title.setTitle("触发条件");
        title.setEventType(CreateType.NEW_TRIGGER);
        rows.add(title);
        rows.add("添加触发条件");
        return rows;
    }

    @Override
    protected void onDataRefreshed() {
        if (!activity.autoDetail.isTriggerEmpty()) {
            // named after its first trigger, as the editor names an automation left without a name
            activity.autoDetail.name = activity.autoDetail.getAutoTitle(true);
            // Posted: this runs while the trigger page's pop is still being carried out.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    activity.pushFragment(EditAutoFragment.class, getArguments(), false, false);
                }
            });
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        if (type == ATopBar.Type.Back) {
            activity.finish();
        }
        return false;
    }
}
