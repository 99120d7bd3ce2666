/*
 * Screen showing the scene icon choices in a four-column grid and passing the picked one back to
 * SceneActivity. onViewCreated fills iconNames from a string-array resource and hands that same
 * list to SceneIconListAdapter. A SelectIconEvent, routed to onSelectIconEvent through the
 * annotation's Self channel, carries a position into that list. A valid position stores the first
 * four characters of the entry as the scene icon and pops this fragment; an invalid one is only
 * logged.
 */
package com.aliyun.alink.scene.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.adapter.SceneIconListAdapter;
import com.aliyun.alink.scene.event.SelectIconEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppResources;

@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = SelectIconEvent.class,
                method = "onSelectIconEvent"))
@InjectTBS(pageKey = "page-SceneIconListFragment", pageName = "page-SceneIconListFragment")
public class SceneIconListFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene_icon")
    ATopBar topBar;

    @InjectView("recycleview_scene_icon")
    RecyclerView iconRecyclerView;

    private SceneIconListAdapter iconListAdapter;

    /**
     * Set in onCreate and cleared in onDestroy; goBack checks it for null, while onSelectIconEvent
     * relies on events arriving between those two calls.
     */
    private SceneActivity sceneActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sceneActivity = (SceneActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(AppResources.layout.fragment_scene_iconlist, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initIconList();
        initTopBar();

    }

    @Override
    public void onDestroy() {
        // Dropping the activity reference before super.onDestroy makes any later goBack call do
        // nothing.
        sceneActivity = null;
        super.onDestroy();
    }

    private void initTopBar() {
        topBar.setTitle("自定义图标");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), AppResources.drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void initIconList() {
        // The adapter receives this same list object, so positions carried by SelectIconEvent
        // index exactly the names shown in the grid.
        iconNames.addAll(Arrays.asList(getResources().getStringArray(AppResources.array2.scene_icon)));
        iconListAdapter = new SceneIconListAdapter(getActivity(), getChannelID(), iconNames);
        iconRecyclerView.setAdapter(iconListAdapter);
        // Four columns: position 5 is the second cell of the second row.
        iconRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    }

    private void goBack() {
        if (sceneActivity != null) {
            sceneActivity.popFragment(getClass().getName());
        }
    }

    /**
     * Starts empty, so an event that arrives before initIconList fills it fails the range check
     * and is only logged.
     */
    private List<String> iconNames = new ArrayList<String>();

    /**
     * The framework re-creates fragments through a public no-argument constructor.
     */
    public SceneIconListFragment() {

    }

    public void onSelectIconEvent(SelectIconEvent selectIconEvent) {
        // With 12 names, positions 0 to 11 pass; a negative position or 12 is logged and ignored.
        if (selectIconEvent.position >= 0 && selectIconEvent.position < iconNames.size()) {
            // the icon code is the first four characters of the entry
            sceneActivity.setSceneSelectedIcon(iconNames.get(selectIconEvent.position)
                    .substring(0, 4));
            // Pops by this class's name, the same call goBack makes.
            sceneActivity.popFragment(getClass().getName());
        } else {
            ALog.i("SceneIconListFragment", "select error icon");
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        if (type == ATopBar.Type.Back) {
            goBack();
        }
        return false;
    }
}
