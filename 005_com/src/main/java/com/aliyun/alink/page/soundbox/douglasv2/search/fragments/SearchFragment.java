/*
 * Search entry screen with a keyword box and one radio row for each search type: music, broadcast
 * and audio, with music preselected. Tapping a row makes its type the only selected one, both in
 * the SearchType models and in the radio buttons. Enter or Search with non-blank text pushes the
 * result fragment for selectedType and passes the text under "keywords". The type list is held by
 * the fragment, not the view, so it survives onDestroyView, and onResume rechecks the rebuilt
 * radio buttons from it. typeButtons and searchTypes share one order, which onResume relies on.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.fragments;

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
import com.aliyun.alink.page.soundbox.douglas.search.modules.SearchType;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources;
import unnamed.ToastHelper;
import unnamed.SliderAnimations;
import unnamed.InputMethodUtils;
import unnamed.DensityUtils;

public class SearchFragment extends AFragment implements View.OnClickListener, View.OnKeyListener {

    /**
     * Set in onCreateView and nulled in onDestroyView.
     */
    private EditText searchInput;
    /**
     * Built lazily by getSearchTypes and kept for the fragment's lifetime.
     */
    private List<SearchType> searchTypes;

    /**
     * Set to the first type when the list is built and changed only by onClick; startSearch reads
     * it.
     */
    private SearchType selectedType;
    /**
     * One RadioButton per entry of searchTypes, in the same order.
     */
    private List<RadioButton> typeButtons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.soundbox_fragment_search, container, false);
        View back = view.findViewById(AppResources.id.imageview_soundbox_search_title_back);
        back.setOnClickListener(this);
        searchInput = (EditText) view.findViewById(AppResources.id.edittext_soundbox_search);
        searchInput.setOnKeyListener(this);
        new SearchInputWatcher().setup(searchInput);
        // Building the rows also creates searchTypes, which onResume needs.
        addSearchTypeViews((LinearLayout) view.findViewById(AppResources.id.linearLayout_soundbox_search_type));
        return view;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimations.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    private void addSearchTypeViews(LinearLayout layout) {
        List<SearchType> searchTypes = getSearchTypes();
        typeButtons = new ArrayList<>(searchTypes.size());
        for (SearchType searchType : searchTypes) {
            View view = LayoutInflater.from(getActivity()).inflate(AppResources.layout.soundbox_listview_item_search_type, layout, false);
            ((TextView) view.findViewById(AppResources.id.textview_soundbox_category)).setText(searchType.getName());
            RadioButton radioButton = ((RadioButton) view.findViewById(AppResources.id.radiobutton_soundbox_search_type));
            typeButtons.add(radioButton);
            // The tag carries the type; onClick treats a null tag as the back arrow.
            view.setTag(searchType);
            view.setOnClickListener(this);
            layout.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens on every resume, including a return from a results screen.
        InputMethodUtils.show(searchInput.getContext(), searchInput);
        // Restores checks from the model, because the view and its buttons may have been rebuilt
        // after onDestroyView.
        for (int i = 0; i < searchTypes.size(); i++) {
            typeButtons.get(i).setChecked(searchTypes.get(i).isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Only type rows carry a tag, so any untagged clicked view pops this fragment.
        if (v.getTag() == null) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
        } else {
            SearchType t = (SearchType) v.getTag();
            // Tapping the already selected type changes nothing.
            if (t.isSelected()) {
                // do nothing
            } else {
                // Keeps exactly one SearchType selected.
                t.setSelected(true);
                for (SearchType searchType : searchTypes) {
                    if (t != searchType) {
                        searchType.setSelected(false);
                    }
                }
                selectedType = t;

                for (RadioButton button : typeButtons) {
                    // Finds the tapped row's radio by its parent, so each radio must be a direct
                    // child of the row's root view.
                    if (button.getParent() == v) {
                        button.setChecked(true);
                    } else {
                        button.setChecked(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            // Blank input on ACTION_DOWN shows a toast; every search or enter event is consumed so
            // the EditText doesn't also handle it.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                new ToastHelper().toast(getActivity(),
                        getResources().getString(AppResources.string.toast_soundbox_no_input));
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // The keyboard is hidden before the result fragment is pushed.
                InputMethodUtils.hide(searchInput.getContext(), searchInput);
                startSearch();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed view's buttons; addSearchTypeViews rebuilds the list in the next
        // onCreateView.
        typeButtons.clear();
        InputMethodUtils.hide(searchInput.getContext(), searchInput);
        // Nulled with the view; the watcher's posted run checks isAdded before touching it.
        searchInput = null;
    }

    private void startSearch() {
        Bundle bundle = new Bundle(1);
        // SearchBroadcastFragment reads this "keywords" key in onActivityCreated and searches at
        // once.
        bundle.putString("keywords", searchInput.getText().toString());
        // Each type id pushes its own result fragment; an id matching none of the three pushes
        // nothing.
        if (SearchType.ID_MUSIC == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    SearchMusicFragment.class.getName(),
                    bundle,
                    "search_music"
            ));
        } else if (SearchType.ID_BROADCAST == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    SearchBroadcastFragment.class.getName(),
                    bundle,
                    SearchBroadcastFragment.TAG
            ));
        } else if (SearchType.ID_AUDIO == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    SearchProgramFragment.class.getName(),
                    bundle,
                    SearchBroadcastFragment.TAG
            ));
        }
    }

    private List<SearchType> getSearchTypes() {
        // Built once per fragment instance; getString requires the fragment to be attached.
        if (searchTypes == null) {
            List<SearchType> searchTypes = new ArrayList<>(3);
            searchTypes.add(new SearchType(SearchType.ID_MUSIC, getString(AppResources.string.text_soundbox_search_type_music)));
            searchTypes.add(new SearchType(SearchType.ID_BROADCAST, getString(AppResources.string.text_soundbox_search_type_broadcast)));
            searchTypes.add(new SearchType(SearchType.ID_AUDIO, getString(AppResources.string.text_soundbox_search_type_audio)));
            // Music starts selected in both the model and selectedType.
            searchTypes.get(0).setSelected(true);
            selectedType = searchTypes.get(0);
            this.searchTypes = searchTypes;
        }
        return this.searchTypes;
    }

    /**
     * Inner class bound to the fragment: it calls getResources and works on the searchInput field
     * directly.
     */
    public class SearchInputWatcher implements TextWatcher, View.OnClickListener, Runnable {

        Drawable searchIcon;
        Drawable clearIcon;

        private SearchInputWatcher() {
            Resources resources = getResources();
            searchIcon = resources.getDrawable(AppResources.drawable.soundbox_ic_search);
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());

            clearIcon = resources.getDrawable(AppResources.drawable.soundbox_ic_clear);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        public void setup(EditText editText) {
            searchInput.addTextChangedListener(this);
            // Registers on searchInput and posts run for after layout, when its size is known.
            searchInput.post(this);
        }

        @Override
        public void run() {
            // The posted runnable may run after the fragment is detached; it then does nothing.
            if (!isAdded()) {
                return;
            }
            View view = new View(searchInput.getContext());
            view.setOnClickListener(this);
            int w = searchInput.getWidth();
            int h = searchInput.getHeight();
            // Rightmost 48dp of the box over its full height, as in the broadcast watcher.
            Rect touchBounds = new Rect((int) (w - DensityUtils.convertDp2Px(searchInput.getContext(), 48)), 0, w, h);
            TouchDelegate touchDelegate = new TouchDelegate(touchBounds, view);
            searchInput.setTouchDelegate(touchDelegate);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void onClick(View v) {
            // Only clears the text; unlike the broadcast watcher it doesn't reopen the keyboard,
            // and the delegate stays, so a tap with empty text does nothing.
            if (searchInput.getText().length() > 0) {
                searchInput.setText(null);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                // The search icon stays on the left at all times; the clear icon appears on the
                // right only while there is text.
                searchInput.setCompoundDrawables(searchIcon, null, clearIcon, null);
            } else {
                searchInput.setCompoundDrawables(searchIcon, null, null, null);
            }
        }
    }
}
