/*
 * Shows the ringtones of one ringtone type, with the type name and a dropdown arrow as the top bar
 * title. The type list comes from DeviceHolder, or from DouglasSettings when DeviceHolder has
 * none, and the first entry is selected on create. Tapping the title stacks a RingtoneTypeFragment
 * over this list. A RingtoneTypeSelectedEvent changes the selected type, retitles the bar and
 * refreshes the request built by getRequest.
 */
package com.aliyun.alink.page.soundbox.timing.ringtone;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.utils.SpannedBuilder;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RingtoneType;

import java.util.List;

import unnamed.DeviceHolder;
import unnamed.DouglasSettings;
import unnamed.ResourceIds;
import unnamed.RingtoneItemAdapter;
import unnamed.ViewTypeRegistry;

@InjectAEvent(
        @InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = RingtoneTypeSelectedEvent.class, method = "onAEventRingtoneTypeSelected")
)
public class RingtoneListFragment extends SimpleListViewFragment {

    private RingtoneType selectedType;
    /**
     * Read when the fragment is constructed; onCreate falls back to the settings list if this is
     * null or empty.
     */
    List<RingtoneType> ringtoneTypes = DeviceHolder.getInstance().getRingtoneTypes();

    long favoriteChannelId;
    long broadcastChannelId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ringtoneTypes == null || ringtoneTypes.isEmpty()) {
            ringtoneTypes = DouglasSettings.config.ringtoneTypes;
        }
        // Channel ids come from DeviceHolder when it holds the channel, otherwise from the
        // DouglasSettings value; a 0 id blocks the list request.
        favoriteChannelId = null != DeviceHolder.getInstance().getFavoriteChannel()
                ? DeviceHolder.getInstance().getFavoriteChannel().getId()
                : DouglasSettings.musicFavoriteChannel;
        broadcastChannelId = null != DeviceHolder.getInstance().getBroadcastChannel()
                ? DeviceHolder.getInstance().getBroadcastChannel().getId()
                : DouglasSettings.musicFavoriteChannel;
        // With no types at all, selectedType stays null, so the title is not set and getRequest
        // returns null.
        if (ringtoneTypes != null && !ringtoneTypes.isEmpty()) {
            selectedType = ringtoneTypes.get(0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rv = super.onCreateView(inflater, container, savedInstanceState);
        topBarHelper.getTopBar().setCustomViewResId(ResourceIds.layout.soundbox_view_atopbar_custom);
        return rv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (selectedType != null) {
            setTopBarTitle(selectedType.getName());
        }
        // The title view lookup runs later through post, and is skipped if the fragment was
        // removed in the meantime.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    View v = getView().findViewById(ResourceIds.id.textview_atopbar_title);
                    v.setOnClickListener(new RingtoneTypeClickListener());
                }
            }
        });
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        boolean handled = false;
        if (ATopBar.Type.Back == type) {
            handled = true;
            if (getActivity() != null) {
                // Back closes the whole activity, not just this fragment, because RingtoneActivity
                // adds this list without a back-stack entry.
                getActivity().finish();
            }
        }
        return handled;
    }

    @Override
    protected DRequest getRequest() {
        // Returns no request until a type and both nonzero channel ids are known. The request's
        // type is later changed in place by onAEventRingtoneTypeSelected.
        if (selectedType != null && 0 != favoriteChannelId && 0 != broadcastChannelId) {
            return new GetRingtoneListRequest()
                    .setType(selectedType.code)
                    .setFavouriteChannelId(favoriteChannelId)
                    .setBroadcastChannelId(broadcastChannelId)
                    ;
        }
        return null;
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
        super.prepareDViewTypeManager(registry);
        registry.addViewType(Item.class, new RingtoneItemAdapter());
    }

    /**
     * Called for RingtoneTypeSelectedEvent as declared by the InjectAEvent annotation. When no
     * request exists yet, only the title changes and nothing reloads.
     */
    public void onAEventRingtoneTypeSelected(RingtoneTypeSelectedEvent event) {
        selectedType = event.getRingtoneType();
        setTopBarTitle(selectedType.getName());
        if (this.request != null) {
            ((GetRingtoneListRequest) request).setType(selectedType.code);
            doRefresh();
        }
    }

    private void setTopBarTitle(String title) {
        // The arrow icon string is appended after a space, and both the colour span and the icon
        // span cover just the last character of the result.
        String t = title + " " + getString(ResourceIds.string.icon_arrow_down);
        SpannedBuilder sb = new SpannedBuilder(t);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceIds.color.color_00c7b2)),
                t.length() - 1, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setIconSpan(t.length() - 1, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topBarHelper.getTopBar().setTitle(sb.build());
    }

    class RingtoneTypeClickListener implements View.OnClickListener {
        private RingtoneTypeClickListener() {}

        @Override
        public void onClick(View v) {
            // Only opens the type picker inside RingtoneActivity, since addFragment belongs to it,
            // and only once a type is selected.
            if (getActivity() instanceof RingtoneActivity && selectedType != null) {
                Bundle bundle = new Bundle(2);
                // indexOf gives -1 if the selected type is not in the list, which
                // RingtoneTypeFragment treats as no highlighted row.
                bundle.putInt("selected_index", ringtoneTypes.indexOf(selectedType));
                bundle.putInt("channel_id", getChannelID());
                Fragment fragment = Fragment.instantiate(getActivity(), RingtoneTypeFragment.class.getName(), bundle);
                ((RingtoneActivity) getActivity()).addFragment(fragment, "ringtoneType");
            }
        }
    }
}
