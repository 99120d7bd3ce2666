/*
 * Screen that lets the user mark one automation as opened or closed. On view creation it reads the
 * automation id from the arguments, looks the automation up through the hosting SceneActivity and
 * shows the check image matching its current status. Tapping either row writes selectedStatus and
 * isSelected into the AutoDataDetail the activity returned, then pops back one or two fragments
 * depending on where the screen was opened from. onCreate must run before onViewCreated, since the
 * lookup uses the activity reference it sets.
 */
package com.aliyun.alink.scene.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.data.AutoDataDetail;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.sdk.injector.InjectView;

import unnamed.AppResources;

public class SceneAutoListOperatorFragment extends AFragment implements View.OnClickListener,
        ATopBar.OnTopBarClickedListener {
    @InjectView("topbar_auto_select_scene")
    private ATopBar topBar;
    @InjectView("relativelayout_auto_open")
    private RelativeLayout autoOpenLayout;
    @InjectView("relativelayout_auto_close")
    private RelativeLayout autoCloseLayout;
    @InjectView("imageview_auto_open_check")
    private ImageView autoOpenCheck;
    @InjectView("imageview_auto_close_check")
    private ImageView autoCloseCheck;

    /**
     * Set by a cast in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private SceneActivity sceneActivity;

    /**
     * The automation being edited; null when no automation matched the argument id, which turns
     * every row tap into a plain back navigation.
     */
    private AutoDataDetail autoDataDetail;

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
        return inflater.inflate(AppResources.layout.fragment_auto_list_operator, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initSelectedStatus();
        bindClickListeners();

    }

    private void initSelectedStatus() {
        if (getArguments() != null) {
            // Bundle.getLong returns 0 when the key is absent or holds a value of another type,
            // such as the String "42"; the fallback below then parses that to 42.
            long autoId = getArguments().getLong("SCENE_KEY_AUTO_ID");
            if (autoId == 0L) {
                // the id may also have been passed as a string
                String strAutoId = getArguments().getString("SCENE_KEY_AUTO_ID");
                // Long.parseLong throws on null or non-numeric text; the error is swallowed and
                // autoId stays 0, which is still passed to the lookup.
                try {
                    autoId = Long.parseLong(strAutoId);
                } catch (Exception e) {
                }
            }

            autoDataDetail = sceneActivity.getAutoById(autoId);
            if (autoDataDetail != null) {
                // 0 stands for open and 1 for closed, the same codes onClick writes; any other
                // status leaves both check images untouched.
                if (autoDataDetail.selectedStatus == 0) {
                    autoOpenCheck.setVisibility(View.VISIBLE);
                } else if (autoDataDetail.selectedStatus == 1) {
                    autoCloseCheck.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    private void bindClickListeners() {
        initTopBar();
        autoOpenLayout.setOnClickListener(this);
        autoCloseLayout.setOnClickListener(this);
    }

    private void initTopBar() {
        topBar.setTitle("开关某条自动化");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), AppResources.drawable2.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void goBack() {
        if (sceneActivity != null) {
            // Arguments whose SCENE_KEY_FROM is "list" pop two fragments; a missing key or any
            // other value pops only this one.
            if (getArguments() != null && "list".equals(getArguments().getString("SCENE_KEY_FROM"))) {
                sceneActivity.popFragments(2);
            } else {
                sceneActivity.popFragments(1);
            }
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        if (type == ATopBar.Type.Back) {
            goBack();
        }
        return false;
    }

    /**
     * Expects autoDataDetail to have been found in initSelectedStatus; if no automation matched
     * the id, the click only goes back.
     */
    @Override
    public void onClick(View v) {
        int rid = v.getId();
        if (autoDataDetail == null) {
            goBack();
            return;
        }
        // isSelected is set before the branch; the listener is bound only to the two rows, so one
        // of the branches below always sets selectedStatus.
        autoDataDetail.isSelected = true;
        if (rid == AppResources.id.relativelayout_auto_open) {
            autoDataDetail.selectedStatus = 0;
        } else if (rid == AppResources.id.relativelayout_auto_close) {
            autoDataDetail.selectedStatus = 1;
        }
        goBack();
    }

}
