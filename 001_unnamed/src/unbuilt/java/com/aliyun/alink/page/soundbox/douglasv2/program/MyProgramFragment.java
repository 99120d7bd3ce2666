/*
 * Lists the subscribed programs of the channel set in DouglasConfigModule, page by page.
 * getRequest builds the request, and MyProgramViewType renders each Program row. onLoadData merges
 * each loaded page into the adapter and sets isAllDataLoaded. The title comes from the
 * "channelName" argument, and addHeaders puts a styled tip line above the list.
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
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglas.program.requests.GetSubscribedProgramListRequest;
import com.aliyun.alink.page.soundbox.douglas.program.viewtypes.MyProgramViewType;

import unnamed.AppResources3;
import unnamed.DataList;
import unnamed.DisplayUtils;
import unnamed.DouglasConfigModule;
import unnamed.ViewTypeManager;

public class MyProgramFragment extends SimpleListViewFragment {

    private long channelId;
    private String channelName;

    @Override
    protected DRequest getRequest() {
        return buildSubscribedRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The channel id is copied once at creation, so a later change to the config value does
        // not affect this fragment. The fragment must be created with an arguments Bundle, because
        // a null getArguments() would throw on the next line.
        channelId = DouglasConfigModule.programSubscribeChannelId;
        Bundle arguments = getArguments();
        channelName = arguments.getString("channelName");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A missing or empty channelName falls back to the fixed title "订阅管理".
        topBarHelper.getTopBar().setTitle(TextUtils.isEmpty(channelName) ? "订阅管理" : channelName);
    }

    protected PagedRequest buildSubscribedRequest() {
        GetSubscribedProgramListRequest request = (GetSubscribedProgramListRequest) new GetSubscribedProgramListRequest()
                .setChannelId(channelId);

        return request;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeManager manager) {
        // Only Program items get a row type registered here.
        manager.addViewType(Program.class, new MyProgramViewType());
    }

    @Override
    protected void onLoadData(DataList dataList) {
        if (null != request) { // 判断是否完全加载完成
            if (request instanceof PagedRequest) {
                // A short page marks the end. With a page size of 20, a page of 7 items sets
                // isAllDataLoaded to true, while a full page of 20 leaves it false, so another
                // page may still be loaded.
                isAllDataLoaded = dataList.getDataSize() < ((PagedRequest) request).pageSize();
            }
        }

        // 刷新数据
        if (0 == dataList.getFrom()) {
            adapter.clear();
        }

        if (null != dataList.getData() && !dataList.getData().isEmpty()) {
            adapter.append(dataList.getData());
        }

        adapter.notifyDataSetChanged();

        if (0 == dataList.getFrom()) { // 滚动到顶部
            listView.setSelection(0);
        }

        if (1 == adapter.getCount()) {
            onLoadEmpty();
        }

        // onLoadComplete runs after every page, including when onLoadEmpty has already been
        // called.
        onLoadComplete();
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        // The header is a plain TextView with 12 dp padding and 12 dp text, colored from the
        // program header resources.
        TextView textView = new TextView(getActivity());
        textView.setTextColor(getResources().getColor(AppResources3.color.douglas_program_header_text));
        textView.setBackgroundColor(getResources().getColor(AppResources3.color.douglas_program_header_background));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        listView.addHeaderView(textView);

        // The text is the icon string, a space, then the tip. The three spans cover only index 0
        // to 1, so just the first character is drawn as the icon, in the icon color and at 14 dp.
        SpannedBuilder builder = new SpannedBuilder(AlinkApplication.getInstance().getString(AppResources3.string.douglas_program_header_icon) + " " + AlinkApplication.getInstance().getString(AppResources3.string.douglas_program_header_tip));
        builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置图标
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources3.color.douglas_program_header_icon)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置图标颜色
        builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置图标字体大小
        builder.setup(textView);
    }

}
