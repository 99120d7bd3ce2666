/*
 * Shows the paged detail list of a single program. The id, outId, provider and title arrive
 * through the fragment arguments, and the request is built from those values, with the title
 * placed in the top bar.
 */
package com.aliyun.alink.page.soundbox.douglas.program.fragments;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramDetail;
import com.aliyun.alink.page.soundbox.douglas.program.requests.GetProgramDetailRequest;

import unnamed.DougItem;
import unnamed.ProgramDetailListAdapter;
import unnamed.ViewTypeRegistry;

public class ProgrameDetailFragment extends SimpleListViewFragment {
    private String title;
    private long detailId, outId;
    private Provider provider;

    @Override
    protected DRequest getRequest() {
        return buildRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were supplied; missing keys leave title and provider null and both ids
        // at 0.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        detailId = bundle.getLong("id");
        outId = bundle.getLong("outId");
        provider = bundle.getParcelable("provider");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title comes straight from the arguments and can be null.
        topBarHelper.getTopBar().setTitle(title);
    }

    /**
     * 节目单详情
     */
    protected PagedRequest buildRequest() {
        GetProgramDetailRequest request = new GetProgramDetailRequest();

        // The setters are chained, so each must return the request itself.
        request.setId(detailId)
                .setOutId(outId)
                .setProvider(provider);
        return request;
    }

    @Override
    protected void loadNextPage(DougItem last) {
        // Pages use the current row count as the start position, the same as in ProgramFragment.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        registry.addViewType(ProgramDetail.class, new ProgramDetailListAdapter());
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {

    }
}
