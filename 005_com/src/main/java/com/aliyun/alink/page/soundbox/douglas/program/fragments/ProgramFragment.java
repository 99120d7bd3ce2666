/*
 * Shows a paged list of programs for a provider passed in the arguments, filtered by a category
 * that starts as the first "program" category held by DeviceHolder. Requests come from
 * buildRequest, which combines the provider, the device model and the current category. The
 * top-bar title shows "provider-category" followed by an arrow icon. Tapping the title pushes
 * CategoryFragment, and the choice returns as a CategorySelectedEvent, which retargets the
 * existing request and refreshes the list. A search menu opens SearchProgramFragment, and
 * loved-state events update the matching row in place.
 */
package com.aliyun.alink.page.soundbox.douglas.program.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.broadcast.fragments.CategoryFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.events.CategorySelectedEvent;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramList;
import com.aliyun.alink.page.soundbox.douglas.program.requests.GetProgramListRequest;
import com.aliyun.alink.page.soundbox.douglas.search.fragments.SearchProgramFragment;

import java.util.List;

import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.PageData;
import unnamed.ProgramListAdapter;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

/**
 * 节目单
 */
public class ProgramFragment extends SimpleListViewFragment {

    /**
     * Read in the constructor, before any arguments exist; it may be null or empty, and then no
     * default category is chosen.
     */
    private List<Category> categories;
    private Provider provider;
    /**
     * The category currently applied; while null, the request carries no category and the generic
     * album title is shown.
     */
    private Category category;

    public ProgramFragment() {
        // Running this in the constructor means the list is ready when onCreate picks its default.
        categories = DeviceHolder.getInstance().getCategories("program");
    }

    @Override
    protected DRequest getRequest() {
        // Each call builds a new request, so it reflects the provider and category as they are at
        // that moment.
        return buildRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            // Without arguments, provider stays null; the title then has no "provider-" prefix and
            // the request gets a null provider.
            provider = bundle.getParcelable("provider");
        }

        if (categories != null && !categories.isEmpty()) {
            // The first category acts as the default until the user picks another one or a
            // response names one.
            category = categories.get(0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Set after super.onCreateView, because topBarHelper and its top bar are only usable once
        // the base view exists.
        topBarHelper.getTopBar().setCustomViewResId(ResourceIds.layout.soundbox_view_atopbar_custom);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no category, a fixed title string is used and no arrow span is added.
        if(category == null){
            topBarHelper.getTopBar().setTitle(ResourceIds.string.title_soundbox_album);
        }else {
            updateTitle(category.getName());
        }

        topBarHelper.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "search", 0, ResourceIds.string.text_soundbox_home_search);
        // The lookup is posted to run later on the UI thread; the isAdded check skips it if the
        // fragment was detached in the meantime, when getView() could be null.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (ProgramFragment.this.isAdded()) {
                    View tv = ProgramFragment.this.getView().findViewById(ResourceIds.id.textview_atopbar_title);
                    tv.setOnClickListener(new CategoryClickListener());
                }
            }
        });
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The handler is bound by its method name as a string, so onCategorySelectedEvent must
        // keep exactly this name.
        AlinkApplication.attachListener(this, this, "onCategorySelectedEvent", CategorySelectedEvent.class);
    }

    public void onCategorySelectedEvent(CategorySelectedEvent event) {
        Category category = event.getCategory();
        this.category = category;
        updateTitle(category.getName());


        // The cast relies on request being the GetProgramListRequest that buildRequest returned;
        // changing its category before doRefresh makes the reload use the new filter.
        GetProgramListRequest r = (GetProgramListRequest) request;
        r.setCategory(category);
        doRefresh();
    }

    private void updateTitle(String category) {
        // For provider "P" and category "News" this gives "P-News " plus the arrow string, and the
        // last character gets both the color span and the icon span; if provider is null the
        // prefix is empty.
        String title = (provider == null ? "" : provider.getName() + "-") + category + " " + getString(ResourceIds.string.icon_arrow_down);
        SpannedBuilder builder = new SpannedBuilder(title);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.color.color_00c7b2)), title.length() - 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setIconSpan(title.length() - 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        topBarHelper.getTopBar().setTitle(builder.build());
    }

    /**
     * 节目单
     */

    protected PagedRequest buildRequest() {
        GetProgramListRequest request = new GetProgramListRequest();

        request.setProvider(provider);
        request.setModel(DeviceHolder.getInstance().getModel());
        // Without a category, setCategory is never called, so the request uses whatever default it
        // has.
        if (category != null) {
            request.setCategory(category);
        }
        return request;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        // Only Program rows are registered, which the casts in onAEventLovedChanged depend on.
        registry.addViewType(Program.class, new ProgramListAdapter());
    }

    @Override
    protected void loadNextPage(DougItem last) {
        // Passes the number of rows already shown; with 20 rows loaded, the next load starts from
        // 20.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(PageData data) {
        super.onLoadData(data);
        // The cast assumes the response to this request is a ProgramList. A non-empty server
        // category renames the title, but the category field is left unchanged.
        ProgramList pd = (ProgramList) data;
        if (!TextUtils.isEmpty(pd.getCategory())) {
            updateTitle(pd.getCategory());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        boolean handled = true;
        // "search" is the tag registered with addMenu in onViewCreated; other menu taps go to the
        // base class.
        if ("search".equals(tag)) {
            Bundle bundle = new Bundle(1);
            bundle.putParcelable("provider", provider);
            PushFragmentEvent event = new PushFragmentEvent(SearchProgramFragment.class.getName(), bundle, "search_broadcast");
            AlinkApplication.postEvent(this, event);
        } else {
            handled = super.onMenuClicked(type, tag);
        }

        return handled;
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
        boolean changed = false;
        // Linear scan that stops at the first row whose id matches; the adapter is notified only
        // when a row actually changed.
        for (int i = 0; i < adapter.getCount(); i++) {
            Program program = (Program) adapter.getDataItem(i);
            if (event.itemId == program.getId()) {
                program.setLoved(event.loved);
                changed = true;
                break;
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Attached to the top-bar title view; opens the category picker for the "program" type.
     */
    class CategoryClickListener implements View.OnClickListener {
        private CategoryClickListener() {
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle(3);
            bundle.putInt("channel_id", getChannelID());
            // Despite the key name, this holds the category id, and 0 when no category is
            // selected.
            bundle.putLong("selected_index", category == null ? 0 : category.getId());
            bundle.putString("type", "program");

            // The push is flagged with setAdd(true), which the search push does not use.
            PushFragmentEvent event = new PushFragmentEvent(CategoryFragment.class.getName(), bundle, "category").setAdd(true);
            AlinkApplication.postEvent(ProgramFragment.this, event);
        }
    }
}
