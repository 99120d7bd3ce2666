/*
 * Exposes a RecyclerView to React Native as the native component BoneRecyclerView, and accepts
 * only RecyclerViewCell children. The UI manager's child calls (add, remove, lookup, count) work
 * on the adapter's tempCells list instead of the view's real children. Command 100
 * (notifyDataSetUpdated), which RecyclerViewModule.notifyDataSetChanged sends, asks the adapter to
 * submit those temp cells. Layout props choose a linear, grid or staggered layout manager, and the
 * span count is kept in the view tag so a later mode change can reuse it. Spacing decorations are
 * tracked per view so that each layout update replaces the previous ones. When a cell is hidden or
 * shown, its whole subtree is optimized or restored for memory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.sdk.rn.external.viewmanagers.IMemoryOptimizable;
import com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview.ReactRecyclerView;
import com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview.RecyclerViewAdapter;
import com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview.RecyclerViewCell;
import com.aliyun.alink.sdk.rn.external.viewmanagers.recyclerview.StaggeredGridLayoutManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.ReactScrollViewCommandHelper;
import com.facebook.react.views.scroll.ScrollEventType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

public class RecyclerViewManager extends ViewGroupManager<RecyclerView> implements ReactScrollViewCommandHelper.ScrollCommandHandler<RecyclerView> {
    /**
     * Holds the item decorations that setLayout added to each RecyclerView, so the next layout
     * prop removes exactly those before adding new ones. The keys are weak, so a view that is no
     * longer referenced elsewhere does not stay alive through this map.
     */
    private final Map<RecyclerView, List<RecyclerView.ItemDecoration>> mSpacingDecorations = new WeakHashMap<>();

    @Override
    public String getName() {
        return "BoneRecyclerView";
    }

    @Override
    protected RecyclerView createViewInstance(ThemedReactContext context) {
        return createRecyclerView(context);
    }

    @ReactProp(name = "mode")
    public void setMode(RecyclerView view, @Nullable String mode) {
        // A null mode is ignored, so the current layout manager stays in place.
        if (mode == null) return;

        // The span count falls back to 2 unless setSpanCount stored a value in the view tag
        // earlier. For example, spanCount 3 followed by mode "grid" builds a 3-column grid.
        int spanCount = 2;
        if (view.getTag() instanceof Integer) {
            spanCount = (int) view.getTag();
        }

        // The match ignores case. "list" gives a vertical, non-reversed linear list, "waterfall"
        // gives a staggered grid, and any other string falls through to a plain grid.
        if ("list".equalsIgnoreCase(mode)) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false);
            view.setLayoutManager(linearLayoutManager);
        } else if ("waterfall".equalsIgnoreCase(mode)) {
            // 瀑布流（纵向，不处理间隙）
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, 1);
            staggeredGridLayoutManager.setGapStrategy(0);
            view.setLayoutManager(staggeredGridLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), spanCount);
            view.setLayoutManager(gridLayoutManager);
        }
    }

    @ReactProp(name = "orientation")
    public void setOrientation(RecyclerView view, @Nullable String orientation) {
        if (orientation == null) return;

        // Only adjusts the manager that mode already installed, so orientation has no effect if it
        // arrives before a matching manager exists. "horizontal" in any case selects horizontal,
        // and every other string selects vertical.
        if (view.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) view.getLayoutManager()).setOrientation("horizontal".equalsIgnoreCase(orientation) ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        } else if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) view.getLayoutManager()).setOrientation("horizontal".equalsIgnoreCase(orientation) ? 0 : 1);
        } else if (view.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) view.getLayoutManager()).setOrientation("horizontal".equalsIgnoreCase(orientation) ? GridLayoutManager.HORIZONTAL : GridLayoutManager.VERTICAL);
        }
    }

    @ReactProp(name = "spanCount", defaultInt = 2)
    public void setSpanCount(RecyclerView view, @Nullable Integer spanCount) {
        // A null value is ignored and leaves both the manager and the stored tag unchanged.
        if (spanCount == null) return;

        // Updates the current manager only if it is a grid or a staggered grid. The value is still
        // stored in the tag, so a list can later switch to a grid with this count.
        if (view.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) view.getLayoutManager()).setSpanCount(spanCount);
        } else if (view.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) view.getLayoutManager()).setSpanCount(spanCount);
        }
        view.setTag(spanCount);
    }


    /**
     * {
     * type: 'list' | 'grid' | 'waterfall'
     * spanCount: number
     * lineSpacing: number
     * columnSpacing: number
     * sectionInset: { top, left, bottom, right }
     * }
     */
    @ReactProp(name = "layout")
    public void setLayout(RecyclerView view, @Nullable ReadableMap layout) {
        // A null layout is ignored, so the previous decorations and padding stay in effect.
        if (layout == null)
            return;

        // Type is applied before spanCount so that the span count lands on the newly created
        // manager. A key with the wrong JS type is skipped without an error.
        if (layout.hasKey("type") && ReadableType.String == layout.getType("type")) {
            setMode(view, layout.getString("type"));
        }

        if (layout.hasKey("spanCount") && ReadableType.Number == layout.getType("spanCount")) {
            setSpanCount(view, layout.getInt("spanCount"));
        }

        // Removes the decorations this method added last time, so repeated layout props do not
        // stack spacing. Decorations added by other code are left alone.
        List<RecyclerView.ItemDecoration> decorations = mSpacingDecorations.get(view);
        if (decorations == null) {
            decorations = new ArrayList<>();
            mSpacingDecorations.put(view, decorations);
        }
        for (RecyclerView.ItemDecoration old : decorations) {
            view.removeItemDecoration(old);
        }
        decorations.clear();

        if (layout.hasKey("lineSpacing")) {
            // The lineSpacing dp value, converted to pixels, is added above every item, including
            // items in the first row.
            final int space = dpToPx(view.getContext(), layout.getInt("lineSpacing"));
            RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // 添加 space 的距离
                    outRect.top += space;
                }
            };
            view.addItemDecoration(decoration);
            decorations.add(decoration);
        }

        if (layout.hasKey("columnSpacing")) {
            final int space = dpToPx(view.getContext(), layout.getInt("columnSpacing"));
            RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // The column is taken as adapter position modulo spanCount. With spanCount 3
                    // and space 10 px, position 3 is column 0 and gets 10 left and 5 right,
                    // position 4 gets 5 on each side, and position 5 gets 5 left and 10 right. A
                    // position of -1 gives -1 % spanCount = -1 in Java, so it takes the middle
                    // branch.
                    int position = parent.getChildAdapterPosition(view);

                    // Linear layouts keep spanCount 1 and return below without any column spacing.
                    int spanCount = 1;
                    if (parent.getLayoutManager() instanceof GridLayoutManager) {
                        spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                    } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
                    }
                    // 如果是一列的话，直接返回
                    if (spanCount == 1) return;

                    // 如果是第一列的左边距就为原始间距
                    if (position % spanCount == 0) {
                        outRect.left += space;
                        // space / 2 is integer division, so an odd spacing of 7 px gives 3 px on
                        // the inner sides.
                        outRect.right += space / 2;
                        // 最后列的右边距就为原始 间距
                    } else if (position % spanCount == spanCount - 1) {
                        outRect.left += space / 2;
                        outRect.right += space;
                        // 中间列的左右都为  间距/2
                    } else {
                        outRect.left += space / 2;
                        outRect.right += space / 2;
                    }
                }
            };
            view.addItemDecoration(decoration);
            decorations.add(decoration);
        }

        /*
         *  {
         *   left:
         *   top:
         *   right:
         *   bottom:
         *  }
         */
        if (layout.hasKey("sectionInset")) {
            // The inset becomes the RecyclerView's own padding. Any side that is missing is set to
            // 0, so {top: 8} alone clears earlier left, right and bottom padding.
            ReadableMap sectionInset = layout.getMap("sectionInset");

            int topSpace = 0;
            int bottomSpace = 0;
            if (sectionInset.hasKey("top")) {
                topSpace = dpToPx(view.getContext(), sectionInset.getInt("top"));
            }
            if (sectionInset.hasKey("bottom")) {
                bottomSpace = dpToPx(view.getContext(), sectionInset.getInt("bottom"));
            }
            int leftPaddingSpace = 0;
            int rightPaddingSpace = 0;
            if (sectionInset.hasKey("left")) {
                leftPaddingSpace = dpToPx(view.getContext(), sectionInset.getInt("left"));
            }
            if (sectionInset.hasKey("right")) {
                rightPaddingSpace = dpToPx(view.getContext(), sectionInset.getInt("right"));
            }

            view.setPadding(leftPaddingSpace, topSpace, rightPaddingSpace, bottomSpace);
        }

    }

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     * The int values from the layout map are widened to float on the way in.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }


    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return createExportedCustomDirectEventTypeConstants();
    }

    public static Map createExportedCustomDirectEventTypeConstants() {
        // Maps native event names to JS prop names. The drag events reuse React Native's scroll
        // event names, so JS receives them as onScrollBeginDrag and onScrollEndDrag.
        return MapBuilder.builder()
                .put("onLoadCell", MapBuilder.of("registrationName", "onLoadCell"))
                .put("onUnloadCell", MapBuilder.of("registrationName", "onUnloadCell"))
                .put(ScrollEventType.BEGIN_DRAG.getJSEventName(), MapBuilder.of("registrationName", "onScrollBeginDrag"))
                .put(ScrollEventType.END_DRAG.getJSEventName(), MapBuilder.of("registrationName", "onScrollEndDrag"))
                .build();
    }

    protected RecyclerView createRecyclerView(ThemedReactContext context) {
        RecyclerView recyclerView = new ReactRecyclerView(context);
        // 这里设置默认值，当JS端 没渲染 外面的容器，直接渲染 RecyclerViewCell 时，这种布局是允许的。
        // 问题是，当没有设置 LayoutManager 时，RecyclerView大小和内部所有View的大小都是0。
        //
        // 因此，默认值，设置为一个两列的 grid
        // 一般情况下，RecyclerViewCell被容器包裹着，并且容器会设置自身大小，因此设置不设置都无所谓
        //
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));

        // Every view gets its own adapter and visibility listener. The listener holds the
        // RecyclerView only weakly, so it does not by itself keep the view reachable.
        RecyclerViewAdapter adapter = new RecyclerViewAdapter();
        CellVisibilityListener cellVisibilityListener = new CellVisibilityListener();
        cellVisibilityListener.view = new WeakReference<RecyclerView>(recyclerView);
        adapter.setCellVisibilityChangedListener(cellVisibilityListener);
        recyclerView.setAdapter(adapter);
        // 禁用默认动画
        recyclerView.setItemAnimator(null);
        return recyclerView;
    }


    @Override
    public void addView(RecyclerView parent, View child, int index) {
        // Children are handed to the adapter's addTempCell at the JS index instead of being added
        // as real child views. Any other child type, or a replaced adapter, throws.
        if (!(child instanceof RecyclerViewCell)) {
            throw new RuntimeException("view should be RecyclerViewCell");
        }
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            throw new RuntimeException("adapter should be RecyclerViewAdapter");
        }
        ((RecyclerViewAdapter) parent.getAdapter()).addTempCell(index, (RecyclerViewCell) child);
    }

    @Override
    public void removeViewAt(RecyclerView parent, int index) {
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return;
        }

        // Removal works on the pending tempCells list. A missing adapter or a null list makes this
        // a no-op.
        if (((RecyclerViewAdapter) parent.getAdapter()).tempCells == null) return;

        ((RecyclerViewAdapter) parent.getAdapter()).tempCells.remove(index);
    }

    @Override
    public void removeAllViews(RecyclerView parent) {
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return;
        }

        if (((RecyclerViewAdapter) parent.getAdapter()).tempCells == null) return;

        ((RecyclerViewAdapter) parent.getAdapter()).tempCells.clear();
    }

    @Override
    public View getChildAt(RecyclerView parent, int index) {
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return null;
        }

        if (((RecyclerViewAdapter) parent.getAdapter()).tempCells == null) return null;
        // An index at or past the end returns null instead of throwing.
        if (((RecyclerViewAdapter) parent.getAdapter()).tempCells.size() <= index) return null;

        return ((RecyclerViewAdapter) parent.getAdapter()).tempCells.get(index);
    }

    @Override
    public int getChildCount(RecyclerView parent) {
        if (!(parent.getAdapter() instanceof RecyclerViewAdapter)) {
            return 0;
        }

        if (((RecyclerViewAdapter) parent.getAdapter()).tempCells == null) return 0;

        return ((RecyclerViewAdapter) parent.getAdapter()).tempCells.size();
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Adds command 100, named notifyDataSetUpdated, to React Native's scroll commands. This id
        // must match the one RecyclerViewModule dispatches.
        Map<String, Integer> scrollMap = ReactScrollViewCommandHelper.getCommandsMap();
        scrollMap.put("notifyDataSetUpdated", 100);
        return scrollMap;
    }

    @Override
    public void receiveCommand(RecyclerView root, int commandId, @Nullable ReadableArray args) {
        // After the base class handles the command, 100 submits the temp cells. Every other id
        // goes to the scroll helper, which calls back into scrollTo or scrollToEnd here.
        super.receiveCommand(root, commandId, args);

        if (100 == commandId) {
            updateRecyclerView(root);
        } else {
            ReactScrollViewCommandHelper.receiveCommand(this, root, commandId, args);
        }
    }

    public void updateRecyclerView(RecyclerView recyclerView) {
        // Throws if the adapter is not the RecyclerViewAdapter that createRecyclerView installs.
        if (!(recyclerView.getAdapter() instanceof RecyclerViewAdapter)) {
            throw new RuntimeException("adapter should be RecyclerViewAdapter");
        }
        ((RecyclerViewAdapter) recyclerView.getAdapter()).submitTempCells();
    }


    @Override
    public void scrollTo(RecyclerView scrollView, ReactScrollViewCommandHelper.ScrollToCommandData data) {
        // mDestY is used as an adapter position rather than a pixel offset. A non-animated jump
        // also calls triggerLayout on ReactRecyclerView, while the animated path uses
        // smoothScrollToPosition with the same value.
        if (!data.mAnimated) {
            // recyclerView的scrollToPosition(position) 的参数是数据中的位置
            scrollView.scrollToPosition(data.mDestY);

            if (scrollView instanceof ReactRecyclerView) {
                ((ReactRecyclerView) scrollView).triggerLayout();
            }
        } else {
            scrollView.smoothScrollToPosition(data.mDestY);
        }
    }

    @Override
    public void scrollToEnd(RecyclerView scrollView, ReactScrollViewCommandHelper.ScrollToEndCommandData data) {

    }

    /**
     * 移除不需要的空间，减少内存占用
     */
    static void optimizeMemory2(View view) {
        // Walks the subtree depth-first. Each IMemoryOptimizable view is optimized before its
        // children are visited, and null is ignored.
        if (view == null) return;

        if (view instanceof IMemoryOptimizable) {
            ((IMemoryOptimizable) view).optimizeMemory();
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                optimizeMemory2(viewGroup.getChildAt(i));
            }
        }
    }


    /**
     * 恢复优化的空间
     */
    static void restoreMemory2(View view) {
        // Mirrors optimizeMemory2 in the same order, calling restoreMemory on each
        // IMemoryOptimizable view in the subtree.
        if (view == null) return;

        if (view instanceof IMemoryOptimizable) {
            ((IMemoryOptimizable) view).restoreMemory();
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                restoreMemory2(viewGroup.getChildAt(i));
            }
        }
    }


    /**
     * The adapter calls this when a cell shows or hides. A hidden RecyclerViewCell subtree is
     * optimized and a shown one is restored, and nothing happens once the RecyclerView has been
     * collected. The view field must be set before the first callback, as createRecyclerView does.
     */
    public static class CellVisibilityListener implements RecyclerViewAdapter.CellVisibilityChangedListener {
        WeakReference<RecyclerView> view;

        @Override
        public void onViewShow(View view) {
            if (this.view.get() == null) return;

            if (view instanceof RecyclerViewCell) {
                restoreMemory2(view);
            }
        }

        @Override
        public void onViewHide(View view) {
            if (this.view.get() == null) return;

            if (view instanceof RecyclerViewCell) {
                optimizeMemory2(view);
            }
        }
    }


    /**
     * JS calls notifyDataSetChanged with a view tag. It dispatches command 100, with an empty
     * argument array, to that view through the UI manager, which leads to receiveCommand and then
     * updateRecyclerView.
     */
    public static class RecyclerViewModule extends ReactContextBaseJavaModule {
        public RecyclerViewModule(ReactApplicationContext reactContext) {
            super(reactContext);
        }

        @Override
        public String getName() {
            return "BoneRecyclerViewModule";
        }

        @ReactMethod
        public void notifyDataSetChanged(int tag) {
            getReactApplicationContext()
                    .getNativeModule(UIManagerModule.class)
                    .dispatchViewManagerCommand(tag, 100, Arguments.createArray());
        }
    }
}
