/*
 * Shows a program search screen: a keyword box and a provider picker sit above a paged results
 * list supplied by the base list fragment. The provider list comes from the program entry of the
 * search settings. generateRequest turns the selected provider and keyWords into a SearchRequest.
 * Submitting new keywords or picking another provider edits that request in place, clears the list
 * and calls doRefresh. onLoadData fills a header with the result count when the load starting at 0
 * arrives. The results area stays hidden until there are keywords to search.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.fragments;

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

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.DouglasSettings;
import unnamed.CollectionAdapter;
import unnamed.ViewProviderManager;
import unnamed.KeyboardUtils;
import unnamed.DisplayUtils;

public class SearchProgramFragment extends TListViewFragment implements DialogInterface.OnDismissListener, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
    public static final String TAG = "search_broadcast";

    private EditText input;

    private Dialog dialog;

    private TextView provider;
    /**
     * Index into providers. It stays 0 unless the argument provider's code matches a configured
     * entry.
     */
    private int selectedProviderIndex;
    private List<Provider> providers;

    /**
     * Count line above the results, hidden until data loads.
     */
    private TextView header;

    /**
     * Last submitted search text. onKey compares new input against it to skip repeated searches.
     */
    private String keyWords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWords = getArguments().getString("keywords");
        Provider provider = getArguments().getParcelable("provider");

        // A missing program entry becomes an empty list, so size checks need no null test.
        providers = DouglasSettings.config.searchProvider.get("program");
        if (providers == null) {
            providers = new ArrayList<>();
        }

        // Example: an argument provider matching the second entry's code sets index 1. No match
        // leaves 0.
        if (provider != null) {
            for (int i = 0; i < providers.size(); i++) {
                if (TextUtils.equals(provider.code, providers.get(i).code)) {
                    selectedProviderIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CollectionAdapter());
    }

    @Override
    protected TRequest generateRequest() {
        // Stays null when no provider is configured. Otherwise the request carries type 3 and the
        // program channel along with the provider and keywords, and results are read as a
        // CollectionList.
        SearchRequest request = null;
        if (providers != null && !providers.isEmpty()) {
            request = new SearchRequest()
                    .setProvider(providers.get(selectedProviderIndex))
                    .setType(3)
                    .setChannel(DouglasSettings.programFavoriteChannel)
                    .setKeyWords(keyWords);
            request.setTargetModule(CollectionList.class);
        }

        return request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.layout.soundbox_fragment_search_audio, container, false);

        root.findViewById(ResourceIds.id.imageview_soundbox_search_title_back).setOnClickListener(this);

        provider = (TextView) root.findViewById(ResourceIds.id.textview_soundbox_search_provider);
        // The picker opens whenever at least one provider exists, but the arrow appears only for
        // two or more. showDialog has no empty check and relies on this listener being set only
        // when the list is not empty.
        if (providers != null && !providers.isEmpty()) {
            boolean showArrow = providers.size() > 1;
            setCurrentProvider(providers.get(selectedProviderIndex), showArrow);
            provider.setOnClickListener(this);
        }

        input = (EditText) root.findViewById(ResourceIds.id.edittext_soundbox_search);
        input.setHint(ResourceIds.string.text_soundbox_search_type_audio);
        input.setOnKeyListener(this);
        new com.aliyun.alink.page.soundbox.thomas.search.fragments.SearchBroadcastFragment.SearchInputHelper().setup(input);

        // The inflated root must be a RelativeLayout. The list is placed below the title bar and
        // fills the rest.
        RelativeLayout rootView = (RelativeLayout) root;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, ResourceIds.id.relativelayout_soundbox_home_search_title);
        rootView.addView(createListView(inflater, rootView, savedInstanceState), params);

        // Hidden until there are keywords to search, either from the arguments or from onKey.
        listViewContainer.setVisibility(View.GONE);

        return root;
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);
        header = new TextView(getActivity());
        header.setTextColor(getResources().getColor(ResourceIds.color.color_999999));
        header.setBackgroundColor(getResources().getColor(ResourceIds.color.color_f4f4f4));
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 12f);
        header.setPadding(padding, padding, padding, padding);
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        // onLoadData shows it once results arrive.
        header.setVisibility(View.GONE);

        // The header sits inside a LinearLayout, and only the inner view's visibility is changed.
        LinearLayout rootLayout = new LinearLayout(getActivity());
        rootLayout.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        listView.addHeaderView(rootLayout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Non-empty keywords from the arguments show the results area straight away. Otherwise the
        // keyboard opens.
        if (!TextUtils.isEmpty(keyWords)) {
            input.setText(getArguments().getString("keywords"));
            listViewContainer.setVisibility(View.VISIBLE);
        } else {
            KeyboardUtils.show(input.getContext(), input);
        }
    }

    @Override
    protected void onLoadData(TModuleList moduleList) {
        super.onLoadData(moduleList);
        header.setVisibility(View.VISIBLE);
        // Only a load whose getFrom() is 0 writes the count text. Later loads leave it unchanged.
        if (moduleList.getFrom() == 0) {


            String text = getString(ResourceIds.string.icon_subscription_rule)
                    + " "
                    + getString(ResourceIds.string.text_soundbox_search_program_count, moduleList.getCount());

            SpannedBuilder builder = new SpannedBuilder(text);
            // The first character, taken from the icon string, becomes an icon colored and sized
            // to 14 dp. The rest of the text is the count.
            builder.setIconSpan(0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.color.color_00c7b2)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            header.setText(builder.build());
        }
    }

    @Override
    protected void onLoadEmpty() {
        // When a search returns nothing, the loading view shows an empty-search message.
        loadView.showLoading(ResourceIds.drawable.ic_loading_1, ResourceIds.string.text_soundbox_loading_empty_search);
    }

    private void showDialog() {
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds.layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(ResourceIds.id.listview_soundbox_dialog);

        TextView header = new TextView(getActivity());
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        header.setTextColor(getResources().getColor(ResourceIds.color.color_333333));
        header.setGravity(Gravity.CENTER);
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20f);
        header.setPadding(padding, padding, padding, padding);
        header.setText(ResourceIds.string.title_soundbox_dialog_search);
        header.setBackgroundDrawable(null);
        // A clickable header handles its own taps, so they are not delivered as item clicks.
        header.setClickable(true);
        listView.addHeaderView(header);

        String[] providersText = new String[providers.size()];
        for (int i = 0; i < providersText.length; i++) {
            Provider p = providers.get(i);
            providersText[i] = p.getName();
        }
        SearchBroadcastFragment.SingleChoiceArrayAdapter adapter = new SearchBroadcastFragment.SingleChoiceArrayAdapter(
                getActivity(),
                ResourceIds.layout.soundbox_listview_item_dialog_single_selected,
                android.R.id.text1,
                providersText);
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);

        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();

        // Kept for onItemClick to dismiss; onDismiss clears it.
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.id.imageview_soundbox_search_title_back == v.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
        } else if (ResourceIds.id.textview_soundbox_search_provider == v.getId()) {
            showDialog();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                if (KeyEvent.ACTION_DOWN == event.getAction()) {
                    new ToastHelper().toast(getActivity(), getResources().getString(ResourceIds.string.toast_soundbox_no_input));
                }
                return true;
            } else {
                String newKeyWords = input.getText().toString().trim();
                // Unchanged keywords only hide the keyboard. keyWords is updated on ACTION_DOWN,
                // so the matching ACTION_UP also ends here, and one key press triggers one search.
                if (TextUtils.equals(newKeyWords, keyWords)) {
                    KeyboardUtils.hide(input.getContext(), input);
                } else {
                    keyWords = newKeyWords;
                    // Updates an existing request in place. When none exists yet, generateRequest
                    // reads keyWords as it builds one.
                    if (request != null) {
                        ((SearchRequest) request).setKeyWords(keyWords);
                    }
                    if (KeyEvent.ACTION_DOWN == event.getAction()) {
                        if (View.GONE == listViewContainer.getVisibility()) {
                            listViewContainer.setVisibility(View.VISIBLE);
                        }

                        // Clearing before doRefresh keeps old results from showing alongside those
                        // for the new query.
                        adapter.clear();
                        adapter.notifyDataSetChanged();
                        doRefresh();
                        KeyboardUtils.hide(input.getContext(), input);
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the provider index, while position also counts the header at 0. Choosing the
        // provider that is already selected only closes the dialog.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;

            Provider provider = providers.get(selectedProviderIndex);

            setCurrentProvider(provider, true);

            // Clears the old results, points the existing request at the new provider and reloads.
            adapter.clear();
            adapter.notifyDataSetChanged();

            ((SearchRequest) request).setProvider(provider);
            doRefresh();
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
        // Hides the keyboard that onActivityCreated may have opened.
        KeyboardUtils.hide(input.getContext(), input);
    }

    private void setCurrentProvider(Provider provider, boolean showArrow) {

        if (showArrow) {

            SpannedBuilder builder = new SpannedBuilder(provider.getName() + " " + getString(ResourceIds.string.icon_arrow_down));
            builder.setIconSpan(builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.provider.setText(builder.build());
            this.provider.setOnClickListener(this);
        } else {
            // Only the arrow branch sets the click listener. This plain branch relies on
            // onCreateView having set it.
            this.provider.setText(provider.getName() + "  ");
        }
    }
}
