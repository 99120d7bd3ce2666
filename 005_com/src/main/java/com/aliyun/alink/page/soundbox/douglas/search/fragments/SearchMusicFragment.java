/*
 * Lets the user search music by keyword with one chosen provider and shows the results on a
 * two-page pager, singles at page 0 and albums at page 1. Two indexes drive every search:
 * selectedProviderIndex, set from the "provider" argument or the provider dialog, and
 * selectedPageIndex, kept in step with the pager. A search can start from the keyboard search or
 * enter key, a provider change, a page swipe or a "keywords" argument. Each one builds a
 * SearchEvent from the input text and the current provider, and the inner Adapter posts it to the
 * page fragment found under the pager's tag for the current page. The page fragments live in this
 * fragment's own manager, so they are looked up by tag and removed when the view is destroyed.
 */
package com.aliyun.alink.page.soundbox.douglas.search.fragments;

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
import android.text.Spanned;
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
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.search.events.SearchEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.BaseEvent;
import unnamed.DeviceHolder;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceIds.Color2;
import unnamed.ResourceIds.Layout;
import unnamed.ResourceIds.StringIds;
import unnamed.ResourceIds.ViewIds;
import unnamed.SliderAnimations;

public class SearchMusicFragment extends AFragment implements
        DialogInterface.OnDismissListener, ViewPager.OnPageChangeListener, View.OnClickListener, View.OnKeyListener,
        AdapterView.OnItemClickListener {
    public static final String TAG = "search_music";
    /**
     * Index into providers. It stays 0 when no argument matches, so the first provider is the
     * default. For example, if the argument's code matches the third provider, this becomes 2.
     */
    private int selectedProviderIndex;
    private TextView provider;

    private TextView tabSingles;
    private TextView tabAlbum;
    private ViewPager viewPager;

    private EditText input;
    private Dialog dialog;
    /**
     * Mirrors the pager page: 0 is singles and 1 is album. It is updated only in onPageSelected,
     * and Adapter.postEvent uses it to choose which page fragment gets the event.
     */
    private int selectedPageIndex;
    private View fragmentContainer;

    /**
     * Read once when the fragment is constructed. The order of this list defines the indexes used
     * by the dialog and by selectedProviderIndex.
     */
    private List<Provider> providers = DeviceHolder.getInstance().getMusicProviders();
    private Adapter adapter;
    /**
     * One runnable is reused for every search that has to wait until the result container has just
     * been made visible.
     */
    private PostEventRunnable postEventRunnable = new PostEventRunnable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are dereferenced without a check, so the fragment must be created with a
        // Bundle. Providers are matched by code, and a missing or unmatched provider leaves the
        // index at 0.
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

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimations.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layout.soundbox_fragment_search_music, container, false);
        root.findViewById(ViewIds.imageview_soundbox_search_title_back).setOnClickListener(this);
        fragmentContainer = root.findViewById(ViewIds.relativelayout_soundbox_search);

        provider = (TextView) root.findViewById(ViewIds.textview_soundbox_search_provider);
        // With no providers the label keeps its layout text. With exactly one provider no arrow is
        // drawn and no click listener is set, so the dialog can never open.
        if (providers != null && !providers.isEmpty()) {
            boolean hasArrow = providers.size() > 1;
            Provider t = providers.get(selectedProviderIndex);
            setCurrentProvider(t, hasArrow);
        }

        input = (EditText) root.findViewById(ViewIds.edittext_soundbox_search);
        input.setHint(StringIds.text_soundbox_search_type_music);
        input.setOnKeyListener(this);
        new SearchBroadcastFragment.ClearIconWatcher().setup(input);

        tabSingles = (TextView) root.findViewById(ViewIds.textview_soundbox_tab_singles);
        // Singles starts highlighted, matching the pager's first page and selectedPageIndex's
        // default of 0.
        tabSingles.setSelected(true);
        tabAlbum = (TextView) root.findViewById(ViewIds.textview_soundbox_tab_album);
        tabSingles.setOnClickListener(this);
        tabAlbum.setOnClickListener(this);

        viewPager = (ViewPager) root.findViewById(ViewIds.viewpager_soundbox_search_music);
        // The adapter works with this fragment's own manager, not a child manager. That is why
        // pages are found by the tag from makeFragmentName and must be removed in onDestroyView.
        adapter = new Adapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);

        return root;
    }

    /**
     * With the arrow, the name, a space and the arrow icon string are joined, and only the last
     * character gets the icon span. Without it, two trailing spaces are added and no click
     * listener is set by this method.
     */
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

        // The search is posted to the pager rather than run at once. This defers it to a later
        // pass of the UI thread, after the pager has had a chance to add the page fragments that
        // Adapter.postEvent looks up.
        if (getArguments() != null && getArguments().getString("keywords") != null) {
            input.setText(getArguments().getString("keywords"));
            fragmentContainer.setVisibility(View.VISIBLE);
            viewPager.post(postEventRunnable);
        } else {
            KeyboardUtils.show(getActivity(), input);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes both page fragments from the shared manager; otherwise they would outlive this
        // view.
        adapter.onDestroyView();
        KeyboardUtils.hide(getActivity(), input);
    }

    @Override
    public void onClick(View v) {
        if (ViewIds.imageview_soundbox_search_title_back == v.getId()) {
            // The activity must implement IChannel for this cast to succeed.
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        } else if (ViewIds.textview_soundbox_tab_album == v.getId()) {
            // Tab clicks only move the pager. onPageSelected then swaps the tab highlight and
            // reruns the search.
            if (1 != selectedPageIndex) {
                viewPager.setCurrentItem(1);
            }
        } else if (ViewIds.textview_soundbox_tab_singles == v.getId()) {
            if (selectedPageIndex != 0) {
                viewPager.setCurrentItem(0);
            }
        } else if (ViewIds.textview_soundbox_search_provider == v.getId()) {
            showDialog();
        }
    }

    private void showDialog() {
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, Layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(ViewIds.listview_soundbox_dialog);

        TextView header = new TextView(getActivity());
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        header.setTextColor(getResources().getColor(Color2.color_333333));
        header.setGravity(Gravity.CENTER);
        // The 20dp padding is converted to pixels for setPadding.
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20);
        header.setPadding(padding, padding, padding, padding);
        header.setText(StringIds.title_soundbox_dialog_search);
        header.setBackgroundDrawable(null);
        // Being clickable, the title header takes its own taps, so tapping it does not pick a
        // provider.
        header.setClickable(true);
        listView.addHeaderView(header);

        String[] arr = new String[providers.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = providers.get(i).getName();
        }
        SearchBroadcastFragment.SingleChoiceArrayAdapter adapter = new SearchBroadcastFragment.SingleChoiceArrayAdapter(getActivity(),
                Layout.soundbox_listview_item_dialog_single_selected, android.R.id.text1, arr);
        // Marks the current provider and scrolls the list to it.
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);
        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(this);
        dialog.show();
        // Kept so onItemClick can dismiss the dialog; onDismiss clears it again.
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles both key down and key up; only down starts a search, but both are consumed so
        // the key does not reach other handlers. An empty entry shows the toast on key down only.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            // Trimmed only for the emptiness check. postEvent later sends the untrimmed text.
            String keywords = input.getText().toString().trim();
            if (TextUtils.isEmpty(keywords)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    DougActivity.getToast().toast(getActivity(), StringIds.toast_soundbox_no_input, Toast.LENGTH_LONG);
                }
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // On the first search the container is shown and the search is deferred, as in
                    // onActivityCreated. Later searches post at once.
                    if (View.GONE == fragmentContainer.getVisibility()) {
                        fragmentContainer.setVisibility(View.VISIBLE);
                        v.post(postEventRunnable);
                    } else {
                        postEventRunnable.run();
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
        // position counts the title header row, while id is used as the provider index. Picking
        // the already selected provider only closes the dialog.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;
            setCurrentProvider(providers.get((int) id), true);
            // A provider change reruns the search only when results are already on screen.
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
        this.dialog = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The guard skips repeated calls for the page that is already selected.
        if (selectedPageIndex != position) {
            selectedPageIndex = position;

            if (selectedPageIndex == 0) {
                tabAlbum.setSelected(false);
                tabSingles.setSelected(true);
            } else {
                tabAlbum.setSelected(true);
                tabSingles.setSelected(false);
            }

            // Swiping with an empty input shows a toast instead of searching. The application
            // context is used here rather than the activity.
            if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                postEvent();
            } else {
                DougActivity.getToast().toast(AlinkApplication.getInstance(), StringIds.toast_soundbox_no_input, Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves exactly two pages. Instead of keeping its own references, it finds pages in the
     * fragment manager through the pager's tag format.
     */
    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // An existing fragment under the page's tag is reused, so returning to this screen
            // does not add a second copy. Position 0 builds the singles page and any other
            // position builds the album page.
            String tag = makeFragmentName(ViewIds.viewpager_soundbox_search_music, position);
            Fragment fragment = getFragmentManager().findFragmentByTag(tag);
            return fragment == null ? Fragment.instantiate(getActivity(), position == 0 ? SearchSinglesFragment.class.getName() : SearchAlbumFragment.class.getName(), null) : fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Both pages are removed in a single transaction. It is committed allowing state loss so
         * it can run after state has been saved, and any exception is printed and ignored.
         */
        public void onDestroyView() {
            FragmentManager fm = getFragmentManager();
            String tag = makeFragmentName(ViewIds.viewpager_soundbox_search_music, 0);
            Fragment singleFragment = fm.findFragmentByTag(tag);
            tag = makeFragmentName(ViewIds.viewpager_soundbox_search_music, 1);
            Fragment albumFragment = fm.findFragmentByTag(tag);
            FragmentTransaction ft = fm.beginTransaction();
            if (singleFragment != null) {
                ft.remove(singleFragment);
            }
            if (albumFragment != null) {
                ft.remove(albumFragment);
            }
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void postEvent(final BaseEvent event) {
            // Only the page now showing gets the event. The other page is searched when the user
            // swipes to it, through onPageSelected.
            Fragment fragment = getFragmentManager().findFragmentByTag(makeFragmentName(ViewIds.viewpager_soundbox_search_music, selectedPageIndex));
            if (fragment != null) {
                AlinkApplication.postEvent((IChannel) fragment, event);
            } else {
                // If no fragment has been added yet under the current page's tag, a toast is shown
                // and the event is dropped.
                Toast.makeText(getActivity(), "fragment = null", Toast.LENGTH_LONG).show();
            }
        }

        // Same tag format the pager adapter gives the fragments it adds
        private String makeFragmentName(int viewId, long index) {
            // For example, pager id V and index 1 give "android:switcher:V:1".
            return "android:switcher:" + viewId + ":" + index;
        }
    }

    class PostEventRunnable implements Runnable {

        @Override
        public void run() {
            postEvent();
        }
    }

    /**
     * Does nothing before onCreateView has created the adapter. The text is not trimmed, so
     * leading spaces count toward the 20-character limit: 25 characters are cut to the first 20.
     */
    private void postEvent() {
        if (adapter != null) {
            String keywords = input.getText().toString();
            // Keywords are cut to at most 20 characters
            if (keywords.length() > 20) {
                keywords = keywords.substring(0, 20);
            }
            // Requires a non-empty providers list, since it indexes it directly.
            adapter.postEvent(new SearchEvent(providers.get(selectedProviderIndex), keywords));
        }
    }
}
