/*
 * Runs a music search screen with a keyword box, a provider picker and a two-page pager: page 0 is
 * SearchSinglesFragment and page 1 is SearchAlbumFragment. The provider list comes from the music
 * entry of the search settings. The outer class and the inner Adapter share selectedProviderIndex,
 * selectedPageIndex and keyWords. A search is triggered by the Search or Enter key, by picking a
 * provider, or by changing page, and each path ends in postEvent. postEvent sends a SearchEvent
 * built from the current provider and keywords to the selected page fragment. Page fragments are
 * registered in the host fragment manager under pager tags and are removed again when the view is
 * destroyed.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.fragments;

import android.animation.Animator;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.ASlideDialog;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.douglasv2.search.events.SearchEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.ToastHelper;
import unnamed.BaseEvent;
import unnamed.DouglasSettings;
import unnamed.SliderAnimatorFactory;
import unnamed.KeyboardUtils;
import unnamed.DisplayUtils;

public class SearchMusicFragment extends AFragment implements DialogInterface.OnDismissListener, ViewPager.OnPageChangeListener, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {
    public static final String TAG = "search_music";

    private View fragmentContainer;
    private EditText input;

    private TextView provider;
    /**
     * Index into providers. It stays 0 when the argument provider is absent or its code matches no
     * configured entry. It lives on the fragment instance, so it survives view recreation.
     */
    private int selectedProviderIndex;
    private List<Provider> providers;

    private TextView tabSingles;
    private TextView tabAlbum;
    /**
     * 0 for the singles page and 1 for the album page. onPageSelected keeps it in step with the
     * pager, and it is used both to restore the tab highlight and to find the page that receives
     * events.
     */
    private int selectedPageIndex;

    private ViewPager viewPager;
    private Adapter adapter;

    private Dialog dialog;

    /**
     * Last submitted search text, trimmed and cut to at most 20 characters by onKey. New page
     * fragments also receive it in their arguments.
     */
    private String keyWords;

    /**
     * One instance is reused for every deferred post from onKey.
     */
    private PostEventRunnable postEventRunnable = new PostEventRunnable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWords = getArguments().getString("keywords");
        Provider provider = getArguments().getParcelable("provider");

        // A missing music entry becomes an empty list, so later size checks and loops need no null
        // test.
        providers = DouglasSettings.config.searchProvider.get("music");
        if (providers == null) {
            providers = new ArrayList<>();
        }

        // Matching is by code, not by object. Example: an argument provider whose code equals the
        // third configured entry's code gives index 2.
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
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimatorFactory.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.layout.soundbox_fragment_search_music, container, false);

        root.findViewById(ResourceIds.id.imageview_soundbox_search_title_back).setOnClickListener(this);
        fragmentContainer = root.findViewById(ResourceIds.id.relativelayout_soundbox_search);

        provider = (TextView) root.findViewById(ResourceIds.id.textview_soundbox_search_provider);
        // The arrow, together with the click listener that opens the picker, appears only with two
        // or more providers. A single provider is shown as plain text.
        if (providers != null && !providers.isEmpty()) {
            boolean showArrow = providers.size() > 1;
            setCurrentProvider(providers.get(selectedProviderIndex), showArrow);
        }

        input = (EditText) root.findViewById(ResourceIds.id.edittext_soundbox_search);
        input.setHint(ResourceIds.string.text_soundbox_search_type_music);
        input.setOnKeyListener(this);
        new com.aliyun.alink.page.soundbox.thomas.search.fragments.SearchBroadcastFragment.SearchInputHelper().setup(input);

        tabSingles = (TextView) root.findViewById(ResourceIds.id.textview_soundbox_tab_singles);
        tabAlbum = (TextView) root.findViewById(ResourceIds.id.textview_soundbox_tab_album);
        tabSingles.setOnClickListener(this);
        tabAlbum.setOnClickListener(this);

        // Restores the highlighted tab from the saved page index when the view is rebuilt while
        // the fragment instance lives on.
        if (selectedPageIndex == 0) {
            tabSingles.setSelected(true);
            tabAlbum.setSelected(false);
        } else {
            tabSingles.setSelected(false);
            tabAlbum.setSelected(true);
        }


        viewPager = (ViewPager) root.findViewById(ResourceIds.id.viewpager_soundbox_search_music);
        // Pages are added through the host fragment manager rather than a child one, which is why
        // onDestroyView removes them explicitly.
        adapter = new Adapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        return root;
    }

    private void setCurrentProvider(Provider provider, boolean showArrow) {
        if (showArrow) {
            SpannedBuilder builder = new SpannedBuilder(provider.getName() + " " + getString(ResourceIds.string.icon_arrow_down));
            // Marks only the last character, the arrow glyph appended after the space, as an icon.
            builder.setIconSpan(builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.provider.setText(builder.build());
            this.provider.setOnClickListener(this);
        } else {
            this.provider.setText(provider.getName());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With initial keywords the results area is shown at once, and the page fragments start
        // from the keywords in their arguments. Otherwise the container keeps the visibility the
        // layout gives it, and the keyboard opens for typing.
        if (getArguments() != null && getArguments().getString("keywords") != null) {
            input.setText(getArguments().getString("keywords"));
            fragmentContainer.setVisibility(View.VISIBLE);
        } else {
            KeyboardUtils.show(input.getContext(), input);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the page fragments before the view goes, so that Adapter.getItem in a rebuilt
        // view does not find old fragments under the same tags.
        adapter.onDestroyView();
        KeyboardUtils.hide(input.getContext(), input);
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.id.imageview_soundbox_search_title_back == v.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
        } else if (ResourceIds.id.textview_soundbox_tab_album == v.getId()) {
            // Tapping the already selected tab does nothing. Otherwise the pager change reaches
            // onPageSelected, which updates the tabs and searches.
            if (1 != selectedPageIndex) {
                viewPager.setCurrentItem(1);
            }
        } else if (ResourceIds.id.textview_soundbox_tab_singles == v.getId()) {
            if (0 != selectedPageIndex) {
                viewPager.setCurrentItem(0);
            }
        } else if (ResourceIds.id.textview_soundbox_search_provider == v.getId()) {
            showDialog();
        }
    }

    private void showDialog() {
        // With no providers there is nothing to pick from, so no dialog opens.
        if (providers == null || providers.isEmpty()) {
            return;
        }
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
        // A clickable header handles its own taps, so they do not arrive as item clicks.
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
        // Marks and scrolls to the current provider. Index i of providersText matches index i of
        // providers, and onItemClick relies on this.
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);


        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();

        // Kept so onItemClick can dismiss it; onDismiss clears it again.
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and the up event of these keys are consumed. Only ACTION_DOWN shows a
        // toast or runs a search, so one key press searches once.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                if (KeyEvent.ACTION_DOWN == event.getAction()) {
                    new ToastHelper().toast(getActivity(), getResources().getString(ResourceIds.string.toast_soundbox_no_input));
                }
                return true;
            } else {
                keyWords = input.getText().toString().trim();
                // Example: a 25-character trimmed query keeps only its first 20 characters. This
                // step runs on both the down and the up event and gives the same value each time.
                if (keyWords.length() > 20) {
                    keyWords = keyWords.substring(0, 20);
                }
                if (KeyEvent.ACTION_DOWN == event.getAction()) {
                    // While the container is hidden the pager may not have laid out or attached
                    // its page fragments. The event is therefore posted to run later, giving
                    // Adapter.postEvent a chance to find the page by tag. When the container is
                    // already visible the event is sent at once.
                    if (View.GONE == fragmentContainer.getVisibility()) {
                        fragmentContainer.setVisibility(View.VISIBLE);
                        v.post(postEventRunnable);
                    } else {
                        postEventRunnable.run();
                    }
                    KeyboardUtils.hide(input.getContext(), input);
                }
                return true;


            }
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id, not position, is used as the providers index, because position also counts the
        // header row at 0. Choosing the provider that is already selected only closes the dialog.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;

            Provider provider = providers.get((int) id);
            setCurrentProvider(provider, true);
            // A hidden results area means no search has been submitted yet, so only the label
            // changes.
            if (fragmentContainer.getVisibility() == View.VISIBLE) {
                postEvent();
            }

        }

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Drops the reference so onItemClick does not dismiss a dialog that is already gone.
        this.dialog = null;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reacts only to a real change of page.
        if (selectedPageIndex != position) {
            selectedPageIndex = position;

            if (0 == selectedPageIndex) {
                tabAlbum.setSelected(false);
                tabSingles.setSelected(true);
            } else {
                tabAlbum.setSelected(true);
                tabSingles.setSelected(false);
            }

            // A blank input box gives a toast instead of a search. Otherwise the search uses
            // keyWords, the value stored by the last submit in onKey.
            if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                postEvent();
            } else {
                new ToastHelper().toast(getActivity(), getResources().getString(ResourceIds.string.toast_soundbox_no_input));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void postEvent() {
        // Does nothing before onCreateView has created the adapter, or when no provider is
        // configured.
        if (adapter != null && providers != null && !providers.isEmpty()) {
            adapter.postEvent(new SearchEvent(providers.get(selectedProviderIndex), keyWords));
        }
    }

    /**
     * Wraps postEvent so that onKey can defer it with View.post.
     */
    class PostEventRunnable implements Runnable {

        @Override
        public void run() {
            postEvent();
        }
    }

    /**
     * Always two pages. Both read keyWords and selectedProviderIndex from the outer fragment.
     */
    class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already registered under the pager's tag, so an existing page
            // is reused instead of being created twice.
            Fragment fragment = getFragmentManager().findFragmentByTag(makeFragmentName(ResourceIds.id.viewpager_soundbox_search_music, position));

            if (fragment == null) {
                Bundle bundle = new Bundle(2);
                // New pages are created with the current keywords and, if one exists, the current
                // provider.
                bundle.putString("keywords", keyWords);

                if (providers != null && !providers.isEmpty()) {
                    bundle.putParcelable("provider", providers.get(selectedProviderIndex));
                }

                fragment = Fragment.instantiate(
                        getActivity(),
                        position == 0 ? SearchSinglesFragment.class.getName() : SearchAlbumFragment.class.getName(),
                        bundle);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        public void onDestroyView() {
            FragmentManager fragmentManager = getFragmentManager();
            Fragment singlesFragment = fragmentManager.findFragmentByTag(makeFragmentName(ResourceIds.id.viewpager_soundbox_search_music, 0L));
            Fragment albumFragment = fragmentManager.findFragmentByTag(makeFragmentName(ResourceIds.id.viewpager_soundbox_search_music, 1L));

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (singlesFragment != null) {
                fragmentTransaction.remove(singlesFragment);
            }
            if (albumFragment != null) {
                fragmentTransaction.remove(albumFragment);
            }
            try {
                // The commit is allowed even after state has been saved. Any exception is only
                // printed, and the fragments then stay in place.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Same tag format the pager adapter uses for the fragments it adds
        private String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        private void postEvent(BaseEvent baseEvent) {
            // Targets the page named by selectedPageIndex. If that page is not attached, the event
            // is dropped and a long toast reports it.
            Fragment parent = getFragmentManager().findFragmentByTag(makeFragmentName(ResourceIds.id.viewpager_soundbox_search_music, selectedPageIndex));
            if (parent != null) {
                AlinkApplication.postEvent((IChannel) parent, baseEvent);
            } else {
                Toast.makeText(getActivity(), "fragment = null", Toast.LENGTH_LONG).show();
            }
        }
    }
}
