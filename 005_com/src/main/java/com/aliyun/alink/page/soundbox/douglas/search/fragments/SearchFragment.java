/*
 * Entry search screen with a keyword field and one row per search type (music, broadcast, audio),
 * each with a radio button. searchTypes is built once per fragment instance with the first type
 * selected. typeButtons holds the matching radio buttons in the same order and is rebuilt with
 * each view. A tap on a type row updates the selected flags, selectedType and the radio buttons.
 * The search or enter key pushes the results fragment for selectedType, passing the typed text as
 * the "keywords" argument.
 */
package com.aliyun.alink.page.soundbox.douglas.search.fragments;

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
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.BackMenuPressedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.douglas.search.modules.SearchType;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;
import unnamed.SliderAnimations;
import unnamed.KeyboardUtils;

public class SearchFragment extends AFragment
        implements View.OnClickListener, View.OnKeyListener {

    private EditText searchInput;
    /**
     * Radio buttons, one for each entry of searchTypes at the same index; cleared in
     * onDestroyView.
     */
    private List<RadioButton> typeButtons;
    /**
     * Type used by startSearch; set to the first type when searchTypes is built.
     */
    private SearchType selectedType;
    private List<SearchType> searchTypes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.Layout.soundbox_fragment_search, container, false);

        view.findViewById(ResourceIds.ViewIds.imageview_soundbox_search_title_back).setOnClickListener(this);
        searchInput = (EditText) view.findViewById(ResourceIds.ViewIds.edittext_soundbox_search);
        searchInput.setOnKeyListener(this);
        new ClearIconWatcher().setup(searchInput);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(ResourceIds.ViewIds.linearLayout_soundbox_search_type);
        addSearchTypes(linearLayout);

        return view;
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return SliderAnimations.onCreateAnimator(getActivity(), transit, enter, nextAnim);
    }

    private void addSearchTypes(LinearLayout container) {
        List<SearchType> searchTypes = getSearchTypes();
        // getSearchTypes also fills the searchTypes field, which onResume and onClick read.
        typeButtons = new ArrayList<>(searchTypes.size());
        for (SearchType type : searchTypes) {
            View inflate = LayoutInflater.from(getActivity()).inflate(ResourceIds.Layout.soundbox_listview_item_search_type, container, false);
            ((TextView) inflate.findViewById(ResourceIds.ViewIds.textview_soundbox_category)).setText(type.getName());
            RadioButton radioButton = (RadioButton) inflate.findViewById(ResourceIds.ViewIds.radiobutton_soundbox_search_type);
            typeButtons.add(radioButton);
            // The tag lets onClick tell type rows apart from the back button and find the tapped
            // type.
            inflate.setTag(type);
            inflate.setOnClickListener(SearchFragment.this);
            container.addView(inflate);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.show(getActivity(), searchInput);
        // Restores the checked states from each type's selected flag, which outlives the view, for
        // example on return from a results fragment.
        for (int i = 0; i < searchTypes.size(); i += 1) {
            typeButtons.get(i).setChecked(searchTypes.get(i).isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the search type rows carry a tag; the back button does not
        if (v.getTag() == null) {
            AlinkApplication.postEvent((IChannel) getActivity(), new BackMenuPressedEvent());
        } else {
            SearchType type = (SearchType) v.getTag();
            // Tapping the already selected type does nothing. Otherwise only the tapped type stays
            // selected.
            if (!type.isSelected()) {
                type.setSelected(true);
                for (SearchType searchType : searchTypes) {
                    if (type != searchType) {
                        searchType.setSelected(false);
                    }
                }
                selectedType = type;
                for (RadioButton radioButton : typeButtons) {
                    // A radio button belongs to the tapped row when that row is its direct parent.
                    if (radioButton.getParent() == v) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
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
        // Both key actions are consumed, so the field never receives enter. On key down, an empty
        // or whitespace-only field shows a toast; otherwise the keyboard is hidden and the search
        // starts.
        if (KeyEvent.KEYCODE_SEARCH == keyCode || KeyEvent.KEYCODE_ENTER == keyCode) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                DougActivity.getToast().toast(AlinkApplication.getInstance(), ResourceIds.StringIds.toast_soundbox_no_input, Toast.LENGTH_LONG);
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hide(getActivity(), searchInput);
                startSearch();
            }
            return true;
        }
        return false;
    }

    private void startSearch() {
        // Keywords are passed as typed, neither trimmed nor shortened; the target fragment decides
        // what to send.
        Bundle argument = new Bundle(1);
        argument.putString("keywords", searchInput.getText().toString());
        // Each type pushes its own results fragment under a back-stack tag. A type id that matches
        // none of the three pushes nothing.
        if (SearchType.ID_MUSIC == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    SearchMusicFragment.class.getName(), argument, "search_music"));
        } else if (SearchType.ID_BROADCAST == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    SearchBroadcastFragment.class.getName(), argument, SearchBroadcastFragment.TAG));
        } else if (SearchType.ID_AUDIO == selectedType.getId()) {
            AlinkApplication.postEvent((IChannel) getActivity(), new PushFragmentEvent(
                    SearchProgramFragment.class.getName(), argument, SearchBroadcastFragment.TAG));
        }
    }

    private List<SearchType> getSearchTypes() {
        // Built only once, so the selection survives view recreation. It runs from onCreateView,
        // before onResume and onClick use the field.
        if (searchTypes == null) {
            List<SearchType> types = new ArrayList<>(3);
            types.add(new SearchType(SearchType.ID_MUSIC, getString(ResourceIds.StringIds.text_soundbox_search_type_music)));
            types.add(new SearchType(SearchType.ID_BROADCAST, getString(ResourceIds.StringIds.text_soundbox_search_type_broadcast)));
            types.add(new SearchType(SearchType.ID_AUDIO, getString(ResourceIds.StringIds.text_soundbox_search_type_audio)));
            selectedType = types.get(0);
            selectedType.setSelected(true);
            searchTypes = types;
        }
        return searchTypes;
    }

    /**
     * Inner watcher bound to the fragment's searchInput. It always shows the search icon on the
     * left, adds the clear icon on the right while there is text, and clears the field on taps in
     * the rightmost 48dp.
     */
    public class ClearIconWatcher implements TextWatcher, View.OnClickListener, Runnable {

        Drawable searchIcon;
        Drawable clearIcon;

        private ClearIconWatcher() {
            Resources resources = getResources();
            searchIcon = resources.getDrawable(ResourceIds.Drawable2.soundbox_ic_search);
            searchIcon.setBounds(0, 0, searchIcon.getIntrinsicWidth(), searchIcon.getIntrinsicHeight());
            clearIcon = resources.getDrawable(ResourceIds.Drawable2.soundbox_ic_clear);
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }

        public void setup(EditText editText) {
            searchInput.addTextChangedListener(this);
            searchInput.post(this);
        }

        @Override
        public void run() {
            // The posted run can execute after the fragment is detached. isAdded skips building
            // the area in that case, since getActivity would then return null.
            if (isAdded()) {
                View v = new View(searchInput.getContext());
                v.setOnClickListener(this);

                // Taps on the rightmost 48dp of the field clear the text
                int width = searchInput.getWidth();
                int height = searchInput.getHeight();
                TouchDelegate touchDelegate = new TouchDelegate(
                        new Rect(
                                (int) (width - DisplayUtils.convertDp2Px(getActivity(), 48)),
                                0,
                                width,
                                height
                        ),
                        v
                );
                // The delegate stays installed even when the field is empty; onClick then does
                // nothing because there is no text.
                searchInput.setTouchDelegate(touchDelegate);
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
            if (s.length() > 0) {
                // The search icon stays on the left in both cases, drawn at the bounds set in the
                // constructor.
                searchInput.setCompoundDrawables(searchIcon, null, clearIcon, null);
            } else {
                searchInput.setCompoundDrawables(searchIcon, null, null, null);
            }
        }

        @Override
        public void onClick(View v) {
            if (searchInput.getText().length() > 0) {
                searchInput.setText(null);
            }
        }
    }
}
