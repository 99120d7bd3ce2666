/*
 * Tagging step: shows a grid of four tag icons named from a string array, lets the user select
 * one, and gives the next button a TagSaveClickListener. Intent extras supply the home uuid, the
 * home ID and a BaseAreaDetail for the current location. Helpers read these through the static
 * accessors and store their loading dialog with setLoadingDialog. The server reply arrives as
 * GuideQueryServerEvent: the dialog is dismissed, and a successful home save is passed to
 * TagSaveResultRunnable on the UI thread. Pressing back broadcasts a FinishActivityEvent.
 */
package com.aliyun.alink.page.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.FinishActivityEvent;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.TagAdapter;
import com.aliyun.alink.page.home3.device.mapguidedata.BaseAreaDetail;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.LoadingDialog;
import unnamed.ResourceIds3;
import unnamed.TagSaveClickListener;
import unnamed.TagSaveResultRunnable;

@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = GuideQueryServerEvent.class,
                method = "onGuideQueryServerEvent"
        )
)
public class GuideTagActivity extends AActivity {

    @InjectView("grideview_guide_tag") private GridView tagGrid;
    @InjectView("textview_guide_head_title") private TextView headTitle;
    @InjectView("textview_guide_head_subtitle") private TextView headSubtitle;
    @InjectView("button_guide_map_next") private Button nextButton;

    /**
     * Paired by index: tagNames[i] labels the icon at tagIconIds[i].
     */
    private String[] tagNames;
    private int[] tagIconIds;

    private int channelId = 0;
    private String homeUuid = "";
    private String homeId = "";

    /**
     * Null until a helper stores a dialog with setLoadingDialog; dismissLoadingDialog checks for
     * that.
     */
    private LoadingDialog loadingDialog;
    private BaseAreaDetail currentLocation;
    private TagAdapter tagAdapter;

    // 静态访问方法。
    public static LoadingDialog setLoadingDialog(GuideTagActivity activity, LoadingDialog loadingDialog) {
        activity.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static TagAdapter getTagAdapter(GuideTagActivity activity) {
        return activity.tagAdapter;
    }

    public static void logActivityMessage(GuideTagActivity activity, String message) {
        activity.log(message);
    }

    public static LoadingDialog getLoadingDialog(GuideTagActivity activity) {
        return activity.loadingDialog;
    }

    public static String getHomeId(GuideTagActivity activity) {
        return activity.homeId;
    }

    public static BaseAreaDetail getCurrentLocation(GuideTagActivity activity) {
        return activity.currentLocation;
    }

    public static String getHomeUuid(GuideTagActivity activity) {
        return activity.homeUuid;
    }

    public static int getChannelIdOf(GuideTagActivity activity) {
        return activity.channelId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.AttrIds2.guide_tag);
        super.onCreate(savedInstanceState);

        channelId = getChannelID();

        initHeadTexts();

        // The grid's click listener reads tagAdapter only when a tap happens; loadIntentExtras
        // creates it later in this same onCreate, before any tap can occur.
        initTagGrid();

        loadIntentExtras();

        initCurrentLocation();
    }

    private void initCurrentLocation() {
        // Null when the GUIDE_CURRENTLOCATION extra is absent; the cast requires the extra to be a
        // BaseAreaDetail.
        currentLocation = (BaseAreaDetail)getIntent().getSerializableExtra("GUIDE_CURRENTLOCATION");
    }

    private void initHeadTexts() {
        headTitle.setText(getString(ResourceIds3.StyleIds.guide_tag_title));
        headSubtitle.setText(getString(ResourceIds3.StyleIds.guide_tag_subtitle));
    }

    private void initTagGrid() {

        tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tagAdapter.setSelectIndex(position);
                tagAdapter.notifyDataSetChanged();
            }
        });

        nextButton.setOnClickListener(new TagSaveClickListener(this));
    }


    private void loadIntentExtras() {
        homeUuid = getIntent().getStringExtra("uuid");
        homeId = getIntent().getStringExtra("GUIDE_HOME_ID");

        tagNames = getResources().getStringArray(ResourceIds3.ResIds.guide_tag_names);

        // Exactly four icons, matched by position to the tag names.
        tagIconIds = new int[] {
                ResourceIds3.Drawable2.guide_tag_icon_first,
                ResourceIds3.Drawable2.guide_tag_icon_second,
                ResourceIds3.Drawable2.guide_tag_icon_third,
                ResourceIds3.Drawable2.guide_tag_icon_fourth
        };

        // The adapter receives the grid itself as well as the icons and names.
        tagAdapter = new TagAdapter(this, tagIconIds, tagNames, tagGrid);
        tagGrid.setAdapter(tagAdapter);
    }

    //
    // 服务器保存家的信息后的结果。
    //
    public void onGuideQueryServerEvent(GuideQueryServerEvent e) {
        // The dialog is dismissed before the null check, so even a null event closes it.
        dismissLoadingDialog();

        if( e == null ) {
            return;
        }

        // Only the home-save flag is checked; on failure the result is only logged.
        if( e.getSaveHomeLocationInfoFlag() ) {
            log("save homeinfo success");
            runOnUiThread(new TagSaveResultRunnable(this, e));

        } else {
            log("save homeinfo failed!");
        }
    }

    private void dismissLoadingDialog() {
        log("close loading dialog");
        if( loadingDialog != null ) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // The broadcast is posted before the default back handling closes this screen.
        AlinkApplication.postBroadcastEvent(new FinishActivityEvent());
        super.onBackPressed();
    }


    private void log(String message) {
        ALog.i(GuideTagActivity.class.getSimpleName(), message);
    }
}
