/*
 * Renders auto-reply template messages as chat rows and turns taps on their items into actions.
 * getView reuses a row or inflates one through createConvertView, which stores a ReplyViewHolder
 * of cached child views in the row's tag. handleAutoReplyView then binds the row: for template id
 * 20013 carrying a CloudAutoReplyTemplateMsg it builds one TextView per sub-item, then
 * layoutMessage places heads and bubble and the base class shows the time. Tapping an item whose
 * single action has the p2sconversation package prefix parses the URI on a pool thread, builds a
 * reply message, and posts its sending back through handler to the presenter. Other actions go to
 * ActionUtils with the list stored in the item view's keyed tag.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.gingko.model.message.template.BaseTemplateMsg;
import com.alibaba.mobileim.gingko.model.message.template.CloudAutoReplyTemplateMsg;
import com.alibaba.mobileim.gingko.model.message.template.SubItem;
import com.alibaba.mobileim.gingko.plugin.action.IActionCallback;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoReplyAdapter extends BaseMessageAdapter{

	private View.OnLongClickListener longClickListener;
	private View.OnClickListener clickListener;
	private View.OnClickListener sendStateClickListener;
	private ChatConversationPresenter messageSender;
	/**
	 * Bound to the thread that constructs the adapter, so the Runnable posted from the worker pool
	 * in setItemDetail calls sendMsg on that thread's looper.
	 */
	private Handler handler = new Handler();

	/**
	 * Any listener may be null; createConvertView and handleAutoReplyView then skip attaching it.
	 */
	public AutoReplyAdapter(Context context, List<YWMessage> messages, android.view.View.OnLongClickListener longClickListener,
			android.view.View.OnClickListener clickListener,
			android.view.View.OnClickListener sendStateClickListener,
			ChatConversationPresenter messageSender) {
		super(context, messages);
		this.messageSender = messageSender;
		this.longClickListener = longClickListener;
		this.clickListener = clickListener;
		this.sendStateClickListener = sendStateClickListener;
	}

	/**
	 * Listeners are attached once per inflated row, not on every bind. getView relies on the
	 * ReplyViewHolder in the row's plain tag to decide whether a recycled view can be reused.
	 */
	public View createConvertView() {
		View inflate = View.inflate(context, WxImResUtil.getIdByName(
				"layout", "aliwx_template_cloud_auto_reply_item"), null);
		ReplyViewHolder holder = new ReplyViewHolder();
		holder.timeView = (TextView) inflate.findViewById(WxImResUtil
				.getIdByName("id", "show_time"));
		holder.lineView = (ImageView) inflate.findViewById(WxImResUtil
				.getIdByName("id", "line"));
		holder.leftHeadView = (WXNetworkImageView) inflate
				.findViewById(WxImResUtil.getIdByName("id", "left_head")); // 左边的头像
		holder.rightHeadView = (WXNetworkImageView) inflate
				.findViewById(WxImResUtil.getIdByName("id", "right_head"));
		// Both heads share one listener; layoutMessage later tags the visible head with the author
		// user id and appkey.
		if(clickListener != null){
			holder.leftHeadView.setOnClickListener(clickListener);
			holder.rightHeadView.setOnClickListener(clickListener);
		}

		holder.sendStateView = inflate.findViewById(WxImResUtil.getIdByName(
				"id", "send_state"));
		holder.sendStateProgressView = inflate.findViewById(WxImResUtil
				.getIdByName("id", "send_state_progress")); // 发送进度
		holder.contentLayout = (LinearLayout) inflate.findViewById(WxImResUtil
				.getIdByName("id", "content_layout"));

		if(sendStateClickListener != null){
			holder.sendStateView.setOnClickListener(sendStateClickListener);
		}
		
		holder.leftFromView = (TextView) inflate.findViewById(WxImResUtil.getIdByName(
				"id", "left_from"));
		holder.leftNameView = (TextView) inflate.findViewById(WxImResUtil
				.getIdByName("id", "left_name"));

		inflate.setTag(holder);
		return inflate;
	}

	/**
	 * Always returns true. Time and line are hidden first so that a recycled row shows them only
	 * if showMessageTime turns them back on. For a message that is not a TemplateMessage, tmpid
	 * stays 0 and templateMessage stays null, so it skips both item building and layout.
	 */
	public boolean handleAutoReplyView(View convertView, int position, HeadViewLoader imageLoader) {
		ReplyViewHolder holder = (ReplyViewHolder) convertView.getTag();
		holder.timeView.setVisibility(View.GONE);
		holder.lineView.setVisibility(View.GONE);
		if(messages == null || position >= messages.size()){
			return true;
		}
		if (holder == null) {
			return true;
		}
		YWMessage message = messages.get(position);
		BaseTemplateMsg templateMessage = null;
		int tmpid = 0;
		if(message instanceof TemplateMessage ){
			TemplateMessage tm = (TemplateMessage)message;
			templateMessage = tm.getTemplateMsg();
			tmpid = tm.getTmpid();
		}
		holder.contentLayout.setVisibility(View.VISIBLE);
		// The position goes under a keyed tag, because the row's plain tag already holds the
		// holder; the content layout's own plain tag gets the position only when a long-click
		// listener exists.
		holder.contentLayout.setTag(WxImResUtil.getIdByName("id", "pubplat_list_position"), position);
		// Items are built only when both the template id is 20013 and the body is a
		// CloudAutoReplyTemplateMsg.
		if(tmpid == 20013 && templateMessage instanceof CloudAutoReplyTemplateMsg){
			if(longClickListener != null){
				holder.contentLayout.setOnLongClickListener(longClickListener);
				holder.contentLayout.setTag(position);
			}
			holder.contentLayout.setBackgroundResource(WxImResUtil.getIdByName("drawable", "aliwx_weitao_msg_bg"));
			ArrayList<SubItem> templateMsgItems = ((CloudAutoReplyTemplateMsg)templateMessage).getItems();
			// The layout is recycled, so old item views are removed before new ones are added.
			// Padding is cleared here, but layoutMessage may set a top padding afterwards.
			holder.contentLayout.removeAllViews();
			holder.contentLayout.setPadding(0, 0, 0, 0);
			for (int i = 0; i < templateMsgItems.size(); i++) {
				TextView itemTextView = new TextView(context);
				LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Each item gets 10dp side margins and a 15dp bottom margin; for example, at
				// density 1.5, dip2px turns 10dp into (int)(15 + 0.5) = 15px.
				llparams.leftMargin = dip2px(context, 10);
				llparams.rightMargin = dip2px(context, 10);
				llparams.bottomMargin = dip2px(context, 15);
				// The action list is stored before setItemDetail so that the click handler can
				// read it back from the view. An item without non-empty actions gets an empty
				// list.
				setActionTag(itemTextView, toNonEmptyList(templateMsgItems
						.get(i).getAction()));
				setItemDetail(templateMsgItems.get(i), itemTextView);
				holder.contentLayout.addView(itemTextView, llparams);
			}
		}
		
		
		// Author layout, time and the from label are bound only when a HeadViewLoader is given.
		if(message instanceof TemplateMessage && imageLoader != null){
			// The login user id decides in layoutMessage whether the message counts as the user's
			// own.
			String idAtSSid = WXAPI.getInstance().getLoginUserId();
			layoutMessage(imageLoader, holder,(TemplateMessage) message, idAtSSid);
			showMessageTime(position, holder.timeView, holder.lineView);
			String from = null;
			if(templateMessage != null)
				from = templateMessage.getFrom();
			// A non-empty from value is shown; otherwise the view is hidden, so a recycled row
			// does not keep an old label.
			if(!TextUtils.isEmpty(from)){
				holder.leftFromView.setText(from);
				holder.leftFromView.setVisibility(View.VISIBLE);
			}else{
				holder.leftFromView.setVisibility(View.GONE);
			}
		}
		return true;
	}

	/**
	 * Chooses one of three looks. An own side message gets the head on the right, the right bubble
	 * and a send state. A non-side message from anyone gets no heads, the flat background and 10dp
	 * top padding. Another author's side message gets the head on the left, the left bubble and
	 * the name. The layout check ignores case, and a null or empty layout counts as not side.
	 */
	private void layoutMessage(HeadViewLoader imageLoader,
			ReplyViewHolder holder, TemplateMessage message, String currentuserid) {
		boolean isSide = false;
		String layout = message.getLayout();
		if (!TextUtils.isEmpty(layout) && layout.equalsIgnoreCase("side")) {
			isSide = true;
		}
		holder.sendStateView.setVisibility(View.GONE);
		holder.sendStateProgressView.setVisibility(View.GONE);
		if (TextUtils
				.equals(currentuserid, message.getAuthorUserId())) {
			holder.leftNameView.setVisibility(View.GONE);
			if (isSide) { // 显示头像在右侧
				imageLoader.setHeadView(holder.rightHeadView,
						message.getAuthorId(), message.getAuthorAppkey(),true);
				holder.rightHeadView.setVisibility(View.VISIBLE);
				holder.rightHeadView.setTag(WxImResUtil.getIdByName("id", "head"), message.getAuthorUserId());
				holder.rightHeadView.setTag(2131361912, message.getAuthorAppkey());
				holder.leftHeadView.setVisibility(View.INVISIBLE);
				holder.contentLayout
						.setBackgroundResource(WxImResUtil.getIdByName(
								"drawable", "aliwx_comment_r_nested"));
				if (message.getHasSend() == YWMessageType.SendState.init) {
					holder.sendStateView.setVisibility(View.VISIBLE);
					holder.sendStateView.setTag(message);
				} else if (message.getHasSend() == YWMessageType.SendState.sending) {
					holder.sendStateProgressView.setVisibility(View.VISIBLE);
				}
			} else
			{
				holder.rightHeadView.setVisibility(View.GONE);
				holder.leftHeadView.setVisibility(View.GONE);
				holder.contentLayout
				.setBackgroundResource(WxImResUtil.getIdByName(
						"drawable", "aliwx_weitao_msg_bg"));
				holder.contentLayout.setPadding(0, dip2px(context, 10), 0, 0);
			}
			// RIGHT_OF and LEFT_OF keep the bubble between the two head views in both own-message
			// branches.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout
					.getLayoutParams();
			params.addRule(RelativeLayout.RIGHT_OF,
					WxImResUtil.getIdByName("id", "left_head"));
			params.addRule(RelativeLayout.LEFT_OF,
					WxImResUtil.getIdByName("id", "right_head"));

			// init shows the resend view tagged with the message for sendStateClickListener,
			// sending shows the progress view, and any other state leaves both hidden.
			if (message.getHasSend() == YWMessageType.SendState.init) {
				holder.sendStateView.setVisibility(View.VISIBLE);
				holder.sendStateView.setTag(message);
			} else if (message.getHasSend() == YWMessageType.SendState.sending) {
				holder.sendStateProgressView.setVisibility(View.VISIBLE);
			}
		} else {
			if (isSide) { // 对方
				holder.leftNameView.setVisibility(View.VISIBLE);
				holder.leftHeadView.setTag(WxImResUtil.getIdByName("id", "head"), message.getAuthorUserId());
				holder.leftHeadView.setTag(2131361912, message.getAuthorAppkey());
				imageLoader.setHeadView(holder.leftHeadView,
						message.getAuthorUserId(), message.getAuthorAppkey(),false);
				holder.leftHeadView.setVisibility(View.VISIBLE);
				holder.rightHeadView.setVisibility(View.INVISIBLE);
				holder.contentLayout
						.setBackgroundResource(WxImResUtil.getIdByName(
								"drawable", "aliwx_comment_l_nested"));
				showAuthorName(holder.leftNameView, message);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout
						.getLayoutParams();
				params.addRule(RelativeLayout.RIGHT_OF,
						WxImResUtil.getIdByName("id", "left_head"));
				params.addRule(RelativeLayout.LEFT_OF,
						WxImResUtil.getIdByName("id", "right_head"));	
			} else
			{
				holder.leftNameView.setVisibility(View.GONE);
				holder.leftHeadView.setVisibility(View.GONE);
				holder.contentLayout
				.setBackgroundResource(WxImResUtil.getIdByName(
						"drawable", "aliwx_weitao_msg_bg"));
				holder.contentLayout.setPadding(0, dip2px(context, 10), 0, 0);
				holder.rightHeadView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Text, 15sp size and visibility are set only when the label, after smiley spans are applied,
	 * is non-empty. Items with at least one action are drawn blue and clickable, while the rest
	 * are black.
	 */
	public void setItemDetail(final SubItem item, TextView itemTextView) {
		if (item != null && itemTextView != null) {
			String title = item.getLabel();
			// Smiley images are sized to the smiley column width dimension.
			int imgSize = (int)context.getResources().getDimension(WxImResUtil.getIdByName("dimen", "aliwx_smily_column_width"));
			CharSequence sequence = GifCache.getInstance()
					.getSmilySpan(context, title, imgSize, true);
			if (!TextUtils.isEmpty(sequence)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(sequence);
				itemTextView.setTextSize(15);
				if(item.getAction() != null && item.getAction().length > 0) {
					itemTextView.setTextColor(Color.parseColor("#0F93FF"));
					itemTextView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Only a single action with this prefix takes the message route;
							// several actions or any other prefix fall through to the generic
							// action call.
							if (item.getAction().length == 1 && !TextUtils.isEmpty(item.getAction()[0]) && item.getAction()[0].startsWith("wangwang://p2sconversation/package")) {
								// URI parsing and message creation run on the pool thread; only
								// sendMsg is posted back through handler.
								WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable() {
									@Override
									public void run() {
										String uri = item.getAction()[0];
										Uri uriO = Uri.parse(uri);
										if (uriO != null) {
											JSONObject ext = new JSONObject();
											// Keys come in query order from parseQueryKeys.
											// serviceType and toId, matched ignoring case, are
											// taken out, and every other key goes into ext with
											// its decoded value. For example,
											// ?serviceType=3&toId=abc&q=1 gives serviceType 3,
											// besellerId abc and ext {q:1}.
											Set<String> names = parseQueryKeys(uriO);
											String serviceType = null;
											String besellerId = null;
											if (!names.isEmpty()) {
												Iterator<String> iterator = names.iterator();

												while (iterator.hasNext()) {
													String key = iterator.next();
													if (key.equalsIgnoreCase("serviceType"))
														serviceType = uriO.getQueryParameter(key);
													else if (key.equalsIgnoreCase("toId"))
														besellerId = uriO.getQueryParameter(key);
													else {
														String value = uriO.getQueryParameter(key);
														try {
															ext.put(key, value);
														} catch (JSONException e) {
															LogUploader2.e("WxException", e.getMessage(), e);
														}
													}
												}
											}
											// A serviceType or toId missing from the query stays
											// null and is passed as null.
											final YWMessage message = MessageFactory2.createAutoReplyRsp(serviceType, ext, UserIdUtil.hupanIdToTbId(WXAPI.getInstance().getLongLoginUserId()), besellerId);
											handler.post(new Runnable() {
												@Override
												public void run() {
													messageSender.sendMsg(message);
												}
											});
										}
									}
								});
							} else {
								// Reads back the list stored by setActionTag; the instanceof check
								// skips a tag of any other type.
								Object object = itemTextView.getTag(WxImResUtil.getIdByName(
										"id", "template_item_action"));
								if (object != null) {
									if (object instanceof List<?>) {
										@SuppressWarnings("unchecked")
										List<String> list = (List<String>) object;
										ActionUtils.callAction(context, list,
												new ActionCallback());
									}
								}
							}
						}
					});
				}
				else{
					itemTextView.setTextColor(Color.BLACK);
				}
				itemTextView.setText(builder);
				itemTextView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns null for a null message list or a position out of range; otherwise it returns the
	 * bound row.
	 */
	public View getView(int position, View convertView, ViewGroup parent, HeadViewLoader imageLoader){
		if(convertView == null || !(convertView.getTag() instanceof ReplyViewHolder)){
			convertView = createConvertView();
		}
		if((ReplyViewHolder)convertView.getTag() == null)
		{
			return null;
		}
		if(messages == null || position < 0 || position >= messages.size()){
			return null;
		}
		handleAutoReplyView(convertView, position, imageLoader);
		return convertView;
	}
	
	/**
	 * 将传入的数组中非空的字符串放入一个list
	 * 
	 * @param arrStrings
	 */
	private List<String> toNonEmptyList(String[]... arrStrings) {
		// Null arrays and null or empty strings are skipped, while order and duplicates are kept.
		// The result is never null, so an item without actions yields an empty list.
		List<String> result = new ArrayList<String>();
		if (arrStrings != null) {
			for (String[] strings : arrStrings) {
				if (strings != null && strings.length > 0) {
					for (String string : strings) {
						if (!TextUtils.isEmpty(string)) {
							result.add(string);
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * 设置Item的Action
	 * 
	 * @param view
	 * @param item
	 */
	private void setActionTag(View view, List<String> item) {
		// A keyed tag leaves the view's plain tag free; the click handler in setItemDetail reads
		// this key back.
		view.setTag(
				WxImResUtil.getIdByName("id", "template_item_action"),
				item);
	}
	
	/**
	 * Cached child views of one row, held in the row's plain tag so that binding needs no
	 * findViewById lookups.
	 */
	class ReplyViewHolder{
		protected TextView timeView;
		protected ImageView lineView;
		protected WXNetworkImageView leftHeadView;
		protected WXNetworkImageView rightHeadView;
		protected LinearLayout contentLayout;
		public View sendStateView;
		public View sendStateProgressView;
		protected TextView leftNameView;
		private TextView leftFromView;
	}
	
	/**
	 * Splits the raw encoded query on '&', takes each part up to its first '=' (or the whole part
	 * if it has none), and decodes it as a name. The LinkedHashSet keeps first-seen order and
	 * drops repeats, so 'a=1&b&a=2' yields [a, b]. A null query gives an empty set, and an opaque
	 * URI throws.
	 */
	private Set<String> parseQueryKeys(Uri uri) {
		if (uri.isOpaque()) throw new UnsupportedOperationException("This isn't a hierarchical URI.");
		String query = uri.getEncodedQuery();
		if (query == null) {
			return Collections.emptySet();
		}
		LinkedHashSet names = new LinkedHashSet();
		int start = 0;
		do {
			int next = query.indexOf('&', start);
			int end = next == -1 ? query.length() : next;
			int separator = query.indexOf('=', start);
			// An '=' that lies past this part belongs to a later pair, so it is treated as absent.
			if (separator > end || separator == -1) {
				separator = end;
			}
			String name = query.substring(start, separator);
			names.add(Uri.decode(name));

			start = end + 1;
		} while (start < query.length());
		return Collections.unmodifiableSet(names);
	}

	/**
	 * Only the result-intent callback acts: it starts the returned intent from the adapter's
	 * context and only prints a missing-activity error. Success and error callbacks do nothing.
	 */
	class ActionCallback implements IActionCallback {
		@Override
		public void onSuccess(Map<String, Object> output) {

		}

		@Override
		public void onError(int code, String info) {

		}

		@Override
		public void onSuccessResultIntent(int request, Intent intent) {
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
}
