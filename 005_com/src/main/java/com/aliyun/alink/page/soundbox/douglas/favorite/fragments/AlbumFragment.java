/*
 * Lists music albums for one category and an optional provider. The starting category is the first
 * entry in the device's "music" categories. The title reads provider-category followed by a tinted
 * arrow icon, and tapping it pushes CategoryFragment. A CategorySelectedEvent then swaps the
 * category on the existing request and refreshes the list. A title returned with the data
 * overrides the current one. The search menu pushes SearchMusicFragment with the same provider,
 * and loved-state events are ignored.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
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
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.broadcast.fragments.CategoryFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.events.CategorySelectedEvent;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.Album;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumList;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.GetAlbumListRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.fragments.SearchMusicFragment;

import java.util.List;

import unnamed.AlbumAdapter;
import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.PageData;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class AlbumFragment extends SimpleListViewFragment {
  /**
   * This initializer runs when the fragment is constructed, before onCreate. A null or empty list
   * leaves category null.
   */
  private List<Category> categories = DeviceHolder.getInstance().getCategories("music");
  private Category category;
  private Provider provider;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // The provider is optional. When it is null, the title has no provider prefix and the
      // request is built with a null provider.
      provider = getArguments().getParcelable("provider");
    }
    if (categories != null && !categories.isEmpty()) {
      category = categories.get(0);
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // The custom title layout is installed here, before onViewCreated looks up the title view by
    // its id.
    topBarHelper.getTopBar().setCustomViewResId(ResourceIds.Layout.soundbox_view_atopbar_custom);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // With no category the plain string title is used, which has no arrow icon.
    if (category == null) {
      topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.title_soundbox_album);
    } else {
      setTopBarTitle(category.getName());
    }
    topBarHelper.getTopBar()
        .addMenu(ATopBar.Location.Right, ATopBar.Type.Search, "search", 0,
            ResourceIds.StringIds.text_soundbox_home_search);
    // On first creation the click listener is attached at once. After a restore it is attached
    // later through view.post, and the isAdded check skips it if the fragment has been detached by
    // then.
    if (savedInstanceState == null) {
      view.findViewById(ResourceIds.ViewIds.textview_atopbar_title)
          .setOnClickListener(new CategoryClickListener());
    } else {
      view.post(new Runnable() {
        @Override public void run() {
          if (isAdded()) {
            getView().findViewById(ResourceIds.ViewIds.textview_atopbar_title)
                .setOnClickListener(new CategoryClickListener());
          }
        }
      });
    }
  }

  @Override protected void registerEvents() {
    super.registerEvents();
    // The handler is bound by its method name, so renaming onCategorySelectedEvent would silently
    // stop the event from being delivered.
    AlinkApplication.attachListener(this, this, "onCategorySelectedEvent", CategorySelectedEvent.class);
  }

  public void onCategorySelectedEvent(CategorySelectedEvent event) {
    Category newCategory = event.getCategory();
    setTopBarTitle(newCategory.getName());
    this.category = newCategory;
    ((GetAlbumListRequest) request).setCategory(newCategory);
    doRefresh();
  }

  @Override protected DRequest getRequest() {
    GetAlbumListRequest request = new GetAlbumListRequest();
    request.setProvider(provider);
    // With no category, the request is sent without one.
    if (category != null) {
      request.setCategory(category);
    }
    return request;
  }

  @Override protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
    registry.addViewType(Album.class, new AlbumAdapter().setType(1));
  }

  @Override protected void loadNextPage(DougItem lastDataItem) {
    // Pages by the number of rows already loaded, for example 20 after one page of 20, ignoring
    // lastDataItem.
    loadNextPage(adapter.getCount());
  }

  @Override protected void onLoadData(PageData pageData) {
    super.onLoadData(pageData);
    AlbumList list = (AlbumList) pageData;
    // A non-empty category name returned with the page replaces the title, including after a
    // refresh.
    if (!TextUtils.isEmpty(list.getCategory())) {
      setTopBarTitle(list.getCategory());
    }
  }

  /**
   * Loved-state changes are deliberately left unhandled in this list.
   */
  @Override public void onAEventLovedChanged(LovedChangedEvent event) {

  }

  /**
   * Returns true only for the search menu. Any other id is left to the superclass.
   */
  @Override public boolean onMenuClicked(ATopBar.Type type, String id) {
    boolean handled = false;
    if ("search".equals(id)) {
      Bundle bundle = new Bundle(1);
      bundle.putParcelable("provider", provider);
      AlinkApplication.postEvent(AlbumFragment.this,
          new PushFragmentEvent(SearchMusicFragment.class.getName(), bundle, "search_music"));
      handled = true;
    } else {
      handled = super.onMenuClicked(type, id);
    }
    return handled;
  }

  private void setTopBarTitle(String title) {
    // For example, provider "A" and category "B" give "A-B " followed by the arrow string. The
    // color and icon spans below cover only the final character, from length-1 to length, which is
    // where the arrow string ends.
    title = (provider == null ? "" : provider.getName()+"-")
        + title + " " + getString(ResourceIds.StringIds.icon_arrow_down);
    SpannedBuilder builder = new SpannedBuilder(title);
    builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)),
        title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setIconSpan(title.length() - 1, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    topBarHelper.getTopBar().setTitle(builder.build());
  }

  /**
   * Opens the category picker as an added fragment, passing the channel, the "music" type and the
   * current category.
   */
  class CategoryClickListener implements android.view.View.OnClickListener {
    @Override public void onClick(View view) {
      Bundle bundle = new Bundle(3);
      bundle.putInt("channel_id", getChannelID());
      // The "selected_index" key carries the category id rather than a list position, and 0 when
      // there is no category.
      bundle.putLong("selected_index", category == null ? 0 : category.getId());
      bundle.putString("type", "music");
      AlinkApplication.postEvent(AlbumFragment.this, new PushFragmentEvent(CategoryFragment.class.getName(), bundle,
          "category").setAdd(true));
    }
  }
}
