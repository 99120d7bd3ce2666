/*
 * A broadcast search screen with its own back button, text input and provider picker. The provider
 * list is read from DeviceHolder when the fragment is built, and the "provider" argument chooses
 * the first entry with the same code. The result list stays hidden until a search runs. A search
 * is triggered by a "keywords" argument, the search or enter key, or picking a different provider
 * in a bottom slide dialog. Each trigger clears the adapter and calls doRefresh only when
 * buildRequest returns non-null. SearchInputHelper adds a tappable clear icon to the input.
 */
package com.aliyun.alink.page.soundbox.thomas.search.fragments;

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
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.search.requests.SearchRequest;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.ViewProviderManager;

public class SearchBroadcastFragment extends TListViewFragment implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    public static final String TAG = "search_broadcast";

    /**
     * Marks the row whose position equals selectedIndex by checking its RadioButton. Every row
     * layout must contain a RadioButton with the radio id.
     */
    public static class SingleChoiceArrayAdapter extends ArrayAdapter<String> {

        /**
         * Defaults to 0, the first item.
         */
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
            RadioButton radio = (RadioButton) view.findViewById(ResourceIds.ViewIds.radio);
            // Rows are recycled, so each call sets the radio to checked or unchecked rather than
            // only checking it.
            radio.setChecked(position == selectedIndex);
            return view;
        }
    }

    /**
     * Index into providers. It stays 0 when there is no provider argument or its code matches
     * none.
     */
    private int selectedProviderIndex;

    private TextView provider;
    private EditText input;
    private TextView header;

    private Dialog dialog;

    /**
     * Read once at construction, before onCreate runs.
     */
    private List<Provider> providers = DeviceHolder.getInstance().getBroadcastProviders();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Provider provider = null == getArguments() ? null : (Provider) getArguments().getParcelable("provider");
        if (provider != null) {
            for (int i = 0; i < providers.size(); ++i) {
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
        View root = inflater.inflate(ResourceIds.Layout.soundbox_fragment_search_broadcast, container, false);
        root.findViewById(ResourceIds.ViewIds.imageview_soundbox_search_title_back).setOnClickListener(this);
        provider = (TextView) root.findViewById(ResourceIds.ViewIds.textview_soundbox_search_provider);

        // The arrow and the click listener are added only when there is more than one provider;
        // with no providers the label is left untouched.
        if (null != providers && !providers.isEmpty()) {
            setCurrentProvider(providers.get(selectedProviderIndex), providers.size() > 1);
        }

        input = (EditText) root.findViewById(ResourceIds.ViewIds.edittext_soundbox_search);
        input.setHint(ResourceIds.StringIds.text_soundbox_search_type_broadcast);
        input.setOnKeyListener(this);
        // The helper posts its touch-area setup until the input has been laid out.
        new SearchInputHelper().setup(input);

        // The cast requires the inflated root to be a RelativeLayout; the list is placed below the
        // title bar.
        RelativeLayout tmpRoot = (RelativeLayout) root;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ResourceIds.ViewIds.relativelayout_soundbox_home_search_title);
        tmpRoot.addView(createListView(inflater, tmpRoot, savedInstanceState), params);
        // Kept hidden until the first search makes it visible.
        listViewContainer.setVisibility(View.GONE);
        return root;
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        header = new TextView(getActivity());
        header.setTextColor(getResources().getColor(ResourceIds.Color2.color_999999));
        header.setBackgroundColor(getResources().getColor(ResourceIds.Color2.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        header.setVisibility(View.GONE);

        // This local variable shadows the field; this.header is the count text view, which starts
        // hidden.
        LinearLayout header = new LinearLayout(getActivity());
        header.addView(this.header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header);
    }

    private void setCurrentProvider(Provider provider, boolean showArrow) {
        if (showArrow) {
            SpannedBuilder builder = new SpannedBuilder(provider.getName() + " " + getString(ResourceIds.StringIds.icon_arrow_down));
            // The arrow glyph is the last character, so the icon span covers [length-1, length).
            builder.setIconSpan(builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.provider.setText(builder.build());
            this.provider.setOnClickListener(this);
        } else {
            this.provider.setText(provider.getName() + "  ");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a keywords argument the keyboard opens for typing. With one, the input is filled
        // and a search starts at once.
        if (null == getArguments() || null == getArguments().getString("keywords")) {
            KeyboardUtils.show(getActivity(), input);
        } else {
            input.setText(getArguments().getString("keywords"));
            listViewContainer.setVisibility(View.VISIBLE);
            if (null != buildRequest()) {
                doRefresh();
            }
        }
    }


    @Override
    protected void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        super.prepareViewProviderManager(viewProviderManager);
    }

    /**
     * Returns null for empty input, which callers use to skip refreshing; otherwise it returns the
     * fragment's existing request.
     */
    private TRequest buildRequest() {
        String keyWords = input.getText().toString();
        if (TextUtils.isEmpty(keyWords)) {
            return null;
        }
        if (input.getText().toString().length() > 20) {
            keyWords.substring(0, 20);
        }
        SearchRequest searchRequest = (SearchRequest) request;
        return request;
    }

    @Override
    protected void loadNextPage(TModule module) {
        // The next page starts at the item count, as offsets start at 0.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(TModuleList moduleList) {
        super.onLoadData(moduleList);
    }

    @Override
    protected void onLoadEmpty() {
        loadView.showLoading(ResourceIds.Drawable2.ic_loading_1, ResourceIds.StringIds.text_soundbox_loading_empty_search);
    }

    @Override
    public void onClick(View view) {
        if (ResourceIds.ViewIds.imageview_soundbox_search_title_back == view.getId()) {
            // The hosting activity must implement IChannel for this cast.
            AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
        } else if (ResourceIds.ViewIds.textview_soundbox_search_provider == view.getId()) {
            // The provider label has this listener only when more than one provider exists.
            showDialog();
        } else {
            super.onClick(view);
        }
    }

    private void showDialog() {
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);

        TextView title = new TextView(getActivity());
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        title.setTextColor(getResources().getColor(ResourceIds.Color2.color_333333));
        title.setGravity(Gravity.CENTER);
        int cp = (int) DisplayUtils.convertDp2Px(getActivity(), 20);
        title.setPadding(cp, cp, cp, cp);
        title.setText(ResourceIds.StringIds.title_soundbox_dialog_search);
        // Making the title clickable lets it take its own taps, so they do not reach the list's
        // item click handling.
        title.setBackgroundDrawable(null);
        title.setClickable(true);

        // The title header shifts list positions by one, so onItemClick reads the row id instead
        // of the position.
        listView.addHeaderView(title);

        String[] providerNames = new String[providers.size()];
        for (int i = 0; i < providerNames.length; ++i) {
            providerNames[i] = providers.get(i).getName();
        }
        SingleChoiceArrayAdapter adapter = new SingleChoiceArrayAdapter(getActivity(), ResourceIds.Layout.soundbox_listview_item_dialog_single_selected, android.R.id.text1, providerNames);
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);
        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        // onDismiss clears the dialog field when the dialog closes by any route.
        dialog.setOnDismissListener(this);
        dialog.show();
        // Kept so onItemClick can dismiss the dialog after a choice.
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Both keys return true for down and up events, so the input never receives them, but only
        // ACTION_DOWN acts, so one press searches once. Input that is empty or only whitespace
        // shows a toast instead.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                if (KeyEvent.ACTION_DOWN == keyEvent.getAction()) {
                    new ToastHelper().toast(getActivity(), getResources().getString(ResourceIds.StringIds.toast_soundbox_no_input));
                }

            } else {
                if (KeyEvent.ACTION_DOWN == keyEvent.getAction()) {
                    if (View.GONE == listViewContainer.getVisibility()) {
                        listViewContainer.setVisibility(View.VISIBLE);
                    }
                    if (null != buildRequest()) {
                        // Old results are cleared before refreshing so the list does not show the
                        // previous query's items.
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        doRefresh();
                    }
                    KeyboardUtils.hide(getActivity(), input);
                }
            }
            return true;
        }
        return false;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // l is the ArrayAdapter item id, which equals the provider index without the header
        // offset. Picking the current provider only dismisses the dialog.
        if (l != selectedProviderIndex) {
            selectedProviderIndex = (int) l;
            // The arrow stays because the dialog is reachable only when there are several
            // providers.
            setCurrentProvider(providers.get((int) l), true);
            if (null != buildRequest()) {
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
        // Hides the keyboard so it does not stay open after the screen is popped.
        KeyboardUtils.hide(getActivity(), input);
    }

    /**
     * Shows a clear icon at the right end of the input while it holds text. A touch delegate over
     * the rightmost 48dp forwards taps to a hidden view, whose click empties the input and reopens
     * the keyboard.
     */
    public static class SearchInputHelper implements TextWatcher, View.OnClickListener, Runnable {

        EditText editText;
        Drawable searchIcon;
        Drawable clearIcon;

        Rect touchArea;
        TouchDelegate touchDelegate;

        public SearchInputHelper() {
            Resources res = AlinkApplication.getInstance().getResources();
            searchIcon = res.getDrawable(ResourceIds.Drawable2.soundbox_ic_search);
            // Drawables given to setCompoundDrawables need explicit bounds, so each uses its
            // intrinsic size.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
            clearIcon = res.getDrawable(ResourceIds.Drawable2.soundbox_ic_clear);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        public void setup(EditText editText) {
            this.editText = editText;
            editText.addTextChangedListener(this);
            // Posting defers run until after layout, when the input's width and height are known.
            editText.post(this);
        }

        @Override
        public void run() {
            View v = new View(editText.getContext());
            v.setOnClickListener(this);
            int width = editText.getWidth();
            int height = editText.getHeight();
            // This covers the rightmost 48dp at full height. For a 900 px field at density 3 that
            // is 144 px, so the area starts at x=756. The rect is computed once and does not
            // follow later resizes.
            touchArea = new Rect((int) (width - DisplayUtils.convertDp2Px(AlinkApplication.getInstance(), 48)), 0, width, height);
            touchDelegate = new TouchDelegate(touchArea, v);
            editText.setTouchDelegate(touchDelegate);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

        }

        @Override
        public void onClick(View view) {
            if (editText.getText().length() > 0) {
                // Emptying the text triggers afterTextChanged, which removes the icon and the
                // delegate.
                editText.setText(null);
            }
            KeyboardUtils.show(AlinkApplication.getInstance(), editText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The delegate is removed when the input is empty, so taps near the right edge then
            // reach the input itself.
            if (editable.length() > 0) {
                editText.setCompoundDrawables(null, null, clearIcon, null);
                editText.setTouchDelegate(touchDelegate);
            } else {
                editText.setCompoundDrawables(null, null, null, null);
                editText.setTouchDelegate(null);
            }
        }
    }
}
