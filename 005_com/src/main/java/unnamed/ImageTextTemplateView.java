/*
 * Renders chat-list rows for three kinds of template message: a vertical image-text card, a
 * horizontal image-text card, and a card with a header followed by any number of horizontal rows.
 * The kind is chosen by the message's template id, and the payload's class is checked before
 * binding. getView reuses or builds a row through createConvertView, whose ItemHolder caches every
 * child view. handleImageTextView then hides all card bodies, binds the one that matches, and
 * finally sets sender heads, time, source text and send state. Each clickable child carries its
 * list of action strings as a keyed tag built by collectActions, and clickListener hands that list
 * to ActionUtils, starting any returned Intent through ActionCallback.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.gingko.model.message.template.BaseTemplateMsg;
import com.alibaba.mobileim.gingko.model.message.template.HImageTextMsg;
import com.alibaba.mobileim.gingko.model.message.template.MultiTextImageMsg;
import com.alibaba.mobileim.gingko.model.message.template.MultiTxt;
import com.alibaba.mobileim.gingko.model.message.template.SubItem;
import com.alibaba.mobileim.gingko.model.message.template.VImageTextMsg;
import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.mobileim.utility.IMConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 图文混排模板消息的显示
 */
public class ImageTextTemplateView extends BaseMessageAdapter {
    /**
     * Used only by bindHorizontalItem, to inflate the rows that are appended to a multi-item card.
     */
    private LayoutInflater inflater;
    /**
     * Optional. When null, no content view gets a long-click listener and none gets its row
     * position as its plain tag, since both are set together below.
     */
    private View.OnLongClickListener longClickListener;
    /**
     * Optional. It is attached to both head views when a row is created, so rows built while it is
     * null never react to head clicks.
     */
    private View.OnClickListener headClickListener;
    /**
     * Optional. It is attached to the send-state view at row creation; bindSenderHead stores the
     * unsent message as that view's plain tag for it to read.
     */
    private View.OnClickListener sendClickListener;

    /**
     * Kept from the constructor and exposed to subclasses; nothing in this class reads it.
     */
    protected Set<String> selectedKeys;
    /**
     * One loader per instance, used by loadImage; it pairs the static request queue with a disk
     * cache rooted at IMConstants.rootPath.
     */
    private ImageLoader imageLoader;
    /**
     * Static, so every instance of this class shares one request queue. The queue is built from
     * AppContext2.getApplication() rather than from the constructor's context.
     */
    private static RequestQueue sRequestQueue;

    /**
     * Convenience form without head or send-state click handling; both of those listeners stay
     * null.
     */
    public ImageTextTemplateView(Context context, List<YWMessage> messages, Set<String> selectedKeys,
                                 View.OnLongClickListener longClickListener) {
        this(context, messages, selectedKeys, longClickListener, null, null);
    }

    /**
     * Wires the listeners, gets the layout inflater from the given context, creates the shared
     * request queue on first use and builds this instance's ImageLoader. The base constructor runs
     * first, so context and messages from BaseMessageAdapter are set before anything here uses
     * them.
     */
    public ImageTextTemplateView(Context context, List<YWMessage> messages, Set<String> selectedKeys,
                                 View.OnLongClickListener longClickListener,
                                 View.OnClickListener headClickListener, View.OnClickListener sendClickListener) {
        super(context, messages);
        this.selectedKeys = selectedKeys;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.longClickListener = longClickListener;
        this.headClickListener = headClickListener;
        this.sendClickListener = sendClickListener;
        // Only the first construction creates the queue; every later instance reuses the same
        // object.
        if (sRequestQueue == null) {
            sRequestQueue = RequestQueueFactory.newRequestQueue(AppContext2.getApplication());
        }
        RequestQueue requestQueue = sRequestQueue;
        // findOrCreateCache is called on every construction, while the queue above is created only
        // once.
        BitmapDiskCache bitmapDiskCache = BitmapDiskCache.findOrCreateCache(context, IMConstants.rootPath);
        imageLoader = new ImageLoader(requestQueue, bitmapDiskCache);
        // A zero delay makes the Volley-style ImageLoader deliver each finished image at once
        // instead of collecting responses over a short batching window.
        imageLoader.setBatchedResponseDelay(0);
    }

    /**
     * Inflates one row and stores an ItemHolder with all its child views as the row's plain tag;
     * getView relies on that tag to recognise rows it can reuse. Every layout and id is looked up
     * by resource name through AppContext2.getIdByName.
     */
    public View createConvertView() {
        View convertView = View.inflate(context, AppContext2.getIdByName("layout", "aliwx_template_image_text_item"), null);
        // The holder is filled here once per row, so later binds never call findViewById for these
        // views again.
        ItemHolder holder = new ItemHolder();
        holder.showTime = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "show_time"));
        holder.lineImage = (ImageView) convertView.findViewById(AppContext2.getIdByName("id", "line"));
        holder.leftName = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "left_name"));
        holder.leftHead = (WXNetworkImageView) convertView.findViewById(AppContext2.getIdByName("id", "left_head"));
        holder.rightHead = (WXNetworkImageView) convertView.findViewById(AppContext2.getIdByName("id", "right_head"));
        // Head listeners are wired only here, so a row keeps whatever listener state existed when
        // it was created.
        if (headClickListener != null) {
            holder.leftHead.setOnClickListener(headClickListener);
            holder.rightHead.setOnClickListener(headClickListener);
        }
        // contentLayout must sit in a RelativeLayout, because bindSenderHead casts its layout
        // params to RelativeLayout.LayoutParams.
        holder.contentLayout = convertView.findViewById(AppContext2.getIdByName("id", "content_layout"));

        holder.verticalShareFirstLayout = (RelativeLayout) convertView.findViewById(AppContext2.getIdByName("id", "vertical_share_first_layout"));
        holder.verticalMsg = convertView.findViewById(AppContext2.getIdByName("id", "vertical_msg"));
        // Lookups inside verticalMsg, flowMsg and horizontalMsg search only that subtree, so a
        // name such as share_title resolves to the view inside that card and not to a same-named
        // view elsewhere in the row.
        holder.shareTitle = (TextView) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "share_title"));
        holder.shareImg = (WXNetworkImageView) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "share_img"));
        holder.shareImgDescription = (TextView) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "share_img_description"));
        holder.shareText = (TextView) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "share_text"));
        // The four button slots are fixed views; messages with more than four buttons cannot be
        // shown by them, which is why the binding code hides the bar in that case.
        holder.verticalButton1 = (Button) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "button1"));
        holder.verticalButton2 = (Button) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "button2"));
        holder.verticalButton3 = (Button) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "button3"));
        holder.verticalButton4 = (Button) holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "button4"));
        holder.verticalBtnLayout = holder.verticalMsg.findViewById(AppContext2.getIdByName("id", "btn_layout"));

        // The flow card holds a header block plus childItemRoot, which receives the dynamic rows
        // of a multi-item card.
        holder.flowMsg = convertView.findViewById(AppContext2.getIdByName("id", "flow_msg"));
        holder.flowShareFirstLayout = (RelativeLayout) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_share_first_layout"));
        holder.flowShareTitle = (TextView) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_share_title"));
        holder.flowShareDescription = (TextView) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_share_description"));
        holder.flowShareImg = (WXNetworkImageView) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_share_img"));
        holder.flowVerticalText = (TextView) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_vertical_text"));
        holder.flowBtnLayout = holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_btn_layout"));
        holder.flowButton1 = (Button) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_button1"));
        holder.flowButton2 = (Button) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_button2"));
        holder.flowButton3 = (Button) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_button3"));
        holder.flowButton4 = (Button) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "flow_button4"));
        // Starts empty; bindHorizontalItem appends a divider and a row to it for each info entry
        // that qualifies, and bindMultiTextImage clears it first.
        holder.childItemRoot = (LinearLayout) holder.flowMsg.findViewById(AppContext2.getIdByName("id", "child_item_root"));

        holder.unknownTypeTip = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "unknow_type_tip"));
        holder.bubbleLayout = convertView.findViewById(AppContext2.getIdByName("id", "bubble_layout"));
        // sendState and sendStateProgress are toggled on every bind by bindSenderHead and
        // handleImageTextView, so they never keep a stale state when a head loader is given.
        holder.sendState = convertView.findViewById(AppContext2.getIdByName("id", "send_state"));
        holder.sendStateProgress = convertView.findViewById(AppContext2.getIdByName("id", "send_state_progress"));

        // Like the head listeners, this is wired once per row at creation time.
        if (sendClickListener != null) {
            holder.sendState.setOnClickListener(sendClickListener);
        }

        // 横图文消息
        holder.horizontalMsg = convertView.findViewById(AppContext2.getIdByName("id", "horizontal_msg"));
        // The left and right image views share one card; the binding code shows one and hides the
        // other according to the align value.
        holder.shareLeftImg = (WXNetworkImageView) holder.horizontalMsg.findViewById(AppContext2.getIdByName("id", "share_left_img"));
        holder.shareRightImg = (WXNetworkImageView) holder.horizontalMsg.findViewById(AppContext2.getIdByName("id", "share_right_img"));
        holder.titleText = (TextView) holder.horizontalMsg.findViewById(AppContext2.getIdByName("id", "title_text"));
        holder.descriptionText = (TextView) holder.horizontalMsg.findViewById(AppContext2.getIdByName("id", "description_text"));
        // Looked up in the whole row rather than in horizontalMsg, because it shows the template's
        // from text for every card kind.
        holder.leftFrom = (TextView) convertView.findViewById(AppContext2.getIdByName("id", "left_from"));

        // The holder goes into the plain tag; child views use the keyed template_item_action tag
        // for actions, so the two never overwrite each other.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Binds message pos into a row made by createConvertView and always returns true. Order
     * matters: every card body is hidden first, then only the body matching the template id is
     * shown, and the sender, time and state block runs last. Because of that order, its bubble
     * background replaces the one set by the card branch.
     */
    public boolean handleImageTextView(View convertView, int pos, ContactHeadLoader contactHeadLoader) {
        // The holder is read straight from the plain tag set in createConvertView.
        ItemHolder itemHolder = (ItemHolder) convertView.getTag();

        // Hiding all three bodies and the time divider first clears whatever the recycled row
        // showed before. An id other than the three handled ones, or a payload of the wrong class,
        // leaves the row with no body visible.
        itemHolder.verticalMsg.setVisibility(View.GONE);
        itemHolder.horizontalMsg.setVisibility(View.GONE);
        itemHolder.flowMsg.setVisibility(View.GONE);
        itemHolder.showTime.setVisibility(View.GONE);
        itemHolder.lineImage.setVisibility(View.GONE);


        // A position past the end or a null message list leaves the row with every body hidden and
        // still reports true.
        if (messages == null || pos >= messages.size() || itemHolder == null) {
            return true;
        }
        // A layout value of "side", in any letter case, switches to the narrower image and
        // description sizes below and to chat-style heads in bindSenderHead.
        boolean isSideLayout = false;
        YWMessage ywMessage = messages.get(pos);
        // Stays 0 for a message that is not a TemplateMessage, and 0 matches none of the template
        // branches.
        int templateId = 0;
        BaseTemplateMsg templateMsg = null;

        // Only TemplateMessage supplies a payload, a template id and a layout; any other message
        // type falls through to the sender block with a null payload.
        if (ywMessage instanceof TemplateMessage) {
            TemplateMessage templateContent = (TemplateMessage) ywMessage;
            templateMsg = templateContent.getTemplateMsg();
            templateId = templateContent.getTmpid();
            String templateLayout = templateContent.getLayout();
            if (!TextUtils.isEmpty(templateLayout) && templateLayout.equalsIgnoreCase("side")) {
                isSideLayout = true;
            }
        }
        itemHolder.contentLayout.setVisibility(View.VISIBLE);

        // The unknown-type tip is hidden on every bind and never shown by this class.
        itemHolder.unknownTypeTip.setVisibility(View.GONE);

        itemHolder.horizontalMsg.setVisibility(View.GONE);
        itemHolder.verticalMsg.setVisibility(View.GONE);
        itemHolder.flowMsg.setVisibility(View.GONE);

        // In this card each part is shown only when it has content. Each clickable part's actions
        // are its own followed by the card's, so the card-level action acts as the fallback when a
        // part defines none.
        if (templateId == 20011) {// 竖图文模板消息
            // 设置bubble背景
            itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            // The id alone is not enough; a payload of another class under this id shows the
            // bubble but no card body.
            if (templateMsg instanceof VImageTextMsg) {
                VImageTextMsg vImageTextMsg = (VImageTextMsg) templateMsg;
                itemHolder.verticalMsg.setVisibility(View.VISIBLE);
                // The card itself carries only the card-level actions, which apply when a click
                // lands outside a child that has its own tag.
                itemHolder.verticalMsg.setOnClickListener(clickListener);
                if (longClickListener != null) {
                    itemHolder.verticalMsg.setOnLongClickListener(longClickListener);
                    // The position tag is set only together with the long-click listener, so
                    // long-click handlers can read the row position from the view they receive.
                    itemHolder.verticalMsg.setTag(pos);
                }

                // Card-level actions only; null or empty entries are already dropped by
                // collectActions.
                List<String> result = collectActions(vImageTextMsg.getAction());
                setActionTag(itemHolder.verticalMsg, result);

                SubItem title = vImageTextMsg.getTitle();
                // set title
                if (title != null && !TextUtils.isEmpty(title.getLabel())) {
                    itemHolder.shareTitle.setVisibility(View.VISIBLE);
                    itemHolder.shareTitle.setText(title.getLabel());
                    itemHolder.shareTitle.setOnClickListener(clickListener);
                    // Example: title actions ["a"] and card actions ["b"] produce ["a","b"], so
                    // whatever ActionUtils does with the list sees the title's own action first.
                    List<String> subResult = collectActions(title.getAction(), vImageTextMsg.getAction());
                    setActionTag(itemHolder.shareTitle, subResult);
                    // applyItemStyle runs after setText and the action tag, so any styling it
                    // applies sits on top of the layout's defaults.
                    applyItemStyle(title, itemHolder.shareTitle);
                    if (longClickListener != null) {
                        itemHolder.shareTitle.setOnLongClickListener(longClickListener);
                        itemHolder.shareTitle.setTag(pos);
                    }
                } else {
                    itemHolder.shareTitle.setVisibility(View.GONE);
                }

                // The description follows the same rule as the title: a null item or an empty
                // label hides the view.
                SubItem text = vImageTextMsg.getDescription();
                if (text != null && !TextUtils.isEmpty(text.getLabel())) {
                    itemHolder.shareText.setVisibility(View.VISIBLE);
                    itemHolder.shareText.setText(text.getLabel());
                    itemHolder.shareText.setOnClickListener(clickListener);
                    List<String> subResult = collectActions(text.getAction(), vImageTextMsg.getAction());
                    setActionTag(itemHolder.shareText, subResult);
                    applyItemStyle(text, itemHolder.shareText);
                    if (longClickListener != null) {
                        itemHolder.shareText.setOnLongClickListener(longClickListener);
                        itemHolder.shareText.setTag(pos);
                    }
                } else {
                    itemHolder.shareText.setVisibility(View.GONE);
                }
                // The image caption is sized explicitly on every bind, because a recycled row may
                // hold sizes set for the other layout kind.
                SubItem imageDes = vImageTextMsg.getImageDescription();//图片的描述文字
                if (imageDes != null && !TextUtils.isEmpty(imageDes.getLabel())) {
                    String text_descriptionString = imageDes.getLabel();
                    itemHolder.shareImgDescription.setText(text_descriptionString);
                    itemHolder.shareImgDescription.setVisibility(View.VISIBLE);
                    // Side rows use a width of dip2px(235) and full rows dip2px(320); the height
                    // is dip2px(45) in both.
                    if (isSideLayout) {
                        ViewGroup.LayoutParams parmas = itemHolder.shareImgDescription.getLayoutParams();
                        parmas.height = dip2px(context, 45f);
                        parmas.width = dip2px(context, 235f);
                        itemHolder.shareImgDescription.setLayoutParams(parmas);
                    } else {
                        ViewGroup.LayoutParams parmas = itemHolder.shareImgDescription.getLayoutParams();
                        parmas.height = dip2px(context, 45f);
                        parmas.width = dip2px(context, 320f);
                        itemHolder.shareImgDescription.setLayoutParams(parmas);
                    }
                } else {
                    itemHolder.shareImgDescription.setVisibility(View.GONE);
                }
                // set image
                SubItem image = vImageTextMsg.getImage();
                // An image item with an empty url hides the image view entirely instead of showing
                // a placeholder.
                if (image != null && !TextUtils.isEmpty(image.getUrl())) {
                    itemHolder.shareImg.setVisibility(View.VISIBLE);
                    // The image box is dip2px(235) by dip2px(139) in side layout and dip2px(320)
                    // by dip2px(190) otherwise.
                    if (isSideLayout) {
                        ViewGroup.LayoutParams parmas = itemHolder.shareImg.getLayoutParams();
                        parmas.height = dip2px(context, 139f);
                        parmas.width = dip2px(context, 235f);
                        itemHolder.shareImg.setLayoutParams(parmas);
                    } else {
                        ViewGroup.LayoutParams parmas = itemHolder.shareImg.getLayoutParams();
                        parmas.height = dip2px(context, 190f);
                        parmas.width = dip2px(context, 320f);
                        itemHolder.shareImg.setLayoutParams(parmas);
                    }
                    // The layout size is set before loadImage, so the view already has its final
                    // box when the request is issued.
                    loadImage(itemHolder.shareImg, image.getUrl());
                    itemHolder.shareImg.setOnClickListener(clickListener);
                    List<String> subResult = collectActions(image.getAction(), vImageTextMsg.getAction());
                    setActionTag(itemHolder.shareImg, subResult);
                    if (longClickListener != null) {
                        itemHolder.shareImg.setOnLongClickListener(longClickListener);
                        itemHolder.shareImg.setTag(pos);
                    }
                } else {
                    itemHolder.shareImg.setVisibility(View.GONE);
                }
                // Buttons are read as an array; their order in it decides which fixed slot each
                // one fills.
                SubItem[] btns = vImageTextMsg.getButtons();
                // Only 1 to 4 buttons are shown. A null or empty array, or one with 5 or more
                // entries, hides the whole button bar instead of showing the first four.
                if (btns != null && btns.length > 0 && btns.length <= 4) {
                    itemHolder.verticalBtnLayout.setVisibility(View.VISIBLE);
                    // All four slots are hidden first so that a recycled row drops buttons from an
                    // earlier message. For example, 2 buttons after a 4-button message leaves
                    // slots 3 and 4 hidden.
                    itemHolder.verticalButton1.setVisibility(View.GONE);
                    itemHolder.verticalButton2.setVisibility(View.GONE);
                    itemHolder.verticalButton3.setVisibility(View.GONE);
                    itemHolder.verticalButton4.setVisibility(View.GONE);
                    // The index picks the fixed slot. Unlike text parts, a button's actions come
                    // only from its own item, with no card-level fallback.
                    for (int i = 0; i < btns.length; i++) {
                        if (i == 0) {
                            SubItem tempButton1 = btns[i];
                            itemHolder.verticalButton1.setVisibility(View.VISIBLE);
                            itemHolder.verticalButton1.setText(tempButton1.getLabel());
                            itemHolder.verticalButton1.setOnClickListener(clickListener);
                            List<String> subResult = collectActions(tempButton1.getAction());
                            setActionTag(itemHolder.verticalButton1, subResult);

                            // Types 1, 2 and 3 map to distinct backgrounds in setButtonStyle; any
                            // other value falls back to grey.
                            int style = tempButton1.getType();
                            setButtonStyle(itemHolder.verticalButton1, style);
                        } else if (i == 1) {
                            SubItem tempButton2 = btns[i];
                            itemHolder.verticalButton2.setVisibility(View.VISIBLE);
                            itemHolder.verticalButton2.setText(tempButton2.getLabel());
                            itemHolder.verticalButton2.setOnClickListener(clickListener);
                            List<String> subResult = collectActions(tempButton2.getAction());
                            setActionTag(itemHolder.verticalButton2, subResult);

                            int style = tempButton2.getType();
                            setButtonStyle(itemHolder.verticalButton2, style);
                        } else if (i == 2) {
                            SubItem tempButton3 = btns[i];
                            itemHolder.verticalButton3.setVisibility(View.VISIBLE);
                            itemHolder.verticalButton3.setText(tempButton3.getLabel());
                            itemHolder.verticalButton3.setOnClickListener(clickListener);
                            List<String> subResult = collectActions(tempButton3.getAction());
                            setActionTag(itemHolder.verticalButton3, subResult);

                            int style = tempButton3.getType();
                            setButtonStyle(itemHolder.verticalButton3, style);
                        } else if (i == 3) {
                            SubItem tempButton4 = btns[i];
                            itemHolder.verticalButton4.setVisibility(View.VISIBLE);
                            itemHolder.verticalButton4.setText(tempButton4.getLabel());
                            itemHolder.verticalButton4.setOnClickListener(clickListener);
                            List<String> subResult = collectActions(tempButton4.getAction());
                            setActionTag(itemHolder.verticalButton4, subResult);

                            int style = tempButton4.getType();
                            setButtonStyle(itemHolder.verticalButton4, style);
                        }
                    }
                } else {
                    itemHolder.verticalBtnLayout.setVisibility(View.GONE);
                }

                // The align value sets the vertical order of the blocks inside the card by
                // chaining RelativeLayout BELOW rules, each with a dip2px(10) top gap. Matching
                // ignores case, and a null or empty value counts as center.
                String align = vImageTextMsg.getImageAlign();
                if (!TextUtils.isEmpty(align) && align.equalsIgnoreCase("top")) {//图置于顶部
                    // Order for "top": image block, title, text, then buttons.
                    RelativeLayout.LayoutParams rLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rLayoutParams1.topMargin = dip2px(context, 10f);
                    itemHolder.verticalShareFirstLayout.setLayoutParams(rLayoutParams1);

                    RelativeLayout.LayoutParams rLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // BELOW takes the sibling's id, resolved by name here the same way
                    // createConvertView resolves views.
                    rLayoutParams2.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "vertical_share_first_layout"));
                    rLayoutParams2.topMargin = dip2px(context, 10f);
                    itemHolder.shareTitle.setLayoutParams(rLayoutParams2);

                    RelativeLayout.LayoutParams rLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams3.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "share_title"));
                    rLayoutParams3.topMargin = dip2px(context, 10f);
                    itemHolder.shareText.setLayoutParams(rLayoutParams3);

                    RelativeLayout.LayoutParams rLayoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams4.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "share_text"));
                    rLayoutParams4.topMargin = dip2px(context, 10f);
                    itemHolder.verticalBtnLayout.setLayoutParams(rLayoutParams4);

                } else if ((!TextUtils.isEmpty(align) && align.equalsIgnoreCase("center")) || TextUtils.isEmpty(align)) {//图置于中间,默认中间
                    // Order for "center" or no align value: title, image block, text, then
                    // buttons.
                    RelativeLayout.LayoutParams rLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rLayoutParams1.topMargin = dip2px(context, 10f);
                    itemHolder.shareTitle.setLayoutParams(rLayoutParams1);

                    RelativeLayout.LayoutParams rLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams2.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "share_title"));
                    rLayoutParams2.topMargin = dip2px(context, 10f);
                    itemHolder.verticalShareFirstLayout.setLayoutParams(rLayoutParams2);

                    RelativeLayout.LayoutParams rLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams3.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "vertical_share_first_layout"));
                    rLayoutParams3.topMargin = dip2px(context, 10f);
                    itemHolder.shareText.setLayoutParams(rLayoutParams3);

                    RelativeLayout.LayoutParams rLayoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams4.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "share_text"));
                    rLayoutParams4.topMargin = dip2px(context, 10f);
                    itemHolder.verticalBtnLayout.setLayoutParams(rLayoutParams4);

                } else if (!TextUtils.isEmpty(align) && align.equalsIgnoreCase("down")) {//图片置于底部
                    // Order for "down": title, text, image block, then buttons.
                    RelativeLayout.LayoutParams rLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rLayoutParams1.topMargin = dip2px(context, 10f);
                    itemHolder.shareTitle.setLayoutParams(rLayoutParams1);

                    RelativeLayout.LayoutParams rLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams2.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "share_title"));
                    rLayoutParams2.topMargin = dip2px(context, 10f);
                    itemHolder.shareText.setLayoutParams(rLayoutParams2);

                    RelativeLayout.LayoutParams rLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams3.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "share_text"));
                    rLayoutParams3.topMargin = dip2px(context, 10f);
                    itemHolder.verticalShareFirstLayout.setLayoutParams(rLayoutParams3);

                    RelativeLayout.LayoutParams rLayoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rLayoutParams4.topMargin = dip2px(context, 10f);
                    rLayoutParams4.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "vertical_share_first_layout"));
                    itemHolder.verticalBtnLayout.setLayoutParams(rLayoutParams4);
                } else {
                    // Any other value keeps the layout params the views already had, either from
                    // the XML or from the last message bound to this recycled row.
                    LogUploader2.warn("ImageTextViewManager", "Unspported imageAlign type");
                }
            }

        } else if (templateId == 20010) {// 横图文消息
            // Horizontal card: one image on the left or right beside a title and a description.
            // Text actions chain the item's own, then the text block's, then the card's.
            itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            // As with the vertical card, a payload of another class shows only the bubble.
            if (templateMsg instanceof HImageTextMsg) {
                HImageTextMsg hImageTextMsg = (HImageTextMsg) templateMsg;
                itemHolder.horizontalMsg.setVisibility(View.VISIBLE);
                itemHolder.horizontalMsg.setOnClickListener(clickListener);
                if (longClickListener != null) {
                    itemHolder.horizontalMsg.setOnLongClickListener(longClickListener);
                    itemHolder.horizontalMsg.setTag(pos);
                }
                List<String> hResult = collectActions(hImageTextMsg.getAction());
                setActionTag(itemHolder.horizontalMsg, hResult);

                // The title and description live inside a separate text block that can carry
                // actions of its own.
                MultiTxt multiTxt = hImageTextMsg.getMultitxt();
                if (multiTxt != null) {
                    SubItem title = multiTxt.getTitle();
                    SubItem description = multiTxt.getDescription();
                    // Unlike the vertical card, a title is shown whenever the item exists, even if
                    // its label is empty.
                    if (title != null) {
                        itemHolder.titleText.setVisibility(View.VISIBLE);

                        itemHolder.titleText.setText(title.getLabel());
                        itemHolder.titleText.setOnClickListener(clickListener);
                        // Three levels are chained; for example, title ["t"], a text block with no
                        // actions and card ["c"] produce ["t","c"].
                        List<String> tResult = collectActions(title.getAction(), multiTxt.getAction(), hImageTextMsg.getAction());
                        setActionTag(itemHolder.titleText, tResult);
                        applyItemStyle(title, itemHolder.titleText);
                        if (longClickListener != null) {
                            itemHolder.titleText.setOnLongClickListener(longClickListener);
                            itemHolder.titleText.setTag(pos);
                        }

                        // The title's look depends on whether a description exists. These calls
                        // come after applyItemStyle, so they replace any color, size or line count
                        // it set.
                        TextPaint textPaint = itemHolder.titleText.getPaint();
                        // Without a description, the title fills the height with up to 3 lines in
                        // #666666 at 13 sp, not bold.
                        if (description == null) {// 动态设置宽高等属性
                            textPaint.setFakeBoldText(false);
                            itemHolder.titleText.setMaxLines(3);
                            itemHolder.titleText.setTextColor(Color.parseColor("#666666"));
                            itemHolder.titleText.setTextSize(13f);
                            itemHolder.titleText.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        } else {
                            // With a description, the title is a single bold black line at 15 sp,
                            // sized to its content.
                            textPaint.setFakeBoldText(true);
                            itemHolder.titleText.setMaxLines(1);
                            itemHolder.titleText.setTextColor(Color.BLACK);
                            itemHolder.titleText.setTextSize(15f);
                            itemHolder.titleText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    } else {
                        itemHolder.titleText.setVisibility(View.GONE);
                        itemHolder.titleText.setText("");
                    }

                    // The description is shown whenever its item exists, with actions chained in
                    // the same three levels as the title.
                    if (description != null) {
                        itemHolder.descriptionText.setVisibility(View.VISIBLE);
                        itemHolder.descriptionText.setText(description.getLabel());
                        itemHolder.descriptionText.setOnClickListener(clickListener);
                        List<String> dResult = collectActions(description.getAction(), multiTxt.getAction(), hImageTextMsg.getAction());
                        setActionTag(itemHolder.descriptionText, dResult);
                        applyItemStyle(description, itemHolder.descriptionText);
                        if (longClickListener != null) {
                            itemHolder.descriptionText.setOnLongClickListener(longClickListener);
                            itemHolder.descriptionText.setTag(pos);
                        }
                    } else {
                        itemHolder.descriptionText.setText("");
                        itemHolder.descriptionText.setVisibility(View.GONE);
                    }
                } else {
                    // With no text block, both texts are cleared but keep the visibility the
                    // recycled row had.
                    itemHolder.titleText.setText("");
                    itemHolder.descriptionText.setText("");
                }

                // The image item may be null; url then stays null and is still passed to loadImage
                // below.
                String align = hImageTextMsg.getImageAlign();
                SubItem image = hImageTextMsg.getImage();
                String url = null;
                if (image != null) {
                    url = image.getUrl();
                }
                // This check is an exact, case-sensitive "right". Any other value, including
                // "Right" or no value, puts the image on the left.
                if (!TextUtils.isEmpty(align) && ("right".equals(align))) {
                    itemHolder.shareLeftImg.setVisibility(View.GONE);
                    itemHolder.shareRightImg.setVisibility(View.VISIBLE);
                    itemHolder.shareRightImg.setOnClickListener(clickListener);
                    loadImage(itemHolder.shareRightImg, url);
                    if (image != null) {
                        // Image actions chain the image's own and then the card's, skipping the
                        // text block's actions.
                        List<String> iResult = collectActions(image.getAction(), hImageTextMsg.getAction());
                        setActionTag(itemHolder.shareRightImg, iResult);
                    }
                    if (longClickListener != null) {
                        itemHolder.shareRightImg.setOnLongClickListener(longClickListener);
                        itemHolder.shareRightImg.setTag(pos);
                    }

                } else {
                    itemHolder.shareLeftImg.setVisibility(View.VISIBLE);
                    itemHolder.shareRightImg.setVisibility(View.GONE);
                    itemHolder.shareLeftImg.setOnClickListener(clickListener);
                    loadImage(itemHolder.shareLeftImg, url);
                    // Starting from an empty list means a missing image still replaces any actions
                    // left on the recycled view.
                    List<String> iResult = new ArrayList<String>();
                    if (image != null) {
                        iResult = collectActions(image.getAction(), hImageTextMsg.getAction());
                    }
                    setActionTag(itemHolder.shareLeftImg, iResult);
                    if (longClickListener != null) {
                        itemHolder.shareLeftImg.setOnLongClickListener(longClickListener);
                        itemHolder.shareLeftImg.setTag(pos);
                    }
                }
            }

        } else if (templateId == 20012) {
            // Multi-item card: binding is handed to bindMultiTextImage, and only the long-click
            // wiring on the whole body is done here.
            itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            if (templateMsg instanceof MultiTextImageMsg) {
                bindMultiTextImage(itemHolder, (MultiTextImageMsg) templateMsg, pos, ywMessage);
                if (longClickListener != null) {
                    // The long-click listener on the body is set after bindMultiTextImage has
                    // rebuilt the rows, so it also covers clicks on parts without their own
                    // listener.
                    itemHolder.flowMsg.setOnLongClickListener(longClickListener);
                    itemHolder.flowMsg.setTag(pos);
                }
            }
        }

        // The sender, time and state block runs only with a head loader. Without one, heads,
        // bubble, source text and send views keep the state of the recycled row, apart from the
        // time views hidden at the start.
        if (ywMessage != null && ywMessage instanceof TemplateMessage && contactHeadLoader != null) {
            TemplateMessage baseTemplateMessage = (TemplateMessage) ywMessage;
            // The login user id decides, in bindSenderHead, whether the message is drawn as the
            // user's own.
            String uid = WXAPI.getInstance().getLoginUserId();
            bindSenderHead(contactHeadLoader, itemHolder, baseTemplateMessage, uid);
            // showMessageTime receives the time and divider views, both of which were hidden at
            // the start of this method.
            showMessageTime(pos, itemHolder.showTime, itemHolder.lineImage);
            if (null != templateMsg) {
                // The source text is shared by all card kinds and is hidden when the payload gives
                // none.
                String fromText = templateMsg.getFrom();
                if (!TextUtils.isEmpty(fromText)) {
                    itemHolder.leftFrom.setText(fromText);
                    itemHolder.leftFrom.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.leftFrom.setVisibility(View.GONE);
                }
            }

            // bindSenderHead has just hidden both send views, so this only turns one back on: the
            // retry view for init, or the progress view while sending.
            if (ywMessage.getHasSend() == YWMessageType.SendState.init) {
                itemHolder.sendState.setVisibility(View.VISIBLE);
            } else if (ywMessage.getHasSend() == YWMessageType.SendState.sending) {
                itemHolder.sendStateProgress.setVisibility(View.VISIBLE);
            } else {
                itemHolder.sendState.setVisibility(View.GONE);
                itemHolder.sendStateProgress.setVisibility(View.GONE);
            }

        }

        return true;
    }

    /**
     * Binds the header of a multi-item card into the flow views. It follows the same per-part
     * rules as the vertical card (shown only with content, item actions then header actions) and
     * also places childItemRoot under the header.
     */
    private void bindFlowImageText(ItemHolder itemHolder, VImageTextMsg header, boolean isSideLayout, int pos) {
        // The header block is always made visible; only its parts hide when their content is
        // missing.
        itemHolder.flowShareFirstLayout.setVisibility(View.VISIBLE);
        // set title
        SubItem title = header.getTitle();
        // An empty title label hides the title, as in the vertical card.
        if (title != null && !TextUtils.isEmpty(title.getLabel())) {
            itemHolder.flowShareTitle.setVisibility(View.VISIBLE);
            itemHolder.flowShareTitle.setText(title.getLabel());
            itemHolder.flowShareTitle.setOnClickListener(clickListener);
            List<String> subResult = collectActions(title.getAction(), header.getAction());
            setActionTag(itemHolder.flowShareTitle, subResult);
            applyItemStyle(title, itemHolder.flowShareTitle);
            if (longClickListener != null) {
                itemHolder.flowShareTitle.setOnLongClickListener(longClickListener);
                itemHolder.flowShareTitle.setTag(pos);
            }
        } else {
            itemHolder.flowShareTitle.setVisibility(View.GONE);
        }
        // The header block gets only header-level actions as a keyed tag; no click listener is set
        // on it here.
        List<String> result = collectActions(header.getAction());
        setActionTag(itemHolder.flowShareFirstLayout, result);

        SubItem imageDes = header.getImageDescription();//图片的描述文字
        // The caption box is dip2px(235) wide in side layout and dip2px(320) otherwise, with a
        // height of dip2px(45).
        if (imageDes != null && !TextUtils.isEmpty(imageDes.getLabel())) {
            if (isSideLayout) {
                ViewGroup.LayoutParams parmas = itemHolder.flowShareDescription.getLayoutParams();
                parmas.height = dip2px(context, 45f);
                parmas.width = dip2px(context, 235f);
                itemHolder.flowShareDescription.setLayoutParams(parmas);
            } else {
                ViewGroup.LayoutParams parmas = itemHolder.flowShareDescription.getLayoutParams();
                parmas.height = dip2px(context, 45f);
                parmas.width = dip2px(context, 320f);
                itemHolder.flowShareDescription.setLayoutParams(parmas);
            }

            // White is set before applyItemStyle, so a color that applyItemStyle sets takes
            // precedence.
            itemHolder.flowShareDescription.setTextColor(Color.WHITE);
            itemHolder.flowShareDescription.setVisibility(View.VISIBLE);
            itemHolder.flowShareDescription.setText(imageDes.getLabel());
            itemHolder.flowShareDescription.setOnClickListener(clickListener);
            applyItemStyle(imageDes, itemHolder.flowShareDescription);
            if (longClickListener != null) {
                itemHolder.flowShareDescription.setOnLongClickListener(longClickListener);
                itemHolder.flowShareDescription.setTag(pos);
            }
            List<String> subResult = collectActions(imageDes.getAction(), header.getAction());
            setActionTag(itemHolder.flowShareDescription, subResult);
        } else {
            itemHolder.flowShareDescription.setVisibility(View.GONE);
        }
        // The description text uses the same empty-label rule as the title.
        SubItem text = header.getDescription();
        if (text != null && !TextUtils.isEmpty(text.getLabel())) {
            itemHolder.flowVerticalText.setVisibility(View.VISIBLE);
            itemHolder.flowVerticalText.setText(text.getLabel());
            itemHolder.flowVerticalText.setOnClickListener(clickListener);
            List<String> subResult = collectActions(text.getAction(), header.getAction());
            setActionTag(itemHolder.flowVerticalText, subResult);
            applyItemStyle(text, itemHolder.flowVerticalText);
            if (longClickListener != null) {
                itemHolder.flowVerticalText.setOnLongClickListener(longClickListener);
                itemHolder.flowVerticalText.setTag(pos);
            }
        } else {
            itemHolder.flowVerticalText.setVisibility(View.GONE);
        }

        SubItem image = header.getImage();
        // A null item or an empty url hides the image view without loading anything.
        if (image == null || TextUtils.isEmpty(image.getUrl())) {
            itemHolder.flowShareImg.setVisibility(View.GONE);
        } else {
            itemHolder.flowShareImg.setVisibility(View.VISIBLE);
            // Same box sizes as the vertical card: dip2px(235) by dip2px(139) in side layout,
            // dip2px(320) by dip2px(190) otherwise.
            if (isSideLayout) {
                ViewGroup.LayoutParams parmas = itemHolder.flowShareImg.getLayoutParams();
                parmas.height = dip2px(context, 139f);
                parmas.width = dip2px(context, 235f);
                itemHolder.flowShareImg.setLayoutParams(parmas);
            } else {
                ViewGroup.LayoutParams parmas = itemHolder.flowShareImg.getLayoutParams();
                parmas.height = dip2px(context, 190f);
                parmas.width = dip2px(context, 320f);
                itemHolder.flowShareImg.setLayoutParams(parmas);
            }
            loadImage(itemHolder.flowShareImg, image.getUrl());
            itemHolder.flowShareImg.setOnClickListener(clickListener);
            List<String> subResult = collectActions(image.getAction(), header.getAction());
            setActionTag(itemHolder.flowShareImg, subResult);
            if (longClickListener != null) {
                itemHolder.flowShareImg.setOnLongClickListener(longClickListener);
                itemHolder.flowShareImg.setTag(pos);
            }
        }

        // Same ordering scheme as the vertical card, with dip2px(10) side margins added and
        // childItemRoot placed under the last block. "top" gives image, title, text, rows; center
        // or empty gives title, image, text, rows; "down" gives title, text, image, rows.
        String align = header.getImageAlign();
        if (!TextUtils.isEmpty(align) && align.equalsIgnoreCase("top")) {
            RelativeLayout.LayoutParams rLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rLayoutParams1.topMargin = dip2px(context, 10f);
            rLayoutParams1.rightMargin = dip2px(context, 10f);
            rLayoutParams1.leftMargin = dip2px(context, 10f);
            itemHolder.flowShareFirstLayout.setLayoutParams(rLayoutParams1);

            RelativeLayout.LayoutParams rLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams2.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_share_first_layout"));
            rLayoutParams2.topMargin = dip2px(context, 10f);
            rLayoutParams2.rightMargin = dip2px(context, 10f);
            rLayoutParams2.leftMargin = dip2px(context, 10f);
            itemHolder.flowShareTitle.setLayoutParams(rLayoutParams2);

            RelativeLayout.LayoutParams rLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams3.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_share_title"));
            rLayoutParams3.leftMargin = dip2px(context, 10f);
            rLayoutParams3.rightMargin = dip2px(context, 10f);
            rLayoutParams3.topMargin = dip2px(context, 10f);
            itemHolder.flowVerticalText.setLayoutParams(rLayoutParams3);

            RelativeLayout.LayoutParams rLayoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // childItemRoot gets no margins, so the appended rows span the full card width.
            rLayoutParams4.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_vertical_text"));
            itemHolder.childItemRoot.setLayoutParams(rLayoutParams4);

        } else if ((!TextUtils.isEmpty(align) && align.equalsIgnoreCase("center")) || TextUtils.isEmpty(align)) { //图置于中间,默认中间
            RelativeLayout.LayoutParams rLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rLayoutParams1.topMargin = dip2px(context, 10f);
            rLayoutParams1.leftMargin = dip2px(context, 10f);
            rLayoutParams1.rightMargin = dip2px(context, 10f);
            itemHolder.flowShareTitle.setLayoutParams(rLayoutParams1);

            RelativeLayout.LayoutParams rLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams2.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_share_title"));
            rLayoutParams2.topMargin = dip2px(context, 10f);
            rLayoutParams2.leftMargin = dip2px(context, 10f);
            rLayoutParams2.rightMargin = dip2px(context, 10f);
            itemHolder.flowShareFirstLayout.setLayoutParams(rLayoutParams2);

            RelativeLayout.LayoutParams rLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams3.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_share_first_layout"));
            rLayoutParams3.leftMargin = dip2px(context, 10f);
            rLayoutParams3.rightMargin = dip2px(context, 10f);
            rLayoutParams3.topMargin = dip2px(context, 10f);
            itemHolder.flowVerticalText.setLayoutParams(rLayoutParams3);

            RelativeLayout.LayoutParams rLayoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams4.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_vertical_text"));
            itemHolder.childItemRoot.setLayoutParams(rLayoutParams4);
        } else if (!TextUtils.isEmpty(align) && align.equalsIgnoreCase("down")) { //图片置于底部
            RelativeLayout.LayoutParams rLayoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rLayoutParams1.topMargin = dip2px(context, 10f);
            rLayoutParams1.leftMargin = dip2px(context, 10f);
            rLayoutParams1.rightMargin = dip2px(context, 10f);
            itemHolder.flowShareTitle.setLayoutParams(rLayoutParams1);

            RelativeLayout.LayoutParams rLayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams2.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_share_title"));
            rLayoutParams2.leftMargin = dip2px(context, 10f);
            rLayoutParams2.rightMargin = dip2px(context, 10f);
            rLayoutParams2.topMargin = dip2px(context, 10f);
            itemHolder.flowVerticalText.setLayoutParams(rLayoutParams2);

            RelativeLayout.LayoutParams rLayoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams3.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_vertical_text"));
            // In "down" the image block gets only a top gap and no side margins, unlike the other
            // blocks.
            rLayoutParams3.topMargin = dip2px(context, 10f);
            itemHolder.flowShareFirstLayout.setLayoutParams(rLayoutParams3);

            RelativeLayout.LayoutParams rLayoutParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams4.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_share_first_layout"));
            itemHolder.childItemRoot.setLayoutParams(rLayoutParams4);
        } else {
            // Unknown values keep the params already on the views, as in the vertical card.
            LogUploader2.warn("ImageTextViewManager", "Unspported imageAlign type");
        }

        // The same 1 to 4 button rule as the vertical card applies, and the slots are cleared
        // first for recycled rows.
        SubItem[] btns = header.getButtons();
        if (btns != null && btns.length > 0 && btns.length <= 4) {
            itemHolder.flowBtnLayout.setVisibility(View.VISIBLE);
            itemHolder.flowButton1.setVisibility(View.GONE);
            itemHolder.flowButton2.setVisibility(View.GONE);
            itemHolder.flowButton3.setVisibility(View.GONE);
            itemHolder.flowButton4.setVisibility(View.GONE);

            // When buttons show, childItemRoot is re-anchored below the button bar, replacing the
            // rule set by the align branch; this must run after that branch to take effect.
            RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rLayoutParams.addRule(RelativeLayout.BELOW, AppContext2.getIdByName("id", "flow_btn_layout"));
            itemHolder.childItemRoot.setLayoutParams(rLayoutParams);
            // As in the vertical card, each button uses only its own actions.
            for (int i = 0; i < btns.length; i++) {
                if (i == 0) {
                    SubItem tempButton1 = btns[i];
                    itemHolder.flowButton1.setVisibility(View.VISIBLE);
                    itemHolder.flowButton1.setText(tempButton1.getLabel());
                    itemHolder.flowButton1.setOnClickListener(clickListener);
                    List<String> subResult = collectActions(tempButton1.getAction());
                    setActionTag(itemHolder.flowButton1, subResult);

                    int style = tempButton1.getType();
                    setButtonStyle(itemHolder.flowButton1, style);
                } else if (i == 1) {
                    SubItem tempButton2 = btns[i];
                    itemHolder.flowButton2.setVisibility(View.VISIBLE);
                    itemHolder.flowButton2.setText(tempButton2.getLabel());
                    itemHolder.flowButton2.setOnClickListener(clickListener);
                    List<String> subResult = collectActions(tempButton2.getAction());
                    setActionTag(itemHolder.flowButton2, subResult);

                    int style = tempButton2.getType();
                    setButtonStyle(itemHolder.flowButton2, style);
                } else if (i == 2) {
                    SubItem tempButton3 = btns[i];
                    itemHolder.flowButton3.setVisibility(View.VISIBLE);
                    itemHolder.flowButton3.setText(tempButton3.getLabel());
                    itemHolder.flowButton3.setOnClickListener(clickListener);
                    List<String> subResult = collectActions(tempButton3.getAction());
                    setActionTag(itemHolder.flowButton3, subResult);

                    int style = tempButton3.getType();
                    setButtonStyle(itemHolder.flowButton3, style);
                } else if (i == 3) {
                    SubItem tempButton4 = btns[i];
                    itemHolder.flowButton4.setVisibility(View.VISIBLE);
                    itemHolder.flowButton4.setText(tempButton4.getLabel());
                    itemHolder.flowButton4.setOnClickListener(clickListener);
                    List<String> subResult = collectActions(tempButton4.getAction());
                    setActionTag(itemHolder.flowButton4, subResult);

                    int style = tempButton4.getType();
                    setButtonStyle(itemHolder.flowButton4, style);
                }
            }
        } else {
            itemHolder.flowBtnLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one row of a multi-item card from an HImageTextMsg and appends it to childItemRoot,
     * preceded by a 1 pixel #dddddd divider. Nothing is appended unless the entry has both a text
     * block and an image. For example, three entries that all qualify leave six children: divider,
     * row, divider, row, divider, row.
     */
    private void bindHorizontalItem(HImageTextMsg hImageTextMsg, ItemHolder itemHolder, int pos) {
        // Created before the checks below; if the entry does not qualify, it is simply dropped.
        View lineView = new View(context);
        lineView.setBackgroundColor(Color.parseColor("#dddddd"));

        // Inflating with childItemRoot as parent but attachToRoot false gives the row LinearLayout
        // params without adding it; the addView below adds it only when the entry qualifies.
        View horizontalMsg = inflater.inflate(AppContext2.getIdByName("layout", "aliwx_template_horizontal_item"), itemHolder.childItemRoot, false);
        TextView titleText = (TextView) horizontalMsg.findViewById(AppContext2.getIdByName("id", "title_text"));
        TextView descriptionText = (TextView) horizontalMsg.findViewById(AppContext2.getIdByName("id", "description_text"));
        WXNetworkImageView shareLeftImg = (WXNetworkImageView) horizontalMsg.findViewById(AppContext2.getIdByName("id", "share_left_img"));
        WXNetworkImageView shareRightImg = (WXNetworkImageView) horizontalMsg.findViewById(AppContext2.getIdByName("id", "share_right_img"));

        MultiTxt multiTxt = hImageTextMsg.getMultitxt();
        if (multiTxt != null) {
            SubItem title = multiTxt.getTitle();
            SubItem description = multiTxt.getDescription();
            // Unlike the single horizontal card, the title here is not restyled according to
            // whether a description exists; only applyItemStyle shapes it.
            if (title != null) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(title.getLabel());
                titleText.setOnClickListener(clickListener);
                applyItemStyle(title, titleText);
                List<String> tResult = collectActions(title.getAction(), multiTxt.getAction(), hImageTextMsg.getAction());
                setActionTag(titleText, tResult);
                if (longClickListener != null) {
                    titleText.setOnLongClickListener(longClickListener);
                    titleText.setTag(pos);
                }

            } else {
                titleText.setVisibility(View.GONE);
            }

            // Description actions chain the description's own, then the text block's, then the
            // entry's.
            if (description != null) {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(description.getLabel());
                descriptionText.setOnClickListener(clickListener);
                applyItemStyle(description, descriptionText);
                List<String> dResult = collectActions(description.getAction(), multiTxt.getAction(), hImageTextMsg.getAction());
                setActionTag(descriptionText, dResult);
                if (longClickListener != null) {
                    descriptionText.setOnLongClickListener(longClickListener);
                    descriptionText.setTag(pos);
                }
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            // Inside this branch the image is bound only when the item exists; an entry without an
            // image adds nothing, not even its divider.
            String align = hImageTextMsg.getImageAlign();
            SubItem image = hImageTextMsg.getImage();
            if (image != null) {
                String hurl = image.getUrl();
                // Same exact-match "right" rule as the single horizontal card; any other value
                // shows the left image.
                if (!TextUtils.isEmpty(align) && "right".equals(align)) {
                    shareLeftImg.setVisibility(View.GONE);
                    shareRightImg.setVisibility(View.VISIBLE);
                    shareRightImg.setOnClickListener(clickListener);
                    loadImage(shareRightImg, hurl);
                    List<String> iResult = collectActions(image.getAction(), hImageTextMsg.getAction());
                    setActionTag(shareRightImg, iResult);
                    if (longClickListener != null) {
                        shareRightImg.setOnLongClickListener(longClickListener);
                        shareRightImg.setTag(pos);
                    }
                } else {
                    shareLeftImg.setVisibility(View.VISIBLE);
                    shareRightImg.setVisibility(View.GONE);
                    shareLeftImg.setOnClickListener(clickListener);
                    loadImage(shareLeftImg, hurl);
                    List<String> iResult = collectActions(image.getAction(), hImageTextMsg.getAction());
                    setActionTag(shareLeftImg, iResult);
                    if (longClickListener != null) {
                        shareLeftImg.setOnLongClickListener(longClickListener);
                        shareLeftImg.setTag(pos);
                    }
                }
                // MATCH_PARENT and 1 become the divider's layout params; the height of 1 is in
                // pixels and is not passed through dip2px.
                itemHolder.childItemRoot.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                itemHolder.childItemRoot.addView(horizontalMsg);
                // The container's long-click listener and position tag are set again for each
                // appended row, always with the same values.
                if (longClickListener != null) {
                    itemHolder.childItemRoot.setOnLongClickListener(longClickListener);
                    itemHolder.childItemRoot.setTag(pos);
                }
            }
        }
    }

    /**
     * Rebuilds a multi-item card: it clears the old rows, binds the header, then appends one row
     * per info entry in array order.
     */
    private void bindMultiTextImage(ItemHolder itemHolder, MultiTextImageMsg multiTextImageMsg, int pos, YWMessage ywMessage) {
        // Runs on the root while the old rows are still attached, so it can reach their image
        // views. removeAllViews then drops those rows, so rows from a previous message do not pile
        // up in a recycled container.
        BitmapUtils.recycleImageView(itemHolder.childItemRoot);
        itemHolder.childItemRoot.removeAllViews();

        itemHolder.flowMsg.setVisibility(View.VISIBLE);

        // Recomputes the side flag from the message layout the same way handleImageTextView does.
        boolean isSideLayout = false;
        if (ywMessage instanceof TemplateMessage) {
            TemplateMessage baseTemplateMessage = (TemplateMessage) ywMessage;
            String templateLayout = baseTemplateMessage.getLayout();
            if (!TextUtils.isEmpty(templateLayout) && templateLayout.equalsIgnoreCase("side")) {
                isSideLayout = true;
            }
        }
        // The header is bound before the rows, so childItemRoot's position rules are final before
        // rows are added.
        bindFlowImageText(itemHolder, multiTextImageMsg.getHeader(), isSideLayout, pos);
        HImageTextMsg[] infoList = multiTextImageMsg.getInfo();
        // A null info array gives a card with only the header.
        if (infoList != null) {
            for (HImageTextMsg hImageTextMsg : infoList) {
                bindHorizontalItem(hImageTextMsg, itemHolder, pos);
            }
        }

    }

    /**
     * Points a network image view at url through this instance's ImageLoader and sets the same
     * grey drawable as both placeholder and error image.
     */
    private void loadImage(WXNetworkImageView imageView, String url) {
        imageView.setEnable(true);
        imageView.setImageUrl(url, imageLoader);
        imageView.setDefaultImageResId(AppContext2.getIdByName("drawable", "aliwx_wq_common_grey_btn_bg"));
        imageView.setErrorImageResId(AppContext2.getIdByName("drawable", "aliwx_wq_common_grey_btn_bg"));
    }

    private void setActionTag(View v, List<String> action) {
        // The list is stored under the template_item_action key, separate from the plain tag that
        // holds the row position, so both can live on one view; clickListener reads this key.
        v.setTag(AppContext2.getIdByName("id", "template_item_action"), action);
    }

    /**
     * Flattens any number of action arrays into one list in argument order, skipping null arrays
     * and null or empty strings. For example, (["a",""], null, ["b"]) gives ["a","b"]. Always
     * returns a new list, which is empty when nothing qualifies.
     */
    private List<String> collectActions(String[]... actions) {
        final List<String> actionList = new ArrayList<String>();
        // A null varargs array, as from an explicit (String[][]) null, yields an empty list.
        if (actions != null) {
            for (String[] eActions : actions) {
                if (eActions != null && eActions.length > 0) {
                    for (String action : eActions) {
                        if (!TextUtils.isEmpty(action)) {
                            actionList.add(action);
                        }
                    }
                }
            }
        }
        // Callers put the most specific item first, so the list runs from the item's own actions
        // out to the card's.
        return actionList;
    }

    /**
     * 根据左右显示固定头像布局
     *
     * @param itemHolder
     * @param baseTemplateMessage
     * @param uid                 当前用户id
     */
    protected void bindSenderHead(ContactHeadLoader contactHeadLoader, ItemHolder itemHolder, TemplateMessage baseTemplateMessage, String uid) {

        boolean isSideLayout = false;
        // Same case-insensitive "side" test as in handleImageTextView.
        String templateLayout = baseTemplateMessage.getLayout();
        if (!TextUtils.isEmpty(templateLayout) && templateLayout.equalsIgnoreCase("side")) {
            isSideLayout = true;
        }

        // Both send views start hidden here, and only own messages turn one back on.
        itemHolder.sendState.setVisibility(View.GONE);
        itemHolder.sendStateProgress.setVisibility(View.GONE);

        // TextUtils.equals treats two nulls as equal, so a null login id and a null author id
        // would be drawn as the user's own message.
        if (TextUtils.equals(uid, baseTemplateMessage.getAuthorId())) {
            // Side layout mirrors a chat: own messages show the right head and the right-pointing
            // bubble, and the left head is set INVISIBLE so it still takes up its space.
            if (isSideLayout) {
                contactHeadLoader.setHeadView(itemHolder.rightHead, baseTemplateMessage.getAuthorId(), baseTemplateMessage.getAuthorAppkey(),true);
                itemHolder.rightHead.setTag(baseTemplateMessage.getAuthorId());
                itemHolder.rightHead.setVisibility(View.VISIBLE);
                // The author id is stored both as the plain tag and under the head key, so code
                // reading either one finds it.
                itemHolder.rightHead.setTag(AppContext2.getIdByName("id", "head"), baseTemplateMessage.getAuthorId());
                itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_comment_r_nested"));
                itemHolder.leftHead.setVisibility(View.INVISIBLE);
                if (baseTemplateMessage.getHasSend() == YWMessageType.SendState.init) {
                    itemHolder.sendState.setVisibility(View.VISIBLE);
                    // The message itself goes into the send-state view's tag, where the handler
                    // given as sendClickListener can read it.
                    itemHolder.sendState.setTag(baseTemplateMessage);
                } else if (baseTemplateMessage.getHasSend() == YWMessageType.SendState.sending) {
                    itemHolder.sendStateProgress.setVisibility(View.VISIBLE);
                }
            } else {
                // Full-width layout hides both heads and uses the same bubble as the card
                // branches.
                itemHolder.rightHead.setVisibility(View.GONE);
                itemHolder.leftHead.setVisibility(View.GONE);
                itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            }

            // The content sits between the two heads. These rules are added in place to the
            // existing params object, and since the same rules are applied each time, repeated
            // binds give the same result.
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) itemHolder.contentLayout.getLayoutParams();
            rLayoutParams.addRule(RelativeLayout.RIGHT_OF, AppContext2.getIdByName("id", "left_head"));
            rLayoutParams.addRule(RelativeLayout.LEFT_OF, AppContext2.getIdByName("id", "right_head"));

            // Own messages in either layout show the retry view for init and the progress view
            // while sending; in side layout this repeats what the branch above already set.
            if (baseTemplateMessage.getHasSend() == YWMessageType.SendState.init) {
                itemHolder.sendState.setVisibility(View.VISIBLE);
                itemHolder.sendState.setTag(baseTemplateMessage);
            } else if (baseTemplateMessage.getHasSend() == YWMessageType.SendState.sending) {
                itemHolder.sendStateProgress.setVisibility(View.VISIBLE);
            }

            // Looks up a view named line inside the vertical card and sets it white for own
            // messages; for other messages its color is not changed here.
            if (itemHolder.verticalMsg != null) {
                if (itemHolder.verticalMsg.findViewById(AppContext2.getIdByName("id", "line")) != null) {
                    itemHolder.verticalMsg.findViewById(AppContext2.getIdByName("id", "line")).setBackgroundColor(Color.WHITE);
                }
            }
        } else {
            // Messages from others: side layout shows the left head, the left bubble and the
            // author name, keeping the right head INVISIBLE; full layout hides both heads.
            if (isSideLayout) {
                itemHolder.leftHead.setTag(AppContext2.getIdByName("id", "head"), baseTemplateMessage.getAuthorId());
                contactHeadLoader.setHeadView(itemHolder.leftHead, baseTemplateMessage.getAuthorId(), baseTemplateMessage.getAuthorAppkey(),false);
                itemHolder.leftHead.setVisibility(View.VISIBLE);
                itemHolder.rightHead.setVisibility(View.INVISIBLE);
                itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_comment_l_nested"));
                // The author name is filled only in side layout for others' messages; other
                // branches leave leftName as it was.
                showAuthorName(itemHolder.leftName, baseTemplateMessage);
            } else {
                itemHolder.leftHead.setVisibility(View.GONE);
                itemHolder.rightHead.setVisibility(View.GONE);
                itemHolder.bubbleLayout.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_weitao_msg_bg"));
            }

            // Same placement rules as for own messages, so the content stays between the head
            // slots in every case.
            RelativeLayout.LayoutParams rLayoutParams = (RelativeLayout.LayoutParams) itemHolder.contentLayout.getLayoutParams();
            rLayoutParams.addRule(RelativeLayout.RIGHT_OF, AppContext2.getIdByName("id", "left_head"));
            rLayoutParams.addRule(RelativeLayout.LEFT_OF, AppContext2.getIdByName("id", "right_head"));
        }
    }

    /**
     * Maps a button type to its background: 1 grey, 2 blue, 3 none (a link look), anything else
     * grey. For example, type 0 or 7 gives grey.
     */
    private void setButtonStyle(Button button, int style) {
        if (style == 1) {// 灰按钮
            button.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_common_grey_btn_bg"));
        } else if (style == 2) {// 蓝按钮
            button.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_common_blue_btn_bg"));
        } else if (style == 3) {// 超链按钮
            // A null background removes the drawable entirely, so the button shows only its text.
            button.setBackgroundDrawable(null);
        } else {// 默认为灰按钮
            button.setBackgroundResource(AppContext2.getIdByName("drawable", "aliwx_common_grey_btn_bg"));
        }
    }

    /**
     * Adapter-style entry point. It reuses convertView only when its tag is an ItemHolder and
     * inflates a new row otherwise. It returns null instead of a view when pos is negative or past
     * the end, or when messages is null.
     */
    public View getView(int pos, View convertView, ViewGroup viewGroup, ContactHeadLoader contactHeadLoader) {
        if (convertView == null || !(convertView.getTag() instanceof ItemHolder)) {
            convertView = createConvertView();
        }

        // After the check above this tag is always the holder set by createConvertView or found on
        // the reused row.
        ItemHolder itemHolder = (ItemHolder) convertView.getTag();
        if (itemHolder == null) {
            return null;
        }
        // Checked after the row is obtained, so an out-of-range call may still inflate a row
        // before returning null.
        if (messages == null || pos < 0 || pos >= messages.size()) {
            return null;
        }
        // The boolean result is ignored, since handleImageTextView always returns true.
        handleImageTextView(convertView, pos, contactHeadLoader);
        return convertView;
    }


    /**
     * Cache of one row's child views, filled once by createConvertView and reused on every bind.
     */
    class ItemHolder {
        protected Button flowButton2;
        protected Button flowButton3;
        protected Button flowButton4;
        protected TextView unknownTypeTip;
        protected TextView leftName;

        protected TextView showTime;
        protected ImageView lineImage;

        protected WXNetworkImageView leftHead;
        protected WXNetworkImageView rightHead;

        /**
         * Its RelativeLayout params are changed in place by bindSenderHead, so its parent must
         * stay a RelativeLayout.
         */
        protected View contentLayout;

        protected RelativeLayout verticalShareFirstLayout;

        protected View verticalMsg;
        protected TextView shareTitle;
        protected TextView shareImgDescription;
        protected WXNetworkImageView shareImg;
        protected TextView shareText;
        protected Button verticalButton1;
        protected Button verticalButton2;
        protected Button verticalButton3;
        protected Button verticalButton4;
        protected View verticalBtnLayout;

        protected View flowMsg;
        protected RelativeLayout flowShareFirstLayout;
        protected TextView flowShareTitle;
        protected TextView flowShareDescription;
        protected WXNetworkImageView flowShareImg;
        /**
         * Its children change on each bind: only bindHorizontalItem adds to it, and only
         * bindMultiTextImage clears it.
         */
        protected LinearLayout childItemRoot;
        protected TextView flowVerticalText;
        protected View flowBtnLayout;
        protected Button flowButton1;

        protected View bubbleLayout;
        /**
         * Shown for unsent (init) messages; it carries the message as its plain tag whenever
         * bindSenderHead shows it.
         */
        public View sendState;
        public View sendStateProgress;

        //横图文消息
        private View horizontalMsg;
        private WXNetworkImageView shareLeftImg;
        private WXNetworkImageView shareRightImg;
        private TextView titleText;
        private TextView descriptionText;
        private TextView leftFrom;

        /**
         * Private, but the enclosing class can still call it; only createConvertView does.
         */
        private ItemHolder() {
        }
    }

    /**
     * One listener per adapter, set on every clickable part. It reads the keyed action list rather
     * than the plain tag, so position tags and actions do not collide.
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            //得到Tag中的action值
            Object obj = v.getTag(AppContext2.getIdByName("id", "template_item_action"));

            // Views without an action tag do nothing on click, while an empty list is still passed
            // on to ActionUtils.
            if (obj != null && obj instanceof List<?>) {
                List<String> action = (List<String>) obj;
                // A new callback is created for each click.
                ActionUtils.callAction(context, action, new ActionCallback());
            }
        }
    };

    /**
     * 回调，处理SDK中的Action
     */
    class ActionCallback implements IActionCallback {

        /**
         * Only this class creates callbacks, one per click in clickListener.
         */
        private ActionCallback() {
        }

        /**
         * Success results with a parameter map are ignored.
         */
        @Override
        public void onSuccess(Map<String, Object> paramMap) {
        }

        /**
         * Errors are ignored; the click simply has no visible effect.
         */
        @Override
        public void onError(int errCode, String description) {
        }

        /**
         * Any Intent the action returns is started from the adapter's context, and requestCode is
         * not used.
         */
        @Override
        public void onSuccessResultIntent(int requestCode, Intent intent) {
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no activity matches, the exception is printed and swallowed instead of
                // crashing the list.
                e.printStackTrace();
            }
        }
    }


}
