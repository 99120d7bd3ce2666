/*
 * Lets the user pick which health indicators to follow and sends that choice to the server.
 * onCreate reads the already-followed keys from the "concerned" intent extra and wires the list,
 * confirm button and retry view. It then calls loadSpecs, which turns every ConfigManager
 * configuration into a HealthSpec and passes the list to groupSpecs, where followed items are
 * marked and split under two group headers. The confirm and retry listeners receive the activity
 * and reach its private members through the static accessors. sendSelection joins the checked keys
 * into one comma-separated string and sends it with the current family member's id.
 */
package com.aliyun.alink.page.health.spec;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.page.health.adapter.IGroupable;
import com.aliyun.alink.page.health.main.AAHActivity;
import com.aliyun.alink.page.health.main.configures.HConfigure;
import com.aliyun.alink.page.health.models.FamilyGroup;
import com.aliyun.alink.page.health.models.HealthSpec;
import com.aliyun.alink.page.health.models.SimpleGroup;
import com.aliyun.alink.page.health.spec.adapter.PickHealthSpecAdapter;
import com.aliyun.alink.page.health.view.DividerItemDecoration;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.List;

import cyvolor.mtop.alink.app.health.MtopAlinkAppHealthSetuserkpiRequest;

import unnamed.R;
import unnamed.ConfigManager;
import unnamed.PickSpecConfirmListener;
import unnamed.MTopRequestSender;
import unnamed.RetryListener2;
import unnamed.SubmitCallback;

/**
 * 数据指标列表显示Activity<br />
 * Adapter固定为{@link PickHealthSpecAdapter}
 */
public class PickSpecListActivity extends AAHActivity {
    private MTopRequestSender mtopBusiness;
    /**
     * Keys from the "concerned" extra. groupSpecs calls contains on this list, so the extra must
     * be present before loadSpecs runs.
     */
    private ArrayList<String> concernedKeys;

    @InjectView("recyclerview_health_pick_spec_list")
    RecyclerView recyclerView;
    @InjectView("topbar_health_pick_spec_list_topbar")
    ATopBar topBar;
    @InjectView("button_health_pick_spec_list_confirm")
    Button btnConfirm;
    @InjectView("aloadview_health_pick_loading")
    public ALoadView loadView;

    private PickHealthSpecAdapter adapter;
    private List<IGroupable> groupList;

    /**
     * <p>Default constructor</p>.
     */
    public PickSpecListActivity() {
    }

    /**
     * Static accessors expose the given activity's adapter, context, submit and reload actions to
     * helper objects built with a reference to it, such as the listeners created in onCreate.
     */
    public static PickHealthSpecAdapter getAdapter(PickSpecListActivity activity) {
        return activity.adapter;
    }

    public static Context getContext(PickSpecListActivity activity) {
        return activity.mContext;
    }

    public static void submitSelection(PickSpecListActivity activity) {
        activity.sendSelection();
    }

    public static void reloadSpecs(PickSpecListActivity activity) {
        activity.loadSpecs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pick_spec_list);
        super.onCreate(savedInstanceState);
        concernedKeys = getIntent().getStringArrayListExtra("concerned");
        // groupList is created once and refilled in place by loadSpecs and groupSpecs.
        groupList = new ArrayList<>();
        topBar.setTitle(getResources().getString(R.string.pick_spec_list_title));
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        topBar.setOnTopBarClickedListener(new AAHActivity.TopBarBackListener());
        adapter = new PickHealthSpecAdapter(mContext);
        // The adapter first receives the still-empty list; groupSpecs passes it again once it is
        // filled.
        adapter.setDatas(groupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));

        btnConfirm.setOnClickListener(new PickSpecConfirmListener(this));
        loadView.setOnRetryListener(new RetryListener2(this));
        mtopBusiness = getMTopBusiness();

        // The configuration list is returned directly and looped over in this call, so the rows
        // are built before onCreate returns.
        loadSpecs();

    }

    private void loadSpecs() {
        // Clearing first lets repeated calls, such as through reloadSpecs, rebuild the list
        // without duplicate entries.
        groupList.clear();
        List<HConfigure> configures = ConfigManager.getInstance(mContext).getFullConfigureList();
        for (HConfigure configure : configures) {
            HealthSpec spec = new HealthSpec();
            spec.frontType= configure.type;
            spec.name = configure.name;
            spec.key = configure.key;
            groupList.add(spec);
        }
        groupSpecs();
    }

    /**
     * 对数据进行简单分类
     */
    private void groupSpecs() {
        List<IGroupable> bodyList = new ArrayList<>();
        List<IGroupable> vitalList = new ArrayList<>();
        for (IGroupable data : groupList) {
            // The cast holds because loadSpecs has just filled groupList with HealthSpec objects
            // only.
            HealthSpec spec = (HealthSpec)data;
            if (concernedKeys.contains(spec.key)) {
                spec.setChecked(true);
            }
            // frontType is compared as text, so both "1" and "1.0" land in the first group. A spec
            // whose type matches neither group is dropped. Example: types "1", "2.0" and "3" give
            // [header 1, the type-1 spec, header 2, the type-2.0 spec].
            if ("1".equals(spec.frontType) || "1.0".equals(spec.frontType)) {
                spec.setGroupKey("1");
                bodyList.add(spec);
            } else if ("2".equals(spec.frontType) || "2.0".equals(spec.frontType)) {
                spec.setGroupKey("2");
                vitalList.add(spec);
            }
        }
        groupList.clear();
        // A header is added only when its group holds at least one spec, so an empty group gets no
        // heading.
        if (bodyList.size() > 0) {
            groupList.add(new SimpleGroup("1", "身体测量"));
            groupList.addAll(bodyList);
        }
        if (vitalList.size() > 0) {
            groupList.add(new SimpleGroup("2", "主要体征"));
            groupList.addAll(vitalList);
        }
        adapter.setDatas(groupList);
    }

    /* <p>Send selection to server</p>.
     */
    private void sendSelection() {
        StringBuilder aStr = new StringBuilder();
        List<HealthSpec> checkedList = adapter.getCheckedList();
        int size = checkedList.size();
        // Commas go only between keys: keys a, b, c give "a,b,c", a single key gives just that
        // key, and no checked items give an empty string.
        for (int i = 0; i < size; i++) {
            aStr.append(checkedList.get(i).key);
            if (i != size - 1) {
                aStr.append(",");
            }
        }
        String indexCodeList = aStr.toString();
        MtopAlinkAppHealthSetuserkpiRequest request = new MtopAlinkAppHealthSetuserkpiRequest();
        request.setAuid(FamilyGroup.currentID);
        request.setIndexCodeList(indexCodeList);
        // The request is handed off with a SubmitCallback that receives this activity, and the
        // loading view is shown after the send call.
        mtopBusiness.sendRequest(request, new SubmitCallback(this));
        loadView.showLoading(0, 0);
    }




}
