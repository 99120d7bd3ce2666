/*
 * Holds the state and helpers shared by message-row adapters: the context, the message list that
 * row positions index into, a title and an ImSessionManager fetched once in the constructor.
 * Subclasses call updateTimeVisibility, changeLayoutLeftOrRight and setAuthorLabel while binding a
 * row. These helpers only toggle and fill views held in a view holder. applyItemStyle colors and
 * strikes a sub-item's text. The static converters move between dp or sp and pixels using the
 * display metrics, adding 0.5 before truncating so positive results round to the nearest pixel.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.pnf.dex2jar3;

import java.util.List;

public abstract class MessageAdapterBase
{
  protected Context context;
  /**
   * Row positions index into this list; updateTimeVisibility casts the entry to Message, so that
   * call throws for any entry of another type.
   */
  protected List<YWMessage> messages;
  protected String title;
  protected ImSessionManager imManager;

  public MessageAdapterBase(Context paramContext, List<YWMessage> paramList)
  {
    this.context = paramContext;
    this.messages = paramList;
    this.imManager = ImSessionManager.getInstance(2);
  }

  public static int sp2px(Context paramContext, float paramFloat)
  {
    // Uses scaledDensity, which follows the user's font scale. For example, 14 sp at scaledDensity
    // 2.0 gives (int)(0.5 + 28.0) = 28 px.
    return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().scaledDensity);
  }

  public static int dip2px(Context paramContext, float paramFloat)
  {
    // For example, 15 dp at density 1.5 gives (int)(0.5 + 22.5) = 23 px.
    return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
  }

  public static int px2dip(Context paramContext, float paramFloat)
  {
    // Divides by density instead of multiplying. For example, 30 px at density 2.0 gives (int)(0.5
    // + 15.0) = 15 dp.
    return (int)(0.5F + paramFloat / paramContext.getResources().getDisplayMetrics().density);
  }

  /**
   * Shows the time label only when the message at paramInt has a non-empty visible-time string,
   * and hides the divider either way. The label gets fresh params built from its current width and
   * height, so earlier margins and rules are replaced. Position 0 gets both the top and the bottom
   * dimen margins; later rows get a zero top margin.
   */
  protected void updateTimeVisibility(int paramInt, TextView paramTextView, View paramView)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    String str = ((Message)this.messages.get(paramInt)).getMessageTimeVisable();
    if (TextUtils.isEmpty(str))
    {
      paramTextView.setVisibility(View.GONE);
      paramView.setVisibility(View.GONE);
    }
    else
    {
      paramView.setVisibility(View.GONE);
      paramTextView.setVisibility(View.VISIBLE);
      paramTextView.setText(str);
      if (paramInt == 0)
      {
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(paramTextView.getLayoutParams());
        localLayoutParams2.topMargin = this.context.getResources().getDimensionPixelSize(IdUtils.getIdByName("dimen", "aliwx_detail_profile_padding_top"));
        localLayoutParams2.bottomMargin = this.context.getResources().getDimensionPixelSize(IdUtils.getIdByName("dimen", "aliwx_detail_profile_padding_bottom"));
        localLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramTextView.setLayoutParams(localLayoutParams2);
      }
      else
      {
        RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(paramTextView.getLayoutParams());
        localLayoutParams1.topMargin = 0;
        localLayoutParams1.bottomMargin = this.context.getResources().getDimensionPixelSize(IdUtils.getIdByName("dimen", "aliwx_detail_profile_padding_bottom"));
        localLayoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramTextView.setLayoutParams(localLayoutParams1);
      }
    }
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  /**
   * paramString1 is compared with the template's author id to tell the user's own messages from
   * others'. When paramString2 is not null it is shown as a name. It goes in the left name view
   * only for another author in side layout, and in the right name view otherwise. A null
   * paramString2 hides both name views. Assumes contentLayout sits in a RelativeLayout, because of
   * the params cast.
   */
  public void changeLayoutLeftOrRight(ContactHeadLoader paramContactHeadLoader, MessageViewHolder paramMessageViewHolder, TemplateMessage paramTemplateMessage, String paramString1, String paramString2)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    boolean bool1;
    // whether the name is shown in the left name view
    boolean bool2 = true;
    String str = paramTemplateMessage.getLayout();
    if ((!TextUtils.isEmpty(str)) && (str.equalsIgnoreCase("side")))
      bool1 = true;
    else
      bool1 = false;
    // Send-state views and the from label are hidden first, so a recycled holder shows only what
    // this message's branch turns back on.
    paramMessageViewHolder.sendStateView.setVisibility(View.GONE);
    paramMessageViewHolder.sendProgressView.setVisibility(View.GONE);
    paramMessageViewHolder.leftFromView.setVisibility(View.GONE);
    if (TextUtils.equals(paramString1, paramTemplateMessage.getAuthorId()))
    {
      if (bool1)
      {
        paramContactHeadLoader.setHeadView(paramMessageViewHolder.rightHeadView, paramTemplateMessage.getAuthorId(), paramTemplateMessage.getAuthorAppkey(), true);
        paramMessageViewHolder.rightHeadView.setVisibility(View.VISIBLE);
        paramMessageViewHolder.rightHeadView.setTag(IdUtils.getIdByName("id", "head"), paramTemplateMessage.getAuthorId());
        paramMessageViewHolder.leftHeadView.setVisibility(View.INVISIBLE);
        paramMessageViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_comment_r_nested"));
        RelativeLayout.LayoutParams localLayoutParams3 = (RelativeLayout.LayoutParams)paramMessageViewHolder.contentLayout.getLayoutParams();
        localLayoutParams3.addRule(RelativeLayout.LEFT_OF, IdUtils.getIdByName("id", "right_head"));
        localLayoutParams3.addRule(RelativeLayout.RIGHT_OF, IdUtils.getIdByName("id", "left_head"));
      }
      else
      {
        paramMessageViewHolder.rightHeadView.setVisibility(View.GONE);
        paramMessageViewHolder.leftHeadView.setVisibility(View.GONE);
        paramMessageViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_weitao_msg_bg"));
      }
      // Each send state clears the left-name flag, so a name for one's own message always goes to
      // the right name view.
      if (paramTemplateMessage.getHasSend() == YWMessageType.SendState.init)
      {
        paramMessageViewHolder.sendStateView.setVisibility(View.VISIBLE);
        bool2 = false;
      }
      else if (paramTemplateMessage.getHasSend() == YWMessageType.SendState.sending)
      {
        paramMessageViewHolder.sendProgressView.setVisibility(View.VISIBLE);
        bool2 = false;
      }
      else
      {
        bool2 = false;
      }
    }
    else if (bool1)
    {
      paramMessageViewHolder.leftHeadView.setTag(IdUtils.getIdByName("id", "head"), paramTemplateMessage.getAuthorId());
      paramContactHeadLoader.setHeadView(paramMessageViewHolder.leftHeadView, paramTemplateMessage.getAuthorId(), paramTemplateMessage.getAuthorAppkey(), false);
      paramMessageViewHolder.leftHeadView.setVisibility(View.VISIBLE);
      paramMessageViewHolder.rightHeadView.setVisibility(View.INVISIBLE);
      paramMessageViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_comment_l_nested"));
      RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)paramMessageViewHolder.contentLayout.getLayoutParams();
      localLayoutParams2.addRule(RelativeLayout.RIGHT_OF, IdUtils.getIdByName("id", "left_head"));
      localLayoutParams2.addRule(RelativeLayout.LEFT_OF, IdUtils.getIdByName("id", "right_head"));
      // leftFromView was hidden above and is shown again only if setAuthorLabel decides the author
      // needs a label.
      setAuthorLabel(paramMessageViewHolder.leftFromView, paramTemplateMessage);
    }
    else
    {
      paramMessageViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_weitao_msg_bg"));
      paramMessageViewHolder.leftHeadView.setVisibility(View.GONE);
      paramMessageViewHolder.rightHeadView.setVisibility(View.GONE);
      paramMessageViewHolder.leftFromView.setVisibility(View.GONE);
      bool2 = false;
    }
    // By here bool2 is true only for another author in side layout.
    if (paramString2 != null)
    {
      if (bool2)
      {
        paramMessageViewHolder.leftNameView.setText(paramString2);
        paramMessageViewHolder.leftNameView.setVisibility(View.VISIBLE);
        paramMessageViewHolder.rightNameView.setVisibility(View.GONE);
      }
      else
      {
        paramMessageViewHolder.rightNameView.setText(paramString2);
        paramMessageViewHolder.rightNameView.setVisibility(View.VISIBLE);
        paramMessageViewHolder.leftNameView.setVisibility(View.GONE);
      }
    }
    else
    {
      paramMessageViewHolder.rightNameView.setVisibility(View.GONE);
      paramMessageViewHolder.leftNameView.setVisibility(View.GONE);
    }
  }

  /**
   * Labels the author when the author id differs from what UserIdUtils.getMainAccouintId returns
   * for it, or else when the contact lookup reports a seller. It never hides the view, so callers
   * hide it beforehand. The text is the child-account part of the author's user name, or of the
   * short user id when the name is empty.
   */
  protected void setAuthorLabel(TextView paramTextView, YWMessage paramYWMessage)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    String str = paramYWMessage.getAuthorUserId();
    boolean bool2;
    if (!TextUtils.equals(UserIdUtils.getMainAccouintId(str), str))
      bool2 = true;
    else
      bool2 = false;
    if (!bool2)
    {
      ContactManagerImpl localContactManagerImpl = new ContactManagerImpl();
      if (localContactManagerImpl != null)
      {
        // An unknown contact, or one that is not a seller, leaves the view untouched.
        IWxContact localIWxContact = (IWxContact)localContactManagerImpl.getWXIMContact(str);
        if ((localIWxContact != null) && (localIWxContact.isSeller()))
          bool2 = true;
      }
    }
    if (bool2)
    {
      paramTextView.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(paramYWMessage.getAuthorUserName()))
        paramTextView.setText(UserIdUtils.getChildAccountId(paramYWMessage.getAuthorUserName()));
      else
        paramTextView.setText(UserIdUtils.getChildAccountId(UserIdUtils.getShortUserID(str)));
    }
  }

  /**
   * Applies the item's color if Color.parseColor accepts it, for example "#FF0000" or "red"; a
   * string it rejects is printed and the text keeps its current color. The attr test is a
   * substring check, so any attr containing S strikes the text.
   */
  protected void applyItemStyle(SubItem paramSubItem, TextView paramTextView)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    if (paramSubItem == null)
      return;
    String str1 = paramSubItem.getColor();
    if (!TextUtils.isEmpty(str1))
    {
      try
      {
        int i = Color.parseColor(str1);
        paramTextView.setTextColor(i);
      }
      catch (IllegalArgumentException localIllegalArgumentException)
      {
        localIllegalArgumentException.printStackTrace();
      }
    }
    String str2 = paramSubItem.getAttr();
    // "S" marks struck-through text (16 is the strike-through paint flag)
    if ((!TextUtils.isEmpty(str2)) && (str2.contains("S")))
      paramTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
  }

  /**
   * Public row-view cache filled by subclasses; changeLayoutLeftOrRight dereferences every head,
   * name, from, send-state and content field, so all of them must be set before it is called.
   */
  public static class MessageViewHolder
  {
    public View contentLayout;
    public View sendProgressView;
    public View sendStateView;
    public TextView leftFromView;
    public TextView leftNameView;
    public ImageView lineView;
    public WXNetworkImageView leftHeadView;
    public WXNetworkImageView rightHeadView;
    public TextView rightNameView;
    public TextView timeView;
  }
}
