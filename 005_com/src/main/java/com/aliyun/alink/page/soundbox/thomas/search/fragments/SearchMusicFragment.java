/*
 * Shows music search results for a keyword on two pager pages, singles and albums, under a
 * provider label that can be tapped to pick another provider. Keywords and an optional provider
 * come from the arguments, and selectedProviderIndex points into the provider list read from
 * DeviceState. The pager's child fragments are created with the keywords and provider in their
 * arguments, and are found again by the tag FragmentPagerAdapter gives them. A new search, a
 * provider change or a page switch posts a SearchEvent with the current provider and keyWords to
 * the current page's fragment through AlinkApplication. When the result container is GONE, the
 * first search makes it visible and posts the event one message later through PostEventRunnable.
 */
package com.aliyun.alink.page.soundbox.thomas.search.fragments;

import android.animation.Animator;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.search.events.SearchEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.BaseEvent;
import unnamed.DeviceState;
import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceIds;
import unnamed.SliderAnimatorFactory;
import unnamed.ToastHelper;

public class SearchMusicFragment extends AFragment implements DialogInterface.OnDismissListener,
        ViewPager.OnPageChangeListener,
        View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    public static final String TAG="search_music";
    /**
     * Stays 0 unless the provider in the arguments matches an entry of providers by code.
     */
    private int selectedProviderIndex;
    private List<Provider> providers;
    private TextView provider;
    private EditText input;
    private View fragmentContainer;
    /**
     * One runnable is reused; it reads keyWords and the provider only when it runs.
     */
    private PostEventRunnable postEventRunnable = new PostEventRunnable();

    private TextView tabSingles;
    private TextView tabAlbum;
    /**
     * Mirrors the pager's current page; onPageSelected updates it and the tab highlight together.
     */
    private int selectedPageIndex;
    private ViewPager viewPager;
    private Adapter adapter;
    private Dialog dialog;
    /**
     * Starts from the arguments, then is replaced on each search by the trimmed input cut to 20
     * characters; new pages and SearchEvents both use it.
     */
    private String keyWords;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyWords = getArguments().getString("keywords");
        Provider provider = (Provider) getArguments().getParcelable("provider");
        providers = DeviceState.getProviderByType(1);
        if (provider != null) {
            // The first provider whose code equals the argument's code wins; if none matches, the
            // index stays 0.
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
        return SliderAnimatorFactory.onCreateAnimator(getActivity(),transit,enter,nextAnim);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.Layout.soundbox_fragment_search_music, container, false);

        View backButton = root.findViewById(ResourceIds.ViewIds.imageview_soundbox_search_title_back);
        backButton.setOnClickListener(this);
        fragmentContainer = root.findViewById(ResourceIds.ViewIds.relativelayout_soundbox_search);
        provider = (TextView) root.findViewById(ResourceIds.ViewIds.textview_soundbox_search_provider);
        if(providers!=null&&!providers.isEmpty()){
            // The arrow and the click handler are only added when there is more than one provider
            // to choose from.
            boolean more = providers.size()>1;
            setCurrentProvider(providers.get(selectedProviderIndex), more);
        }
        input = (EditText) root.findViewById(ResourceIds.ViewIds.edittext_soundbox_search);
        input.setHint(ResourceIds.StringIds.text_soundbox_search_type_music);
        input.setOnKeyListener(this);

        // Reuses the input helper from SearchBroadcastFragment.
        new SearchBroadcastFragment.SearchInputHelper().setup(input);

        tabSingles = (TextView) root.findViewById(ResourceIds.ViewIds.textview_soundbox_tab_singles);
        tabAlbum = (TextView) root.findViewById(ResourceIds.ViewIds.textview_soundbox_tab_album);
        tabSingles.setOnClickListener(this);
        tabAlbum.setOnClickListener(this);

        // selectedPageIndex survives view recreation, so the tab highlight is restored from it.
        if (selectedPageIndex == 0) {
            tabSingles.setSelected(true);
            tabAlbum.setSelected(false);
        } else {
            tabSingles.setSelected(false);
            tabAlbum.setSelected(true);
        }

        viewPager = (ViewPager) root.findViewById(ResourceIds.ViewIds.viewpager_soundbox_search_music);
        // Pages are added to the fragment manager from getFragmentManager, which is why
        // adapter.onDestroyView removes them by tag when this view goes away.
        adapter = new Adapter(getFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);


        return root;
    }

    private void setCurrentProvider(Provider provider, boolean more) {
        if(more){
            SpannedBuilder sb = new SpannedBuilder(provider.getName()+" "+getString(ResourceIds.StringIds.icon_arrow_down));
            // The icon span covers only the last character, the one taken from the arrow string
            // resource.
            sb.setIconSpan( sb.length()-1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.provider.setText(sb.build());
            this.provider.setOnClickListener(this);
        }else{
            this.provider.setText(provider.getName());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When opened with keywords, the field is filled and the results are shown at once;
        // otherwise only the keyboard is shown for typing.
        if (getArguments() != null && getArguments().getString("keywords") != null) {
            input.setText(getArguments().getString("keywords"));
            fragmentContainer.setVisibility(View.VISIBLE);
        }else{
            KeyboardUtils.show(getActivity(), input);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter.onDestroyView();
        KeyboardUtils.hide(getActivity(), input);
    }

    @Override
    public void onClick(View v) {
        if (ResourceIds.ViewIds.imageview_soundbox_search_title_back == v.getId()) {
            IChannel channel = (IChannel) getActivity();
            AlinkApplication.postEvent(channel, new PopFragmentEvent());
        } else if (ResourceIds.ViewIds.textview_soundbox_tab_album == v.getId()) {
            // Only changes page when it differs; onPageSelected then does the highlight and the
            // new search.
            if (1 != selectedPageIndex) {
                viewPager.setCurrentItem(1);
            }

        } else if (ResourceIds.ViewIds.textview_soundbox_tab_singles == v.getId()) {
            if (0 != selectedPageIndex) {
                viewPager.setCurrentItem(0);
            }

        }else if(ResourceIds.ViewIds.textview_soundbox_search_provider==v.getId()){
            showDialog();
        }
    }
    private void showDialog(){
        ASlideDialog dialog = ASlideDialog.newInstance(getActivity(), ASlideDialog.Gravity.Bottom, ResourceIds.Layout.soundbox_dialog_listview);
        ListView listView = (ListView) dialog.findViewById(ResourceIds.ViewIds.listview_soundbox_dialog);
        TextView header = new TextView(getActivity());
        header.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f);
        header.setTextColor(getResources().getColor(ResourceIds.Color2.color_333333));
        header.setGravity(Gravity.CENTER);
        int padding = (int) DisplayUtils.convertDp2Px(getActivity(), 20);
        header.setPadding(padding, padding, padding, padding);
        header.setText(ResourceIds.StringIds.title_soundbox_dialog_search);
        header.setBackgroundDrawable(null);
        header.setClickable(true);// consume clicks on the header
        // The header takes the first list position, so onItemClick uses the item id rather than
        // the position as the index into providers.
        listView.addHeaderView(header);

        String[] labels = new String[providers.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = providers.get(i).getName();
        }
        SearchBroadcastFragment.SingleChoiceArrayAdapter adapter = new SearchBroadcastFragment.SingleChoiceArrayAdapter(getActivity(), ResourceIds.Layout.soundbox_listview_item_dialog_single_selected, android.R.id.text1, labels);
        adapter.setSelectedIndex(selectedProviderIndex);
        listView.setAdapter(adapter);
        listView.setSelection(selectedProviderIndex);
        listView.setOnItemClickListener(this);

        dialog.setCanceledOnTouchOutside(true);
        // onDismiss clears this.dialog, so onItemClick does not dismiss a dialog that is already
        // gone.
        dialog.setOnDismissListener(this);
        dialog.show();

        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Search and enter are consumed on both key down and key up, and a toast for blank input
        // appears only on key down.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            if (TextUtils.isEmpty(input.getText().toString().trim())) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ToastHelper helper = new ToastHelper();
                    helper.toast(getActivity(), getResources().getString(ResourceIds.StringIds.toast_soundbox_no_input));
                }
            }else{
                // For example, a 25 character query keeps only its first 20 characters; this runs
                // on key up too, but only key down sends the event.
                keyWords = input.getText().toString().trim();
                if(keyWords.length()>20){
                    keyWords = keyWords.substring(0,20);
                }
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // If the container was GONE, the event is posted one message later after the
                    // container becomes visible; otherwise it is sent at once.
                    if(View.GONE == fragmentContainer.getVisibility()){
                        fragmentContainer.setVisibility(View.VISIBLE);
                        v.post(postEventRunnable);
                    }else{
                        postEventRunnable.run();
                    }
                    KeyboardUtils.hide(getActivity(), input);
                }
            }
            return true;
        }
        return  false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the provider that is already selected sends nothing, but the dialog is still
        // dismissed below.
        if (id != selectedProviderIndex) {
            selectedProviderIndex = (int) id;
            setCurrentProvider(providers.get((int) id), true);
            // A new search is only sent if results are already showing.
            if (View.VISIBLE == fragmentContainer.getVisibility()) {
                postEvent();
            }
        }
        if (this.dialog != null) {
            this.dialog.dismiss();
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
        // Ignores a repeat of the current page; tab clicks also arrive here through
        // setCurrentItem.
        if (selectedPageIndex != position) {
            selectedPageIndex = position;
            if(0==selectedPageIndex){
                tabAlbum.setSelected(false);
                tabSingles.setSelected(true);
            }else{
                tabAlbum.setSelected(true);
                tabSingles.setSelected(false);
            }

            // The check reads the field, but the event carries keyWords, the last submitted query,
            // not the text as it is now.
            if (!TextUtils.isEmpty(input.getText().toString().trim())) {
                postEvent();
            }else{
                ToastHelper helper = new ToastHelper();
                helper.toast(getActivity(), getResources().getString(ResourceIds.StringIds.toast_soundbox_no_input));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void postEvent() {
        // adapter is null until onCreateView has run.
        if (adapter != null) {
            adapter.postEvent(new SearchEvent(providers.get(selectedProviderIndex), keyWords));
        }
    }

    class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a page the fragment manager still holds under the pager's tag, instead of
            // creating a second one.
            Fragment target = getFragmentManager().findFragmentByTag(makeFragmentName(ResourceIds.ViewIds.viewpager_soundbox_search_music, (long) position));
            if (target == null) {
                Bundle bundle = new Bundle(2);
                bundle.putString("keywords", keyWords);
                bundle.putParcelable("provider", (Parcelable) providers.get(selectedProviderIndex));
                // Page 0 is singles and page 1 is albums, matching the two tabs.
                String name = position == 0 ? SearchSinglesFragment.class.getName() : SearchAlbumFragment.class.getName();
                target = Fragment.instantiate(getActivity(), name, bundle);

            }
            return target;
        }

        @Override
        public int getCount() {
            return 2;
        }

        public void onDestroyView() {
            FragmentManager manager = getFragmentManager();
            // Both pages are looked up by the tags the pager gave them and removed in one
            // transaction.
            Fragment fragmentA = manager.findFragmentByTag(makeFragmentName(ResourceIds.ViewIds.viewpager_soundbox_search_music, 0L));
            Fragment fragmentB = manager.findFragmentByTag(makeFragmentName(ResourceIds.ViewIds.viewpager_soundbox_search_music, 1L));
            FragmentTransaction transaction = manager.beginTransaction();
            if (fragmentA != null) {
                transaction.remove(fragmentA);
            }
            if (fragmentB != null) {
                transaction.remove(fragmentB);
            }
            try {
                // The commit is allowed after the host's state was saved, and any exception is
                // printed and swallowed so teardown carries on.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        private void postEvent(BaseEvent event) {
            // The target is the fragment of the selected page; if it does not exist yet, a toast
            // appears instead.
            Fragment target = getFragmentManager().findFragmentByTag(makeFragmentName(ResourceIds.ViewIds.viewpager_soundbox_search_music, (long) selectedPageIndex));
            if (target != null) {
                AlinkApplication.postEvent((IChannel) target, event);
            } else {
                Toast.makeText(getActivity(), "fragment = null", Toast.LENGTH_LONG).show();
            }
        }

        private String makeFragmentName(int viewId, long id) {
            // For view id V and page 1 this gives "android:switcher:V:1", the same form
            // FragmentPagerAdapter uses to tag its pages.
            return "android:switcher:" + viewId + ":" + id;
        }
    }

    /**
     * Lets onKey post the search to the view's message queue, so it runs after the container is
     * made visible.
     */
    class PostEventRunnable implements Runnable{

        private PostEventRunnable() {}

        @Override
        public void run() {
            postEvent();
        }
    }

}
