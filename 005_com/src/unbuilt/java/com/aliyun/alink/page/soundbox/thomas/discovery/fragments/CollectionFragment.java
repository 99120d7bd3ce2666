/*
 * Lists collections filtered by a content type, an optional provider and one selected tag, and
 * shows the current tag as the top-bar title. readArguments in onCreate picks the tag list and the
 * starting index. generateRequest turns these into a GetCollectionListByTagRequest, and setupTitle
 * draws the title once the view exists. With more than one tag, tapping the title pushes
 * CategoryFragment. The pick comes back as a CategoryChangedEvent on this fragment's own channel,
 * which updates tagIndex, the title and the held request, then refreshes the list.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewWithTopBarFragment;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.event.CategoryChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.GetCollectionListByTagRequest;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Tag;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionViewBinder;
import unnamed.DeviceState;
import unnamed.MusicRadioViewBinder;
import unnamed.ResourceIds;
import unnamed.ThreadUtils;
import unnamed.ViewProviderManager;

@InjectAEvent(
        @InjectAEvent.Listener(
                channel = InjectAEvent.Channel.Self,
                eventClass = CategoryChangedEvent.class,
                method = "onAEventCategoryChanged"))
public class CollectionFragment extends TListViewWithTopBarFragment {

    private int type;
    private Provider provider;
    private List<Tag> tags;
    private int tagIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The custom top-bar layout is set here, before onViewCreated runs setupTitle and looks up
        // the title view.
        topBarLayer.getTopBar().setCustomViewResId(ResourceIds.Layout.soundbox_view_atopbar_custom);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTitle(view, savedInstanceState);
    }

    @Override
    protected TRequest generateRequest() {
        // Without a provider the request sends provider id 0.
        GetCollectionListByTagRequest request = (GetCollectionListByTagRequest)
                new GetCollectionListByTagRequest().setType(type)
                        .setProviderId(provider == null ? 0 : provider.getId());

        if (tags != null && !tags.isEmpty()) {
            // tagIndex stays 0 unless readArguments found a matching code; an empty tag list
            // sends no tag code.
            request.setTagCode(tags.get(tagIndex).code);
        }
        return request;
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new MusicRadioViewBinder());
        viewProviderManager.addViewProvider(new CollectionViewBinder());
    }

    private void readArguments() {
        Bundle arguments = getArguments();

        // type falls back to 1. A positive type loads that type's tags, and a provider, if
        // present, replaces them with the provider's tags.
        type = arguments.getInt("type", 1);
        provider = arguments.getParcelable("provider");

        String tagCode = arguments.getString("tagCode");
        if (type > 0) {
            tags = DeviceState.getTagByType(type);
        }
        if (provider != null) {
            tags = DeviceState.getTagByProvider(provider);
        }
        // Picks the first tag whose code matches tagCode ignoring case, so "ROCK" matches "rock";
        // with no match or no tagCode the index stays 0.
        if (tags != null && tagCode != null) {
            for (int i = 0; i < tags.size(); i++) {
                Tag tag = tags.get(i);
                if (tagCode.equalsIgnoreCase(tag.code)) {
                    tagIndex = i;
                    break;
                }
            }
        }
    }

    private void setupTitle(final View view, Bundle savedInstanceState) {
        // With no tags the title is left as it is, but the click listener is still attached.
        if (tags != null && !tags.isEmpty()) {
            String display = "";
            if (provider != null) {
                // A provider name prefixes the tag name, giving "provider-tag"; the arrow is added
                // only when there are several tags to choose from.
                display += provider.getName() + '-';
            }
            Tag tag = tags.get(tagIndex);
            display += tag.getName();
            applyTitle(display, tags.size() > 1);
        }
        // The lookup is posted to a later pass of the view's message queue rather than run inside
        // onViewCreated; it needs textview_atopbar_title inside this view.
        view.post(new Runnable() {
            @Override
            public void run() {
                View titleView = view.findViewById(ResourceIds.ViewIds.textview_atopbar_title);
                titleView.setOnClickListener(new TitleClickListener());
            }
        });
    }

    private void applyTitle(String text, boolean appendArrow) {
        if (!appendArrow) {
            topBarLayer.getTopBar().setTitle(text);
        } else {
            // Both spans cover only the last character, so the arrow string must be a single char;
            // for "Pop" plus " " and the arrow the length is 5, and the spans cover [4,5).
            text += " " + getString(ResourceIds.StringIds.icon_arrow_down);
            SpannedBuilder spannedBuilder = new SpannedBuilder(text);
            spannedBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.Color2.color_00c7b2)),
                            text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedBuilder.setIconSpan(text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topBarLayer.getTopBar().setTitle(spannedBuilder.build());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        // Search taps are consumed here and trigger nothing.
        if (ATopBar.Type.Search == type) {
            return true;
        }
        return super.onMenuClicked(type, id);
    }

    public void onAEventCategoryChanged(final CategoryChangedEvent event) {
        // Title and list changes happen on the UI thread; an event repeating the current index is
        // ignored.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tagIndex != event.index) {
                    tagIndex = event.index;
                    // Here the title always gets the arrow, and the request held by the base class
                    // is changed in place rather than rebuilt.
                    if (tags != null && tags.size() > 0) {

                        Tag tag = tags.get(tagIndex);
                        String display = "";
                        if (provider != null) {
                            display += provider.getName() + '-';
                        }
                        display += tag.getName();

                        applyTitle(display, true);
                        ((GetCollectionListByTagRequest) request).setTagCode(tag.code);
                    }
                    // The refresh runs whenever the index changed, even when there are no tags.
                    doRefresh();
                }
            }
        });
    }

    class TitleClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The picker opens only when there is more than one tag. The list is copied into an
            // ArrayList for the Bundle, and the host activity must implement IChannel for the
            // cast.
            if (tags != null && tags.size() > 1) {
                Bundle bundle = new Bundle(2);
                bundle.putInt("index", tagIndex);
                bundle.putInt("channelId", getChannelID());
                bundle.putParcelableArrayList("tags", new ArrayList<Tag>(tags));
                AlinkApplication.postEvent((IChannel) getActivity(),
                        new PushFragmentEvent(CategoryFragment.class.getName(),
                                bundle, "Collection").setAdd(true));
            }
        }
    }
}
