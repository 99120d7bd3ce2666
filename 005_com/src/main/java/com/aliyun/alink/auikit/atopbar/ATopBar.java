/*
 * Provides a top bar view of fixed 48dp height that can hold a solid bar, a transparent bar and a
 * bar variant named 201610, bound according to the appearance. Attributes are read in the
 * constructor, but all view work waits for the first onAttachedToWindow. That step inflates either
 * the built-in stub layout or a custom view or layout, binds each bar's title and its two left and
 * two right slots, and then replays the title and menus stored earlier. In the mixed appearance
 * the solid and transparent bars are stacked and cross-faded by a 0–100 progress. Menu items are
 * kept per side, unique by string key; the first two of each side are shown, and clicks report the
 * item's type and key to the listener.
 */
package com.aliyun.alink.auikit.atopbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import unnamed.DisplayUtils;
import unnamed.HtmlUtils;
import unnamed.ResourceIds;

public class ATopBar extends FrameLayout {


    /**
     * Priorities passed to addMenu are clamped into this 0–2 range by adapterPriority; how they
     * order items is up to SimplePriorityList.
     */
    public static final int PRIORITY_HIGH = 0;
    public static final int PRIORITY_MIDDLE = 1;
    public static final int PRIORITY_LOW = 2;

    /**
     * MIXED binds the solid and transparent bars together and cross-fades them. SOLID and
     * TRANSPARENT bind one bar each. 201610 binds only its own bar.
     */
    public static final int APPEARANCE_MIXED = 0;
    public static final int APPEARANCE_SOLID = 1;
    public static final int APPEARANCE_TRANSPARENT = 2;
    public static final int APPEARANCE_201610 = 3;

    public static final int APPEARANCE_DEFAULT = APPEARANCE_MIXED;

    private static final String TAG = "TopBar";

    /**
     * The solid back icon is also what the 201610 bar shows, since that bar reads solidIcon; the
     * transparent icon is used only by the transparent bar.
     */
    private static final int ICON_SOLID_BACK = ResourceIds.drawable.atopbar_ic_back_nav;
    private static final int ICON_TRANSPARENT_BACK = ResourceIds.drawable.atopbar_bt_nav_back;

    private static final int ICON_SOLID_REFRESH = ResourceIds.drawable.atopbar_menu_refresh;

    private OnTopBarClickedListener listener;

    private RelativeLayout barSolid;
    private TextView titleSolid;
    private TextView leftSolid1, leftSolid2;
    private TextView rightSolid1, rightSolid2;

    private RelativeLayout barTransparent;
    private TextView titleTransparent;
    private TextView leftTransparent1, leftTransparent2;
    private TextView rightTransparent1, rightTransparent2;

    private RelativeLayout bar201610;
    private TextView title201610;
    private TextView left2016101, left2016102;
    private TextView right2016101, right2016102;

    /**
     * Keeps the XML value unless setAppearance runs before the first attach.
     */
    private int appearance = 0;
    /**
     * Percentage of solid-bar opacity in the mixed appearance; for example, 30 gives the solid bar
     * alpha 0.3 and the transparent bar 0.7.
     */
    private int progress = 0;
    /**
     * 0 means no custom layout.
     */
    private int customViewResId;
    /**
     * Held so that a title set before attach can be applied once the views exist.
     */
    private CharSequence title;

    /**
     * Set once on the first attach. After that, setters that would change which views get bound
     * return false.
     */
    private boolean initialized = false;

    private ViewGroup customView;

    /**
     * Items are kept here even before attach; updateMenus shows only the first two of each list.
     */
    private SimplePriorityList<MenuItem2> leftItems = new SimplePriorityList<>(3);
    private SimplePriorityList<MenuItem2> rightItems = new SimplePriorityList<>(3);


    public ATopBar(Context context) {
        this(context, null);
    }

    public ATopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ATopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An XML progress outside 0–100 resets to 0 rather than being clamped, so 150 becomes 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.styleable.ATopBar);

        appearance = ta.getInt(ResourceIds.styleable.ATopBar_topBarAppearance, 0);
        progress = ta.getInt(ResourceIds.styleable.ATopBar_topBarSwitchProgress, 0);
        if( progress < 0 || progress > 100 ) {
            progress = 0;
        }

        customViewResId = ta.getResourceId(ResourceIds.styleable.ATopBar_topBarLayout, 0);
        ta.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detaching and re-attaching must not inflate a second copy of the bar into this
        // FrameLayout.
        if( initialized ) {
            return;
        }

        initialized = true;

        // Neither a custom view nor a layout id means the built-in layout is used. Its bars are
        // ViewStubs, so only the variants chosen by the appearance are inflated.
        if ((customView == null) && (customViewResId == 0)) {
            inflate(getContext(), ResourceIds.layout.view_atopbar, this);

            if( appearance == APPEARANCE_DEFAULT || APPEARANCE_SOLID == appearance ) {
                barSolid = (RelativeLayout) ((ViewStub) findViewById(ResourceIds.id.viewstub_atopbar_solid)).inflate();
                // Clickable so the solid bar takes touches instead of letting them reach views
                // underneath it.
                barSolid.setClickable(true);

                titleSolid = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_title);
                leftSolid1 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_left_1);
                leftSolid2 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_left_2);
                rightSolid1 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_right_1);
                rightSolid2 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_right_2);
            }

            if( appearance == APPEARANCE_DEFAULT || APPEARANCE_TRANSPARENT == appearance ) {
                barTransparent = (RelativeLayout) ((ViewStub) findViewById(ResourceIds.id.viewstub_atopbar_transparent)).inflate();

                titleTransparent = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_title);

                leftTransparent1 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_left_1);
                leftTransparent2 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_left_2);

                rightTransparent1 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_right_1);
                rightTransparent2 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_right_2);
            }

            if (APPEARANCE_201610 == appearance) {
                bar201610 = (RelativeLayout) ((ViewStub) findViewById(ResourceIds.id.viewstub_atopbar_v201610)).inflate();

                title201610 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_title);

                left2016101 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_left_1);
                left2016102 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_left_2);
                right2016101 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_right_1);
                right2016102 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_right_2);
            }

        } else {
            // A layout id wins over a custom view when both are set. The custom content must
            // contain the bar ids for the chosen appearance, with the same title and slot ids
            // inside each bar.
            if( customViewResId != 0 ) {
                inflate(getContext(), customViewResId, this);
            } else {
                addView(customView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }

            if( appearance == APPEARANCE_DEFAULT || APPEARANCE_SOLID == appearance ) {
                barSolid = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_atopbar_solid);
                barSolid.setClickable(true);

                titleSolid = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_title);
                leftSolid1 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_left_1);
                leftSolid2 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_left_2);
                rightSolid1 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_right_1);
                rightSolid2 = (TextView) barSolid.findViewById(ResourceIds.id.textview_atopbar_right_2);
            }

            if( appearance == APPEARANCE_DEFAULT || APPEARANCE_TRANSPARENT == appearance ) {
                barTransparent = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_atopbar_transparent);

                titleTransparent = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_title);

                leftTransparent1 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_left_1);
                leftTransparent2 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_left_2);

                rightTransparent1 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_right_1);
                rightTransparent2 = (TextView) barTransparent.findViewById(ResourceIds.id.textview_atopbar_right_2);
            }

            if (APPEARANCE_201610 == appearance) {
                bar201610 = (RelativeLayout) findViewById(ResourceIds.id.relativelayout_atopbar_solid_201610);
                bar201610.setClickable(true);

                title201610 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_title);

                left2016101 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_left_1);
                left2016102 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_left_2);
                right2016101 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_right_1);
                right2016102 = (TextView) bar201610.findViewById(ResourceIds.id.textview_atopbar_right_2);
            }
        }

        // Mixed appearance stacks both bars. This clamp repeats the range the constructor and
        // setSwitchProgress already keep.
        if( appearance == APPEARANCE_DEFAULT ) {
            if( progress < 0 ) {
                progress = 0;
            }

            if( progress > 100 ) {
                progress = 100;
            }

            float alpha = progress / 100.0f;

            barSolid.setAlpha(alpha);
            barTransparent.setAlpha(1 - alpha);
        }

        // Replays state stored before attach. Empty menu lists are skipped, so their slots keep
        // the visibility the layout defines.
        if( title != null ) {
            setTitle(title);
        }

        if( leftItems.size() > 0 ) {
            updateMenus(Location.Left);
        }

        if( rightItems.size() > 0 ) {
            updateMenus(Location.Right);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At runtime the height is forced to exactly 48dp whatever the parent asks. In the layout
        // editor the parent's spec is kept.
        super.onMeasure(widthMeasureSpec, isInEditMode() ? heightMeasureSpec :
                MeasureSpec.makeMeasureSpec((int) DisplayUtils.convertDp2Px(getContext(), 48), MeasureSpec.EXACTLY));
    }

    /**
     * Returns false once attached, because the bars are already bound.
     */
    public boolean setAppearance(int appearance){
        if( initialized ) {
            return false;
        }

        this.appearance = appearance;

        return true;
    }

    public boolean setCustomView(ViewGroup view){
        if( initialized ) {
            return false;
        }

        customView = view;

        return true;
    }

    public boolean setCustomViewResId(int resId){
        if( initialized ) {
            return false;
        }

        customViewResId = resId;

        return true;
    }

    public void setSwitchProgress(int progress){
        // Clamped first, so -5 becomes 0 and 120 becomes 100. Unchanged values and non-mixed
        // appearances are ignored. Before attach the value is only stored, and onAttachedToWindow
        // applies it.
        if( progress < 0 ) {
            progress = 0;
        }

        if( progress > 100 ) {
            progress = 100;
        }

        if( this.progress == progress ) {
            return;
        }

        if( appearance != APPEARANCE_DEFAULT ) {
            return;
        }

        this.progress = progress;

        if (initialized) {
            float alpha = progress / 100.0f;

            barSolid.setAlpha(alpha);
            barTransparent.setAlpha(1 - alpha);
        }
    }

    public void setOnTopBarClickedListener(OnTopBarClickedListener listener){
        this.listener = listener;
    }

    public void setTitle(int titleID) {
        setTitle(getContext().getString(titleID));
    }

    /**
     * Stored even before attach. A null or empty title hides each title view with GONE so it takes
     * no space.
     */
    public void setTitle(CharSequence title){
        this.title = title;

        if( initialized ) {
            if (appearance == APPEARANCE_DEFAULT || APPEARANCE_SOLID == appearance) {
                titleSolid.setText(title);
                if (TextUtils.isEmpty(title)) {
                    titleSolid.setVisibility(View.GONE);
                } else {
                    titleSolid.setVisibility(View.VISIBLE);
                }
            }

            if (appearance == APPEARANCE_DEFAULT || APPEARANCE_TRANSPARENT == appearance) {
                titleTransparent.setText(title);
                if (TextUtils.isEmpty(title)) {
                    titleTransparent.setVisibility(View.GONE);
                } else {
                    titleTransparent.setVisibility(View.VISIBLE);
                }
            }

            if (APPEARANCE_201610 == appearance) {
                title201610.setText(title);
                if (TextUtils.isEmpty(title)) {
                    title201610.setVisibility(View.GONE);
                } else {
                    title201610.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Built-in types use their enum name as the key, and keys are checked across both sides, so
     * each built-in type can be added only once in total. Extends is refused here and needs the
     * keyed overloads.
     */
    public boolean addMenu(Location location, Type type, int priority){
        boolean bRet = false;

        if( Type.Extends == type ) {
            return bRet;
        }

        if( Type.Back == type ){
            // Back gets separate bitmaps for the solid and transparent bars.
            bRet = addMenu(location, type, Type.Back.toString(), priority,
                    BitmapFactory.decodeResource(getResources(), ICON_SOLID_BACK),
                    BitmapFactory.decodeResource(getResources(), ICON_TRANSPARENT_BACK)
            );
        } else if( Type.Search == type ) {
            // Search and More are drawn as icon-font glyphs through HtmlUtils rather than bitmaps.
            // The resulting text length decides the slot width in updateView.
            String text = String.format(Locale.ENGLISH, "<afont face=\"alink_iconfont\">%s</iconfont>", "&#xe65e;");

            Spanned spanned = HtmlUtils.fromHtml(getContext(), text);

            bRet = addMenu(location, type, Type.Search.toString(), priority, spanned);
        } else if(Type.More == type) {
            String text = String.format(Locale.ENGLISH, "<afont face=\"alink_iconfont\">%s</iconfont>", "&#xe66f;");

            Spanned spanned = HtmlUtils.fromHtml(getContext(), text);

            bRet = addMenu(location, type, Type.More.toString(), priority, spanned);
        } else if( Type.Refresh == type ) {
            // Refresh has only a solid bitmap, with no transparent icon and no text.
            bRet = addMenu(location, type, Type.Refresh.toString(), priority,
                    BitmapFactory.decodeResource( getResources(), ICON_SOLID_REFRESH), null);
        } else {
            // Other types show their enum name as text; for example, Share shows "Share", whose
            // five characters make the slots wrap their content.
            bRet = addMenu(location, type, type.toString(), priority, type.toString());
        }

        return bRet;
    }

    public boolean addMenu(Location location, Type type, String key, int priority, int resId){
        return addMenu(location, type, key, priority, null, null, getContext().getString(resId));
    }

    public boolean addMenu(Location location, Type type, String key, int priority, CharSequence text){
        return addMenu(location, type, key, priority, null, null, text);
    }

    public boolean addMenu(Location location, Type type, String key, int priority, Bitmap solidIcon, Bitmap transparentIcon){
        return addMenu(location, type, key, priority, solidIcon, transparentIcon, null);
    }

    /**
     * The key is looked up on both sides. The view is redrawn only when attached, and false means
     * no item has that key.
     */
    public boolean removeMenu(String key){
        MenuItem2 item = findItem(key);
        if( item == null ){
            return false;
        }

        if( Location.Left == item.location ){
            leftItems.remove(item);

            if (initialized) {
                updateMenus(Location.Left);
            }
        } else {
            rightItems.remove(item);

            if (initialized) {
                updateMenus(Location.Right);
            }
        }

        return true;
    }

    public void clearMenu(Location location){
        // Any location other than Left, including null, clears the right side.
        if( Location.Left == location ){
            leftItems.clear();

            if (initialized) {
                updateMenus(Location.Left);
            }
        } else {
            rightItems.clear();

            if (initialized) {
                updateMenus(Location.Right);
            }
        }
    }

    public void setSolidBackgroundColor(int color){
        // Works only after attach, since barSolid is bound then. It does nothing for the
        // transparent and 201610 appearances.
        if( barSolid != null ){
            barSolid.setBackgroundColor(color);
        }
    }

    // ------------- PRIVATE

    private boolean addMenu(Location location, Type type, String key, int priority,
                            Bitmap solidIcon, Bitmap transparentIcon, CharSequence text){
        // An item needs at least one icon or text. A key already used on either side is refused,
        // so the first registration wins.
        if( solidIcon == null && transparentIcon == null && text == null ){
            return false;
        }

        MenuItem2 item = findItem(key);
        if( item != null ){
            return false;
        }

        item = new MenuItem2();
        item.location = location;
        item.type = type;
        item.key = key;
        // Out-of-range values are clamped, so 7 becomes 2 and -1 becomes 0.
        item.priority = adapterPriority(priority);
        item.solidIcon = solidIcon;
        item.transparentIcon = transparentIcon;
        item.text = text;

        if( Location.Left == location ){
            // Any location other than Left goes to the right list.
            leftItems.add(item);
        } else {
            rightItems.add(item);
        }

        if( initialized ) {
            updateMenus(location);
        }

        return true;
    }

    private MenuItem2 findItem(String key){
        // The left side is searched before the right. TextUtils.equals treats two nulls as equal,
        // so a null key matches an item stored with a null key.
        for( MenuItem2 item : leftItems.toArray(new MenuItem2[0]) ){
            if( TextUtils.equals(item.key, key) ){
                return item;
            }
        }

        for( MenuItem2 item : rightItems.toArray(new MenuItem2[0]) ){
            if( TextUtils.equals(item.key, key   ) ){
                return item;
            }
        }

        return null;
    }

    private int adapterPriority(int priority){
        if( priority < 0 ){
            priority = 0;
        } else if ( priority > 2 ){
            priority = 2;
        }

        return priority;
    }

    private void updateMenus(Location location) {
        // The first two items of the chosen side fill slots 1 and 2. Missing items hide the slots
        // they would fill.
        MenuItem2[] items = rightItems.toArray(new MenuItem2[0]);
        if (Location.Left == location) {
            items = leftItems.toArray(new MenuItem2[0]);
        }

        if (Location.Right == location) {
            updateView(items.length > 0 ? items[0] : null, rightSolid1, rightTransparent1, right2016101);
            updateView(items.length > 1 ? items[1] : null, rightSolid2, rightTransparent2, right2016102);

        } else {
            updateView(items.length > 0 ? items[0] : null, leftSolid1, leftTransparent1, left2016101);
            updateView(items.length > 1 ? items[1] : null, leftSolid2, leftTransparent2, left2016102);
        }

        // 标题最大宽度随两侧菜单数量调整
        int maxWidth = (int) (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.convertDp2Px(getContext(), 48));
        // If 48dp converts to 144px on a 1080px-wide screen, the title may span 936px. Under this
        // condition 88dp is subtracted instead, for example 1080 - 264 = 816px.
        if( leftItems.size() >= 2 || rightItems.size() < 2 ) {
            maxWidth = (int) (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.convertDp2Px(getContext(), 88));
        }

        // Title views of bars not bound for the appearance stay null and are skipped.
        if( titleSolid != null ) {
            titleSolid.setMaxWidth(maxWidth);
        }

        if( titleTransparent != null ) {
            titleTransparent.setMaxWidth(maxWidth);
        }

        if( title201610 != null ) {
            title201610.setMaxWidth(maxWidth);
        }
    }

    /**
     * Each of the three bars' views is updated on its own, and views of unbound bars are null and
     * skipped. A null item sets the view INVISIBLE, so it keeps its space, and removes its click
     * listener.
     */
    private void updateView(MenuItem2 item, TextView tvSolid, TextView tvTransparent, TextView tv201610) {
        if (tvSolid != null) {
            if (item == null) {
                tvSolid.setVisibility(View.INVISIBLE);
                tvSolid.setOnClickListener(null);
            } else {
                tvSolid.setVisibility(View.VISIBLE);

                // An icon wins over text. Icon slots are fixed at 32dp wide.
                if (item.solidIcon != null) {
                    tvSolid.setText(null);
                    tvSolid.setBackgroundDrawable(new BitmapDrawable(getResources(), item.solidIcon));
                    tvSolid.getLayoutParams().width = (int) DisplayUtils.convertDp2Px(getContext(), 32);
                } else if (item.text != null) {
                    tvSolid.setText(item.text);
                    tvSolid.setBackground(null);

                    // On the solid bar, text of up to two characters keeps the 32dp slot and
                    // longer text wraps. The other bars switch after one character, so "OK" stays
                    // at 32dp here but wraps on the transparent bar.
                    if (item.text.length() > 2) {
                        tvSolid.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    } else {
                        tvSolid.getLayoutParams().width = (int) DisplayUtils.convertDp2Px(getContext(), 32);
                    }
                }

                // The item is stored as the tag so the shared click listener can recover its type
                // and key.
                tvSolid.setTag(item);
                tvSolid.setOnClickListener(new MenuClickListener());
            }
        }

        if (tvTransparent != null) {
            if (item == null) {
                tvTransparent.setVisibility(View.INVISIBLE);
                tvTransparent.setOnClickListener(null);
            } else {
                tvTransparent.setVisibility(View.VISIBLE);

                if (item.transparentIcon != null) {
                    tvTransparent.setText(null);
                    tvTransparent.setBackgroundDrawable(new BitmapDrawable(getResources(), item.transparentIcon));
                    tvTransparent.getLayoutParams().width = (int) DisplayUtils.convertDp2Px(getContext(), 32);
                } else if (item.text != null) {
                    tvTransparent.setText(item.text);
                    // Text slots on the transparent bar get a background drawable. A single
                    // character has its padding cleared so it fits the 32dp width.
                    tvTransparent.setBackgroundResource(ResourceIds.drawable.atopbar_btim_nav_back);

                    if (item.text.length() > 1) {
                        tvTransparent.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                    } else {
                        tvTransparent.setPadding(0, 0, 0, 0);
                        tvTransparent.getLayoutParams().width = (int) DisplayUtils.convertDp2Px(getContext(), 32);
                    }
                }

                tvTransparent.setTag(item);
                tvTransparent.setOnClickListener(new MenuClickListener());
            }
        }

        if (tv201610 != null) {
            if (item == null) {
                tv201610.setVisibility(View.INVISIBLE);
                tv201610.setOnClickListener(null);
            } else {
                tv201610.setVisibility(View.VISIBLE);

                if (item.solidIcon != null) {
                    tv201610.setText(null);
                    tv201610.setBackgroundDrawable(new BitmapDrawable(getResources(), item.solidIcon));
                    tv201610.getLayoutParams().width = (int) DisplayUtils.convertDp2Px(getContext(), 32);
                } else if (item.text != null) {
                    tv201610.setText(item.text);
                    tv201610.setBackground(null);

                    if (item.text.length() > 1) {
                        tv201610.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
                        // On the 201610 bar, longer text uses 14dip and a single glyph uses 18dip.
                        tv201610.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    } else {
                        tv201610.setPadding(0, 0, 0, 0);
                        tv201610.getLayoutParams().width = (int) DisplayUtils.convertDp2Px(getContext(), 32);
                        tv201610.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    }
                }

                tv201610.setTag(item);
                tv201610.setOnClickListener(new MenuClickListener());
            }
        }
    }

    /**
     * The listener is read at click time, so a later setOnTopBarClickedListener applies to slots
     * already bound. The boolean returned by onMenuClicked is not used.
     */
    class MenuClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if( listener != null ){
                MenuItem2 item = (MenuItem2) v.getTag();

                listener.onMenuClicked(item.type, item.key);
            }
        }
    }

    /**
     * A holder for one menu entry; getPriority exposes the clamped priority to SimplePriorityList.
     */
    static class MenuItem2 implements SimplePriorityList.PriorityInterface{

        Location location;
        Type type;
        String key;
        int priority;
        Bitmap solidIcon;
        Bitmap transparentIcon;
        CharSequence text;

        @Override
        public int getPriority() {
            return priority;
        }
    }

    public enum Location {
        Left,
        Right,
    }

    public enum Type{
        Title,
        Back,
        Home,
        Scan,
        Search,
        Share,
        More,
        Refresh,

        Extends,
    }

    /**
     * Receives the type and key of the tapped item. The return value is ignored by this view.
     */
    public interface OnTopBarClickedListener{
        boolean onMenuClicked(Type type, String key);
    }
}
