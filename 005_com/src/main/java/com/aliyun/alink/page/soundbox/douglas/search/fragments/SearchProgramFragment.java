/*
 * Searches programs by keyword with one chosen provider and shows the results in the list view
 * inherited from BaseListViewFragment, added below the title bar. buildRequest creates one
 * SearchRequest on first use and, on each call, updates it with the current provider and the
 * keywords cut to 20 characters. doRefresh then runs that request. A search is started by a
 * "keywords" argument, the keyboard search or enter key, or a provider change. When the first page
 * arrives, a header shows the total count. Loved-state events update the matching program in
 * place.
 */
package com.aliyun.alink.page.soundbox.douglas.search.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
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
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;
import com.aliyun.alink.page.soundbox.douglas.search.modules.ProgramList;
import com.aliyun.alink.page.soundbox.douglas.search.requests.SearchRequest;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.PageData;
import unnamed.ProgramListAdapter;
import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Drawable2;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;
import unnamed.ViewTypeRegistry;

public class SearchProgramFragment extends BaseListViewFragment implements DialogInterface.OnDismissListener,
        View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
    public static final String TAG = "search_broadcast";
    /**
     * Index into providers. It stays 0 unless the "provider" argument matches one by code.
     */
    private int selectedProviderIndex;
    private TextView provider;
    private List<Provider> providers = DeviceHolder.getInstance().getProgramProviders();
    private EditText input;
    private Dialog dialog;
    /**
     * List header that shows the result count. It stays hidden until data is loaded.
     */
    private TextView header;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are dereferenced without a check, so the fragment must be created with a
        // Bundle.
        Provider p = getArguments().getParcelable("provider");
        if (p != null) {
            for (int i = 0; i < providers.size(); i++) {
                if (TextUtils.equals(p.code, providers.get(i).code)) {
                    selectedProviderIndex = i;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layout.soundbox_fragment_search_audio, container, false);
        root.findViewById(ViewIds.imageview_soundbox_search_title_back).setOnClickListener(this);

        provider = (TextView) root.findViewById(ViewIds.textview_soundbox_search_provider);
        if (providers != null && !providers.isEmpty()) {
            // With a single provider no arrow or click listener is set, so the provider dialog
            // cannot be opened.
            boolean hasArrow = providers.size() > 1;
            Provider t = providers.get(selectedProviderIndex);
            setCurrentProvider(t, hasArrow);
        }

        input = (EditText) root.findViewById(ViewIds.edittext_soundbox_search);
        input.setHint(StringIds.text_soundbox_search_type_audio);
        input.setOnKeyListener(this);
        new SearchBroadcastFragment.ClearIconWatcher().setup(input);

        // The layout root must be a RelativeLayout. The list is placed below the title bar by the
        // BELOW rule.
        RelativeLayout container_ = (RelativeLayout) root;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, ViewIds.relativelayout_soundbox_home_search_title);
        View listView = createListView(inflater, container_, savedInstanceState);
        container_.addView(listView, layoutParams);
        // The results area stays hidden until the first search makes it visible.
        listViewContainer.setVisibility(View.GONE);
        return root;
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);

        // Created on each addHeaders call. The field holds the one that onLoadData fills.
        header = new TextView(getActivity());
        header.setTextColor(getResources().getColor(Color2.color_999999));
        header.setBackgroundColor(getResources().getColor(Color2.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        header.setVisibility(View.GONE);
        LinearLayout container = new LinearLayout(getActivity());
        container.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(container);
    }

    private void setCurrentProvider(Provider t, boolean hasArrow) {
        if (hasArrow) {
            String s = t.getName() + " " + getString(StringIds.icon_arrow_down);
            SpannedBuilder sb = new SpannedBuilder(s);
            sb.setIconSpan(sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            provider.setText(sb.build());
            provider.setOnClickListener(this);
        } else {
            provider.setText(t.getName() + "  ");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // buildRequest returns null for empty text, so an empty "keywords" argument shows the list
        // but loads nothing.
        if (getArguments() != null && getArguments().getString("keywords") != null) {
            input.setText(getArguments().getString("keywords"));
            listViewContainer.setVisibility(View.VISIBLE);
            if (buildRequest() != null) {
                doRefresh();
            }
        } else {
            KeyboardUtils.show(getActivity(), input);
        }
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry typeRegistry) {
        super.prepareDViewTypeManager(typeRegistry);
        typeRegistry.addViewType(Program.class, new ProgramListAdapter());
    }

    /**
     * Returns null when the input is empty. The empty check is untrimmed here, while onKey trims
     * before calling. The request is built once, which is also when swipe refresh is turned on.
     * Later calls only replace its provider and keywords, so the base class keeps the same request
     * object.
     */
    private DRequest buildRequest() {
        DRequest r = null;
        String keywords = input.getText().toString();
        if (TextUtils.isEmpty(keywords)) {
            r = null;
        } else {
            if (request == null) {
                swipeRefreshLayout.setEnabled(true);
                request = new SearchRequest()
                        .setChannel(DeviceHolder.getInstance().getFavoriteChannel())
                        .setType(3)
                        .setTargetModule(ProgramList.class);
            }
            String s = input.getText().toString();
            // Keywords are cut to at most 20 characters
            if (s.length() > 20) {
                // The cut is taken from keywords, which holds the same text as s, so the result is
                // its first 20 characters.
                s = keywords.substring(0, 20);
            }
            ((SearchRequest) request).setProvider(providers.get(selectedProviderIndex)).setKeyWords(s);
            r = request;
        }
        return r;
    }

    @Override
    protected void loadNextPage(DougItem tail) {
        // Asks for the item after the last loaded one, e.g. with 20 loaded it requests from 20.
        loadNextPage(adapter.getCount());
    }

    @Override
    protected void onLoadData(PageData pageData) {
        // The header is shown on every load, but its text is set only for the first page, where
        // from is 0.
        super.onLoadData(pageData);

        header.setVisibility(View.VISIBLE);
        if (pageData.getFrom() == 0) {
            // The cast relies on the request's target module being ProgramList.
            ProgramList programList = (ProgramList) pageData;
            String a = getString(StringIds.icon_subscription_rule);
            String s = a + " " + getString(StringIds.text_soundbox_search_program_count, programList.getCount());
            SpannedBuilder sb = new SpannedBuilder(s);
            // The first character, the icon string, gets the icon span, the color and a 14dp size.
            // The count text after the space stays plain.
            sb.setIconSpan(0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(getResources().getColor(Color2.color_00c7b2)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            header.setText(sb.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        // An empty result shows the empty-search message in the loading view.
        loadView.showLoading(Drawable2.ic_loading_1, StringIds.text_soundbox_loading_empty_search);
    }

    @Override
    public void onAEventLovedChanged(LovedChangedEvent e) {
        boolean changed = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            Program p = (Program) adapter.getDataItem(i);
            if (e.itemId == p.getId()) {
                p.setLoved(e.loved);
                changed = true;
                break;
            }
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    private void showDialog() {
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, Layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(ViewIds.listview_soundbox_dialog);

        TextView header = new TextView(getActivity());
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        header.setTextColor(getResources().getColor(Color2.color_333333));
        header.setGravity(Gravity.CENTER);
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20);
        header.setPadding(padding, padding, padding, padding);
        header.setText(StringIds.title_soundbox_dialog_search);
        header.setBackgroundDrawable(null);
        header.setClickable(true);
        listView.addHeaderView(header);

        String[] arr = new String[providers.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = providers.get(i).getName();
        }
        SearchBroadcastFragment.SingleChoiceArrayAdapter adapter = new SearchBroadcastFragment.SingleChoiceArrayAdapter(getActivity(),
                Layout.soundbox_listview_item_dialog_single_selected, android.R.id.text1, arr);
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);
        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ViewIds.imageview_soundbox_search_title_back == v.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        } else if (ViewIds.textview_soundbox_search_provider == v.getId()) {
            showDialog();
        } else {
            // Clicks not handled here go to the base class.
            super.onClick(v);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both key down and key up are consumed, but only key down starts a search, so one key
        // press searches once.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            String keywords = input.getText().toString().trim();
            if (TextUtils.isEmpty(keywords)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    DougActivity.getToast().toast(getActivity(), StringIds.toast_soundbox_no_input, Toast.LENGTH_LONG);
                }
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (View.GONE == listViewContainer.getVisibility()) {
                        listViewContainer.setVisibility(View.VISIBLE);
                    }
                    if (buildRequest() != null) {
                        // Old results are cleared and redrawn before the refresh, so they do not
                        // stay on screen while the new search loads.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is used as the provider index, while position also counts the title header. A new
        // provider reruns the search only when the input has text.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;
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
        // Clears the reference that onItemClick uses to dismiss the dialog.
        this.dialog = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Hides the keyboard so it does not stay open after this view is gone.
        KeyboardUtils.hide(getActivity(), input);
    }
}
