/*
 * Runs a search screen against one selected provider, and the user can change the keywords in a
 * text box or pick another provider from a sliding dialog at the bottom of the screen. onCreate
 * reads the keywords and an optional provider from the arguments and matches that provider by code
 * against the list from DeviceState.getProviderByType(4). generateRequest builds a SearchRequest
 * from the selected index and the keywords. A key press or a dialog pick each update the inherited
 * request in place, clear the adapter and call doRefresh. The result list stays hidden until there
 * are keywords.
 */
package com.aliyun.alink.page.soundbox.thomas.search.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.search.requests.SearchRequest;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.CollectionViewBinder;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceIds.ColorIds;
import unnamed.ResourceIds.DrawableIds;
import unnamed.ResourceIds.SoundboxLayoutIds;
import unnamed.ResourceIds.SoundboxStringIds;
import unnamed.ResourceIds.SoundboxViewIds;
import unnamed.ToastHelper;
import unnamed.ViewProviderManager;

public class SearchProgramFragment extends TListViewFragment
    implements DialogInterface.OnDismissListener,View.OnClickListener,
    View.OnKeyListener,AdapterView.OnItemClickListener{
  public static final String TAG="search_broadcast";
  private List<Provider> providers;
  /**
   * Index into providers, used by generateRequest, onCreateView and showDialog; it stays 0 when no
   * provider argument is given or none matches.
   */
  private int selectedProviderIndex;
  private TextView provider;
  private EditText input;
  private String keyWords;
  /**
   * Set by showDialog once the dialog is shown and cleared by onDismiss; onItemClick dismisses
   * through it.
   */
  private Dialog dialog;
  private TextView header;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    keyWords=getArguments().getString("keywords");
    Provider arg=getArguments().getParcelable("provider");
    providers= DeviceState.getProviderByType(4);
    // The first provider whose code matches wins because of the break; if the argument's code
    // equals the code at index 2, the index becomes 2.
    if(arg!=null&&providers!=null){
      for(int i=0;i<providers.size();i++){
        if(TextUtils.equals(arg.code,providers.get(i).code)){
          selectedProviderIndex=i;
          break;
        }
      }
    }
  }

  @Override
  public void prepareViewProviderManager(ViewProviderManager manger) {
    manger.addViewProvider(new CollectionViewBinder());
  }

  @Override
  protected TRequest generateRequest() {
    SearchRequest request=null;
    // With no providers this returns null, and no provider label is set up in onCreateView either.
    if(providers!=null&&!providers.isEmpty()){
      request=new SearchRequest().setProvider(providers.get(selectedProviderIndex)).setType(3)
              .setKeyWords(keyWords);
      request.setTargetModule(CollectionList.class);
    }
    return request;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view=inflater.inflate(SoundboxLayoutIds.soundbox_fragment_search_audio, container,false);
    view.findViewById(SoundboxViewIds.imageview_soundbox_search_title_back).setOnClickListener(this);
    provider=(TextView)view.findViewById(SoundboxViewIds.textview_soundbox_search_provider);
    if(providers!=null&&!providers.isEmpty()){
      // The down arrow appears only when there is more than one provider; with one,
      // setCurrentProvider shows the plain name.
      setCurrentProvider(providers.get(selectedProviderIndex), providers.size()>1);
      provider.setOnClickListener(this);
    }
    input=(EditText)view.findViewById(SoundboxViewIds.edittext_soundbox_search);
    input.setHint(SoundboxStringIds.text_soundbox_search_type_audio);
    input.setOnKeyListener(this);
    new SearchBroadcastFragment.SearchInputHelper().setup(input);
    RelativeLayout root=(RelativeLayout)view;
    RelativeLayout.LayoutParams lp
            =new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
    // Places the list below the title bar so that it fills the rest of the screen.
    lp.addRule(RelativeLayout.BELOW, SoundboxViewIds.relativelayout_soundbox_home_search_title);
    root.addView(createListView(inflater, root, savedInstanceState), lp);
    // Stays hidden until keywords exist, either from the arguments in onActivityCreated or from a
    // search key press in onKey.
    listViewContainer.setVisibility(View.GONE);
    return view;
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
    // Stays hidden until onLoadData first runs.
    header.setVisibility(View.GONE);
    LinearLayout root=new LinearLayout(getActivity());
    root.addView(header,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    listView.addHeaderView(root);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // When keywords arrive as an argument, the text box is filled and the list is shown; otherwise
    // the keyboard opens so the user can type.
    if(!TextUtils.isEmpty(keyWords)){
      input.setText(getArguments().getString("keywords"));
      listViewContainer.setVisibility(View.VISIBLE);
    }else{
      KeyboardUtils.show(getActivity(), input);
    }
  }

  @Override
  protected void onLoadData(TModuleList data) {
    super.onLoadData(data);
    header.setVisibility(View.VISIBLE);
    // Only the first page (from 0) rewrites the count text, so later pages keep it; span range 0
    // to 1 covers the icon glyph, colouring it and sizing it to 14 dip.
    if(data.getFrom()==0){
      String txt=getString(SoundboxStringIds.icon_subscription_rule)+" "
              +getString(SoundboxStringIds.text_soundbox_search_program_count,data.getCount());
      SpannedBuilder builder=new SpannedBuilder(txt);
      builder.setIconSpan(0,1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new ForegroundColorSpan(getResources().getColor(ColorIds.color_00c7b2)),
              0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.setSpan(new AbsoluteSizeSpan(14,true),0,1,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      header.setText(builder.build());
    }
  }
  @Override
  protected void onLoadEmpty() {
    // Shows the empty-search message through loadView in place of a list.
    loadView.showLoading(DrawableIds.ic_loading_1, SoundboxStringIds.text_soundbox_loading_empty_search);
  }
  private void showDialog(){
    ASlideDialog dialog=
            ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, SoundboxLayoutIds.soundbox_dialog_listview);
    ListView listView=(ListView)dialog.findViewById(SoundboxViewIds.listview_soundbox_dialog);
    TextView header=new TextView(getActivity());
    header.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
    header.setTextColor(getResources().getColor(ColorIds.color_333333));
    header.setGravity(Gravity.CENTER);
    int padding= (int) DisplayUtils.convertDp2Px(getActivity(),20);
    header.setPadding(padding,padding,padding,padding);
    header.setText(SoundboxStringIds.title_soundbox_dialog_search);
    header.setBackgroundDrawable(null);
    header.setClickable(true);
    listView.addHeaderView(header);
    // Names follow the order of providers, so the index of a row in the adapter is also the index
    // of its provider.
    String[] data = new String[providers.size()];
    for (int i = 0; i < data.length; i++) {
      data[i] = providers.get(i).getName();
    }
    SearchBroadcastFragment.SingleChoiceArrayAdapter adapter
            = new SearchBroadcastFragment.SingleChoiceArrayAdapter(getActivity(),SoundboxLayoutIds.soundbox_listview_item_dialog_single_selected,android.R.id.text1,data);
    adapter.setSelectedIndex(selectedProviderIndex);
    listView.setAdapter(adapter);
    listView.setSelection(selectedProviderIndex);
    // The header shifts list positions by one, so onItemClick reads the id rather than the
    // position to get the provider index.
    listView.setOnItemClickListener(this);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setOnDismissListener(this);
    dialog.show();
    // Kept after show so that onItemClick can dismiss the dialog once a provider is picked.
    this.dialog=dialog;
  }

  @Override
  public void onClick(View v) {
    if(SoundboxViewIds.imageview_soundbox_search_title_back== v.getId()){
      // Requires the host activity to implement IChannel because of the cast.
      AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
    }else if(SoundboxViewIds.textview_soundbox_search_provider== v.getId()){
      showDialog();
    }
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Search and Enter both arrive as down and up events. The checks here run for both, but the
    // toast and the refresh run only on ACTION_DOWN (0).
    if(KeyEvent.KEYCODE_SEARCH == keyCode||(KeyEvent.KEYCODE_ENTER == keyCode)){
      // Empty or all-space input consumes both events, but the toast appears only once, on the
      // down event.
      if (TextUtils.isEmpty(input.getText().toString().trim())) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          new ToastHelper().toast(getActivity(), getResources().getString(SoundboxStringIds.toast_soundbox_no_input));
        }
        return true;
      }
      String keyWords=input.getText().toString().trim();
      // On the down event the new keywords are stored at once, so the up event that follows finds
      // them equal and only hides the keyboard.
      if(TextUtils.equals(keyWords,this.keyWords)){
        KeyboardUtils.hide(getActivity(),input);
        return true;
      }
      this.keyWords=keyWords;
      ((SearchRequest)request).setKeyWords(this.keyWords);
      if(event.getAction()==0){
        if(View.GONE==listViewContainer.getVisibility()){
          listViewContainer.setVisibility(View.VISIBLE);
        }
        // Clearing before doRefresh keeps results for the old keywords off the screen while the
        // new ones load.
        adapter.clear();
        adapter.notifyDataSetChanged();
        doRefresh();
        KeyboardUtils.hide(getActivity(),input);
      }
      return true;
    }
    return false;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Picking the provider that is already selected reloads nothing, but the dialog is still
    // dismissed.
    if(id!=selectedProviderIndex){
      selectedProviderIndex = (int)id;
      Provider provider=providers.get(selectedProviderIndex);
      setCurrentProvider(provider,true);
      adapter.clear();
      adapter.notifyDataSetChanged();
      ((SearchRequest)request).setProvider(provider);
      doRefresh();
    }
    dialog.dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.dialog=null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    KeyboardUtils.hide(getActivity(), input);
  }

  /**
   * With enable set, the label becomes the name, a space and the arrow icon, and the icon span
   * covers only the last character. Otherwise it is the name plus two spaces, and no listener is
   * set here.
   */
  private void setCurrentProvider(Provider provider,boolean enable){
    if(enable){
      SpannedBuilder builder =new SpannedBuilder(provider.getName()+" "+getString(SoundboxStringIds.icon_arrow_down));
      builder.setIconSpan(builder.length()-1,builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.provider.setText(builder.build());
      this.provider.setOnClickListener(this);
    }else{
      this.provider.setText(provider.getName()+"  ");
    }
  }
}
