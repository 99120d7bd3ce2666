/*
 * Lists the programs subscribed on the channel set in DouglasSettings.programSubscribeChannel,
 * under a top bar titled with the "channelName" argument. It subclasses
 * TListViewWithTopBarFragment and fills in its hooks: generateRequest supplies the list query for
 * that channel, prepareViewProviderManager registers the row provider, and addHeaders puts a
 * notice line above the rows.
 */
package com.aliyun.alink.page.soundbox.douglasv2.program;

import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglasv2.program.request.GetSubscribedProgramListRequest;
import com.aliyun.alink.page.soundbox.douglasv2.program.viewprovider.MyProgramViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewWithTopBarFragment;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

import unnamed.DisplayUtils;
import unnamed.DouglasSettings;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

public class MyProgramFragment extends TListViewWithTopBarFragment {
    private long channelId;
    private String channelName;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        channelId = DouglasSettings.programSubscribeChannel;
        // getArguments must be non-null, so the fragment has to be created with an arguments
        // bundle. A missing key gives null, and onViewCreated then falls back to a fixed title.
        channelName = getArguments().getString("channelName");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the fixed
        // title.
        topBarLayer.getTopBar().setTitle(TextUtils.isEmpty(channelName) ? "订阅管理" : channelName);
    }

    @Override
    protected TRequest generateRequest() {
        // channelId is read in onCreate, which the Fragment lifecycle runs before the view exists.
        return new GetSubscribedProgramListRequest().setChannelId(channelId);
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager vpm) {
        vpm.addViewProvider(new MyProgramViewProvider());
    }

    @Override
    protected void addHeaders(ListView view) {
        // The base headers are added first, and ListView shows headers in the order they were
        // added, so this notice sits below them.
        super.addHeaders(view);

        TextView text = new TextView(getActivity());
        text.setTextColor(getResources().getColor(ResourceIds.Color.color_999999));
        text.setBackgroundColor(getResources().getColor(ResourceIds.Color.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        view.addHeaderView(text);

        // The header text is the icon string, a space, and the notice string.
        SpannedBuilder sb = new SpannedBuilder(AlinkApplication.getInstance()
                .getString(ResourceIds.Strings.icon_subscription_rule)
                + " "
                + AlinkApplication.getInstance().getString(ResourceIds.Strings.notice_program_manage));
        // All three spans cover index 0 to 1, the first character of the icon string, giving it
        // the icon style, the accent color and a 14 dp size. The rest keeps the view's 12 dp grey
        // text.
        sb.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color.color_00c7b2)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applies the built text with its spans to the header view.
        sb.setup(text);
    }
}
