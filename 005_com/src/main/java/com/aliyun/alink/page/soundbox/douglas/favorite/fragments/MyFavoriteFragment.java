/*
 * Shows the favorite channel's saved items, each drawn by FavoriteViewType, under a header that
 * states the favorite rule, with an "add" menu in the top bar. The add menu opens a bottom dialog
 * listing the music providers; picking one pushes AlbumFragment for that provider, and any id at
 * or past the provider count pushes SearchMusicFragment. The loadEmpty flag routes the empty state
 * to the same dialog: onLoadEmpty sets it and shows an error view with an add button, onClick then
 * opens the dialog instead of retrying, and doRefresh clears the flag. The dialog field holds the
 * open dialog so that a pick can dismiss it, and it is cleared on dismiss.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.GetFavoriteListRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.viewtypes.FavoriteViewType;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.fragments.SearchMusicFragment;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class MyFavoriteFragment extends SimpleListViewFragment
    implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener {

  public static final String TAG = "collection";

  private long channelId;
  /**
   * Non-null only while a dialog from showDialog is open; onDismiss resets it to null.
   */
  private Dialog dialog;
  /**
   * Set by onLoadEmpty and cleared by doRefresh.
   */
  private boolean loadEmpty = false;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike AlbumDetailFragment, there is no null check, so a favorite channel must exist before
    // this fragment is created.
    channelId = DeviceHolder.getInstance().getFavoriteChannel().getId();
  }

  @Override protected PagedRequest getRequest() {
    GetFavoriteListRequest request = new GetFavoriteListRequest();
    request.setChannelId(channelId);
    return request;
  }

  @Override protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
    registry.addViewType(Item.class, new FavoriteViewType());
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    topBarHelper.getTopBar().setTitle(DeviceHolder.getInstance().getFavoriteChannel().getName());
    topBarHelper.getTopBar()
        .addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "add", 0,
            ResourceIds.StringIds.menu_soundbox_add_favorite);
  }

  @Override protected void addHeaders(ListView listView) {
    super.addHeaders(listView);
    TextView header = new TextView(getActivity());
    header.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
    header.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
    // 12dp is converted to pixels for the padding on all four sides.
    int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12.0F);
    header.setPadding(padding, padding, padding, padding);
    header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    listView.addHeaderView(header);

    // The text is the rule icon string, a space, then the rule text. The spans over the range 0 to
    // 1 tint the icon, size it at 14dp and mark it as an icon, which works when the icon string is
    // one character long.
    SpannedBuilder builder = new SpannedBuilder(
        AlinkApplication.getInstance().getString(ResourceIds.StringIds.icon_subscription_rule)
            + " " + AlinkApplication.getInstance()
            .getString(ResourceIds.StringIds.text_soundbox_favorite_rule));
    builder.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)), 0, 1,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setup(header);
  }

  @Override public boolean onMenuClicked(ATopBar.Type type, String id) {
    boolean handled = false;
    if (TextUtils.equals(id, "add")) {
      showDialog();
      handled = true;
    } else {
      handled = super.onMenuClicked(type, id);
    }
    return handled;
  }

  private void showDialog() {
    // A new dialog is built on each call. This local variable shadows the field, which is assigned
    // only after show().
    ASlideDialog dialog =
        ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
    ListView listView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);

    TextView header = new TextView(getActivity());
    header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    header.setTextColor(getResources().getColor(ResourceIds.Color2.color_333333));
    header.setGravity(Gravity.CENTER);
    int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20.0F);
    header.setPadding(padding, padding, padding, padding);
    header.setText(ResourceIds.StringIds.title_soundbox_dialog_add_album);
    header.setBackgroundDrawable(null);
    // clickable so that taps on the header are not delivered to onItemClick
    header.setClickable(true);
    // The header is added before setAdapter, which ListView required on older platform versions.
    listView.addHeaderView(header);

    List<Provider> providers = DeviceHolder.getInstance().getMusicProviders();

    // names[i] matches providers.get(i), so a row's adapter id equals its provider index.
    String[] names = new String[providers.size()];
    for (int i = 0; i < providers.size(); i++) {
      names[i] = providers.get(i).getName();
    }

    listView.setAdapter(new ArrayAdapter<>(getActivity(), ResourceIds.Layout.soundbox_listview_item_dialog, names));
    listView.setOnItemClickListener(this);

    dialog.setCanceledOnTouchOutside(true);
    dialog.setOnDismissListener(this);
    dialog.show();

    this.dialog = dialog;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The id is used rather than the position, because the position counts the header row. For
    // example, tapping the first provider gives position 1 and id 0, since ArrayAdapter's item id
    // is its own index.
    if (id < DeviceHolder.getInstance().getMusicProviders().size()) {
      Bundle bundle = new Bundle(1);
      bundle.putParcelable("provider", DeviceHolder.getInstance().getMusicProviders().get((int) id));
      // Posted with the activity as the channel, so the cast requires the host activity to
      // implement IChannel.
      AlinkApplication.postEvent((IChannel) (getActivity()),
          new PushFragmentEvent(AlbumFragment.class.getName(), bundle, "album"));
    } else {
      AlinkApplication.postEvent(this,
          new PushFragmentEvent(SearchMusicFragment.class.getName(), null, "search_music"));
    }
    if (dialog != null) {
      // Dismissing the dialog triggers onDismiss, which clears the field.
      dialog.dismiss();
    }
  }

  @Override public void onDismiss(DialogInterface dialog) {
    // Clearing the field keeps onItemClick from dismissing a dialog that is already closed.
    this.dialog = null;
  }

  @Override public void onClick(View v) {
    // Once a load has come back empty, the error button opens the add dialog instead of retrying.
    // The flag is reset whenever a new load starts.
    if (loadEmpty) {
      showDialog();
    } else {
      // Other clicks, including the error button when the last load was not empty, go to the
      // superclass.
      super.onClick(v);
    }
  }

  @Override protected void doRefresh() {
    // The flag is cleared before the superclass starts the load, so the error button retries again
    // until the next empty result.
    loadEmpty = false;
    super.doRefresh();
  }

  @Override protected void onLoadEmpty() {
    loadEmpty = true;
    // The error view's button uses the add-collection label, so the click it produces lands in
    // onClick while loadEmpty is true and opens the add dialog.
    loadView.showError(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_favorite_empty, true,
        ResourceIds.StringIds.button_soundbox_add_collection, ResourceIds.Drawable2.soundbox_retry_button_bg,
        getResources().getColor(ResourceIds.Color2.color_00c7b2));
  }
}
