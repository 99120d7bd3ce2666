/*
 * Lets the user pick one value of a device property from a scrolling list and stores that choice
 * into a scene automation. readArguments fetches the device from the hosting AutoActivity's
 * autoDetail and the property by its id. setupTopBar and setupRecyclerView then build the title,
 * the value text and the list from that property. The scroll listener snaps the list to a row and
 * shows the value for the current position. The right menu writes the chosen index back into the
 * property, updates autoDetail according to the create type, and pops fragments.
 */
package com.aliyun.alink.auto.fragment;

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
import com.aliyun.alink.auto.activity.AutoActivity;
import com.aliyun.alink.framework.AFragment;
import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds;

@InjectTBS(pageKey = "page-addAuto-AutoStepInstructionFragment", pageName = "page-addAuto-AutoStepInstructionFragment")
public class AutoStepInstructionFragment extends AFragment implements ATopBar.OnTopBarClickedListener {


    @InjectView("topbar_scene_step_instruction")
    private ATopBar topBar;

    @InjectView("step_instruction_recyclerview")
    private RecyclerView recyclerView;

    @InjectView("textview_instruction_attr")
    private TextView attrText;

    @InjectView("textview_instruction_value")
    private TextView valueText;

    /**
     * Looked up through activity.autoDetail only when the device uuid argument is present; while
     * it is null, props stays null and the title falls back, no value is shown and saving returns
     * false.
     */
    private SceneSupportDevice device;

    private Props props;

    private long propId = 0;

    /**
     * Initial value index passed to showValue and alignToPosition; restored from the property only
     * when its stored symbolType matches instructionType, and mapped from -1 to 0.
     */
    private int selectedIndex = 0;

    /**
     * Compared with props.symbolType when restoring a saved index and written into it when saving.
     */
    private int instructionType = 0;

    private StepAdapter adapter;

    private AutoActivity activity;

    /**
     * True only when the SCENE_KEY_FROM argument equals "edit"; it is passed to the device lookup,
     * stops new actions from being appended, and picks how many fragments goBack pops.
     */
    private boolean fromEdit = false;
    private BaseAutoFragment.CreateType createType = BaseAutoFragment.CreateType.NONE;

    public AutoStepInstructionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because readArguments, the list setup and goBack all use activity, and
        // onViewCreated runs after onCreate.
        activity = (AutoActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(ResourceIds.Layout.fragment_scene_step_instruction, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: setupTopBar and setupRecyclerView read device and props, which are
        // filled here.
        readArguments();
        setupTopBar();
        setupRecyclerView();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("SCENE_KEY_SCENE_PROPID")) {
                propId = bundle.getLong("SCENE_KEY_SCENE_PROPID", 0);
            }
            if (bundle != null && bundle.containsKey("AUTO_KEY_CONDITION_FLAG")) {
                createType = (BaseAutoFragment.CreateType) bundle.getSerializable("AUTO_KEY_CONDITION_FLAG");
            }
            if (bundle.containsKey("SCENE_KEY_AUTO_INSTRUCTION_TYPE")) {
                instructionType = bundle.getInt("SCENE_KEY_AUTO_INSTRUCTION_TYPE", 0);
            }
            if (bundle.containsKey("SCENE_KEY_FROM")) {
                fromEdit = "edit".equals(bundle.getString("SCENE_KEY_FROM"));
            }

            if (bundle.containsKey("SCENE_KEY_DEVICE_UUID")) {
                String uuid = bundle.getString("SCENE_KEY_DEVICE_UUID");
                String productKey = bundle.getString("SCENE_KEY_DEVICE_CHANNEL");
                // The propId, createType and fromEdit checks must stay above this lookup because
                // it passes all three; propId stays 0 when its key is absent.
                device = activity.autoDetail.getSceneSupportDevice(fromEdit, createType, uuid, productKey, propId);
            }

            // 解析device的精度
            if (device != null) {
                props = device.getPropsByPropId(propId);

                if (props != null) {
                    // Precision is resolved at most once per Props object, guarded by its flag.
                    if (!props.isHasResolvePrecision()) {
                        props.resolvePrecision();
                    }

                    // A saved index counts only for the same instruction type; otherwise the list
                    // starts at index 0.
                    if (props.symbolType == instructionType) {
                        selectedIndex = props.selectPropertyValueIndex;
                    }
                }
                // Runs even when props is null; a saved index of -1 becomes the first value.
                if (selectedIndex == -1) {
                    selectedIndex = 0;
                }
            }

        }
    }

    private void setupTopBar() {
        String subTitle = "";
        if (device != null) {
            if (props != null) {
                subTitle = props.attrName;
                String unitName = "";
                if (props != null && props.unitName != null) {
                    unitName = props.unitName;
                }
                attrText.setText(props.attrName + unitName);
            } else {
                ALog.i("AutoStepInstructionFragment", "device prop is null");
            }
        }
        // Falls back to a fixed prompt when there is no property or its attribute name is empty.
        if (TextUtils.isEmpty(subTitle)) {
            subTitle = "请选择属性值";
        }

        topBar.setTitle(subTitle);
        /**
         * 添加标题栏左边的菜单
         */
        topBar.addMenu(ATopBar.Location.Left, ATopBar.Type.Back, "Back", 0, BitmapFactory.decodeResource(getResources(), ResourceIds.Drawable2.back_arraw), null);

        /**
         * 添加标题栏右边的菜单
         */
        topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "Menu", 0, "下一步");

        // Both menus report to onMenuClicked, which tells them apart by type and by the "Menu"
        // name.
        topBar.setOnTopBarClickedListener(this);
    }

    private void setupRecyclerView() {
        adapter = new StepAdapter(activity.getApplicationContext(), props);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
        recyclerView.setAdapter(adapter);
        // Acts only once scrolling stops; the snap's own smooth scroll ends in another idle state,
        // which recomputes and reshows the value.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (valueText != null) {
                        alignToPosition(recyclerView, getCurrentPosition());
                        showValue(getCurrentPosition());
                    }
                }
            }
        });
        // Shows the initial value before any layout pass, so the text is set even before the list
        // is positioned.
        showValue(selectedIndex);

        // Runs until the first layout pass that has rows, so the list starts at selectedIndex
        // once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (recyclerView != null) {
                    if (recyclerView.getChildCount() > 0) {
                        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    alignToPosition(recyclerView, selectedIndex);
                }
            }
        });
    }

    /**
     * index is a value index, not an adapter position: StepAdapter shows getValue(position - 2) at
     * each row, so index 3 matches adapter row 5, the third row down when position 3 is first
     * visible.
     */
    private void showValue(int index) {
        if (props == null) {
            return;
        }
        String unitName = "";
        if (props.unitName != null) {
            unitName = props.unitName;
        }
        valueText.setText(props.getValue(index) + unitName);
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String name) {
        if (type == ATopBar.Type.Back) {
            goBack();
        } else {
            if ("Menu".equals(name)) {
                if (device == null || props == null) {
                    return false;
                }
                // Stores the index computed from the list's current scroll offset, not
                // selectedIndex, so a value chosen by scrolling is what gets saved.
                props.selectPropertyValueIndex = getCurrentPosition();
                props.symbolType = instructionType;
                // Only the three NEW_ cases touch autoDetail; for any other type props is still
                // changed above.
                switch (createType) {
                    case NEW_TRIGGER: {
                        activity.autoDetail.updateDeviceTrigger(device, propId);
                        break;
                    }
                    case NEW_CONDITION: {
                        activity.autoDetail.updateDeviceCondition(device, propId);
                        break;
                    }
                    case NEW_ACTION: {
                        // An action device is appended only when not editing.
                        if (!fromEdit) {
                            activity.autoDetail.getAutoDeviceList().add(device);
                        }
                        break;
                    }
                }

            }

            goBack();
        }

        return true;
    }

    private void goBack() {
        if (activity != null) {
            if (fromEdit) {
                activity.popFragments(1);
            } else {
                // needsRefresh is cleared as it is read, so only one return pops three fragments
                // instead of four.
                if (activity.needsRefresh) {
                    activity.needsRefresh = false;
                    activity.popFragments(3);
                } else {
                    activity.popFragments(4);
                }
            }

        }
    }


    /**
     * Brings the row at position to the top of the list; the three cases depend on where it lies
     * relative to the rows currently attached.
     */
    private void alignToPosition(RecyclerView recyclerView, int position) {
        if (this.recyclerView != null && recyclerView.getChildAt(0) != null) {
            int firstChildIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int lastChildIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

            if (position < firstChildIndex) {
                //如果当前行比第一行还小，向上滚动
                recyclerView.smoothScrollToPosition(position);
            } else if (position <= lastChildIndex) {
                //如果当前行在一屏幕内
                //计算选中行在一屏幕的位置
                int selectedItemIndex = position - firstChildIndex;
                if (selectedItemIndex >= 0 && selectedItemIndex < recyclerView.getChildCount()) {
                    View childView = recyclerView.getChildAt(selectedItemIndex);
                    // getTop is the row's offset from the list's top edge, so scrolling by it
                    // lines the two up; a row at top 180px scrolls 180px.
                    int childHeight = childView.getTop();
                    recyclerView.smoothScrollBy(0, childHeight);
                }
            } else {
                // The target lies below the attached rows; aiming four rows past it scrolls far
                // enough that rows after it come into view too.
                recyclerView.smoothScrollToPosition(position + 4);
            }
        }
    }

    /**
     * Returns the first visible adapter position, moving to the next one when the first row is
     * scrolled more than 20dp above the list top; returns 0 when the layout manager is not a
     * LinearLayoutManager.
     */
    private int getCurrentPosition() {
        int currentIndex = 0;
        LinearLayoutManager layoutManager = null;
        RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
        if (layoutManager2 != null && layoutManager2 instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) layoutManager2;
            currentIndex = layoutManager.findFirstVisibleItemPosition();

            //当前的top
            if (recyclerView.getChildAt(0).getTop() < -dpToPx(activity.getApplicationContext(), 20)) {
                // For example, first visible position 7 with its top at -70px on a density 3
                // screen (threshold 60px) yields 8.
                currentIndex = currentIndex + 1;
            }

        }
        return currentIndex;
    }

    /**
     * Rounds to the nearest pixel: 20dp at density 3 gives 60.5, truncated to 60.
     */
    int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Rows 0 and 1 and the last two rows are blank; every other row p shows getValue(p - 2), so
     * value i sits two rows below position i.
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
            return new StepHolder(LayoutInflater.from(context).inflate(ResourceIds.Layout.item_step_instruction, null));
        }

        @Override
        public void onBindViewHolder(StepHolder holder, int position) {
            // With 15 rows, positions 2 to 12 show getValue(0) to getValue(10), and positions 0,
            // 1, 13 and 14 are blank.
            if (position >= 2 && position < getItemCount() - 2) {
                holder.textView.setText(props.getValue(position - 2));
            } else {
                holder.textView.setText("");
            }
        }

        /**
         * Counts steps from min to max and adds five rows: min 0, max 10, step 1 gives 10 + 5 = 15
         * rows, that is 11 values and 4 blanks. With no property the list is empty.
         */
        @Override
        public int getItemCount() {
            if (props == null) {
                return 0;
            }
            double min = props.getMin();
            double max = props.getMax();
            double step = props.getStep();

            // A zero or negative step is replaced by 1 so the division below stays defined.
            if (step <= 0) {
                step = 1;
            }

            // The cast truncates, so a partial last step is dropped: min 0, max 10, step 3 gives
            // 3.
            int itemCount = (int) ((max - min) / step);

            // Caps very large ranges; the expression reduces to about one million rows before
            // padding, subject to floating-point rounding.
            if (itemCount >= 1000000) {
                itemCount = (int) (((step * 1000000) + min - min) / step);
            }

            itemCount = itemCount + 5;
            return itemCount;
        }
    }

    static class StepHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public StepHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(ResourceIds.ViewIds.item_step_instruction_context);
        }
    }
}
