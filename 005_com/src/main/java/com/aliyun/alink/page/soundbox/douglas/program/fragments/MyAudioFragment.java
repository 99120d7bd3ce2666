/*
 * Paged list of audio items for the device's current program channel, built on the base list
 * fragment. getRequest returns a GetAudioRequest for that channel, and AudioViewType draws each
 * Item row. A rule notice with a coloured icon sits above the list as a header. onLoadEmpty also
 * places a second copy of the notice into the top bar's content area. The title is set to the
 * subscription summary title once the view exists.
 */
package com.aliyun.alink.page.soundbox.douglas.program.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.program.requests.GetAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.program.viewtypes.AudioViewType;

import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class MyAudioFragment extends SimpleListViewFragment {
    @Override
    protected DRequest getRequest() {
        return createRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.text_soundbox_subscription_summary_title);
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        listView.addHeaderView(createRuleView());
    }

    @Override
    protected void onLoadEmpty() {
        super.onLoadEmpty();

        topBarHelper.addContentView(createRuleView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds a new TextView on every call: grey text on a light grey background, 12dp padding and
     * 12dp text. The header and the empty-state notice therefore get separate views, since an
     * Android view can have only one parent.
     */
    private View createRuleView() {
        TextView ruleView = new TextView(getActivity());
        ruleView.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        ruleView.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));

        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        ruleView.setPadding(padding, padding, padding, padding);
        ruleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // The text is the rule icon string, a space, then the rule text. The spans below cover
        // only index 0 to 1, the first character, giving it the icon span, the accent colour and a
        // 14dp size (true means dip units).
        SpannedBuilder builder = new SpannedBuilder(AlinkApplication.getInstance().getString(ResourceIds.StringIds.icon_subscription_rule) + " " + AlinkApplication.getInstance().getString(ResourceIds.StringIds.text_soundbox_program_rule));
        builder.setIconSpan(0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setup(ruleView);

        return ruleView;
    }

    /**
     * The channel is read from DeviceHolder each time a request is built, so the list follows the
     * holder's current channel.
     */
    protected PagedRequest createRequest() {
        return new GetAudioRequest()
                .setChannel(DeviceHolder.getInstance().getProgramChannel());
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        registry.addViewType(Item.class, new AudioViewType());
    }
}
