/*
 * Shows broadcast search results for typed keywords. The user picks one of the configured
 * broadcast providers, types a query, and presses Enter or Search to fill the inherited list.
 * onCreate resolves the provider list and the preselected index. onCreateView builds the title bar
 * and a hidden result list. onActivityCreated either searches at once from a "keywords" argument
 * or opens the keyboard. Every search goes through buildRequest, which reuses one SearchRequest
 * and only updates its provider and keywords before doRefresh. selectedProviderIndex is shared by
 * the provider label, the picker dialog and the request.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.fragments;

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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.soundbox.douglasv2.search.requests.SearchRequest;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionList;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ToastHelper;
import unnamed.ConfigBridge;
import unnamed.BroadcastAdapter;
import unnamed.ViewProviderManager;
import unnamed.InputMethodUtils;
import unnamed.DensityUtils;

public class SearchBroadcastFragment extends TListViewFragment implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    /**
     * Tag used when this fragment is pushed; SearchFragment passes it in its push events.
     */
    public static final String TAG = "search_broadcast";

    private EditText input;
    private TextView provider;
    /**
     * Broadcast providers from configuration; after onCreate this is never null but may be empty.
     */
    private List<Provider> providers;
    /**
     * Index into providers of the active provider; stays 0 unless the "provider" argument or a
     * dialog pick changes it.
     */
    private int selectedProviderIndex;
    /**
     * Provider picker while it is showing; cleared in onDismiss and dismissed in onDestroyView if
     * still set.
     */
    private Dialog dialog;

    /**
     * Grey text row added as a list header; it starts GONE.
     */
    private TextView header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle no provider is preselected.
        Provider provider = null == getArguments() ? null : (Provider) getArguments().getParcelable("provider");
        // A missing "broadcast" entry becomes an empty list, so the later isEmpty and size calls
        // need no null test.
        providers = ConfigBridge.config.searchProvider.get("broadcast");
        if (providers == null) {
            providers = new ArrayList<>();
        }
        // Matches by code, not by identity; if no configured provider has the same code the index
        // stays 0 and the first provider is used. Example: an argument whose code equals that of
        // providers[2] gives index 2.
        if (null != provider) {
            for (int i = 0; i < providers.size(); i++) {
                if (TextUtils.equals(provider.code, providers.get(i).code)) {
                    selectedProviderIndex = i;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.soundbox_fragment_search_broadcast, container, false);

        View search = view.findViewById(AppResources.id.imageview_soundbox_search_title_back);
        search.setOnClickListener(this);

        provider = (TextView) view.findViewById(AppResources.id.textview_soundbox_search_provider);
        // The label is only filled when at least one provider exists; with more than one it gets
        // the arrow and becomes clickable to open the picker.
        if (providers != null && !providers.isEmpty()) {
            setCurrentProvider(providers.get(selectedProviderIndex), providers.size() > 1);
        }

        input = (EditText) view.findViewById(AppResources.id.edittext_soundbox_search);
        input.setHint(AppResources.string.text_soundbox_search_type_broadcast);
        input.setOnKeyListener(this);
        new BroadcastSearchWatcher().setup(input);

        RelativeLayout relativeLayout = (RelativeLayout) view;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placed below the title bar so the list fills the rest of the screen.
        layoutParams.addRule(RelativeLayout.BELOW, AppResources.id.relativelayout_soundbox_home_search_title);
        relativeLayout.addView(createListView(inflater, relativeLayout, savedInstanceState), layoutParams);

        // Results stay hidden until a search starts; onActivityCreated and onKey make them
        // visible.
        listViewContainer.setVisibility(View.GONE);

        return view;
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        header = new TextView(getActivity());
        header.setTextColor(getResources().getColor(AppResources.color.color_999999));
        header.setBackgroundColor(getResources().getColor(AppResources.color.color_f4f4f4));
        // 12dp padding, converted to pixels for the current screen density.
        int padding = (int) DensityUtils.convertDp2Px(getActivity(), 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        header.setVisibility(View.GONE);

        LinearLayout headerLayout = new LinearLayout(getActivity());
        headerLayout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        listView.addHeaderView(headerLayout);
    }

    private void setCurrentProvider(Provider provider, boolean multi) {
        if (multi) {
            // Name, a space, then the arrow glyph string; the icon span covers only the last
            // character, so the glyph string is expected to be one character long.
            String v = provider.getName() + " " + getString(AppResources.string.icon_arrow_down);
            SpannedBuilder builder = new SpannedBuilder(v);
            builder.setIconSpan(builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.provider.setText(builder.build());
            // Only the multi-provider form gets the click listener, so with a single provider the
            // label can't open the picker.
            this.provider.setOnClickListener(this);
        } else {
            // Single provider: plain name with two trailing spaces and no arrow.
            this.provider.setText(provider.getName() + "  ");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "keywords" argument comes from SearchFragment; setting the text also runs the
        // watcher's afterTextChanged.
        if (getArguments() != null && getArguments().getString("keywords") != null) {
            input.setText(getArguments().getString("keywords"));
            listViewContainer.setVisibility(View.VISIBLE);
            // buildRequest returns null when no provider is configured; the list is then shown but
            // nothing loads.
            if (buildRequest() != null) {
                doRefresh();
            }
        } else {
            // Without keywords the user must type first, so the keyboard opens at once.
            InputMethodUtils.show(getActivity(), input);
        }
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        super.prepareViewProviderManager(viewProviderManager);
        // Registers BroadcastAdapter as an extra row view provider on top of the inherited ones.
        viewProviderManager.addViewProvider(new BroadcastAdapter());
    }

    /**
     * Returns null for empty input or when no provider is configured, and does nothing else in
     * that case. Callers skip the refresh on null.
     */
    private TRequest buildRequest() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text) || providers.isEmpty()) {
            return null;
        }

        // Keywords sent are capped at 20 characters: a 25-character input sends characters 0 to
        // 19. The emptiness check above uses the untrimmed text, so whitespace-only input passes
        // here; onKey rejects it before calling.
        String key = input.getText().toString();

        if (key.length() > 20) {
            key = text.substring(0, 20);
        }

        // The request is created once and kept in the inherited field; channel, type 6 and context
        // class are set only here. Later calls only swap provider and keywords, so the uncapped
        // text given here is replaced right below.
        if (this.request == null && providers != null) {
            this.request = new SearchRequest()
                    .setProvider(providers.get(selectedProviderIndex))
                    .setChannel(ConfigBridge.broadcastFavoriteChannelId)
                    .setType(6)
                    .setKeyWords(text);
            this.request.setContext(CollectionList.class);
        }
        ((SearchRequest) request).setProvider(providers.get(selectedProviderIndex))
                .setKeyWords(key);
        return this.request;
    }

    @Override
    protected void onLoadData(TModuleList moduleList) {
        super.onLoadData(moduleList);
    }

    @Override
    protected void onLoadEmpty() {
        // An empty result shows the empty-search message in loadView instead of a blank list.
        loadView.showLoading(AppResources.drawable.ic_loading_1, AppResources.string.text_soundbox_loading_empty_search);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the back arrow posts a PopFragmentEvent through the activity,
        // cast to IChannel.
        if (AppResources.id.imageview_soundbox_search_title_back == v.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
        } else if (AppResources.id.textview_soundbox_search_provider == v.getId()) {
            showDialog();
        } else {
            super.onClick(v);
        }
    }

    private void showDialog() {
        // Bottom slide-in dialog listing every provider by name.
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, AppResources.layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(AppResources.id.listview_soundbox_dialog);

        // Title row added as a list header, so it takes position 0 and shifts every provider row
        // by one.
        TextView headerView = new TextView(getActivity());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        headerView.setTextColor(getResources().getColor(AppResources.color.color_333333));
        headerView.setGravity(Gravity.CENTER);
        int padding = (int) DensityUtils.convertDp2Px(getActivity(), 20);
        headerView.setPadding(padding, padding, padding, padding);
        headerView.setText(AppResources.string.title_soundbox_dialog_search);
        headerView.setBackgroundDrawable(null);
        headerView.setClickable(true);

        listView.addHeaderView(headerView);
        // Names are copied in providers order, so list item i is provider i.
        String[] strings = new String[providers.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = providers.get(i).getName();
        }
        SingleChoiceArrayAdapter adapter = new SingleChoiceArrayAdapter(getActivity(),
                AppResources.layout.soundbox_listview_item_dialog_single_selected, android.R.id.text1, strings);

        // Marks the current provider's radio and scrolls it into view.
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);
        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();
        // Kept so onItemClick can close it and onDestroyView can dismiss it.
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both keys start a search; true is returned for down and up alike, so the EditText never
        // handles these keys itself.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            // Whitespace-only input counts as empty: "   " shows the toast, only on ACTION_DOWN,
            // so one press gives one toast.
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    new ToastHelper().toast(getActivity(),
                            getResources().getString(AppResources.string.toast_soundbox_no_input));
                }
                return true;
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The first search reveals the hidden result list.
                    if (View.GONE == listViewContainer.getVisibility()) {
                        listViewContainer.setVisibility(View.VISIBLE);
                    }
                    if (buildRequest() != null) {
                        // Old results are cleared before the refresh so they don't linger under
                        // the new query.
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        doRefresh();
                    }
                    // The keyboard is hidden even when buildRequest returned null.
                    InputMethodUtils.hide(input.getContext(), input);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses id, not position: the header takes position 0, and ArrayAdapter ids equal item
        // indexes. Example: tapping the second provider gives position 2 and id 1. Picking the
        // current provider only closes the dialog.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;
            // multi is true because the picker is only reachable with more than one provider.
            setCurrentProvider(providers.get((int) id), true);
            // Refreshes only if the input has text; otherwise the new provider is used on the next
            // search.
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
        // Clears the reference whether the dialog closed by an outside tap or from onItemClick.
        this.dialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A picker still open when the view goes away is dismissed so it doesn't outlive the view.
        if (dialog != null) {
            dialog.dismiss();
        }
        InputMethodUtils.hide(getActivity(), input);
    }

    /**
     * Adapter for the picker rows. Each row layout must contain a RadioButton with id radio, and
     * only the row at selectedIndex is shown checked.
     */
    public static class SingleChoiceArrayAdapter extends ArrayAdapter<String> {

        /**
         * Called before the adapter is attached; it does not notify, so later changes need a
         * manual refresh.
         */
        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        private int selectedIndex;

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
            // Recycled rows keep their old checked state, so it is set again on every call.
            convertView = super.getView(position, convertView, parent);
            RadioButton radioButton = (RadioButton) convertView.findViewById(AppResources.id.radio);
            radioButton.setChecked(position == selectedIndex);
            return convertView;
        }
    }

    /**
     * Adds a tap-to-clear area at the right end of an EditText. It loads its drawables from the
     * application, so it needs no fragment. setup must be called once with the field it serves.
     */
    public static class BroadcastSearchWatcher implements TextWatcher, View.OnClickListener, Runnable {

        EditText editText;
        Drawable searchIcon;
        Drawable clearIcon;
        Rect touchBounds;
        TouchDelegate touchDelegate;

        public BroadcastSearchWatcher() {
            Resources resources = AlinkApplication.getInstance().getResources();
            searchIcon = resources.getDrawable(AppResources.drawable.soundbox_ic_search);
            // setCompoundDrawables uses drawable bounds as given, so bounds are set to the
            // intrinsic size here.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());

            clearIcon = resources.getDrawable(AppResources.drawable.soundbox_ic_clear);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        public void setup(EditText editText) {
            this.editText = editText;
            editText.addTextChangedListener(this);
            // Posted so run reads width and height after layout; before layout both are 0.
            editText.post(this);
        }

        @Override
        public void run() {
            // A bare, unattached View serves only as the click target; taps inside the delegate
            // rect call onClick below.
            View view = new View(editText.getContext());
            view.setOnClickListener(this);
            int w = editText.getWidth();
            int h = editText.getHeight();
            // Rightmost 48dp over the full height. Example: width 1080px at 3px per dp gives
            // 144px, so Rect(936, 0, 1080, h).
            touchBounds = new Rect((int) (w - DensityUtils.convertDp2Px(editText.getContext(), 48)), 0, w, h);
            touchDelegate = new TouchDelegate(touchBounds, view);
            editText.setTouchDelegate(touchDelegate);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onClick(View v) {
            // Clearing fires afterTextChanged, which removes the clear icon and the delegate.
            if (editText.getText().length() > 0) {
                editText.setText(null);
            }
            // The keyboard is opened after clearing so the user can type again.
            InputMethodUtils.show(v.getContext(), editText);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon and tap area exist only while there is text; touchDelegate is null
            // until run has executed, so earlier text changes install no delegate.
            if (s.length() > 0) {
                editText.setCompoundDrawables(null, null, clearIcon, null);
                editText.setTouchDelegate(touchDelegate);
            } else {
                editText.setCompoundDrawables(null, null, null, null);
                editText.setTouchDelegate(null);
            }
        }
    }
}
