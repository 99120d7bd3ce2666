/*
 * Lets the user pick the weekdays on which a time trigger repeats, then reports them when leaving.
 * onViewCreated reads a channel and the preselected day indexes from the arguments, and only then
 * builds the list, because loadDayNames applies that preselection. dayNames and selectedDays are
 * parallel lists, and a tap toggles one flag. onBack turns the checked flags into a list of
 * indexes and posts it as a TimeTriggerWeekChange on deviceChannel before the default back
 * handling.
 */
package com.aliyun.alink.auto.fragment.trigger;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.auto.adapter.TimingRepeatAdapter;
import com.aliyun.alink.auto.event.TimeTriggerWeekChange;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.sdk.injector.InjectView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ResourceIds;

@InjectTBS(pageKey = "page-addAuto-SelectRepeatTimeFragment", pageName = "page-addAuto-SelectRepeatTimeFragment")
public class SelectRepeatTimeFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("listview_auto_timing_list")
    private ListView repeatListView;

    @InjectView("topbar_auto_repeat_time")
    private ATopBar topBar;

    private List<String> dayNames;
    /**
     * One flag per day name, in the same order. The adapter holds this same list, so toggles show
     * after notifyDataSetChanged.
     */
    private List<Boolean> selectedDays;
    private List<Integer> preselectedDays;

    private TimingRepeatAdapter adapter;
    private AutoActivity activity;
    private String logTag = "SelectRepeatTimeFragment";
    /**
     * Stays -1 when the argument is absent. It is used as the channel when posting the change
     * event.
     */
    private int deviceChannel = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AutoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.layout.fragment_auto_select_repeat_time, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("SCENE_KEY_DEVICE_CHANNEL")) {
                deviceChannel = arguments.getInt("SCENE_KEY_DEVICE_CHANNEL");
            }
        }

        if (arguments != null) {
            if (arguments.containsKey("AUTO_KEY_SELECTED_WEEK")) {
                // Holds day indexes to pre-check. If the key is missing, this stays null and
                // no day is pre-checked.
                preselectedDays = arguments.getIntegerArrayList("AUTO_KEY_SELECTED_WEEK");
            }
        }
        // Must run after the arguments are read, since loadDayNames uses preselectedDays.
        setupList();
        setupTopBar();
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        if (ATopBar.Type.Back == type) {
            // Returns true to mark the back click as handled once the page is popped.
            closePage();
            return true;
        }
        return false;
    }

    private void setupTopBar() {
        topBar.setTitle("重复");
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(),
                ResourceIds.drawable.back_arraw), null);
        topBar.setOnTopBarClickedListener(this);
    }

    private void setupList() {
        loadDayNames();
        adapter = new TimingRepeatAdapter(getActivity(), dayNames, selectedDays);
        repeatListView.setAdapter(adapter);
        repeatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Flips the tapped day. Example: row 2 false becomes true, and a second tap turns
                // it false again.
                boolean checked = !selectedDays.get(position);
                selectedDays.set(position, checked);

                adapter.notifyDataSetChanged();
            }
        });
    }

    private void loadDayNames() {
        // The array's length sets how many days exist. Every flag starts false, so with no
        // preselection nothing is checked.
        String[] items = getResources().getStringArray(ResourceIds.array.auto_week);
        selectedDays = new ArrayList<>();
        dayNames = Arrays.asList(items);
        for (int i = 0; i < dayNames.size(); i++) {
            selectedDays.add(false);
        }
        if (preselectedDays != null) {
            // Each index must lie between 0 and the day count minus one, or set throws
            // IndexOutOfBoundsException. A repeated index just sets the same flag twice.
            for (Integer day : preselectedDays) {
                selectedDays.set(day.intValue(), true);
            }
        }
    }

    private void closePage() {
        if (activity != null) {
            activity.popFragment(getClass().getName());
        }
    }

    @Override
    public boolean onBack() {
        // Collects the indexes of checked days in ascending order. Example: days 0 and 4 checked
        // give [0, 4], and none checked gives an empty list.
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < selectedDays.size(); i++) {
            if (selectedDays.get(i)) {
                list.add(i);
            }
        }
        // The event is posted on every back, even when nothing changed.
        AlinkApplication.postEvent(deviceChannel, new TimeTriggerWeekChange(list));
        return super.onBack();
    }
}
