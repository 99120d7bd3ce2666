/*
 * Base for chat-message row adapters. It holds the context and message list that subclasses bind
 * from, plus the unit conversions, time header, author name and item styling they reuse.
 * changeLayoutLeftOrRight lays out a template message in a MessageViewHolder, deciding ownership
 * by the author id, and also puts a name on the side it picks.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.alibaba.mobileim.fundamental.widget.WXNetworkImageView;
import com.alibaba.mobileim.gingko.model.message.template.SubItem;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;

import java.util.List;

public abstract class BaseMessageAdapter {
	protected HeadImageCache imManager;
	protected List<YWMessage> messages;
	protected Context context;
	protected String title;

	/**
	 * Keeps the caller's list reference, not a copy, so later changes to that list show on the
	 * next bind.
	 */
	public BaseMessageAdapter(Context context, List<YWMessage> messages) {
		super();
		this.context = context;
		this.messages = messages;
		imManager = HeadImageCache.getInstance(2);
	}

	/**
	 * sp转px（使用DisplayMetrics类中属性scaledDensity）
	 */
	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
		// 14sp at scaledDensity 1.3 gives (int)(18.2 + 0.5) = 18.
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * dp转px（使用DisplayMetrics类中属性density）
	 */
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * px转dp（使用DisplayMetrics类中属性density）
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Divides rather than multiplies; for example, 45px at density 3.0 gives (int)(15 + 0.5) =
		// 15dp.
		return (int) (pxValue / scale + 0.5f);
	}
	

	/**
	 * The message at position is cast to Message, so it must be one. An empty visible-time string
	 * hides the time, and the line stays hidden in both cases. New LayoutParams are set on every
	 * call, so margins from a previous bind of a recycled row do not carry over; only the first
	 * row gets a top margin.
	 */
	protected  void showMessageTime(int position,TextView timeView, View line){
		Message msg = (Message) messages.get(position);
		
		String time = msg.getMessageTimeVisable();
		if (TextUtils.isEmpty(time)) {
			timeView.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.GONE);
			timeView.setVisibility(View.VISIBLE);
			timeView.setText(time);
			// 让时间居中
			if (position == 0)
			{
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(timeView.getLayoutParams());
				rl.topMargin = context.getResources().getDimensionPixelSize(WxImResUtil.getIdByName("dimen", "aliwx_detail_profile_padding_top"));
				rl.bottomMargin = context.getResources().getDimensionPixelSize(WxImResUtil.getIdByName("dimen", "aliwx_detail_profile_padding_bottom"));
				rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
				timeView.setLayoutParams(rl);
			}
			else
			{
				RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(timeView.getLayoutParams());
				rl.topMargin = 0;
				rl.bottomMargin = context.getResources().getDimensionPixelSize(WxImResUtil.getIdByName("dimen", "aliwx_detail_profile_padding_bottom"));
				rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
				timeView.setLayoutParams(rl);
			}
			
		}
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	/**
	 * showRight starts true and turns false only for another author's side message. A non-null
	 * name therefore goes to the right name view in every other case, including non-side messages
	 * from others, and a null name hides both name views.
	 */
	public void changeLayoutLeftOrRight(HeadViewLoader imageLoader,
			MessageViewHolder holder, TemplateMessage msg, String idAtSSid,
			String name) {
		boolean isSide = false;
		String layout = msg.getLayout();
		if (!TextUtils.isEmpty(layout) && layout.equalsIgnoreCase("side")) {
			isSide = true;
		}
		holder.sendStateView.setVisibility(View.GONE);
		holder.sendStateProgressView.setVisibility(View.GONE);
		boolean showRight = true;
		if (TextUtils.equals(idAtSSid,msg.getAuthorId())) {
			if (isSide) { // 显示头像在右侧
				imageLoader.setHeadView(holder.rightHeadView, msg.getAuthorId(), msg.getAuthorAppkey(),true);
				holder.rightHeadView.setVisibility(View.VISIBLE);
				holder.rightHeadView.setTag(WxImResUtil.getIdByName("id", "head"), msg.getAuthorId());
				holder.leftHeadView.setVisibility(View.INVISIBLE);
				holder.contentLayout
						.setBackgroundResource(WxImResUtil.getIdByName(
								"drawable", "aliwx_comment_r_nested"));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout
						.getLayoutParams();
				params.addRule(RelativeLayout.LEFT_OF,
						WxImResUtil.getIdByName("id", "right_head"));
				params.addRule(RelativeLayout.RIGHT_OF,
						WxImResUtil.getIdByName("id", "left_head"));
			} else
			{
				holder.rightHeadView.setVisibility(View.GONE);
				holder.leftHeadView.setVisibility(View.GONE);
				holder.contentLayout
				.setBackgroundResource(WxImResUtil.getIdByName(
						"drawable", "aliwx_weitao_msg_bg"));
			}
			// For own messages in either layout, init shows the resend view and sending shows the
			// progress view.
			if (msg.getHasSend() == YWMessageType.SendState.init) {
				holder.sendStateView.setVisibility(View.VISIBLE);
			} else if (msg.getHasSend() == YWMessageType.SendState.sending) {
				holder.sendStateProgressView.setVisibility(View.VISIBLE);
			}
		} else {
			if (isSide) { // 对方
				holder.leftHeadView.setTag(WxImResUtil.getIdByName("id", "head"), msg.getAuthorId());
				imageLoader.setHeadView(holder.leftHeadView, msg.getAuthorId(), msg.getAuthorAppkey(),false);
				holder.leftHeadView.setVisibility(View.VISIBLE);
				holder.rightHeadView.setVisibility(View.INVISIBLE);
				holder.contentLayout
						.setBackgroundResource(WxImResUtil.getIdByName(
								"drawable", "aliwx_comment_l_nested"));
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentLayout
						.getLayoutParams();
				params.addRule(RelativeLayout.RIGHT_OF,
						WxImResUtil.getIdByName("id", "left_head"));
				params.addRule(RelativeLayout.LEFT_OF,
						WxImResUtil.getIdByName("id", "right_head"));
				showAuthorName(holder.leftFromView, msg);
				showRight = false;
			} else
			{
				holder.contentLayout
				.setBackgroundResource(WxImResUtil.getIdByName(
						"drawable", "aliwx_weitao_msg_bg"));
				
				holder.leftHeadView.setVisibility(View.GONE);
				holder.rightHeadView.setVisibility(View.GONE);
				holder.leftFromView.setVisibility(View.GONE);
			}

		}
		if (name != null) {
			if (showRight) {
			holder.rightNameView.setText(name);
			holder.rightNameView.setVisibility(View.VISIBLE);
			holder.leftNameView.setVisibility(View.GONE);
			}
			else
			{
				holder.leftNameView.setText(name);
				holder.leftNameView.setVisibility(View.VISIBLE);
				holder.rightNameView.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.rightNameView.setVisibility(View.GONE);
			holder.leftNameView.setVisibility(View.GONE);
		}
	}

	/**
	 * contentLayout must carry RelativeLayout.LayoutParams for the side branches, which cast and
	 * add rules to them.
	 */
	public static class MessageViewHolder {
		public TextView timeView;
		public ImageView lineView;
		public WXNetworkImageView leftHeadView;
		public WXNetworkImageView rightHeadView;
		public View contentLayout;
		public View sendStateView;
		public View sendStateProgressView;
		public TextView leftNameView;
		public TextView rightNameView;
		public TextView leftFromView;
	}

	/**
	 * Shows the name only for sub-accounts (whose main account id differs from their id) or for
	 * sellers. Otherwise the view is hidden.
	 */
	protected void showAuthorName(TextView authorNameView, YWMessage msg) {
		// Only an account that is not a sub-account needs the contact lookup, and an unknown
		// contact counts as not a seller. The shown name prefers the author user name and falls
		// back to the short form of the id, each passed through getChildAccountId.
		String uId = msg.getAuthorUserId();
		boolean isSubAccount = !TextUtils
				.equals(UserIdUtil.getMainAccouintId(uId), uId);
		boolean isSeller = false;
		if (!isSubAccount) {
				ContactManagerImpl cmpl = new ContactManagerImpl();
				if (cmpl != null) {
					IWxContact wxUser = (IWxContact) cmpl.getWXIMContact(uId);
					if (wxUser != null)
						isSeller = wxUser.isSeller();
				}
		}

		boolean showAuthorName = isSubAccount || isSeller;
		if (showAuthorName) {
			authorNameView.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(msg.getAuthorUserName()))
				authorNameView.setText(UserIdUtil.getChildAccountId(msg
						.getAuthorUserName()));
			else
				authorNameView.setText(UserIdUtil.getChildAccountId(UserIdUtil
						.getShortUserID(uId)));
		} else {
			authorNameView.setVisibility(View.GONE);
		}
	}

	/**
	 * A color that cannot be parsed is printed and ignored. An attr containing "S" sets paint flag
	 * 16 (strike-through), otherwise that flag is cleared; other paint flags are kept.
	 */
	protected void applyItemStyle(SubItem item, TextView itemTextView) {
		// A null item changes nothing, and an empty color leaves the current text color as it is.
		if (item != null) {
			String color = item.getColor();
			if (!TextUtils.isEmpty(color)) {
				try {
					int parseColor = Color.parseColor(color);
					itemTextView.setTextColor(parseColor);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}

			}

			String attr = item.getAttr();
			if ((!TextUtils.isEmpty(attr)) && (attr.contains("S")))
				itemTextView.setPaintFlags(itemTextView.getPaintFlags() | 16);
			else
				itemTextView.setPaintFlags(itemTextView.getPaintFlags() & ~16);
		}
	}
}
