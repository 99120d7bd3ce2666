/*
 * Shows a paged list of programs for one provider and category, and keeps the top-bar title in
 * step with them. onCreate reads the optional provider argument and picks the first "program"
 * category as the default, and createRequest turns both into a GetProgramListRequest. A
 * CategorySelectedEvent rewrites the category on the live request and refreshes the list. Loaded
 * pages may retitle the bar from their own category, and loved-changed events update matching
 * items in place.
 */
package com.aliyun.alink.page.soundbox.douglas.program.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import unnamed.AppManager;
import unnamed.AppResources3;
import unnamed.DataList;
import unnamed.FragmentLoadTask;
import unnamed.ListItem;
import unnamed.ProgramViewType;
import unnamed.ViewTypeManager;

public class ProgramFragment extends SimpleListViewFragment {
    /**
     * Read once, when the fragment object is built; it may be null or empty, and then no category
     * is preselected.
     */
    private List<Category> categories = AppManager.getInstance().getCategories("program");
    private Category selectedCategory;
    private Provider provider;

    public ProgramFragment() {
    }

    protected DRequest getRequest() {
        return this.createRequest();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the provider stays null, so the request asks for provider "all" and
        // the title gets no provider prefix.
        if(this.getArguments() != null) {
            this.provider = (Provider)this.getArguments().getParcelable("provider");
        }

        if(this.categories != null && !this.categories.isEmpty()) {
            this.selectedCategory = this.categories.get(0);
        }

    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.topBarHelper.getTopBar().setCustomViewResId(AppResources3.LayoutIds.topBarCustomView);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(this.selectedCategory == null) {
            this.topBarHelper.getTopBar().setTitle(AppResources3.Ids2.programDefaultTitle);
        } else {
            this.showTitle(this.selectedCategory.getName());
        }

        // The "search" tag given here is the string onMenuClicked matches to open the search page.
        this.topBarHelper.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "search", 0, AppResources3.Ids2.searchMenuText);
        // Posted to the view's queue, so the load task runs later on the UI thread, after this
        // method returns.
        view.post(new FragmentLoadTask(this));
    }

    protected void registerEvents() {
        super.registerEvents();
        // The handler is bound by its name as a string, so renaming onCategorySelectedEvent means
        // changing this literal too.
        AlinkApplication.attachListener(this, this, "onCategorySelectedEvent", CategorySelectedEvent.class);
    }

    public void onCategorySelectedEvent(CategorySelectedEvent event) {
        Category category = event.getCategory();
        this.selectedCategory = category;
        this.showTitle(category.getName());
        ((GetProgramListRequest)this.request).setCategory(category);
        this.doRefresh();
    }

    // The last character of the title is shown as a colored icon
    private void showTitle(String text) {
        // With provider "X" and text "Rock" this builds "X-Rock " followed by the placeholder
        // string; with no provider the "X-" prefix is dropped.
        String title = (this.provider == null?"":this.provider.getName() + "-") + text + " " + this.getString(AppResources3.Ids2.titleIconPlaceholder);
        SpannedBuilder builder = new SpannedBuilder(title);
        ForegroundColorSpan span = new ForegroundColorSpan(this.getResources().getColor(AppResources3.ResourceSetC.titleIconColor));
        // Both spans cover only index length-1 to length; with a one-character placeholder,
        // "X-Rock " plus that character is 8 characters long and the spans run from 7 to 8.
        builder.setSpan(span, title.length() - 1, title.length(), 33);
        builder.setIconSpan(title.length() - 1, title.length(), 33);
        this.topBarHelper.getTopBar().setTitle(builder.build());
    }

    protected PagedRequest createRequest() {
        GetProgramListRequest request = (new GetProgramListRequest()).setProvider(this.provider).setModel(AppManager.getInstance().getModel());
        if(this.selectedCategory != null) {
            request.setCategory(this.selectedCategory);
        }

        return request;
    }

    protected void prepareDViewTypeManager(ViewTypeManager dViewTypeManager) {
        dViewTypeManager.addViewType(Program.class, new ProgramViewType());
    }

    protected void loadNextPage(ListItem item) {
        // Ignores the item and passes the number of items already loaded, so with 20 items shown
        // the next page call gets 20.
        this.loadNextPage(this.adapter.getCount());
    }

    protected void onLoadData(DataList list) {
        // Base handling runs first; the cast holds because the request is built with ProgramList
        // as its context class.
        super.onLoadData(list);
        ProgramList proList = (ProgramList)list;
        // A null or empty category name leaves the current title unchanged.
        if(!TextUtils.isEmpty(proList.getCategory())) {
            this.showTitle(proList.getCategory());
        }

    }

    public boolean onMenuClicked(ATopBar.Type type, String tag) {
        boolean b = true;
        // The provider is passed on even when it is null; any other tag goes to the base class,
        // and its result is returned.
        if("search".equals(tag)) {
            Bundle data = new Bundle(1);
            data.putParcelable("provider", this.provider);
            AlinkApplication.postEvent(this, (new PushFragmentEvent(SearchProgramFragment.class.getName(), data, "search_broadcast")));
        } else {
            b = super.onMenuClicked(type, tag);
        }

        return b;
    }

    public void onAEventLovedChanged(LovedChangedEvent event) {
        boolean update = false;

        // Stops at the first item whose id matches; every adapter item must be a Program for the
        // cast to hold.
        for(int i = 0; i < this.adapter.getCount(); ++i) {
            Program program = (Program)this.adapter.getDataItem(i);
            if(event.itemId == program.getId()) {
                program.setLoved(event.loved);
                update = true;
                break;
            }
        }

        if(update) {
            this.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens the category picker with the channel id, the selected category's id under
     * "selected_index" (0 when none) and the type "program". Its constructor is private, so only
     * ProgramFragment can create it.
     */
    public class CategoryClickListener implements View.OnClickListener {
        private CategoryClickListener() {
        }

        public void onClick(View v) {
            Bundle data = new Bundle(3);
            data.putInt("channel_id", ProgramFragment.this.getChannelID());
            data.putLong("selected_index", ProgramFragment.this.selectedCategory == null?0L:ProgramFragment.this.selectedCategory.getId());
            data.putString("type", "program");
            AlinkApplication.postEvent(ProgramFragment.this, (new PushFragmentEvent(CategoryFragment.class.getName(), data, "category")).setAdd(true));
        }
    }
}
