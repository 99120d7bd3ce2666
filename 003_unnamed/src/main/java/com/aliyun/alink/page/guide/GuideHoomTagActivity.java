/*
 * Lets the user choose tags for one cached home, picked by the "GUIDE_HOMEINFO_INDEX" extra.
 * onCreate builds the adapter and pre-marks each option from the guide_home_tags string array that
 * matches one of the home's current tags. Each list tap passes its position to the adapter and
 * redraws the list. Saving goes through SaveTagClickListener. The reply, a GuideQueryServerEvent,
 * is handled on the UI thread by SaveHomeTagResultRunnable, which uses the static accessors and
 * can close the page through closeTagPageFor.
 */
package com.aliyun.alink.page.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.guide.adapter.HomeTagListAdapter;
import com.aliyun.alink.page.guide.event.GuideQueryServerEvent;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.FinishActivityClickListener;
import unnamed.HomeCache;
import unnamed.ResourceIds3;
import unnamed.SaveHomeTagResultRunnable;
import unnamed.SaveTagClickListener;

@InjectAEvent(
        {
                @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self,
                        eventClass = GuideQueryServerEvent.class,
                        method = "onGuideQueryServerEvent")
        }
)
public class GuideHoomTagActivity extends AActivity {

    private final String logTag = "GuideHoomTagActivity";
    private
    @InjectView("textview_head_title")
    TextView titleText;
    private
    @InjectView("imageview_head_left")
    View backIcon;
    private
    @InjectView("textview_head_right")
    TextView saveText;
    private
    @InjectView("listview_guide_home_tag")
    ListView tagListView;
    private HomeTagListAdapter adapter;
    private String[] tagOptions;
    // Replaced in onCreate by the intent extra, which becomes -1 when the extra is missing.
    private int homeIndex = 0;
    // Cached in onCreate so that listeners can reach the channel through getChannelId.
    private int channelId = 0;

    // 静态访问方法。
    public static void logFor(GuideHoomTagActivity activity, String text) {
        activity.log(text);
    }

    public static int getHomeIndex(GuideHoomTagActivity activity) {
        return activity.homeIndex;
    }

    public static HomeTagListAdapter getAdapter(GuideHoomTagActivity activity) {
        return activity.adapter;
    }

    public static String[] getTagOptions(GuideHoomTagActivity activity) {
        return activity.tagOptions;
    }

    public static int getChannelId(GuideHoomTagActivity activity) {
        return activity.channelId;
    }

    public static void closeTagPageFor(GuideHoomTagActivity activity) {
        activity.closeTagPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(ResourceIds3.layout.activity_guide_home_tag);
        super.onCreate(savedInstanceState);
        homeIndex = getIntent().getIntExtra("GUIDE_HOMEINFO_INDEX", -1);
        channelId = getChannelID();
        initViews();
        // The list and its listeners are set up only after loadTags has built the adapter they
        // use.
        loadTags();
        setupList();
        bindListeners();
    }

    private void bindListeners() {
        backIcon.setOnClickListener(new FinishActivityClickListener(this));
        saveText.setOnClickListener(new SaveTagClickListener(this));
    }

    private void initViews() {
        titleText.setText(getString(ResourceIds3.string.guide_home_tag_title));
        saveText.setText("保存");
    }

    private void loadTags() {
        // With index -1 no adapter or tag options are built.
        if (homeIndex == -1) {
            log("home index can not be -1");
        } else {
            adapter = new HomeTagListAdapter(this);
            List<String> list = HomeCache.homeList.get(homeIndex).getHomeTag();
            tagOptions = getResources().getStringArray(ResourceIds3.array.guide_home_tags);
            // Each cached tag is compared with every option, and an option matching any cached tag
            // has its position marked in the adapter.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < tagOptions.length; j++) {
                    if (list.get(i).equals(tagOptions[j])) {
                        adapter.setSelectFlag(j);
                    }
                }
            }
        }
    }

    private void setupList() {
        tagListView.setAdapter(adapter);
        tagListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectFlag(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void onGuideQueryServerEvent(GuideQueryServerEvent event) {
        runOnUiThread(new SaveHomeTagResultRunnable(this, event));
    }

    private void closeTagPage() {
        log("close tag page");
        // Result code 1 tells the calling page that the tag page closed through this path.
        setResult(1);
        finish();
    }

    private void log(String text) {
        ALog.i(logTag, text);
    }

}
