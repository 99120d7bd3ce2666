/*
 * Builds and binds chat rows for template messages, whose payload is JSON text.
 * createTemplateConvertView inflates a row, stores a TemplateTextHolder as its tag and wires the
 * optional click listeners. handleView fills that holder for one list position, showing the JSON
 * text field and reading an optional from field. getTemplateView reuses a recycled row only when
 * its tag is a TemplateTextHolder. It binds without a head loader, which skips the left/right
 * layout and time-line steps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.pnf.dex2jar3;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateTextViewManager extends MessageAdapterBase {

    private OnLongClickListener longClickListener;
    private OnClickListener clickListener;
    private OnClickListener sendStateClickListener;

    static class TemplateTextHolder extends MessageViewHolder {
        TextView contentText;
    }

    /**
     * Passes null click listeners, so the head views and the send state get no click handling.
     */
    public TemplateTextViewManager(Context context, List<YWMessage> messages,
            OnLongClickListener listener) {
        this(context, messages, listener, null, null);
    }

    public TemplateTextViewManager(Context context, List<YWMessage> messages,
            final OnLongClickListener listener, OnClickListener clickListener, OnClickListener sendStateClickListener) {
        super(context, messages);
        this.longClickListener = listener;
        this.clickListener = clickListener;
        this.sendStateClickListener = sendStateClickListener;
    }

    public View createTemplateConvertView() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        TemplateTextHolder holder = new TemplateTextHolder();
        View item = View.inflate(context,
                AppContextHolder.getIdByName("layout", "aliwx_template_text_item"), null);
        holder.contentLayout = item.findViewById(AppContextHolder
                .getIdByName("id", "content_layout"));
        holder.contentText = (TextView) item.findViewById(AppContextHolder.getIdByName("id",
                "content"));
        holder.timeView = (TextView) item.findViewById(AppContextHolder.getIdByName("id",
                "show_time"));
        holder.lineView = (ImageView) item.findViewById(AppContextHolder.getIdByName("id", "line"));

        holder.leftHeadView = (WXNetworkImageView) item.findViewById(AppContextHolder.getIdByName(
                "id", "left_head"));
        holder.rightHeadView = (WXNetworkImageView) item.findViewById(AppContextHolder
                .getIdByName("id", "right_head"));

        holder.sendStateView = item.findViewById(AppContextHolder.getIdByName("id", "send_state"));
        holder.sendProgressView = item.findViewById(AppContextHolder.getIdByName("id",
                "send_state_progress"));
        holder.leftNameView = (TextView) item.findViewById(AppContextHolder.getIdByName("id",
                "left_from"));
        holder.leftFromView = (TextView) item.findViewById(AppContextHolder.getIdByName("id",
                "left_name"));
        holder.rightNameView = (TextView) item.findViewById(AppContextHolder.getIdByName("id",
                "right_from"));

        // Listeners are wired only when they were supplied at construction.
        if (clickListener != null) {
            holder.leftHeadView.setOnClickListener(clickListener);
            holder.rightHeadView.setOnClickListener(clickListener);
        }
        if (sendStateClickListener != null) {
            holder.sendStateView.setOnClickListener(sendStateClickListener);
        }

        item.setTag(holder);
        return item;
    }

    /**
     * Returns true on every path. An invalid position or a non-template message leaves the row
     * with time and line hidden and its other views as previously bound.
     */
    public boolean handleView(View view, int position, int whoSendMsg,
            ContactHeadLoader headLoader) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        TemplateTextHolder holder = (TemplateTextHolder) view.getTag();
        // Hidden first so that updateTimeVisibility, which runs only with a head loader, is the
        // only step that shows them again.
        holder.timeView.setVisibility(View.GONE);
        holder.lineView.setVisibility(View.GONE);

        if (messages == null || position >= messages.size() || holder == null) {
            return true;
        }
        YWMessage message = messages.get(position);

        if (message == null || !(message instanceof TemplateMessage)) {
            return true;
        }
        holder.contentText.setOnLongClickListener(longClickListener);
        // The position tag lets the shared long-click listener find which message was pressed.
        holder.contentText.setTag(position);

        holder.contentLayout.setOnLongClickListener(longClickListener);
        holder.contentLayout.setTag(position);
        TemplateMessage tmplMessage = (TemplateMessage) message;
        String userId = WXAPI.getInstance().getLoginUserId();
        String from = parseMessageText(tmplMessage.getTmp() + "", holder, whoSendMsg);
        // Side placement and time visibility run only with a head loader; getTemplateView passes
        // null, so it skips both.
        if (null != headLoader) {
            changeLayoutLeftOrRight(headLoader, holder, (TemplateMessage) message, userId, from);
            updateTimeVisibility(position, holder.timeView, holder.lineView);
        }
        return true;
    }

    public View getTemplateView(int position, View convertView, ViewGroup parent,
            int whoSendMessage) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        View rootView = convertView;
        TemplateTextHolder holder;
        // A recycled view of another row type has a different tag, so a fresh template row is
        // inflated in its place.
        if (rootView == null || !(rootView.getTag() instanceof TemplateTextHolder)) {
            rootView = createTemplateConvertView();
        }

        holder = (TemplateTextHolder) rootView.getTag();
        if (holder == null) {
            rootView = null;
        } else {
            handleView(rootView, position, whoSendMessage, null);
        }
        return rootView;
    }

    /**
     * Clears the text first, so a recycled row shows nothing unless this call sets it. Parsing
     * runs only when whoSendMsg is 20003. For {"text":"hi","from":"shop"} it shows hi and returns
     * shop. A missing or empty from returns null, and so does malformed JSON, which is also
     * logged.
     */
    private String parseMessageText(String msgText, TemplateTextHolder holder, int whoSendMsg) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        holder.contentText.setText("");
        if (whoSendMsg == 20003 && msgText != null) {
            try {
                JSONObject msgObject = new JSONObject(msgText);
                if (msgObject != null) {
                    String smsContent = null;
                    if (msgObject.has("text")) {
                        smsContent = msgObject.getString("text");
                        // 1. 如果来自于模版消息，则取第一个text
                        holder.contentText.setText(smsContent);
                        holder.contentText.setVisibility(View.VISIBLE);
                    }

                    // 2. 如果配置了from,则返回from
                    if (msgObject.has("from")) {
                        String from = msgObject.getString("from");
                        if (!TextUtils.isEmpty(from)) {
                            return from;
                        }
                    }
                }
            } catch (JSONException e) {
                LogUtils.e("TextHtmlViewManager", e.getMessage(), e);
            }
        }
        return null;
    }

}
