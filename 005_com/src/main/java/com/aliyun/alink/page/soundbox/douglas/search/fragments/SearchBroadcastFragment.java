/*
 * Searches broadcasts by keyword within one chosen provider and shows the results in a paged list
 * below a search bar. The provider list is read from DeviceHolder when the fragment is
 * constructed. selectedProviderIndex picks one entry: it is set from the "provider" argument in
 * onCreate, and later from the bottom dialog that opens when the provider label is tapped. A
 * search starts from a "keywords" argument in onActivityCreated, from the search or enter key, or
 * from a provider change. Each path calls buildRequest, which reuses one SearchRequest and resets
 * its provider and keywords, and then calls doRefresh. The header above the list shows the result
 * count reported with the first page.
 */
package com.aliyun.alink.page.soundbox.douglas.search.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.modules.BroadcastList;
import com.aliyun.alink.page.soundbox.douglas.search.requests.SearchRequest;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.BroadcastViewType;
import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.PageData;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class SearchBroadcastFragment extends BaseListViewFragment
        implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    public static final String TAG = "search_broadcast";

    /**
     * Read once per fragment instance; selectedProviderIndex indexes into this list everywhere it
     * is used.
     */
    private List<Provider> providers = DeviceHolder.getInstance().getBroadcastProviders();
    /**
     * Index into providers of the provider used for searches; it is 0 until onCreate or a pick in
     * the dialog changes it.
     */
    private int selectedProviderIndex;
    private TextView provider;
    private EditText input;
    /**
     * The provider dialog while it is open; onDismiss sets it back to null.
     */
    private Dialog dialog;
    /**
     * Result count line above the list, kept hidden until the first data arrives.
     */
    private TextView header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "provider" argument is matched by code, not by identity. If no entry matches, the
        // index stays 0 and the first provider is used, as it is without arguments.
        Provider argProvider = null == getArguments() ? null : (Provider) getArguments().getParcelable("provider");
        if (argProvider != null) {
            for (int i = 0; i < providers.size(); i += 1) {
                if (TextUtils.equals(argProvider.code, providers.get(i).code)) {
                    selectedProviderIndex = i;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(ResourceIds.Layout.soundbox_fragment_search_broadcast, container, false);

        fragmentView.findViewById(ResourceIds.ViewIds.imageview_soundbox_search_title_back).setOnClickListener(this);
        provider = (TextView) fragmentView.findViewById(ResourceIds.ViewIds.textview_soundbox_search_provider);
        // The label is filled only when providers exist. With exactly one provider it shows no
        // arrow and gets no click listener, so the dialog cannot be opened.
        if (providers != null && !providers.isEmpty()) {
            setCurrentProvider(providers.get(selectedProviderIndex), providers.size() > 1);
        }
        input = (EditText) fragmentView.findViewById(ResourceIds.ViewIds.edittext_soundbox_search);
        input.setHint(ResourceIds.StringIds.text_soundbox_search_type_broadcast);
        input.setOnKeyListener(SearchBroadcastFragment.this);
        // Shows a clear icon at the right of the field while it holds text.
        new ClearIconWatcher().setup(input);

        // The list is added in code below the title bar and stays GONE until a search starts, so
        // no empty list shows before the first query.
        RelativeLayout.LayoutParams listViewLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        listViewLayout.addRule(RelativeLayout.BELOW, ResourceIds.ViewIds.relativelayout_soundbox_home_search_title);
        RelativeLayout rl = (RelativeLayout) fragmentView;
        rl.addView(createListView(inflater, rl, savedInstanceState), listViewLayout);
        listViewContainer.setVisibility(View.GONE);

        return fragmentView;
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);
        header = new TextView(getActivity());
        header.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        header.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        header.setVisibility(View.GONE);
        LinearLayout ll = new LinearLayout(getActivity());
        // The header is wrapped in a LinearLayout so it can go GONE without the list header slot
        // leaving an empty row.
        ll.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(ll);
    }

    /**
     * Sets the label to the provider name. With showIcon, a space and the down-arrow icon glyph
     * are appended, the last character gets the icon span, and the label becomes clickable so it
     * opens the dialog. Without it, two plain spaces are appended instead.
     */
    private void setCurrentProvider(Provider currentProvider, boolean showIcon) {
        if (showIcon) {
            String text = currentProvider.getName() + " " + getString(ResourceIds.StringIds.icon_arrow_down);
            SpannedBuilder spannedText = new SpannedBuilder(text);
            spannedText.setIconSpan(spannedText.length() - 1, spannedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            provider.setText(spannedText.build());
            provider.setOnClickListener(this);
        } else {
            provider.setText(currentProvider.getName() + "  ");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without keywords the keyboard is raised for typing. With keywords the field is filled
        // and the search runs at once.
        if (getArguments() == null || getArguments().getString("keywords") == null) {
            KeyboardUtils.show(getActivity(), input);
        } else {
            input.setText(getArguments().getString("keywords"));
            listViewContainer.setVisibility(View.VISIBLE);
            // buildRequest returns null for empty text, so an empty "keywords" argument shows the
            // list but loads nothing.
            if (buildRequest() != null) {
                doRefresh();
            }
        }
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry viewTypeRegistry) {
        super.prepareDViewTypeManager(viewTypeRegistry);
        // Rows whose data is a Broadcast are drawn by BroadcastViewType.
        viewTypeRegistry.addViewType(Broadcast.class, new BroadcastViewType());
    }

    /**
     * Returns null when the field is empty, so callers skip the refresh. The first call creates
     * the SearchRequest and turns on swipe-to-refresh. Each later call reuses that request and
     * only resets the provider and keywords, so a refresh always uses the current field text and
     * provider.
     */
    private DRequest buildRequest() {
        String keywords = input.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            return null;
        }
        if (request == null) {
            swipeRefreshLayout.setEnabled(true);
            request = new SearchRequest()
                    .setChannel(DeviceHolder.getInstance().getBroadcastChannel())
                    .setType(6)
                    .setTargetModule(BroadcastList.class);
        }
        // Keywords are limited to 20 characters
        String text = input.getText().toString();
        // For example, a 25-character query is sent as its first 20 characters.
        if (text.length() > 20) {
            text = keywords.substring(0, 20);
        }
        ((SearchRequest) request)
                .setProvider(providers.get(selectedProviderIndex))
                .setKeyWords(text);
        return request;
    }

    @Override
    protected void loadNextPage(DougItem viewTypeData) {
        // The next page starts at the number of rows the adapter already holds. For example,
        // with 20 rows the next request starts at 20.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(PageData pageData) {
        super.onLoadData(pageData);
        header.setVisibility(View.VISIBLE);
        // Only the first page (from 0) rewrites the count; later pages leave the header text as it
        // is.
        if (pageData.getFrom() == 0) {
            BroadcastList broadcastList = (BroadcastList) pageData;
            // The text starts with an icon glyph and then a space, so the spans on range 0 to 1
            // style only that glyph: icon font, accent color and a 14dp size.
            String text = getString(ResourceIds.StringIds.icon_subscription_rule)
                    + " "
                    + getString(ResourceIds.StringIds.text_soundbox_search_broadcast_count, broadcastList.getCount());
            SpannedBuilder spannedText = new SpannedBuilder(text);
            spannedText.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedText.setSpan(new AbsoluteSizeSpan(14, true),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            header.setText(spannedText.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        // An empty result shows the loading view with the empty-search message instead of rows.
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1,
                ResourceIds.StringIds.text_soundbox_loading_empty_search);
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.imageview_soundbox_search_title_back == v.getId()) {
            // The back arrow posts an event through the hosting activity, which is cast to
            // IChannel.
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        } else if (ResourceIds.ViewIds.textview_soundbox_search_provider == v.getId()) {
            showDialog();
        } else {
            // Clicks this class does not handle go to the base fragment.
            super.onClick(v);
        }
    }

    /**
     * Builds a bottom slide dialog that lists provider names in providers order, with the current
     * one checked and scrolled into view. Item clicks go to onItemClick and dismissal goes to
     * onDismiss.
     */
    private void showDialog() {
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);
        TextView textView = new TextView(getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setTextColor(getResources().getColor(ResourceIds.Color2.color_333333));
        textView.setGravity(Gravity.CENTER);
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(ResourceIds.StringIds.title_soundbox_dialog_search);
        textView.setBackgroundDrawable(null);
        // The title header is clickable, so it takes its own taps and they are not reported as
        // list item clicks.
        textView.setClickable(true);
        listView.addHeaderView(textView);
        String[] data = new String[providers.size()];
        for (int i = 0; i < data.length; i += 1) {
            data[i] = providers.get(i).getName();
        }
        SingleChoiceArrayAdapter listAdapter = new SingleChoiceArrayAdapter(getActivity(),
                ResourceIds.Layout.soundbox_listview_item_dialog_single_selected, android.R.id.text1, data);
        listAdapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(listAdapter);
        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();

        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both key down and key up are consumed, so the field never receives the enter key itself.
        // The search runs on key down only.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            // Whitespace-only input consumes the key. The toast is shown only on key down, so a
            // single press toasts once.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    DougActivity.getToast().toast(getActivity(), ResourceIds.StringIds.toast_soundbox_no_input, Toast.LENGTH_LONG);
                }
                return true;
            }

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The first search from the empty screen reveals the list.
                if (View.GONE == listViewContainer.getVisibility()) {
                    listViewContainer.setVisibility(View.VISIBLE);
                }
                if (buildRequest() != null) {
                    // Old results are cleared before the refresh so they do not stay on screen
                    // while the new query loads.
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    doRefresh();
                }
                KeyboardUtils.hide(getActivity(), input);
            }

            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The id is used rather than the position because the dialog list has a header row.
        // ArrayAdapter ids are item indexes, so the first provider, at position 1, has id 0.
        // Picking the current provider only closes the dialog.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;
            // The arrow is always shown here, since the dialog can only be opened when the label
            // has a click listener.
            setCurrentProvider(providers.get((int) id), true);
            if (buildRequest() != null) {
                adapter.clear();
                adapter.notifyDataSetChanged();
                doRefresh();
            }
        }
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is hidden when the view goes away, so it does not stay up over the next
        // screen.
        KeyboardUtils.hide(getActivity(), input);
    }

    /**
     * Finds the first list row whose id equals the event's item id, sets its loved flag, and
     * redraws the list once. Every row is cast to Broadcast. When no row matches, nothing is
     * redrawn.
     */
    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
        boolean loveChanged = false;
        for (int i = 0; i < adapter.getCount(); i += 1) {
            Broadcast module = (Broadcast) adapter.getDataItem(i);
            if (event.itemId == module.getId()) {
                module.setLoved(event.loved);
                loveChanged = true;
                break;
            }
        }
        if (loveChanged) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Array adapter that checks the radio button only in the row at selectedIndex.
     */
    public static class SingleChoiceArrayAdapter extends ArrayAdapter<String> {

        private int selectedIndex;

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public SingleChoiceArrayAdapter(Context context, int resource) {
            super(context, resource);
        }

        public SingleChoiceArrayAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public SingleChoiceArrayAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        public SingleChoiceArrayAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public SingleChoiceArrayAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        public SingleChoiceArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            RadioButton radioButton = (RadioButton) view.findViewById(ResourceIds.ViewIds.radio);
            // The checked state is set on every bind, because a recycled row may still be checked
            // from another position.
            radioButton.setChecked(position == selectedIndex);
            return view;
        }
    }

    /**
     * Shows a clear icon at the right end of an EditText while it has text, and clears the text on
     * taps in the rightmost 48dp.
     */
    public static class ClearIconWatcher implements TextWatcher, View.OnClickListener, Runnable {

        EditText editText;
        Drawable searchIcon;
        Drawable clearIcon;
        Rect touchArea;
        TouchDelegate touchDelegate;

        public ClearIconWatcher() {
            Resources resources = AlinkApplication.getInstance().getResources();
            searchIcon = resources.getDrawable(ResourceIds.Drawable2.soundbox_ic_search);
            // Bounds are set here because setCompoundDrawables draws each drawable at its own
            // bounds.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
            clearIcon = resources.getDrawable(ResourceIds.Drawable2.soundbox_ic_clear);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        public void setup(EditText editText) {
            this.editText = editText;
            editText.addTextChangedListener(this);
            // The touch area needs the field's size, so run is posted to the field's queue to
            // build it later, once the field has been laid out.
            editText.post(this);
        }

        @Override
        public void run() {
            // A detached view receives the delegated touches, and its click listener is this
            // watcher's onClick.
            View v = new View(editText.getContext());
            v.setOnClickListener(this);

            // Taps on the rightmost 48dp of the field clear the text
            int width = editText.getWidth();
            int height = editText.getHeight();
            // For example, a 1080px-wide field at density 3 gets 48dp = 144px, so the area spans x
            // 936 to 1080 over the full height.
            touchArea = new Rect(
                    (int) (width - DisplayUtils.convertDp2Px(AlinkApplication.getInstance(), 48)),
                    0,
                    width,
                    height
            );
            touchDelegate = new TouchDelegate(touchArea, v);
            editText.setTouchDelegate(touchDelegate);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The delegate is installed only while there is text, so on an empty field taps at the
            // right edge reach the field itself.
            if (s.length() > 0) {
                editText.setCompoundDrawables(null, null, clearIcon, null);
                editText.setTouchDelegate(touchDelegate);
            } else {
                editText.setCompoundDrawables(null, null, null, null);
                editText.setTouchDelegate(null);
            }
        }

        @Override
        public void onClick(View v) {
            if (editText.getText().length() > 0) {
                editText.setText(null);
            }
        }
    }
}
