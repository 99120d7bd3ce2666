/*
 * Builds the search entry screen, with a text field above a list of search categories that appear
 * as rows with radio buttons. The categories are created once in loadSearchTypes. Each row's view
 * tag holds its SearchType, and the selection is kept both in those model objects and in the radio
 * buttons; onResume and onClick keep the two in step. Pressing search or enter with non-blank text
 * hides the keyboard and posts a PushFragmentEvent to the host activity (cast to IChannel). That
 * event opens the result fragment for selectedType, with the text under "keywords". The back
 * button has no tag, and posts a PopFragmentEvent. The inner watcher shows a clear icon while the
 * field has text, and turns the right-hand 48 dp of the field into a tap area that empties it.
 */
package com.aliyun.alink.page.soundbox.thomas.search.fragments;

import android.animation.Animator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.search.modules.SearchType;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.KeyboardUtils;
import unnamed.ResourceIds;
import unnamed.SliderAnimatorFactory;
import unnamed.ToastHelper;

public class SearchFragment extends AFragment implements View.OnClickListener, View.OnKeyListener {
    private EditText searchInput;
    /**
     * Filled once by loadSearchTypes and kept when the view is recreated; index i here matches
     * index i in typeButtons, because rows are added in list order.
     */
    private List<SearchType> searchTypes;
    /**
     * Rebuilt by every onCreateView and cleared in onDestroyView, so it only holds buttons of the
     * current view.
     */
    private List<RadioButton> typeButtons;
    /**
     * Decides which result fragment launchSearchFragment opens; it starts as the first loaded
     * type.
     */
    private SearchType selectedType;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.soundbox_fragment_search, container, false);

        View backButton = view.findViewById(ResourceIds.ViewIds.imageview_soundbox_search_title_back);
        backButton.setOnClickListener(this);

        searchInput = (EditText) view.findViewById(ResourceIds.ViewIds.edittext_soundbox_search);
        searchInput.setOnKeyListener(this);
        // Must come after searchInput is assigned, because the watcher's setup and callbacks work
        // on that field.
        new SearchInputWatcher().setup(searchInput);

        //init data
        LinearLayout container2 = (LinearLayout) view.findViewById(ResourceIds.ViewIds.linearLayout_soundbox_search_type);
        // Must run before onResume, which walks searchTypes and typeButtons together by index.
        addSearchTypeViews(container2);


        return view;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimatorFactory.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    private void addSearchTypeViews(LinearLayout container) {
        List<SearchType> searchTypes = loadSearchTypes();
        typeButtons = new ArrayList<>(searchTypes.size());

        for (SearchType type : searchTypes) {
            View view = LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.soundbox_listview_item_search_type, container, false);
            TextView category = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_category);
            category.setText(type.getName());
            RadioButton btn = (RadioButton) view.findViewById(ResourceIds.ViewIds.radiobutton_soundbox_search_type);
            typeButtons.add(btn);

            // The tag lets onClick tell a category row from the back button, which has no tag, and
            // gives it the row's SearchType.
            view.setTag(type);
            view.setOnClickListener(this);
            container.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the model's selection to the radio buttons, so a choice made before the view
        // was recreated is shown again.
        KeyboardUtils.show(getActivity(), searchInput);
        for (int i = 0; i < searchTypes.size(); i++) {
            SearchType type = searchTypes.get(i);
            RadioButton btn = typeButtons.get(i);
            btn.setChecked(type.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Category rows always carry a tag, so only the back button reaches this branch.
        if (v.getTag() == null) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
        } else {
            SearchType thisType = (SearchType) v.getTag();
            // Clicking the row that is already selected changes nothing.
            if (!thisType.isSelected()) {
                thisType.setSelected(true);
                for (SearchType type : searchTypes) {
                    if (thisType != type)
                        type.setSelected(false);
                }
                selectedType = thisType;

                // A button is matched to the clicked row through its parent, which only works
                // while the radio button is a direct child of the inflated row view.
                for (RadioButton rb : typeButtons) {
                    if (rb.getParent() == v)
                        rb.setChecked(true);
                    else
                        rb.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        typeButtons.clear();
        KeyboardUtils.hide(getActivity(), searchInput);
        searchInput = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            // Blank or whitespace-only input shows a toast on key down and is consumed on both key
            // down and key up, so the key never reaches the EditText.
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    ToastHelper helper = new ToastHelper();
                    helper.toast(getActivity(), getResources().getString(ResourceIds.StringIds.toast_soundbox_no_input));
                }
            } else {
                // Only key down launches, so one press opens the result fragment once even though
                // key up is consumed too.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hide(getActivity(), searchInput);
                    launchSearchFragment();
                }

            }
            return true;
        }

        return false;
    }

    private void launchSearchFragment() {
        Bundle bundle = new Bundle(1);
        // The text is passed untrimmed, although the emptiness check above trimmed it.
        bundle.putString("keywords", searchInput.getText().toString());
        // Audio opens SearchProgramFragment and music opens SearchMusicFragment; with no click on
        // a row, selectedType is the first loaded type, audio.
        if (SearchType.ID_MUSIC == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(SearchMusicFragment.class.getName(), bundle, SearchMusicFragment.TAG));

        } else if (SearchType.ID_BROADCAST == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(SearchBroadcastFragment.class.getName(), bundle, "search_broadcast"));
        } else if (SearchType.ID_AUDIO == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(SearchProgramFragment.class.getName(), bundle, "search_broadcast"));
        }
    }

    private List<SearchType> loadSearchTypes() {
        if (searchTypes == null) {
            // Audio is added first and preselected, music second, so typeButtons index 0 is audio.
            searchTypes = new ArrayList<>(3);
            searchTypes.add(new SearchType(SearchType.ID_AUDIO, getString(ResourceIds.StringIds.text_soundbox_search_type_audio)));
            searchTypes.add(new SearchType(SearchType.ID_MUSIC, getString(ResourceIds.StringIds.text_soundbox_search_type_music)));
            selectedType = searchTypes.get(0);
            selectedType.setSelected(true);
        }
        return searchTypes;
    }

    public class SearchInputWatcher implements TextWatcher, View.OnClickListener, Runnable {
        Drawable searchIcon;
        Drawable clearIcon;

        private SearchInputWatcher() {
            Resources res = getResources();
            searchIcon = res.getDrawable(ResourceIds.Drawable2.soundbox_ic_search);
            // setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to
            // its intrinsic width and height here.
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());

            clearIcon = res.getDrawable(ResourceIds.Drawable2.soundbox_ic_clear);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        }

        public void setup(EditText editText) {
            searchInput.addTextChangedListener(this);
            // Posting defers run until after layout, when the field's width and height are known;
            // during onCreateView both are still 0.
            searchInput.post(this);

        }

        @Override
        public void run() {
            // Skips the work if the fragment was detached before the posted runnable ran.
            if (isAdded()) {
                View view = new View(searchInput.getContext());
                view.setOnClickListener(this);
                int totalWidth = searchInput.getWidth();
                int totalHeight = searchInput.getHeight();
                // For example, with a 1080 px wide field and 48 dp equal to 144 px, x is 936, so
                // touches from 936 to 1080 are handed to the invisible view, whose click clears
                // the text.
                int x = (int) (totalWidth - DisplayUtils.convertDp2Px(getActivity(), 48));
                searchInput.setTouchDelegate(new TouchDelegate(new Rect(x, 0, totalWidth, totalHeight), view));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear icon sits on the right only while there is text, and the search icon
            // always stays on the left.
            if (s.length() > 0)
                searchInput.setCompoundDrawables(searchIcon, null, clearIcon, null);
            else
                searchInput.setCompoundDrawables(searchIcon, null, null, null);
        }

        @Override
        public void onClick(View v) {
            if (searchInput.getText().length() > 0) {
                // Emptying the text triggers afterTextChanged, which removes the clear icon again.
                searchInput.setText(null);
            }
        }
    }

}
