/*
 * Turns chat messages that carry a flex-grid template into a tree of Android views inside a list
 * row. getView reuses or inflates a row through createConvertView, then handleView binds it. For a
 * grid message, handleView hands the root box to addBoxView, and addChildrenItems walks the child
 * boxes and leaf items recursively. Spans, locations and some paddings are grid units: unitScale,
 * fixed in the constructor from the screen width, turns them into dp, and dip2px turns dp into
 * pixels. Clickable views store their action strings under a keyed tag, which the shared
 * actionClickListener reads and passes to ActionUtils.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.volley.RequestQueue;
import com.alibaba.android.volley.toolbox.ImageLoader;
import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.fundamental.widget.EllipsizingTextView;
import com.alibaba.mobileim.fundamental.widget.StyledLine;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.gingko.model.message.template.BaseTemplateMsg;
import com.alibaba.mobileim.gingko.model.message.template.Box;
import com.alibaba.mobileim.gingko.model.message.template.BoxItem;
import com.alibaba.mobileim.gingko.model.message.template.FlexGridTemplateMsg;
import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.mobileim.utility.IMConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each adapter instance holds its listeners, its own image loader and the grid scale for the
 * screen it was built on. The Volley request queue is static and shared by every instance.
 */
public class FlexGridTemplateAdapter extends BaseMessageAdapter {
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener clickListener;
    /**
     * Width of one grid unit in dp. Every span, location and scaled padding is multiplied by it
     * before dip2px turns the result into pixels.
     */
    private float unitScale;
    /**
     * Screen width in pixels, read once at construction.
     */
    private int screenWidth;
    /**
     * Screen width in dp, used only to derive unitScale.
     */
    private int screenWidthDp;
    private View.OnClickListener sendStateClickListener;
    /**
     * One listener serves every clickable grid view. The view itself carries the data: a list of
     * action strings stored under the template_item_action key. A view with no such tag, or with a
     * tag that is not a List, does nothing when clicked.
     */
    protected View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag key is looked up by resource name on every click, the same way setActionTags
            // stores it.
            Object object = v.getTag(AppContext2.getIdByName("id", "template_item_action"));
            if (object != null && object instanceof List) {
                List<String> mActions = (List<String>) object;
                // Each click gets a fresh callback. Only an intent result from the action is acted
                // upon, as ActionCallback shows.
                ActionUtils.callAction(context, mActions, new ActionCallback());
            }
        }
    };
    /**
     * Built in the constructor over the shared queue, and used by loadImage for every image item
     * this adapter renders.
     */
    private ImageLoader imageLoader;
    /**
     * Static, so it outlives any single adapter. The first constructor that finds it null creates
     * it, and every later adapter reuses it.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Stores the optional listeners, registers the two action parsers, sets up image loading and
     * computes the grid scale. Any listener may be null, and the view-building code checks each
     * one before attaching it.
     */
    public FlexGridTemplateAdapter(Context context, List<YWMessage> messages, View.OnLongClickListener longClickListener, View.OnClickListener clickListener, View.OnClickListener sendStateClickListener) {
        super(context, messages);
        this.longClickListener = longClickListener;
        this.clickListener = clickListener;
        this.sendStateClickListener = sendStateClickListener;
        // The parsers are registered unless the channel app id equals 2. The registry is a
        // singleton, so each new adapter binds the same two keys again.
        if (IMChannel.getAppId() != 2) {
            ActionParserRegistry.getInstance().blindActionParser("p2pconversation", new SendTextAction());
            ActionParserRegistry.getInstance().blindActionParser("h5", new UrlOpenAction());
        }

        // Adapters share one request queue. Each makes its own loader over the shared disk cache.
        if (sharedRequestQueue == null) {
            // Built on the application object rather than the adapter's context, so the shared
            // queue is not tied to whichever context created the first adapter.
            sharedRequestQueue = RequestQueueFactory.newRequestQueue(AppContext2.getApplication());
        }
        final RequestQueue newRequestQueue = sharedRequestQueue;
        // The bitmap disk cache is looked up or created under IMConstants.rootPath, so different
        // adapters using the same path share one cache behind their separate loaders.
        BitmapDiskCache cache = BitmapDiskCache.findOrCreateCache(context, IMConstants.rootPath);
        imageLoader = new ImageLoader(newRequestQueue, cache);
        // A delay of zero hands each loaded bitmap to its view at once instead of holding it to
        // batch with other responses.
        imageLoader.setBatchedResponseDelay(0);
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        // The width is measured once here, so a later rotation does not change unitScale. Example:
        // if px2dip reports 360 dp, unitScale becomes (360 - 24) / 12 = 28 dp per unit, and an
        // item spanning 6 units is 168 dp wide before padding.
        screenWidthDp = px2dip(this.context, screenWidth);
        // the usable width is split into a 12-column grid
        unitScale = (screenWidthDp - 24) / 12.0F;
    }

    /**
     * Leaves the click and send-state listeners null, so createConvertView attaches nothing to the
     * heads or the send-state view.
     */
    public FlexGridTemplateAdapter(Context context, List<YWMessage> messages, View.OnLongClickListener longClickListener) {
        this(context, messages, longClickListener, null, null);
    }

    /**
     * Inflates one row and caches its child views in a ViewHolder stored as the root's plain tag.
     * getView checks that tag to decide whether a recycled view can be reused, so the tag must
     * stay a ViewHolder.
     */
    public View createConvertView() {
        View convertView = View.inflate(context, AppContext2.getIdByName("layout", "aliwx_template_flex_grid_item"), null);
        ViewHolder holder = new ViewHolder();
        holder.timeView = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "show_time"));
        holder.lineView = (ImageView) convertView.findViewById(AppContext2.getIdByName("id", "line"));
        holder.leftHead = (WXNetworkImageView) convertView.findViewById(AppContext2.getIdByName("id", "left_head"));
        holder.rightHead = (WXNetworkImageView) convertView.findViewById(AppContext2.getIdByName("id", "right_head"));
        // Both avatar views share the one click listener, and it is attached only when one was
        // supplied.
        if (clickListener != null) {
            holder.leftHead.setOnClickListener(clickListener);
            holder.rightHead.setOnClickListener(clickListener);
        }
        holder.contentLayout = (RelativeLayout) convertView.findViewById(AppContext2.getIdByName("id", "content_layout"));
        holder.sendStateView = convertView.findViewById(AppContext2.getIdByName("id", "send_state"));
        holder.sendProgressView = convertView.findViewById(AppContext2.getIdByName("id", "send_state_progress"));
        // Attached once per inflated row. bindMessageLayout later only toggles the view's
        // visibility.
        if (sendStateClickListener != null)
            holder.sendStateView.setOnClickListener(sendStateClickListener);
        holder.leftFrom = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "left_from"));
        holder.leftName = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "left_name"));
        // The holder becomes the root's plain tag. Grid views inside the row use their own tags,
        // so they do not disturb this one.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Binds one message to a row. It always returns true. The grid content is rebuilt from scratch
     * on each call, while the header parts (time, avatars, sender label, send state) are bound
     * only for template messages when a head loader is given.
     */
    public boolean handleView(View convertView, int position, ContactHeadLoader contactHeadLoader) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Both views are hidden first because rows are recycled; showMessageTime, called further
        // down, decides whether they show again.
        holder.timeView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);
        // A null list or a position past the end leaves the row with only the time and divider
        // hidden and still reports success.
        if (messages == null || position >= messages.size()) {
            return true;
        }

        YWMessage message = messages.get(position);
        BaseTemplateMsg templateMessage = null;
        int tmpid = 0;

        // Messages that are not TemplateMessage keep a null template and template id 0, so the
        // grid branch below is skipped and only the content layout is made visible.
        if (message instanceof TemplateMessage) {
            templateMessage = ((TemplateMessage) message).getTemplateMsg();
            tmpid = ((TemplateMessage) message).getTmpid();
        }

        holder.contentLayout.setVisibility(View.VISIBLE);
        // Stores the position under a keyed tag, so it does not replace the plain tag that the
        // long-click branch below may set.
        holder.contentLayout.setTag(AppContext2.getIdByName("id", "pubplat_list_position"), Integer.valueOf(position));
        // A grid is drawn only when the template id is 20014 and the parsed template is a
        // FlexGridTemplateMsg. Any other combination leaves the previous contents of contentLayout
        // in place.
        if (tmpid == 20014) {
            if (templateMessage instanceof FlexGridTemplateMsg) {
                FlexGridTemplateMsg mFlexGridTemplateMessage = (FlexGridTemplateMsg) templateMessage;
                holder.contentLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
                // Only the bottom gets padding, 1 dp converted to pixels; the other sides are
                // zeroed.
                holder.contentLayout.setPadding(0, 0, 0, dip2px(context, 1.0F));
                holder.contentLayout.setVisibility(View.VISIBLE);

                if (longClickListener != null) {
                    holder.contentLayout.setOnLongClickListener(longClickListener);
                    // The plain tag on the content area holds the list position for the long-click
                    // listener. Every grid view built below gets the same tag when a long-click
                    // listener exists.
                    holder.contentLayout.setTag(Integer.valueOf(position));
                }

                // Recycled rows still hold the previous message's grid, so the old views are
                // removed before the new tree is added.
                holder.contentLayout.removeAllViews();
                try {
                    // Any exception while building the tree is caught and ignored: a malformed
                    // number, a bad colour string, a null type or a wrong cast stops the build at
                    // that point. Views already added stay, so the row may show a partial grid.
                    addBoxView(holder.contentLayout, mFlexGridTemplateMessage.getView(), position);
                } catch (Exception e) {
                }
            }
        }

        // Header binding needs both a template message and a head loader; without a loader, only
        // the grid is refreshed.
        if (message instanceof TemplateMessage && contactHeadLoader != null) {
            WXAPI instance = WXAPI.getInstance();
            // The logged-in user id is compared with the message author in bindMessageLayout to
            // choose the own-message or other-message layout.
            String longinUserId = instance.getLoginUserId();
            bindMessageLayout(contactHeadLoader, holder, (TemplateMessage) message, longinUserId);
            showMessageTime(position, holder.timeView, holder.lineView);
            String from = null;
            if (templateMessage != null) {
                from = templateMessage.getFrom();
            }
            // The sender label shows only when the template names a non-empty sender, and it is
            // hidden otherwise so a recycled row does not keep an old value.
            if (!TextUtils.isEmpty(from)) {
                holder.leftFrom.setText(from);
                holder.leftFrom.setVisibility(View.VISIBLE);
            } else {
                holder.leftFrom.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Builds the root box and adds it to the content area. Type "fix" (case ignored) becomes a
     * RelativeLayout whose children sit at absolute offsets. Type "flex" becomes a LinearLayout
     * that flows its children. Any other type adds nothing. Position and size come from grid
     * units; for example, with unitScale 28, xLocation "1" and xSpan "6", leftMargin is dip2px(28)
     * and the width is dip2px(168).
     */
    private void addBoxView(ViewGroup contentLayout, Box box, int position) {
        LinearLayout mFlexBox;
        RelativeLayout mFixedBox;
        if (box.getType().equalsIgnoreCase("fix")) {
            mFixedBox = new RelativeLayout(context);
            // The one-argument parseSpacing always returns 0 after parsing, so root paddings never
            // shrink the box or shift it. A malformed padding string still throws here.
            float mPaddingTop = parseSpacing(box.getPaddingTop());
            float mPaddingLeft = parseSpacing(box.getPaddingLeft());
            float mPaddingBottom = parseSpacing(box.getPaddingDown());
            float mPaddingRight = parseSpacing(box.getPaddingRight());
            // Neither span may be "FIT" for a fixed root box: both are parsed as numbers, and a
            // non-numeric value throws.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(dip2px(context, unitScale * Float.parseFloat(box.getxSpan()) - mPaddingRight - mPaddingLeft), dip2px(context,
                    unitScale * Float.parseFloat(box.getySpan()) - mPaddingBottom - mPaddingTop));
            // The location plus top padding becomes the margin inside the parent RelativeLayout,
            // so the box sits at an absolute offset from the content area's top-left corner.
            mParams.topMargin = dip2px(context, mPaddingTop + unitScale * Float.parseFloat(box.getyLocation()));
            mParams.leftMargin = dip2px(context, mPaddingLeft + unitScale * Float.parseFloat(box.getxLocation()));
            // Root boxes with a colour get a rectangle with 4 dp rounded corners. Nested boxes
            // further down use a plain background colour instead.
            if (!TextUtils.isEmpty(box.getBgColor())) {
                GradientDrawable mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setCornerRadius(dip2px(context, 4.0F));
                mGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                mGradientDrawable.setColor(Color.parseColor(box.getBgColor()));
                mFixedBox.setBackgroundDrawable(mGradientDrawable);
            }
            // The root has no parent, so only its own actions are collected. The list is never
            // null, and it is empty when the box defines no actions.
            List<String> actions = collectActions(box.getAction());
            if (actions != null && actions.size() > 0) {
                setActionTags(mFixedBox, actions);
                mFixedBox.setOnClickListener(actionClickListener);
            }
            // The plain tag is set to the list position so the long-click listener can find the
            // message. The keyed action tag is stored separately and is left untouched.
            if (longClickListener != null){
                mFixedBox.setOnLongClickListener(longClickListener);
                mFixedBox.setTag(Integer.valueOf(position));
            }

            // The -4 markers stand in for justify, align and orientation, which fixed layouts do
            // not use. The box's own actions are passed down and added after each child's own
            // actions.
            if (box.getChildrenItem() != null && box.getChildrenItem().size() > 0) {
                addChildrenItems(mFixedBox, box.getChildrenItem(), -4, -4, -4, "fix", box.getAction(), position);
            }
            contentLayout.addView(mFixedBox, mParams);
        } else if (box.getType().equalsIgnoreCase("flex")) {
            // A flex root flows its children along one axis. Justify and align become LinearLayout
            // gravity or weighted spacer views.
            mFlexBox = new LinearLayout(context);

            RelativeLayout.LayoutParams mParams;

            float mPaddingTop = parseSpacing(box.getPaddingTop());
            float mPaddingLeft = parseSpacing(box.getPaddingLeft());
            float mPaddingBottom = parseSpacing(box.getPaddingDown());
            float mPaddingRight = parseSpacing(box.getPaddingRight());

            // A missing or unrecognised direction leaves the LinearLayout default, which is
            // horizontal.
            if (!TextUtils.isEmpty(box.getFlexDirection()) && box.getFlexDirection().equalsIgnoreCase("row")) {
                mFlexBox.setOrientation(LinearLayout.HORIZONTAL);
            } else if (!TextUtils.isEmpty(box.getFlexDirection()) && box.getFlexDirection().equalsIgnoreCase("column")) {
                mFlexBox.setOrientation(LinearLayout.VERTICAL);
            }
            // "FIT" on xSpan is tested first, so at most one span may be "FIT": if both are, the
            // height path parses "FIT" as a number and throws.
            if (box.getxSpan().equalsIgnoreCase("FIT")) {
                mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dip2px(context, unitScale * Float.parseFloat(box.getySpan()) - mPaddingBottom - mPaddingTop));
            } else if (box.getySpan().equalsIgnoreCase("FIT")) {
                mParams = new RelativeLayout.LayoutParams(dip2px(context, unitScale * Float.parseFloat(box.getxSpan()) - mPaddingRight - mPaddingLeft), RelativeLayout.LayoutParams.WRAP_CONTENT);
            } else {
                mParams = new RelativeLayout.LayoutParams(dip2px(context, unitScale * Float.parseFloat(box.getxSpan()) - mPaddingRight - mPaddingLeft), dip2px(context, unitScale
                        * Float.parseFloat(box.getySpan()) - mPaddingBottom - mPaddingTop));
            }

            // Unlike the fixed root, padding is added after the location is scaled; both forms
            // give the same sum.
            mParams.topMargin = dip2px(context, unitScale * Float.parseFloat(box.getyLocation()) + mPaddingTop);
            mParams.leftMargin = dip2px(context, unitScale * Float.parseFloat(box.getxLocation()) + mPaddingLeft);

            List<String> actions = collectActions(box.getAction());
            if (actions != null && actions.size() > 0) {
                setActionTags(mFlexBox, actions);
                mFlexBox.setOnClickListener(actionClickListener);
            }
            // The listener is set again even when there are no actions. In that case the click
            // finds no list tag and does nothing.
            mFlexBox.setOnClickListener(actionClickListener);
            if (longClickListener != null){
                mFlexBox.setOnLongClickListener(longClickListener);
                mFlexBox.setTag(Integer.valueOf(position));
            }
            // Both values are parsed against the orientation the box actually ended up with, so
            // "fs", "fe" and "ct" turn into gravities on the correct axis.
            int mJustifyContent = parseJustifyContent(box.getJustifyContent(), mFlexBox.getOrientation());
            int mAlign = parseAlignItems(box.getAlignItems(), mFlexBox.getOrientation());

            // For space-around and space-between, no justify gravity is set, because
            // addChildrenItems inserts weighted spacer views instead. Stretch (-3) is not a
            // gravity and is never passed to setGravity. Example: horizontal with justify "ct" and
            // align "ct" ORs CENTER_HORIZONTAL and CENTER_VERTICAL into CENTER.
            if (mJustifyContent == -2 || mJustifyContent == -1) {// sa|sb
                if (mAlign != -3) mFlexBox.setGravity(mAlign);
            } else {
                if (mAlign != -3)
                    mFlexBox.setGravity(mJustifyContent | mAlign);
                else
                    mFlexBox.setGravity(mJustifyContent);
            }

            // Same rounded 4 dp background as the fixed root box.
            if (!TextUtils.isEmpty(box.getBgColor())) {
                GradientDrawable mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setCornerRadius(dip2px(context, 4.0F));
                mGradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
                mGradientDrawable.setColor(Color.parseColor(box.getBgColor()));
                mFlexBox.setBackgroundDrawable(mGradientDrawable);
            }

            if (box.getChildrenItem() != null && box.getChildrenItem().size() > 0) {
                // Children receive this box's parsed justify, align and actual orientation, so
                // they can add spacers and apply per-child alignment.
                addChildrenItems(mFlexBox, box.getChildrenItem(), mJustifyContent, mAlign, mFlexBox.getOrientation(), "flex", box.getAction(),position);
            }
            contentLayout.addView(mFlexBox, mParams);
        }
    }

    /**
     * Adds the child items of a box to its container.
     *
     * @param container    the box's layout
     * @param childrenItem the child items
     * @param justify      the container's parsed justify-content
     * @param align        the container's parsed align-items
     * @param orientation  the container's orientation, horizontal or vertical
     * @param layoutType   "flex" or "fix"
     * @param parentAction actions of the parent box, added to each child's actions
     * @param position     list position, set as tag for the long click listener
     */
    private void addChildrenItems(ViewGroup container, ArrayList<Box> childrenItem, int justify, int align, int orientation, String layoutType, String[] parentAction,int position) {
        // Children are built in order, and each may recurse into another call for nested boxes. In
        // a flex container, the spacers added before and after each item decide spacing. Example
        // with three items: space-around gives spacer, item, spacer, spacer, item, spacer, spacer,
        // item, spacer, so with six equal spacers the inner gaps are twice the outer ones.
        // Space-between gives item, spacer, item, spacer, item.
        for (int i = 0; i < childrenItem.size(); i++) {

            // space-around: weighted spacer before each item
            if (justify == -2 && layoutType.equalsIgnoreCase("flex")) {
                // A zero length with weight 1 along the main axis makes every spacer in the
                // container share the leftover space equally.
                View leftSpaceView = new View(context);
                if (orientation == LinearLayout.HORIZONTAL) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                    container.addView(leftSpaceView, lp);
                } else if (orientation == LinearLayout.VERTICAL) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    lp.weight = 1;
                    container.addView(leftSpaceView, lp);
                }
            }

            // The type string picks both the view kind and the cast. A "lbl", "btn", "line" or
            // "img" entry must be a BoxItem, and a "fix" or "flex" entry must be a Box; otherwise
            // the cast throws. Unknown types add nothing, but spacers are still added around them.
            if (childrenItem.get(i).getType().equalsIgnoreCase("lbl")) {
                BoxItem lableItem = (BoxItem) childrenItem.get(i);
                // Labels, buttons and lines read padding through the one-argument parseSpacing,
                // which returns 0, so their paddings never change size or margins. Images and
                // nested boxes use the scaled form.
                float mPaddingTop = parseSpacing(lableItem.getPaddingTop());
                float mPaddingLeft = parseSpacing(lableItem.getPaddingLeft());
                float mPaddingBottom = parseSpacing(lableItem.getPaddingDown());
                float mPaddingRight = parseSpacing(lableItem.getPaddingRight());
                ViewGroup.LayoutParams mParams;
                int _width = 0;
                int _height = 0;
                // The same FIT rule as for boxes: "FIT" on xSpan wraps the width and wins if both
                // spans are "FIT"; a FIT span yields WRAP_CONTENT, which is negative and so skips
                // the line limits below.
                if (lableItem.getxSpan().equalsIgnoreCase("FIT")) {
                    _width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    _height = dip2px(context, unitScale * Float.parseFloat(lableItem.getySpan()) - mPaddingBottom - mPaddingTop);
                } else if (lableItem.getySpan().equalsIgnoreCase("FIT")) {
                    _width = dip2px(context, unitScale * Float.parseFloat(lableItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    _width = dip2px(context, unitScale * Float.parseFloat(lableItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = dip2px(context, unitScale * Float.parseFloat(lableItem.getySpan()) - mPaddingBottom - mPaddingTop);
                }
                EllipsizingTextView label = new EllipsizingTextView(context);
                if (!TextUtils.isEmpty(lableItem.getColor())) {
                    label.setTextColor(Color.parseColor(lableItem.getColor()));
                }
                if (!TextUtils.isEmpty(lableItem.getTextSize())) {
                    // Size keywords map to sp values through getTextRealSize; an unknown keyword
                    // falls back to 14.
                    label.setTextSize(getTextRealSize(lableItem.getTextSize()));
                }
                if (_width > 0 && _height > 0) {
                    // This first limit divides the width by the line height. It is replaced
                    // further down, after the text is set, by a limit based on the height, and
                    // only that later limit remains.
                    label.setMaxLines((int) Math.round((double) _width / getFontHeight(label.getTextSize())));
                }
                String mContent = lableItem.getContent();
                // The decoration string is checked by substring, so keywords can be combined: "ul
                // bold" turns on both underline and fake bold, and "lt" adds a strike-through.
                if (!TextUtils.isEmpty(lableItem.getTextDecoration()) && lableItem.getTextDecoration().contains("ul")) {
                    TextPaint tp = label.getPaint();
                    tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                if (!TextUtils.isEmpty(lableItem.getTextDecoration()) && lableItem.getTextDecoration().contains("lt")) {
                    TextPaint tp = label.getPaint();
                    tp.setFlags(tp.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (!TextUtils.isEmpty(lableItem.getTextDecoration()) && lableItem.getTextDecoration().contains("bold")) {
                    TextPaint tp = label.getPaint();
                    tp.setFakeBoldText(true);
                }
                label.setText(mContent);
                if (_width > 0 && _height > 0) {
                    // The line count is the number of whole lines that fit in the height, and at
                    // least 1. Example: a height of 84 px with a font height of 30 px gives
                    // floor(2.8) = 2 lines, with an ellipsis at the end of the last one.
                    label.setMaxLines(Math.max(1, (int) Math.floor((double) _height / getFontHeight(label.getTextSize()))));
                    label.setEllipsize(TextUtils.TruncateAt.END);
                }

                // The child's own actions come first, then the parent box's. Example: child ["a"]
                // and parent ["b"] give ["a", "b"]. Empty strings are dropped.
                List<String> actions = collectActions(lableItem.getAction(),parentAction);
                if (actions != null && actions.size() > 0) {
                    setActionTags(label, actions);
                    label.setOnClickListener(actionClickListener);
                }

                // Leaf views also take the long-click listener, with the row position as their
                // plain tag, so a long press anywhere in the grid behaves like one on the row.
                if (longClickListener != null){
                    label.setOnLongClickListener(longClickListener);
                    label.setTag(Integer.valueOf(position));
                }
                // In a LinearLayout, the margins shift the item from where the flow puts it rather
                // than from the container's corner, so the location acts as a gap from the
                // previous sibling.
                if (layoutType.equalsIgnoreCase("flex")) {
                    mParams = new LinearLayout.LayoutParams(_width, _height);
                    ((LinearLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(lableItem.getyLocation()) + mPaddingTop);
                    ((LinearLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(lableItem.getxLocation()) + mPaddingLeft);
                    ((LinearLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((LinearLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    // An item's own align overrides the container's align-items on the cross axis.
                    // "st" stretches only when the cross-axis span is "FIT", by replacing
                    // WRAP_CONTENT with MATCH_PARENT. An unrecognised value sets nothing.
                    if (!TextUtils.isEmpty(lableItem.getAlign())) {
                        if (lableItem.getAlign().equalsIgnoreCase("fs")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.TOP;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.LEFT;
                            }
                        } else if (lableItem.getAlign().equalsIgnoreCase("fe")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.BOTTOM;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.RIGHT;
                            }
                        } else if (lableItem.getAlign().equalsIgnoreCase("ct")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_VERTICAL;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_HORIZONTAL;
                            }
                        } else if (lableItem.getAlign().equalsIgnoreCase("st")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (lableItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (lableItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    } else {
                        // With no own align, only a container stretch (-3) needs per-item work.
                        // Other container alignments already apply through the gravity set on the
                        // container.
                        if (align == -3) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (lableItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (lableItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    }
                    container.addView(label, mParams);
                } else if (layoutType.equalsIgnoreCase("fix")) {
                    // Inside a fixed container, the margins are absolute offsets from its top-left
                    // corner, and align values are ignored.
                    mParams = new RelativeLayout.LayoutParams(_width, _height);
                    ((RelativeLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(lableItem.getyLocation()) + mPaddingTop);
                    ((RelativeLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(lableItem.getxLocation()) + mPaddingLeft);
                    ((RelativeLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((RelativeLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    container.addView(label, mParams);
                }

            } else if (childrenItem.get(i).getType().equalsIgnoreCase("btn")) {
                BoxItem btnItem = (BoxItem) childrenItem.get(i);
                float mPaddingTop = parseSpacing(btnItem.getPaddingTop());
                float mPaddingLeft = parseSpacing(btnItem.getPaddingLeft());
                float mPaddingBottom = parseSpacing(btnItem.getPaddingDown());
                float mPaddingRight = parseSpacing(btnItem.getPaddingRight());
                ViewGroup.LayoutParams mParams;
                int _width = 0;
                int _height = 0;
                if (TextUtils.isEmpty(btnItem.getxLocation())) {
                    btnItem.setxLocation("0");
                }
                if (TextUtils.isEmpty(btnItem.getyLocation())) {
                    btnItem.setyLocation("0");
                }
                // A missing or "0" span becomes 2 units wide and 1 unit high. Example: with
                // unitScale 28, that is 56 x 28 dp.
                if (TextUtils.isEmpty(btnItem.getxSpan()) || btnItem.getxSpan().equalsIgnoreCase("0")) {
                    btnItem.setxSpan("2");
                }
                if (TextUtils.isEmpty(btnItem.getySpan()) || btnItem.getySpan().equalsIgnoreCase("0")) {
                    btnItem.setySpan("1");
                }
                if (btnItem.getxSpan().equalsIgnoreCase("FIT")) {
                    _width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    _height = dip2px(context, unitScale * Float.parseFloat(btnItem.getySpan()) - mPaddingBottom - mPaddingTop);
                } else if (btnItem.getySpan().equalsIgnoreCase("FIT")) {
                    _width = dip2px(context, unitScale * Float.parseFloat(btnItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    _width = dip2px(context, unitScale * Float.parseFloat(btnItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = dip2px(context, unitScale * Float.parseFloat(btnItem.getySpan()) - mPaddingBottom - mPaddingTop);
                }

                Button actionButton = new Button(context);
                // Each known style swaps in a drawable and white text. An unknown or missing style
                // keeps the platform button look.
                if (!TextUtils.isEmpty(btnItem.getButtonStyle())) {
                    if (btnItem.getButtonStyle().equalsIgnoreCase("bb")) {
                        actionButton.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_common_blue_btn_bg"));

                        actionButton.setTextColor(Color.WHITE);
                    } else if (btnItem.getButtonStyle().equalsIgnoreCase("bg")) {
                        actionButton.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_common_grey_btn_bg"));

                        actionButton.setTextColor(Color.WHITE);
                    } else if (btnItem.getButtonStyle().equalsIgnoreCase("bn")) {
                        actionButton.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_transparent_button_bg_n"));

                        actionButton.setTextColor(Color.WHITE);
                    }
                }
                if (btnItem.getContent() != null) {
                    actionButton.setText(btnItem.getContent());
                }

                // With no size keyword, buttons fall back to 14 sp.
                if (!TextUtils.isEmpty(btnItem.getTextSize())) {
                    actionButton.setTextSize(getTextRealSize(btnItem.getTextSize()));
                } else {
                    actionButton.setTextSize(14);
                }
                List<String> actions = collectActions(btnItem.getAction(),parentAction);
                if (actions != null && actions.size() > 0) {
                    setActionTags(actionButton, actions);
                    actionButton.setOnClickListener(actionClickListener);
                }
                if (longClickListener != null){
                    actionButton.setOnLongClickListener(longClickListener);
                    actionButton.setTag(Integer.valueOf(position));
                }
                // Placement follows the same flex and fixed rules as labels.
                if (layoutType.equalsIgnoreCase("flex")) {
                    mParams = new LinearLayout.LayoutParams(_width, _height);
                    ((LinearLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(btnItem.getyLocation()) + mPaddingTop);
                    ((LinearLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(btnItem.getxLocation()) + mPaddingLeft);
                    ((LinearLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((LinearLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    if (!TextUtils.isEmpty(btnItem.getAlign())) {
                        if (btnItem.getAlign().equalsIgnoreCase("fs")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.TOP;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.LEFT;
                            }
                        } else if (btnItem.getAlign().equalsIgnoreCase("fe")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.BOTTOM;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.RIGHT;
                            }
                        } else if (btnItem.getAlign().equalsIgnoreCase("ct")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_VERTICAL;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_HORIZONTAL;
                            }
                        } else if (btnItem.getAlign().equalsIgnoreCase("st")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (btnItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (btnItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    } else {
                        if (align == -3) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (btnItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (btnItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    }
                    container.addView(actionButton, mParams);
                } else if (layoutType.equalsIgnoreCase("fix")) {
                    mParams = new RelativeLayout.LayoutParams(_width, _height);
                    ((RelativeLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(btnItem.getyLocation()) + mPaddingTop);
                    ((RelativeLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(btnItem.getxLocation()) + mPaddingLeft);
                    ((RelativeLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((RelativeLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    container.addView(actionButton, mParams);
                }

            } else if (childrenItem.get(i).getType().equalsIgnoreCase("line")) {
                // Lines have no actions or long-click handling. Their start and end points decide
                // orientation and length.
                BoxItem lineItem = (BoxItem) childrenItem.get(i);
                int _width = 0;
                int _height = 0;
                float mPaddingTop = parseSpacing(lineItem.getPaddingTop());
                float mPaddingLeft = parseSpacing(lineItem.getPaddingLeft());
                float mPaddingBottom = parseSpacing(lineItem.getPaddingDown());
                float mPaddingRight = parseSpacing(lineItem.getPaddingRight());

                ViewGroup.LayoutParams mParams;
                StyledLine styledLine = new StyledLine(context);
                // Equal x start and end means a vertical segment: its height is the y distance in
                // grid units minus padding, clamped at 0, and its width is fixed at 2 pixels.
                // Example: y from 1 to 3 with unitScale 28 gives dip2px(56). If neither axis has
                // zero length, both sizes stay 0 and the line takes no space.
                if ((Float.parseFloat(lineItem.getxLocationEnd()) - Float.parseFloat(lineItem.getxLocation())) == 0) {
                    _height = Math.max(0, dip2px(context, unitScale * (Float.parseFloat(lineItem.getyLocationEnd()) - Float.parseFloat(lineItem.getyLocation()))
                            - mPaddingTop - mPaddingBottom));
                    _width = 2;
                    styledLine.setOrientation(1);
                } else if ((Float.parseFloat(lineItem.getyLocationEnd()) - Float.parseFloat(lineItem.getyLocation())) == 0) {
                    _height = 2;
                    _width = Math.max(0, dip2px(context, unitScale * (Float.parseFloat(lineItem.getxLocationEnd()) - Float.parseFloat(lineItem.getxLocation()))
                            - mPaddingLeft - mPaddingRight));
                    styledLine.setOrientation(2);
                }
                if (!TextUtils.isEmpty(lineItem.getColor())) {
                    styledLine.setColor(Color.parseColor(lineItem.getColor()));
                }
                // Only "stock" and "dot" change the style. "dot" also forces the colour to
                // #999999, replacing any colour set just above.
                if (!TextUtils.isEmpty(lineItem.getLineSyle())) {
                    if (lineItem.getLineSyle().equalsIgnoreCase("stock")) {
                        styledLine.setStyle(4);
                    } else if (lineItem.getLineSyle().equalsIgnoreCase("dot")) {
                        styledLine.setStyle(3);
                        styledLine.setColor(Color.parseColor("#999999"));
                    }
                }
                // Lines ignore the align settings even in flex containers. Only the size and
                // margins are applied.
                if (layoutType.equalsIgnoreCase("flex")) {
                    mParams = new LinearLayout.LayoutParams(_width, _height);
                    ((LinearLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(lineItem.getyLocation()) + mPaddingTop);
                    ((LinearLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(lineItem.getxLocation()) + mPaddingLeft);
                    ((LinearLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((LinearLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    container.addView(styledLine, mParams);
                } else if (layoutType.equalsIgnoreCase("fix")) {
                    mParams = new RelativeLayout.LayoutParams(_width, _height);
                    ((RelativeLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(lineItem.getyLocation()) + mPaddingTop);
                    ((RelativeLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(lineItem.getxLocation()) + mPaddingLeft);
                    ((RelativeLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((RelativeLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    container.addView(styledLine, mParams);
                }

            } else if (childrenItem.get(i).getType().equalsIgnoreCase("img")) {
                BoxItem imgItem = (BoxItem) childrenItem.get(i);
                int _width = 0;
                int _height = 0;
                // Unlike labels, buttons and lines, image padding is real: the value is taken in
                // grid units and scaled. Example: "0.5" or "0.5em" with unitScale 28 gives 14 dp.
                float mPaddingTop = parseSpacing(imgItem.getPaddingTop(), false);
                float mPaddingLeft = parseSpacing(imgItem.getPaddingLeft(), false);
                float mPaddingBottom = parseSpacing(imgItem.getPaddingDown(), false);
                float mPaddingRight = parseSpacing(imgItem.getPaddingRight(), false);
                ViewGroup.LayoutParams mParams;
                if (imgItem.getxSpan().equalsIgnoreCase("FIT")) {
                    _width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    _height = dip2px(context, unitScale * Float.parseFloat(imgItem.getySpan()) - mPaddingBottom - mPaddingTop);
                } else if (imgItem.getySpan().equalsIgnoreCase("FIT")) {
                    _width = dip2px(context, unitScale * Float.parseFloat(imgItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    _width = dip2px(context, unitScale * Float.parseFloat(imgItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = dip2px(context, unitScale * Float.parseFloat(imgItem.getySpan()) - mPaddingBottom - mPaddingTop);
                }

                WXNetworkImageView mNetworkImageView = new WXNetworkImageView(context);

                if (!TextUtils.isEmpty(imgItem.getBgColor())) {
                    mNetworkImageView.setBackgroundColor(Color.parseColor(imgItem.getBgColor()));
                }
                // Render keywords map to scale types: "fill" stretches to FIT_XY, "al" crops with
                // CENTER_CROP, "at" fits inside with CENTER_INSIDE, and "ct" centres without
                // scaling. An unknown keyword keeps the view's default.
                if (!TextUtils.isEmpty(imgItem.getImageRender())) {
                    if (imgItem.getImageRender().equalsIgnoreCase("fill")) {
                        mNetworkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else if (imgItem.getImageRender().equalsIgnoreCase("al")) {
                        mNetworkImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    } else if (imgItem.getImageRender().equalsIgnoreCase("at")) {
                        mNetworkImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    } else if (imgItem.getImageRender().equalsIgnoreCase("ct")) {
                        mNetworkImageView.setScaleType(ImageView.ScaleType.CENTER);
                    }
                }
                List<String> actions = collectActions(imgItem.getAction(),parentAction);
                if (actions != null && actions.size() > 0) {
                    setActionTags(mNetworkImageView, actions);
                    mNetworkImageView.setOnClickListener(actionClickListener);
                }
                if (longClickListener != null){
                    mNetworkImageView.setOnLongClickListener(longClickListener);
                    mNetworkImageView.setTag(Integer.valueOf(position));
                }
                if (layoutType.equalsIgnoreCase("flex")) {
                    mParams = new LinearLayout.LayoutParams(_width, _height);
                    ((LinearLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(imgItem.getyLocation()) + mPaddingTop);
                    ((LinearLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(imgItem.getxLocation()) + mPaddingLeft);
                    ((LinearLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((LinearLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    if (!TextUtils.isEmpty(imgItem.getAlign())) {
                        if (imgItem.getAlign().equalsIgnoreCase("fs")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.TOP;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.LEFT;
                            }
                        } else if (imgItem.getAlign().equalsIgnoreCase("fe")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.BOTTOM;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.RIGHT;
                            }
                        } else if (imgItem.getAlign().equalsIgnoreCase("ct")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_VERTICAL;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_HORIZONTAL;
                            }
                        } else if (imgItem.getAlign().equalsIgnoreCase("st")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (imgItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (imgItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    } else {
                        if (align == -3) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (imgItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (imgItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    }

                    container.addView(mNetworkImageView, mParams);
                    // The content string is passed to the image loader as the image address, and
                    // only after the view is attached. An empty content leaves the view showing
                    // just its background.
                    if (!TextUtils.isEmpty(imgItem.getContent())) {
                        loadImage(mNetworkImageView, imgItem.getContent());
                    }
                } else if (layoutType.equalsIgnoreCase("fix")) {
                    mParams = new RelativeLayout.LayoutParams(_width, _height);
                    ((RelativeLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(imgItem.getyLocation()) + mPaddingTop);
                    ((RelativeLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(imgItem.getxLocation()) + mPaddingLeft);
                    ((RelativeLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((RelativeLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    container.addView(mNetworkImageView, mParams);
                    if (!TextUtils.isEmpty(imgItem.getContent())) {
                        loadImage(mNetworkImageView, imgItem.getContent());
                    }
                }

            } else if (childrenItem.get(i).getType().equalsIgnoreCase("fix")) {
                // A nested fixed box becomes a RelativeLayout. Its padding is scaled like an
                // image's, and its background is a plain colour without the root's rounded
                // corners.
                Box fixItem = (Box) childrenItem.get(i);
                float mPaddingTop = parseSpacing(fixItem.getPaddingTop(), false);
                float mPaddingLeft = parseSpacing(fixItem.getPaddingLeft(), false);
                float mPaddingBottom = parseSpacing(fixItem.getPaddingDown(), false);
                float mPaddingRight = parseSpacing(fixItem.getPaddingRight(), false);
                ViewGroup.LayoutParams mParams;
                int _width, _height;
                if (fixItem.getxSpan().equalsIgnoreCase("FIT")) {
                    _height = dip2px(context, unitScale * Float.parseFloat(fixItem.getySpan()) - mPaddingBottom - mPaddingTop);
                    _width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (fixItem.getySpan().equalsIgnoreCase("FIT")) {
                    _width = dip2px(context, unitScale * Float.parseFloat(fixItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    _width = dip2px(context, unitScale * Float.parseFloat(fixItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = dip2px(context, unitScale * Float.parseFloat(fixItem.getySpan()) - mPaddingBottom - mPaddingTop);
                }

                RelativeLayout mRelativeLayout = new RelativeLayout(context);
                if (!TextUtils.isEmpty(fixItem.getBgColor())) {
                    mRelativeLayout.setBackgroundColor(Color.parseColor(fixItem.getBgColor()));
                }
                List<String> actions = collectActions(fixItem.getAction(),parentAction);
                if (actions != null && actions.size() > 0) {
                    setActionTags(mRelativeLayout, actions);
                    mRelativeLayout.setOnClickListener(actionClickListener);
                }
                if (longClickListener != null){
                    mRelativeLayout.setOnLongClickListener(longClickListener);
                    mRelativeLayout.setTag(Integer.valueOf(position));
                }
                if (layoutType.equalsIgnoreCase("flex")) {
                    mParams = new LinearLayout.LayoutParams(_width, _height);
                    ((LinearLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(fixItem.getyLocation()) + mPaddingTop);
                    ((LinearLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(fixItem.getxLocation()) + mPaddingLeft);
                    ((LinearLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((LinearLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    if (!TextUtils.isEmpty(fixItem.getAlign())) {
                        if (fixItem.getAlign().equalsIgnoreCase("fs")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.TOP;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.LEFT;
                            }
                        } else if (fixItem.getAlign().equalsIgnoreCase("fe")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.BOTTOM;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.RIGHT;
                            }
                        } else if (fixItem.getAlign().equalsIgnoreCase("ct")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_VERTICAL;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_HORIZONTAL;
                            }
                        } else if (fixItem.getAlign().equalsIgnoreCase("st")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (fixItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (fixItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    } else {
                        if (align == -3) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (fixItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (fixItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    }
                    if (fixItem.getChildrenItem() != null && fixItem.getChildrenItem().size() > 0) {
                        // A fixed box placed in a flex parent still lays out its own children as
                        // fixed, with the -4 markers and its own actions passed on as the parent
                        // actions.
                        addChildrenItems(mRelativeLayout, fixItem.getChildrenItem(), -4, -4, -4, "fix", fixItem.getAction(),position);
                    }
                    container.addView(mRelativeLayout, mParams);
                } else if (layoutType.equalsIgnoreCase("fix")) {
                    mParams = new RelativeLayout.LayoutParams(_width, _height);
                    ((RelativeLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(fixItem.getyLocation()) + mPaddingTop);
                    ((RelativeLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(fixItem.getxLocation()) + mPaddingLeft);
                    ((RelativeLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((RelativeLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    // Inside a fixed parent, the box is positioned only by margins, the same way
                    // leaf items are.
                    mRelativeLayout.setLayoutParams((RelativeLayout.LayoutParams) mParams);
                    if (fixItem.getChildrenItem() != null && fixItem.getChildrenItem().size() > 0) {
                        addChildrenItems(mRelativeLayout, fixItem.getChildrenItem(), -4, -4, -4, "fix", fixItem.getAction(),position);
                    }
                    container.addView(mRelativeLayout, mParams);
                }

            } else if (childrenItem.get(i).getType().equalsIgnoreCase("flex")) {
                // A nested flex box becomes a LinearLayout with its own justify and align, so it
                // may get its own spacers no matter what kind of container holds it.
                Box mFlexItem = (Box) childrenItem.get(i);
                int _width, _height;
                float mPaddingTop = parseSpacing(mFlexItem.getPaddingTop(), false);
                float mPaddingLeft = parseSpacing(mFlexItem.getPaddingLeft(), false);
                float mPaddingBottom = parseSpacing(mFlexItem.getPaddingDown(), false);
                float mPaddingRight = parseSpacing(mFlexItem.getPaddingRight(), false);
                ViewGroup.LayoutParams mParams;
                if (mFlexItem.getxSpan().equalsIgnoreCase("FIT")) {
                    _height = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getySpan()) - mPaddingBottom - mPaddingTop);
                    _width = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (mFlexItem.getySpan().equalsIgnoreCase("FIT")) {
                    _width = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    _width = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getxSpan()) - mPaddingRight - mPaddingLeft);
                    _height = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getySpan()) - mPaddingBottom - mPaddingTop);
                }

                LinearLayout mLinearLayout = new LinearLayout(context);
                // Unlike the root, a nested flex box must name a direction: a null value throws
                // here, and an unknown one keeps the horizontal default.
                if (mFlexItem.getFlexDirection().equalsIgnoreCase("row")) {
                    mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                } else if (mFlexItem.getFlexDirection().equalsIgnoreCase("column")) {
                    mLinearLayout.setOrientation(LinearLayout.VERTICAL);
                }

                int mJustifyContent = parseJustifyContent(mFlexItem.getJustifyContent(), mLinearLayout.getOrientation());
                int mAlign = parseAlignItems(mFlexItem.getAlignItems(), mLinearLayout.getOrientation());

                // The same gravity rule as the flex root: spacers handle space-around and
                // space-between, and stretch is never passed as a gravity.
                if (mJustifyContent == -2 || mJustifyContent == -1) {
                    if (mAlign != -3) mLinearLayout.setGravity(mAlign);
                } else {
                    if (mAlign != -3)
                        mLinearLayout.setGravity(mJustifyContent | mAlign);
                    else
                        mLinearLayout.setGravity(mJustifyContent);
                }

                if (!TextUtils.isEmpty(mFlexItem.getBgColor())) {
                    mLinearLayout.setBackgroundColor(Color.parseColor(mFlexItem.getBgColor()));
                }
                List<String> actions = collectActions(mFlexItem.getAction(),parentAction);
                if (actions != null && actions.size() > 0) {
                    setActionTags(mLinearLayout, actions);
                    mLinearLayout.setOnClickListener(actionClickListener);
                }
                if (longClickListener != null){
                    mLinearLayout.setOnLongClickListener(longClickListener);
                    mLinearLayout.setTag(Integer.valueOf(position));
                }
                if (layoutType.equalsIgnoreCase("flex")) {
                    mParams = new LinearLayout.LayoutParams(_width, _height);
                    ((LinearLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getyLocation()) + mPaddingTop);
                    ((LinearLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getxLocation()) + mPaddingLeft);
                    ((LinearLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((LinearLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    if (!TextUtils.isEmpty(mFlexItem.getAlign())) {
                        if (mFlexItem.getAlign().equalsIgnoreCase("fs")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.TOP;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.LEFT;
                            }
                        } else if (mFlexItem.getAlign().equalsIgnoreCase("fe")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.BOTTOM;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.RIGHT;
                            }
                        } else if (mFlexItem.getAlign().equalsIgnoreCase("ct")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_VERTICAL;
                            } else if (orientation == LinearLayout.VERTICAL) {
                                ((LinearLayout.LayoutParams) mParams).gravity = Gravity.CENTER_HORIZONTAL;
                            }
                        } else if (mFlexItem.getAlign().equalsIgnoreCase("st")) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (mFlexItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (mFlexItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    } else {
                        if (align == -3) {
                            if (orientation == LinearLayout.HORIZONTAL) {
                                if (mFlexItem.getySpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).height = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            } else if (orientation == LinearLayout.VERTICAL) {
                                if (mFlexItem.getxSpan().equalsIgnoreCase("FIT")) {
                                    ((LinearLayout.LayoutParams) mParams).width = ViewGroup.LayoutParams.MATCH_PARENT;
                                }
                            }
                        }
                    }
                    if (mFlexItem.getChildrenItem() != null && mFlexItem.getChildrenItem().size() > 0) {
                        // Its children are always laid out as flex, using this box's own justify,
                        // align and orientation rather than the outer container's.
                        addChildrenItems(mLinearLayout, mFlexItem.getChildrenItem(), mJustifyContent, mAlign, mLinearLayout.getOrientation(), "flex",
                                mFlexItem.getAction(),position);
                    }
                    container.addView(mLinearLayout, mParams);
                } else if (layoutType.equalsIgnoreCase("fix")) {
                    mParams = new RelativeLayout.LayoutParams(_width, _height);
                    ((RelativeLayout.LayoutParams) mParams).topMargin = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getyLocation()) + mPaddingTop);
                    ((RelativeLayout.LayoutParams) mParams).leftMargin = dip2px(context, unitScale * Float.parseFloat(mFlexItem.getxLocation()) + mPaddingLeft);
                    ((RelativeLayout.LayoutParams) mParams).bottomMargin = dip2px(context, mPaddingBottom);
                    ((RelativeLayout.LayoutParams) mParams).rightMargin = dip2px(context, mPaddingRight);
                    // Even inside a fixed parent, the children of a flex box still flow in its
                    // LinearLayout.
                    if (mFlexItem.getChildrenItem() != null && mFlexItem.getChildrenItem().size() > 0) {
                        addChildrenItems(mLinearLayout, mFlexItem.getChildrenItem(), mJustifyContent, mAlign, mLinearLayout.getOrientation(), "flex",
                                mFlexItem.getAction(),position);
                    }
                    container.addView(mLinearLayout, mParams);
                }

            }

            // space-around / space-between: weighted spacer after each item
            if ((justify == -2 || justify == -1) && layoutType.equalsIgnoreCase("flex")) {
                // space-between has no spacer after the last item
                if ((i == childrenItem.size() - 1) && (justify == -1)) continue;
                // Weighted like the leading spacer, so for space-between the gaps between
                // neighbours are equal and there is no space at either end.
                View rightSpaceView = new View(context);

                if (orientation == LinearLayout.HORIZONTAL) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.weight = 1;
                    container.addView(rightSpaceView, lp);
                } else if (orientation == LinearLayout.VERTICAL) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                    lp.weight = 1;
                    container.addView(rightSpaceView, lp);
                }
            }
        }

    }

    /**
     * Maps an align-items value to a LinearLayout gravity.
     * Horizontal: fs->top, fe->bottom, ct->center_vertical.
     * Vertical: fs->left, fe->right, ct->center_horizontal.
     * st returns -3 (stretch).
     */
    private int parseAlignItems(String align, int orientaion) {
        // Starts at 0, which is Gravity.NO_GRAVITY, so an empty or unknown value, or an
        // orientation such as the -4 marker, leaves the alignment unset.
        int mAlign = 0;
        if (!TextUtils.isEmpty(align)) {
            if (align.equalsIgnoreCase("fs")) {
                if (orientaion == LinearLayout.HORIZONTAL) {
                    mAlign = Gravity.TOP;
                } else if (orientaion == LinearLayout.VERTICAL) {
                    mAlign = Gravity.LEFT;
                }
            } else if (align.equalsIgnoreCase("fe")) {
                if (orientaion == LinearLayout.HORIZONTAL) {
                    mAlign = Gravity.BOTTOM;
                } else if (orientaion == LinearLayout.VERTICAL) {
                    mAlign = Gravity.RIGHT;
                }
            } else if (align.equalsIgnoreCase("ct")) {
                if (orientaion == LinearLayout.HORIZONTAL) {
                    mAlign = Gravity.CENTER_VERTICAL;
                } else if (orientaion == LinearLayout.VERTICAL) {
                    mAlign = Gravity.CENTER_HORIZONTAL;
                }
            } else if (align.equalsIgnoreCase("st")) {
                mAlign = -3;// special mark
            }
        }
        return mAlign;
    }

    /**
     * Maps a justify-content value to a LinearLayout gravity.
     * Horizontal: fs->left, fe->right, ct->center_horizontal.
     * Vertical: fs->top, fe->bottom, ct->center_vertical.
     * sa returns -2, sb returns -1.
     */
    private int parseJustifyContent(String justify, int orientaion) {
        // Starts at 0 for the same reason as parseAlignItems. The negative markers cannot be
        // mistaken for gravities, because gravity constants are never negative.
        int mJustifyContent = 0;
        if (!TextUtils.isEmpty(justify)) {
            if (justify.equalsIgnoreCase("fs")) {
                if (orientaion == LinearLayout.HORIZONTAL) {
                    mJustifyContent = Gravity.LEFT;
                } else if (orientaion == LinearLayout.VERTICAL) {
                    mJustifyContent = Gravity.TOP;
                }
            } else if (justify.equalsIgnoreCase("fe")) {
                if (orientaion == LinearLayout.HORIZONTAL) {
                    mJustifyContent = Gravity.RIGHT;
                } else if (orientaion == LinearLayout.VERTICAL) {
                    mJustifyContent = Gravity.BOTTOM;
                }
            } else if (justify.equalsIgnoreCase("ct")) {
                if (orientaion == LinearLayout.HORIZONTAL) {
                    mJustifyContent = Gravity.CENTER_HORIZONTAL;
                } else if (orientaion == LinearLayout.VERTICAL) {
                    mJustifyContent = Gravity.CENTER_VERTICAL;
                }
            } else if (justify.equalsIgnoreCase("sa")) {
                mJustifyContent = -2;// special mark
            } else if (justify.equalsIgnoreCase("sb")) {
                mJustifyContent = -1;// special mark
            }
        }
        return mJustifyContent;
    }

    /**
     * Always ends in 0, because it passes visual as true. The value is still parsed, though, so a
     * malformed string throws.
     */
    private float parseSpacing(String value) {
        return parseSpacing(value, true);
    }

    /**
     * Parses a spacing value, optionally suffixed with "em".
     *
     * @param value  the value to parse
     * @param visual when false the value is scaled by the grid unit; when true 0 is returned
     * @return the spacing in dp
     */
    private float parseSpacing(String value, boolean visual) {
        // Empty or null input counts as zero padding before scaling.
        float paddingPx = 0.0f;
        if (!TextUtils.isEmpty(value)) {
            // Only the text before the last "em" is parsed, so "1.5em" and "1.5" both give 1.5
            // grid units. Any other suffix makes Float.parseFloat throw.
            int endIndex = value.lastIndexOf("em");
            if (endIndex != -1) {
                float padding = Float.parseFloat(value.substring(0, endIndex));
                paddingPx = padding;
            } else {
                paddingPx = Float.parseFloat(value);
            }
        }
        // Example: with unitScale 28, a value of "0.5" returns 14 dp.
        if (!visual) {
            return unitScale * paddingPx;
        } else {
            return 0.0f;
        }
    }

    /**
     * Sets the send-state indicators and the content position for one row. The outcome depends on
     * whether the message was written by the logged-in user.
     */
    private void bindMessageLayout(ContactHeadLoader mContactHeadLoad, ViewHolder holder, TemplateMessage message, String longinUserId) {
        String layout = message.getLayout();
        if (!TextUtils.isEmpty(layout) && layout.equalsIgnoreCase("side")) {
        }

        // Both indicators are hidden first, so a recycled row never keeps the previous message's
        // state. Only the author branch may show one again.
        holder.sendStateView.setVisibility(View.GONE);
        holder.sendProgressView.setVisibility(View.GONE);
        // Author ids are compared with TextUtils.equals, so two nulls count as a match.
        if (TextUtils.equals(longinUserId, message.getAuthorId())) {
            holder.rightHead.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            // Both calls write the same BELOW rule slot, so the anchor that holds is the second
            // one, right_head.
            params1.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "left_head"));
            params1.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "right_head"));
            // An init state shows the send-state view, which carries the click listener; a sending
            // state shows the progress view. Any other state leaves both hidden.
            if (message.getHasSend() == YWMessageType.SendState.init) {
                holder.sendStateView.setVisibility(View.VISIBLE);
            } else if (message.getHasSend() == YWMessageType.SendState.sending) {
                holder.sendProgressView.setVisibility(View.VISIBLE);
            }
        } else {
            // Messages from other users hide both avatars, and the content area takes the same
            // background and anchors as in the author branch.
            holder.leftHead.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            holder.rightHead.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            params1.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "left_head"));
            params1.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "right_head"));
        }

    }

    /**
     * Reuses convertView only when its plain tag is a ViewHolder; otherwise it inflates a new row.
     * A negative or out-of-range position returns null, so callers must handle a missing view.
     */
    public View getView(int position, View convertView, ViewGroup parent, ContactHeadLoader contactHeadLoader) {
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = createConvertView();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            return null;
        } else if (messages == null || position < 0 || position >= messages.size())
            return null;
        else {
            handleView(convertView, position, contactHeadLoader);
        }
        return convertView;
    }

    /**
     * Maps a size keyword to an sp value for TextView.setTextSize. Matching ignores case, and a
     * missing or unknown keyword gives 14, the same as "s".
     */
    public float getTextRealSize(String textSize) {
        float mTextSize = 14.0F;
        if (!TextUtils.isEmpty(textSize)) {
            if (textSize.equalsIgnoreCase("xl")) {
                mTextSize = 26.0F;
            } else if (textSize.equalsIgnoreCase("l")) {
                mTextSize = 22.0F;
            } else if (textSize.equalsIgnoreCase("m")) {
                mTextSize = 18.0F;
            } else if (textSize.equalsIgnoreCase("s")) {
                mTextSize = 14.0F;
            } else if (textSize.equalsIgnoreCase("xs")) {
                mTextSize = 10.0F;
            }
        }
        return mTextSize;
    }

    /**
     * Uses the keyed form of setTag, so the action list and the plain position tag used for long
     * clicks can live on the same view.
     */
    private void setActionTags(View view, List<String> actions) {
        view.setTag(AppContext2.getIdByName("id", "template_item_action"), actions);
    }

    /**
     * Flattens any number of action arrays in argument order. Null arrays and empty strings are
     * skipped, and duplicates are kept. The result is never null, and it is empty when nothing
     * qualifies.
     */
    private List<String> collectActions(String[]... actions) {
        List<String> actionList = new ArrayList<String>();
        if (actions != null) {
            for (String[] action : actions) {
                if ((action != null) && (action.length > 0)) {
                    for (String a : action) {
                        if (!TextUtils.isEmpty(a)) {
                            actionList.add(a);
                        }
                    }
                }
            }
        }

        return actionList;
    }

    /**
     * Sends the request through this adapter's loader, which sits on the shared queue and disk
     * cache, and gives the view the resource ids to use while loading and on failure.
     */
    private void loadImage(WXNetworkImageView imageView, String imageUrl) {
        imageView.setEnable(true);
        imageView.setImageUrl(imageUrl, imageLoader);
        imageView.setDefaultImageResId(AppContext2.getIdByName("drawable", "aliwx_wq_common_grey_btn_bg"));
        imageView.setErrorImageResId(AppContext2.getIdByName("drawable", "aliwxwq_common_grey_btn_bg"));
    }

    /**
     * Success and error results are ignored. Only an intent returned by an action is acted upon,
     * by launching it from the adapter's context.
     */
    class ActionCallback implements IActionCallback {

        /**
         * Private, so only actionClickListener inside the adapter creates instances.
         */
        private ActionCallback() {
        }

        @Override
        public void onSuccess(Map<String, Object> actionResult) {
        }

        @Override
        public void onError(int code, String info) {
        }

        @Override
        public void onSuccessResultIntent(int requestCode, Intent data) {
            try {
                // If no activity can handle the intent, the failure is printed and the click does
                // nothing more.
                context.startActivity(data);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives a line height in pixels for a text size in pixels: the distance from the font's top to
     * its descent, rounded up, plus 2. Example: a top of -28.2 and a descent of 7.3 give
     * ceil(35.5) + 2 = 38.
     */
    public int getFontHeight(float fontSize) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(fontSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * Caches the row views found once in createConvertView, so rebinding a recycled row needs no
     * findViewById calls.
     */
    class ViewHolder {
        protected TextView timeView;
        protected ImageView lineView;
        protected WXNetworkImageView leftHead, rightHead;
        protected RelativeLayout contentLayout;
        /**
         * Read by bindMessageLayout, which toggles it and the progress view according to the send
         * state.
         */
        public View sendStateView;
        public View sendProgressView;
        protected TextView leftName;
        private TextView leftFrom;

        private ViewHolder() {
        }
    }
}
