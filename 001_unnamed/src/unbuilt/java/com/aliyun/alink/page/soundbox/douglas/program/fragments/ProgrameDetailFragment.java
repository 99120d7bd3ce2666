/*
 * Shows the detail list of one program. onCreate copies the title, id, outId and provider from the
 * fragment arguments, createRequest builds a GetProgramDetailRequest from them, and onViewCreated
 * shows the title in the top bar.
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

import unnamed.ListItem;
import unnamed.ProgramDetailViewType;
import unnamed.ViewTypeManager;

public class ProgrameDetailFragment extends SimpleListViewFragment {
    private String title;
    private long programId;
    private long outId;
    private Provider provider;

    public ProgrameDetailFragment() {
    }

    protected DRequest getRequest() {
        return this.createRequest();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required here; getLong yields 0 for a missing "id" or "outId",
        // and the provider must be present because the request reads its id.
        Bundle args = this.getArguments();
        this.title = args.getString("title");
        this.programId = args.getLong("id");
        this.outId = args.getLong("outId");
        this.provider = (Provider)args.getParcelable("provider");
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.topBarHelper.getTopBar().setTitle(this.title);
    }

    protected PagedRequest createRequest() {
        return (new GetProgramDetailRequest()).setId(this.programId).setOutId(this.outId).setProvider(this.provider);
    }

    protected void loadNextPage(ListItem item) {
        // Passes the number of items already in the adapter, so with 10 items loaded the next page
        // call gets 10.
        this.loadNextPage(this.adapter.getCount());
    }

    protected void prepareDViewTypeManager(ViewTypeManager dViewTypeManager) {
        dViewTypeManager.addViewType(ProgramDetail.class, new ProgramDetailViewType());
    }

    /**
     * Overrides the base handler with an empty body, so loved changes leave this list as it is.
     */
    public void onAEventLovedChanged(LovedChangedEvent event) { }
}
