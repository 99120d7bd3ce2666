/*
 * Lists single-item search results for a provider and keywords read from the arguments, sent as a
 * SearchRequest of type 5 that targets CollectionDetailList. It also listens for SearchEvent: when
 * the event's keywords or provider id differ from the current ones, it rewrites the inherited
 * request, clears the adapter and reloads. The first page of results writes a count header above
 * the list.
 */
package com.aliyun.alink.page.soundbox.thomas.search.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetailList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.thomas.search.requests.SearchRequest;

import unnamed.CollectionDetailViewProvider;
import unnamed.DisplayUtils;
import unnamed.ResourceIds.ColorIds;
import unnamed.ResourceIds.DrawableIds;
import unnamed.ResourceIds.SoundboxStringIds;
import unnamed.ViewProviderManager;

public class SearchSinglesFragment extends TListViewFragment{
  private Provider provider;
  private String keyWords;
  private TextView header;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Either value may be null if the argument is absent; onAEventSearch treats null as different
    // and reloads.
    provider=getArguments().getParcelable("provider");
    keyWords=getArguments().getString("keywords");
  }

  @Override
  protected void prepareViewProviderManager(ViewProviderManager manger) {
    manger.addViewProvider(new CollectionDetailViewProvider());
  }

  @Override
  protected TRequest generateRequest() {
    SearchRequest request=new SearchRequest().setProvider(provider).setType(5)
            .setKeyWords(keyWords);
    request.setTargetModule(CollectionDetailList.class);
    return request;
  }

  @Override
  protected void registerEvents() {
    super.registerEvents();
    // The handler is named by string, so renaming onAEventSearch means changing this string too.
    AlinkApplication.attachListener(this, this, "onAEventSearch", SearchEvent.class);
  }

  @Override
  protected void addHeaders(ListView listView) {
    super.addHeaders(listView);
    header=new TextView(getActivity());
    header.setTextColor(getResources().getColor(ColorIds.color_999999));
    header.setBackgroundColor(getResources().getColor(ColorIds.color_f4f4f4));
    int padding= (int) DisplayUtils.convertDp2Px(getActivity(),12);
    header.setPadding(padding,padding,padding,padding);
    header.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
    header.setVisibility(View.GONE);
    LinearLayout root=new LinearLayout(getActivity());
    root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    listView.addHeaderView(root);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After the view is destroyed, nulling these makes the next SearchEvent always reload, because
    // the null checks in onAEventSearch pass.
    provider = null;
    keyWords = null;
  }

  public void onAEventSearch(SearchEvent e)  {
    // With current keywords "jazz" and provider id 7, an event with "jazz" and id 7 does nothing,
    // while "jazz" with id 8 reloads; the check reads e.provider's id, so the event must carry a
    // provider.
    if(keyWords==null||provider==null||!TextUtils.equals(e.keyWords,keyWords)
            ||provider.getId()!=e.provider.getId()){
      this.keyWords=e.keyWords;
      this.provider=e.provider;
      ((SearchRequest)request).setKeyWords(e.keyWords).setProvider(e.provider);
      adapter.clear();
      adapter.notifyDataSetChanged();
      doRefresh();
    }
  }

  @Override
  protected void onLoadData(TModuleList data) {
    super.onLoadData(data);
    header.setVisibility(View.VISIBLE);
    // As in the program search, only the first page (from 0) sets the count text, with the leading
    // icon glyph coloured and sized to 14 dip.
    if(data.getFrom()==0){
      String txt=getString(SoundboxStringIds.icon_subscription_rule)+" "
              +getString(SoundboxStringIds.text_soundbox_search_singles_count,data.getCount());
      SpannedBuilder builder=new SpannedBuilder(txt);
      builder.setIconSpan(0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.color_00c7b2)),
              0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new AbsoluteSizeSpan(14,true),0,1,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      header.setText(builder.build());
    }
  }

  @Override
  protected void onLoadEmpty() {
    // Shows the empty-search message through loadView when the search finds nothing.
    loadView.showLoading(DrawableIds.ic_loading_1, SoundboxStringIds.text_soundbox_loading_empty_search);
  }

}
