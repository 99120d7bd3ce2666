/*
 * Lists collections filtered by one tag out of a tag list chosen from the fragment arguments, by
 * type or by provider. The arguments are read in onCreate. The request is built from type, current
 * tag and provider, and the top bar title shows the tag name, plus an arrow icon when more than
 * one tag exists. CategoryOpenListener pushes a CategoryFragment with the tags, the current index
 * and this fragment's channel id. A CategoryChangedEvent delivered on the Self channel is handed
 * to CategoryChangeRunnable on the UI thread.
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

import unnamed.AppResources3;
import unnamed.CategoryChangeRunnable;
import unnamed.CollectionChannelRenderer;
import unnamed.CollectionClickBinder;
import unnamed.CollectionDelegate;
import unnamed.DeviceState;
import unnamed.ThreadUtils;
import unnamed.ViewProviderManager;

@InjectAEvent({
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = CategoryChangedEvent.class,
                method = "onAEventCategoryChanged")})
public class CollectionFragment extends TListViewWithTopBarFragment {
    // Taken from the "type" argument, defaulting to 1. A value of 0 or less does not select tags
    // by type.
    private int type;
    private Provider provider;
    private List<Tag> tags;
    // Position into tags, used both for the request's tag code and for the title. It must stay
    // within the list whenever the list is not empty.
    private int tagIndex = 0;

    public CollectionFragment() {
        super();
    }

    // Static accessors let code outside the class read and change the private tag state, the
    // request and the refresh. setTagIndexOf returns the index it stored.
    public static void setTitleOf(CollectionFragment thiz, String s, boolean multiTags) {
        thiz.setTitle2(s, multiTags);
    }

    public static int getTagIndexOf(CollectionFragment thiz) {
        return thiz.tagIndex;
    }

    public static Provider getProviderOf(CollectionFragment thiz) {
        return thiz.provider;
    }

    public static TRequest getRequestOf(CollectionFragment thiz) {
        return thiz.request;
    }

    public static void refreshData(CollectionFragment collectionFragment) {
        collectionFragment.doRefresh();
    }

    public static int setTagIndexOf(CollectionFragment thiz, int index) {
        return (thiz.tagIndex = index);
    }

    public static List getTagsOf(CollectionFragment thiz) {
        return thiz.tags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated in the fragment lifecycle, so tags and tagIndex are set by the
        // time setupView reads them.
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Applied after super has created the top bar layer, which this line depends on.
        topBarLayer.getTopBar().setCustomViewResId(AppResources3.LayoutIds.collectionTopBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view, savedInstanceState);
    }

    @Override
    protected TRequest generateRequest() {
        // An empty tag list sends no tag code; otherwise tagIndex must be in range. With no provider the
        // provider id is 0.
        return new GetCollectionListByTagRequest()
                .setType(type)
                .setTagCode(tags.isEmpty() ? null : tags.get(tagIndex).code)
                .setProviderId(provider == null ? 0 : provider.getId());
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CollectionChannelRenderer());
        viewProviderManager.addViewProvider(new CollectionDelegate());
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        type = bundle.getInt("type", 1);
        provider = bundle.getParcelable("provider");
        String tagCode = bundle.getString("tagCode");

        if (type > 0) {
            tags = DeviceState.getTagByType(type);
        }
        // When both apply, the provider's tags replace the ones found by type.
        if (provider != null) {
            tags = DeviceState.getTagByProvider(provider);
        }

        // Matching ignores case and stops at the first hit. For example, "jazz" against codes
        // [POP, JAZZ] gives tagIndex 1. An unmatched code leaves tagIndex at 0.
        if (tagCode != null) {
            for (int i = 0; i < tags.size(); i++) {
                if (tagCode.equalsIgnoreCase(tags.get(i).code)) {
                    tagIndex = i;
                    break;
                }
            }
        }
    }

    private void setupView(View view, Bundle bundle) {
        if (! tags.isEmpty()) {
            // With a provider named "P" and the tag "Jazz", the title is "P-Jazz"; without a
            // provider it is just "Jazz".
            setTitle2((provider == null ? "" : provider.getName() + "-") + tags.get(tagIndex).getName(), tags.size() > 1);
        }
        // Posted to the view's queue, so the binder runs later on the UI thread rather than inside
        // onViewCreated.
        view.post(new CollectionClickBinder(CollectionFragment.this, view));
    }

    private void setTitle2(String text, boolean more) {
        if (! more) {
            topBarLayer.getTopBar().setTitle(text);
        } else {
            // The spans cover only the final character, which is the end of the appended icon
            // string. For "Jazz" the text becomes "Jazz" + " " + icon, and a one-character icon
            // gives length 6 with spans over [5, 6).
            text = text + " " + getString(AppResources3.Ids2.categoryArrowIcon);
            SpannedBuilder spannedBuilder = new SpannedBuilder(text);
            spannedBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources3.ResourceSetC.categoryArrowColor)),
                    text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannedBuilder.setIconSpan(text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            topBarLayer.getTopBar().setTitle(spannedBuilder.build());
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        boolean consumed = false;
        // A search tap is reported as handled but triggers nothing. All other menu items go to the
        // superclass.
        if (ATopBar.Type.Search == type) {
            consumed = true;
        } else {
            consumed = super.onMenuClicked(type, id);
        }
        return consumed;
    }

    public void onAEventCategoryChanged(CategoryChangedEvent event) {
        // Switching to the UI thread lets the runnable touch views whatever thread delivered the
        // event.
        ThreadUtils.runOnUiThread(new CategoryChangeRunnable(
                CollectionFragment.this, event
        ));
    }

    public class CategoryOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<Tag> tagList = getTagsOf(CollectionFragment.this);
            // With zero or one tag there is nothing to choose from, so the click is ignored.
            if (tagList.size() > 1) {
                // The 2 is only an initial capacity hint; the Bundle grows to hold the three
                // entries.
                Bundle bundle = new Bundle(2);
                bundle.putInt("index", getTagIndexOf(CollectionFragment.this));
                // The channel id lets CategoryFragment post its CategoryChangedEvent back to this
                // fragment.
                bundle.putInt("channelId", CollectionFragment.this.getChannelID());
                // Copied into an ArrayList because putParcelableArrayList accepts only that type.
                bundle.putParcelableArrayList("tags", new ArrayList<Tag>(getTagsOf(CollectionFragment.this)));
                AlinkApplication.postEvent((IChannel) getActivity(),
                        new PushFragmentEvent(CategoryFragment.class.getName(), bundle, "Collection")
                                .setAdd(true)
                );
            }
        }
    }
}
