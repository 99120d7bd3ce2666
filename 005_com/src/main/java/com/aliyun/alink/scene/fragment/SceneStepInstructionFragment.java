/*
 * Lets the user pick a numeric property value for a device on a scrolling wheel and stores the
 * chosen index. loadArguments resolves the device and property the same way the list-value
 * fragment does, and defaults an unset index to 0. setupTopBar adds Back and a right-hand "Menu"
 * item. setupRecyclerView then builds the wheel from the resolved property, so that order is
 * required. The wheel's rows are the values from min to max plus two blank rows at each end. When
 * scrolling stops, the wheel snaps a row to the top and shows the value; the "Menu" item saves the
 * first visible position as the value index and pops back.
 */
package com.aliyun.alink.scene.fragment;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.activity.SceneActivity;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.ResourceIds;

@InjectTBS(pageKey = "page-SceneStepInstructionFragment",
        pageName = "page-SceneStepInstructionFragment")
public class SceneStepInstructionFragment extends AFragment implements ATopBar.OnTopBarClickedListener {

    @InjectView("topbar_scene_step_instruction")
    private ATopBar topBar;

    @InjectView("textview_instruction_attr")
    private TextView attrText;
    @InjectView("textview_instruction_value")
    private TextView valueText;

    @InjectView("step_instruction_recyclerview")
    private RecyclerView stepRecyclerView;

    private StepAdapter adapter;
    private long scenePropId = 0;
    private SceneSupportDevice device;
    private Props props;
    /**
     * Starts at 0, and loadArguments also maps the unset marker -1 to 0, so the wheel always
     * starts on a real value.
     */
    private int selectedIndex = 0;
    private SceneActivity activity;
    /**
     * True only when SCENE_KEY_FROM is "edit"; it controls the pop count and whether the device
     * joins the selected list.
     */
    private boolean fromEdit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (SceneActivity) getActivity();
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.Layout.fragment_scene_step_instruction, null);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        setupTopBar();
        setupRecyclerView();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {

            // Here the prop id is read only when a device uuid is present; otherwise it stays 0.
            if (args.containsKey("SCENE_KEY_DEVICE_UUID")) {
                String uuid = args.getString("SCENE_KEY_DEVICE_UUID");
                String channel = args.getString("SCENE_KEY_DEVICE_CHANNEL");
                if (args.containsKey("SCENE_KEY_SCENE_PROPID")) {
                    scenePropId = args.getLong("SCENE_KEY_SCENE_PROPID", 0);
                }
                channel = channel == null ? "" : channel;
                List<SceneSupportDevice> selectedList = activity.getSelectedSupportDeviceList();

                // First pass: a selected device that matches and already has a selection for this
                // property.
                if (!TextUtils.isEmpty(uuid) && selectedList != null && !selectedList.isEmpty()) {
                    for (SceneSupportDevice device : selectedList) {
                        if (device.isSameDevice(uuid, channel)) {
                            if (device.haveSelectedProps(scenePropId)) {
                                this.device = device;
                                break;
                            }
                        }
                    }
                }

                // Fallback: the first match in the full supported device list.
                if (this.device == null) {
                    List<SceneSupportDevice> deviceList = activity.getSceneSupportDeviceList();
                    if (!TextUtils.isEmpty(uuid) && deviceList != null && !deviceList.isEmpty()) {
                        for (SceneSupportDevice device : deviceList) {
                            if (device.isSameDevice(uuid, channel)) {
                                this.device = device;
                                break;
                            }
                        }
                    }
                }
            }

            if (device != null) {
                props = device.getPropsByPropId(scenePropId);
                if (props != null) {
                    selectedIndex = props.selectPropertyValueIndex;
                }
                if (selectedIndex == -1) {//-1表示没有设置过。
                    selectedIndex = 0;
                }
            }

            fromEdit =  "edit".equals(args.getString("SCENE_KEY_FROM"));
        }
    }

    private void setupTopBar() {
        String propName = "";
        if (device != null) {
            // Repeats the lookup from loadArguments and overwrites props with the same result.
            props = device.getPropsByPropId(scenePropId);
            if (props != null) {
                propName = props.attrName;
                attrText.setText(props.attrName);
            } else {
                ALog.i("SceneStepInstructionFragment", "device prop is null");
            }

        }
        // An empty attribute name also falls back to the default title.
        propName = TextUtils.isEmpty(propName) ? "请选择属性值" : propName;
        topBar.setTitle(propName);

        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0,
                BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);

        // onMenuClicked recognises this item by its name "Menu".
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "下一步");

        topBar.setOnTopBarClickedListener(this);
    }

    private void setupRecyclerView() {
        // Built with the props resolved in loadArguments, so loading must run first; a null props
        // gives an empty list.
        adapter = new StepAdapter(activity.getApplicationContext(), props);
        stepRecyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        stepRecyclerView.setAdapter(adapter);
        stepRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Snaps the row nearest the top into place, then reads the position again to show
                // the value.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && valueText != null) {
                    int pos = getFirstVisiblePosition();
                    scrollToPosition(recyclerView, pos);
                    updateValueText(getFirstVisiblePosition());
                }
            }
        });

        // Sets the value text at once, before any rows are laid out.
        updateValueText(selectedIndex);
        // Runs until the first layout pass that has rows, so the wheel starts at the initial index once.
        stepRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                if (stepRecyclerView != null) {
                    if (stepRecyclerView.getChildCount() > 0) {
                        // Removed only once rows exist; earlier passes keep trying, because
                        // scrollToPosition does nothing with no children.
                        stepRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    scrollToPosition(stepRecyclerView, selectedIndex);
                }
            }
        });
    }

    /**
     * Back pops this fragment and returns false; every other item returns true.
     */
    @Override public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            if (activity != null) {
                activity.popFragment(SceneStepInstructionFragment.class.getName());
            }
            return false;
        }
        if ("Menu".equals(name)) {
            if (device != null) {
                // Stores the wheel index from getFirstVisiblePosition, not a value id.
                device.updateSelectPropValue(scenePropId, getFirstVisiblePosition());
                if (!fromEdit && !activity.getSelectedSupportDeviceList().contains(device)) {
                    activity.getSelectedSupportDeviceList().add(device);
                }
            }
            if (fromEdit) {
                activity.popFragments(1);
            } else {
                // Pops one fragment when opened from edit and three otherwise.
                activity.popFragments(3);
            }
        }
        return true;
    }

    /**
     * The position is used directly as a value index, because row p+2 displays getValue(p); so the
     * first visible row's position is the value index of the row two below it.
     */
    private void updateValueText(int pos) {
        if (props == null) {
            return;
        }
        String unit = props.unitName != null ? props.unitName : "";
        String text = props.getValue(pos) + unit;
        valueText.setText(text);
    }

    /**
     * Brings row pos to the top of the list; it does nothing unless stepRecyclerView is set and
     * the list has at least one child.
     */
    private void scrollToPosition(RecyclerView recyclerView, int pos) {
        if (stepRecyclerView != null && recyclerView.getChildAt(0) != null) {
            int firstPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastPos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            if (pos < firstPos) {
                // A row above the visible range is scrolled into view at the top.
                recyclerView.smoothScrollToPosition(pos);
            } else if (pos <= lastPos) {
                // A visible row is scrolled by its own top offset, which lines it up with the top
                // edge.
                int top = pos - firstPos;
                if (top >= 0 && top < recyclerView.getChildCount()) {
                    recyclerView.smoothScrollBy(0, recyclerView.getChildAt(top).getTop());
                }
            } else {
                // A row below the visible range is approached by targeting a row four further
                // down, so that row pos ends four rows above the bottom.
                recyclerView.smoothScrollToPosition(pos + 4);
            }
        }
    }

    /**
     * Returns 0 unless the layout manager is a LinearLayoutManager.
     */
    private int getFirstVisiblePosition() {
        int pos = 0;
        RecyclerView.LayoutManager ly = stepRecyclerView.getLayoutManager();
        if (ly instanceof LinearLayoutManager) {
            pos = ((LinearLayoutManager)ly).findFirstVisibleItemPosition();
            // A first row pushed more than 20dp above the top counts as gone; at density 3 the
            // limit is 60px, so a top of -70 moves pos to the next row.
            if (stepRecyclerView.getChildAt(0).getTop() < -dp2px(activity.getApplicationContext(), 20)) {
                pos +=1;
            }

        }
        return pos;
    }

    /**
     * Rounds to the nearest pixel: 20dp at density 2.0 gives 40.5, truncated to 40.
     */
    int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    static class StepHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public StepHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(ResourceIds.ViewIds.item_step_instruction_context);
        }
    }

    /**
     * One row per step plus padding; it reads props on each bind, so any change to it shows up on
     * the next rebind.
     */
    static class StepAdapter extends RecyclerView.Adapter<StepHolder> {

        Context context;
        Props props;

        public StepAdapter(Context context, Props props) {
            this.context = context;
            this.props = props;
        }

        @Override
        public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.item_step_instruction, null);
            return new StepHolder(view);
        }

        @Override
        public void onBindViewHolder(StepHolder holder, int position) {
            // two empty padding rows at each end of the list
            if (position < 2 || position >= getItemCount() - 2) {
                holder.textView.setText("");
                return;
            }
            double value = position - 2;
            holder.textView.setText(props.getValue((int)value));
        }

        @Override
        public int getItemCount() {
            if (props == null) {
                return 0;
            }
            double min = props.getMin();
            double max = props.getMax();
            double step = props.getStep();
            // A zero or negative step is treated as 1, which also avoids dividing by zero.
            if (step <= 0) {
                step = 1;
            }
            // Example: min 16, max 30, step 0.5 gives 28 steps, so 33 rows in all.
            int n = (int)((max - min) / step);
            // Caps the count near one million steps by pulling max down to min plus 1000000 steps.
            if (n >= 1000000) {
                double newMax = 1000000 * step + min;
                n = (int)((newMax - min) / step);
            }
            // n steps give n+1 values, plus four blank rows.
            return n + 5;
        }
    }

}
