/*
 * Renders cloud auto-reply template messages as rows of a chat list. getView reuses a recycled row
 * or inflates a new one through createConvertView, which caches the row's child views in a
 * CloudReplyViewHolder stored as the row's tag. handleAutoReplyView then fills the content layout
 * with one TextView per sub-item, and layoutMessageView places the bubble, the heads and the
 * send-state views by author and layout mode. Tapping an item whose only action starts with the
 * package URI prefix builds a reply from the URI query on a pool thread, then posts it to the
 * handler so the ChattingPresenter sends it. Any other action list goes to ActionDispatcher, and
 * ActionResultCallback starts the intent it returns.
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
import com.aliyun.alink.R;
import com.pnf.dex2jar3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudAutoReplyAdapter extends MessageAdapterBase
{
  /**
   * Bound to the looper of the thread that constructs the adapter, so the send posted from the
   * pool thread in setItemDetail runs on that thread.
   */
  private Handler handler = new Handler();
  private View.OnLongClickListener longClickListener;
  private View.OnClickListener clickListener;
  private View.OnClickListener sendStateClickListener;
  /**
   * Used only from the runnable posted to handler, to send reply messages built from package
   * action links.
   */
  private ChattingPresenter messageSender;

  /**
   * paramOnClickListener1 is set on both head views and paramOnClickListener2 on the send-state
   * view; either may be null, and createConvertView then leaves that view without a listener.
   */
  public CloudAutoReplyAdapter(Context paramContext, List<YWMessage> paramList, View.OnLongClickListener paramOnLongClickListener, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2, ChattingPresenter paramChattingPresenter)
  {
    super(paramContext, paramList);
    this.messageSender = paramChattingPresenter;
    this.longClickListener = paramOnLongClickListener;
    this.clickListener = paramOnClickListener1;
    this.sendStateClickListener = paramOnClickListener2;
  }

  /**
   * Looks up every child by resource name through IdUtils at runtime. The holder is stored as the
   * view tag because getView reuses a recycled view only when that tag is a CloudReplyViewHolder,
   * and handleAutoReplyView reads the views back from it.
   */
  public View createConvertView()
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    View localView = View.inflate(this.context, IdUtils.getIdByName("layout", "aliwx_template_cloud_auto_reply_item"), null);
    CloudReplyViewHolder localCloudReplyViewHolder = new CloudReplyViewHolder();
    localCloudReplyViewHolder.timeView = ((TextView)localView.findViewById(IdUtils.getIdByName("id", "show_time")));
    localCloudReplyViewHolder.lineView = ((ImageView)localView.findViewById(IdUtils.getIdByName("id", "line")));
    localCloudReplyViewHolder.leftHeadView = ((WXNetworkImageView)localView.findViewById(IdUtils.getIdByName("id", "left_head")));
    localCloudReplyViewHolder.rightHeadView = ((WXNetworkImageView)localView.findViewById(IdUtils.getIdByName("id", "right_head")));
    if (this.clickListener != null)
    {
      localCloudReplyViewHolder.leftHeadView.setOnClickListener(this.clickListener);
      localCloudReplyViewHolder.rightHeadView.setOnClickListener(this.clickListener);
    }
    localCloudReplyViewHolder.sendStateView = localView.findViewById(IdUtils.getIdByName("id", "send_state"));
    localCloudReplyViewHolder.sendProgressView = localView.findViewById(IdUtils.getIdByName("id", "send_state_progress"));
    localCloudReplyViewHolder.contentLayout = ((LinearLayout)localView.findViewById(IdUtils.getIdByName("id", "content_layout")));
    if (this.sendStateClickListener != null)
      localCloudReplyViewHolder.sendStateView.setOnClickListener(this.sendStateClickListener);
    localCloudReplyViewHolder.leftFromView = ((TextView)localView.findViewById(IdUtils.getIdByName("id", "left_from")));
    localCloudReplyViewHolder.leftNameView = ((TextView)localView.findViewById(IdUtils.getIdByName("id", "left_name")));
    localView.setTag(localCloudReplyViewHolder);
    return localView;
  }

  /**
   * Expects a row made by createConvertView, since it casts the tag. Time and divider are hidden
   * first and are shown again only by updateTimeVisibility, which runs only for a TemplateMessage
   * with a non-null head loader. Items are rebuilt only for template id 20013 that carries a
   * CloudAutoReplyTemplateMsg. For other messages the layout keeps whatever children it already
   * had. Always returns true.
   */
  public boolean handleAutoReplyView(View paramView, int paramInt, ContactHeadLoader paramContactHeadLoader)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    CloudReplyViewHolder localCloudReplyViewHolder = (CloudReplyViewHolder)paramView.getTag();
    localCloudReplyViewHolder.timeView.setVisibility(View.GONE);
    localCloudReplyViewHolder.lineView.setVisibility(View.GONE);
    if ((this.messages != null) && (paramInt < this.messages.size()) && (localCloudReplyViewHolder != null))
    {
      YWMessage localYWMessage = (YWMessage)this.messages.get(paramInt);
      BaseTemplateMsg localBaseTemplateMsg = null;
      // Stays 0 for messages that are not TemplateMessage, so the item branch below never runs for
      // them.
      int i = 0;
      if ((localYWMessage instanceof TemplateMessage))
      {
        TemplateMessage localTemplateMessage = (TemplateMessage)localYWMessage;
        localBaseTemplateMsg = localTemplateMessage.getTemplateMsg();
        i = localTemplateMessage.getTmpid();
      }
      localCloudReplyViewHolder.contentLayout.setVisibility(View.VISIBLE);
      // Keyed position tag; the unkeyed position tag below is written only when a long-click
      // listener exists.
      localCloudReplyViewHolder.contentLayout.setTag(IdUtils.getIdByName("id", "pubplat_list_position"), Integer.valueOf(paramInt));
      if ((i == 20013) && ((localBaseTemplateMsg instanceof CloudAutoReplyTemplateMsg)))
      {
        if (this.longClickListener != null)
        {
          localCloudReplyViewHolder.contentLayout.setOnLongClickListener(this.longClickListener);
          // The long-click listener can read the row position from this unkeyed tag.
          localCloudReplyViewHolder.contentLayout.setTag(Integer.valueOf(paramInt));
        }
        localCloudReplyViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_weitao_msg_bg"));
        CloudAutoReplyTemplateMsg localCloudAutoReplyTemplateMsg = (CloudAutoReplyTemplateMsg)localBaseTemplateMsg;
        ArrayList localArrayList = localCloudAutoReplyTemplateMsg.getItems();
        // Removes the children left from an earlier bind of this recycled row before one TextView
        // is added per item; an empty item list leaves the bubble with no children.
        localCloudReplyViewHolder.contentLayout.removeAllViews();
        localCloudReplyViewHolder.contentLayout.setPadding(0, 0, 0, 0);
        for (int j = 0; j < localArrayList.size(); j++)
        {
          TextView localTextView = new TextView(this.context);
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
          // With a density of 2.0, dip2px turns the 10, 10 and 15 dp margins into 20, 20 and 30
          // px.
          localLayoutParams.leftMargin = dip2px(this.context, 10.0F);
          localLayoutParams.rightMargin = dip2px(this.context, 10.0F);
          localLayoutParams.bottomMargin = dip2px(this.context, 15.0F);
          // Stores the item's non-null, non-empty action strings under the template_item_action
          // key, where the click listener in setItemDetail reads them back.
          bindActionTags(localTextView, collectNonEmptyStrings(new String[][] { ((SubItem)localArrayList.get(j)).getAction() }));
          setItemDetail((SubItem)localArrayList.get(j), localTextView);
          localCloudReplyViewHolder.contentLayout.addView(localTextView, localLayoutParams);
        }
      }
      if (((localYWMessage instanceof TemplateMessage)) && (paramContactHeadLoader != null))
      {
        // layoutMessageView compares this id with the template's author user id to tell the user's
        // own messages from others'.
        String str = WXAPI.getInstance().getLoginUserId();
        layoutMessageView(paramContactHeadLoader, localCloudReplyViewHolder, (TemplateMessage)localYWMessage, str);
        updateTimeVisibility(paramInt, localCloudReplyViewHolder.timeView, localCloudReplyViewHolder.lineView);
        String from = null;
        if (localBaseTemplateMsg != null)
          from = localBaseTemplateMsg.getFrom();
        // The source label is hidden when the template has no from value, so a recycled row does
        // not keep the previous message's label.
        if (!TextUtils.isEmpty(from))
        {
          localCloudReplyViewHolder.leftFromView.setText(from);
          localCloudReplyViewHolder.leftFromView.setVisibility(View.VISIBLE);
        }
        else
        {
          localCloudReplyViewHolder.leftFromView.setVisibility(View.GONE);
        }
      }
    }
    return true;
  }

  /**
   * Chooses one of three layouts. In the first, the author user id equals paramString: heads
   * appear only in side layout, with the bubble on the right. In the second, another author writes
   * in side layout: left head, left bubble and name label. In the third, another author writes in
   * any other layout: a headless bubble with 10 dp top padding. "side" is matched ignoring case,
   * and a null or empty layout counts as not side.
   */
  private void layoutMessageView(ContactHeadLoader paramContactHeadLoader, CloudReplyViewHolder paramCloudReplyViewHolder, TemplateMessage paramTemplateMessage, String paramString)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    int i = 0;
    String str = paramTemplateMessage.getLayout();
    if ((!TextUtils.isEmpty(str)) && (str.equalsIgnoreCase("side")))
      i = 1;
    paramCloudReplyViewHolder.sendStateView.setVisibility(View.GONE);
    paramCloudReplyViewHolder.sendProgressView.setVisibility(View.GONE);
    // TextUtils.equals tolerates null, so a null login id matches a null author user id.
    boolean bool = TextUtils.equals(paramString, paramTemplateMessage.getAuthorUserId());
    RelativeLayout.LayoutParams localLayoutParams;
    if (bool)
    {
      paramCloudReplyViewHolder.leftNameView.setVisibility(View.GONE);
      if (i != 0)
      {
        paramContactHeadLoader.setHeadView(paramCloudReplyViewHolder.rightHeadView, paramTemplateMessage.getAuthorId(), paramTemplateMessage.getAuthorAppkey(), true);
        paramCloudReplyViewHolder.rightHeadView.setVisibility(View.VISIBLE);
        // These tags let the shared head click listener find the author's user id and appkey.
        paramCloudReplyViewHolder.rightHeadView.setTag(IdUtils.getIdByName("id", "head"), paramTemplateMessage.getAuthorUserId());
        paramCloudReplyViewHolder.rightHeadView.setTag(R.dimen.aliuser_space_18, paramTemplateMessage.getAuthorAppkey());
        paramCloudReplyViewHolder.leftHeadView.setVisibility(View.INVISIBLE);
        paramCloudReplyViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_comment_r_nested"));
        // A message still in state init shows the send-state view, tagged with the message so
        // sendStateClickListener can find it; a sending message shows the progress view instead.
        if ((paramTemplateMessage.getHasSend() == YWMessageType.SendState.init))
        {
          paramCloudReplyViewHolder.sendStateView.setVisibility(View.VISIBLE);
          paramCloudReplyViewHolder.sendStateView.setTag(paramTemplateMessage);
        }
        else if (paramTemplateMessage.getHasSend() == YWMessageType.SendState.sending)
        {
          paramCloudReplyViewHolder.sendProgressView.setVisibility(View.VISIBLE);
        }
      }
      else
      {
        paramCloudReplyViewHolder.leftHeadView.setVisibility(View.GONE);
        paramCloudReplyViewHolder.rightHeadView.setVisibility(View.GONE);
        paramCloudReplyViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_weitao_msg_bg"));
        // handleAutoReplyView zeroes this padding before the call when it rebuilds items, so the
        // headless layout is the only one that ends with 10 dp on top.
        paramCloudReplyViewHolder.contentLayout.setPadding(0, dip2px(this.context, 10.0F), 0, 0);
      }
      // RIGHT_OF left_head and LEFT_OF right_head keep the bubble between the two head slots; the
      // unused head is INVISIBLE rather than GONE in side layout, so it still takes up its width.
      localLayoutParams = (RelativeLayout.LayoutParams)paramCloudReplyViewHolder.contentLayout.getLayoutParams();
      localLayoutParams.addRule(RelativeLayout.RIGHT_OF, IdUtils.getIdByName("id", "left_head"));
      localLayoutParams.addRule(RelativeLayout.LEFT_OF, IdUtils.getIdByName("id", "right_head"));
      if (paramTemplateMessage.getHasSend() == YWMessageType.SendState.init)
        paramCloudReplyViewHolder.sendStateView.setVisibility(View.VISIBLE);
      else if (paramTemplateMessage.getHasSend() == YWMessageType.SendState.sending)
        paramCloudReplyViewHolder.sendProgressView.setVisibility(View.VISIBLE);
    }
    else if (i != 0)
    {
      // Another author in side layout: the name view is made visible before setAuthorLabel decides
      // whether to give it text.
      paramCloudReplyViewHolder.leftNameView.setVisibility(View.VISIBLE);
      paramCloudReplyViewHolder.leftHeadView.setTag(IdUtils.getIdByName("id", "head"), paramTemplateMessage.getAuthorUserId());
      paramCloudReplyViewHolder.leftHeadView.setTag(R.dimen.aliuser_space_18, paramTemplateMessage.getAuthorAppkey());
      paramContactHeadLoader.setHeadView(paramCloudReplyViewHolder.leftHeadView, paramTemplateMessage.getAuthorUserId(), paramTemplateMessage.getAuthorAppkey(), false);
      paramCloudReplyViewHolder.leftHeadView.setVisibility(View.VISIBLE);
      paramCloudReplyViewHolder.rightHeadView.setVisibility(View.INVISIBLE);
      paramCloudReplyViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_comment_l_nested"));
      setAuthorLabel(paramCloudReplyViewHolder.leftNameView, paramTemplateMessage);
      localLayoutParams = (RelativeLayout.LayoutParams)paramCloudReplyViewHolder.contentLayout.getLayoutParams();
      localLayoutParams.addRule(RelativeLayout.RIGHT_OF, IdUtils.getIdByName("id", "left_head"));
      localLayoutParams.addRule(RelativeLayout.LEFT_OF, IdUtils.getIdByName("id", "right_head"));
    }
    else
    {
      // Another author outside side layout: the bubble has no heads or name, matching the own
      // headless case.
      paramCloudReplyViewHolder.leftNameView.setVisibility(View.GONE);
      paramCloudReplyViewHolder.leftHeadView.setVisibility(View.GONE);
      paramCloudReplyViewHolder.contentLayout.setBackgroundResource(IdUtils.getIdByName("drawable", "aliwx_weitao_msg_bg"));
      paramCloudReplyViewHolder.contentLayout.setPadding(0, dip2px(this.context, 10.0F), 0, 0);
      paramCloudReplyViewHolder.rightHeadView.setVisibility(View.GONE);
    }
  }

  /**
   * Renders the item label with smiley spans sized by the aliwx_smily_column_width dimension. It
   * returns early, without touching the view, if either argument is null or the rendered label is
   * empty. Items with at least one action get the link color and a click listener. Items without
   * one get black text and no listener from this method.
   */
  public void setItemDetail(SubItem paramSubItem, TextView paramTextView)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    if ((paramSubItem == null) || (paramTextView == null))
      return;
    int i = (int)this.context.getResources().getDimension(IdUtils.getIdByName("dimen", "aliwx_smily_column_width"));
    CharSequence localSmilySpan = GifCache.getInstance().getSmilySpan(this.context, paramSubItem.getLabel(), i, true);
    if (TextUtils.isEmpty(localSmilySpan))
      return;
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(localSmilySpan);
    paramTextView.setTextSize(15.0F);
    if ((paramSubItem.getAction() != null) && (paramSubItem.getAction().length > 0))
    {
      paramTextView.setTextColor(Color.parseColor("#0F93FF"));
      paramTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramView)
        {
          dex2jar3.b(dex2jar3.a() ? 1 : 0);
          // A single action that starts with the p2sconversation package URI prefix becomes a
          // reply message built here; every other action set goes through ActionDispatcher below.
          if ((paramSubItem.getAction().length == 1) && (!TextUtils.isEmpty(paramSubItem.getAction()[0])) && (paramSubItem.getAction()[0].startsWith("wangwang://p2sconversation/package")))
          {
            // Parsing and message creation run on a pool thread; only the send is posted back to
            // the handler's thread.
            WXThreadPoolMgr.getInstance().doAsyncRun(new Runnable()
            {
              public void run()
              {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                String str1 = null;
                Uri localUri = Uri.parse(paramSubItem.getAction()[0]);
                if (localUri != null)
                {
                  JSONObject localJSONObject = new JSONObject();
                  Set<String> localSet = CloudAutoReplyAdapter.this.parseQueryKeys(localUri);
                  String str2 = null;
                  if (!localSet.isEmpty())
                  {
                    for (String str3 : localSet)
                    {
                      // serviceType and toId, matched ignoring case, become separate arguments,
                      // and every other query parameter is copied into the JSON object. For
                      // example, ?serviceType=a&toId=b&k=v gives service type a, target b and JSON
                      // {"k":"v"}.
                      if (str3.equalsIgnoreCase("serviceType"))
                        str2 = localUri.getQueryParameter(str3);
                      else if (str3.equalsIgnoreCase("toId"))
                        str1 = localUri.getQueryParameter(str3);
                      else
                        try
                        {
                          // A repeated key keeps only its first value, because getQueryParameter
                          // returns the first match and the key set holds each name once.
                          localJSONObject.put(str3, localUri.getQueryParameter(str3));
                        }
                        catch (JSONException localJSONException)
                        {
                          LogUtils.e("WxException", localJSONException.getMessage(), localJSONException);
                        }
                    }
                  }
                  // A missing serviceType or toId is passed as null. The author id is the login
                  // user's long id converted by UserIdUtils.hupanIdToTbId.
                  final YWMessage localYWMessage = AutoReplyFactory.createAutoReplyRsp(str2, localJSONObject, UserIdUtils.hupanIdToTbId(WXAPI.getInstance().getLongLoginUserId()), str1);
                  CloudAutoReplyAdapter.this.handler.post(new Runnable()
                  {
                    public void run()
                    {
                      dex2jar3.b(dex2jar3.a() ? 1 : 0);
                      CloudAutoReplyAdapter.this.messageSender.sendMsg(localYWMessage);
                    }
                  });
                }
              }
            });
            return;
          }
          // Reads back the list written by bindActionTags; if no list is tagged the click does
          // nothing.
          Object localObject = paramTextView.getTag(IdUtils.getIdByName("id", "template_item_action"));
          if ((localObject != null) && ((localObject instanceof List)))
          {
            List localList = (List)localObject;
            // ActionDispatcher reports through ActionResultCallback, which only starts a returned
            // intent.
            ActionDispatcher.callAction(CloudAutoReplyAdapter.this.context, localList, new CloudAutoReplyAdapter.ActionResultCallback());
          }
        }
      });
    }
    else
    {
      paramTextView.setTextColor(Color.BLACK);
    }
    paramTextView.setText(localSpannableStringBuilder);
    paramTextView.setVisibility(View.VISIBLE);
  }

  /**
   * Reuses paramView only when its tag is a CloudReplyViewHolder; otherwise it inflates a fresh
   * row. Returns null when messages is null or the position is out of range, so callers must
   * handle a null row. A null head loader binds the items but skips heads, names, time and the
   * source label.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup, ContactHeadLoader paramContactHeadLoader)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    if ((paramView == null) || (!(paramView.getTag() instanceof CloudReplyViewHolder)))
      paramView = createConvertView();
    if ((CloudReplyViewHolder)paramView.getTag() == null)
      paramView = null;
    else if ((this.messages != null) && (paramInt >= 0) && (paramInt < this.messages.size()))
      handleAutoReplyView(paramView, paramInt, paramContactHeadLoader);
    else
      paramView = null;
    return paramView;
  }

  /**
   * Flattens the arrays in order into one new list, skipping null arrays and null or empty
   * strings, and keeps duplicates. For example, {"a", "", null} followed by a null array gives
   * ["a"].
   */
  private List<String> collectNonEmptyStrings(String[]...paramVarArgs)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    List<String> localArrayList = new ArrayList<>();
    if (paramVarArgs != null)
    {
      for (String[] arrayOfString : paramVarArgs)
      {
        if ((arrayOfString != null) && (arrayOfString.length > 0))
        {
          for (String str : arrayOfString)
          {
            if (!TextUtils.isEmpty(str))
              localArrayList.add(str);
          }
        }
      }
    }
    return localArrayList;
  }

  /**
   * Shares the action list with the item's click listener through a keyed view tag instead of a
   * field, so each TextView carries its own list.
   */
  private void bindActionTags(View paramView, List<String> paramList)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    paramView.setTag(IdUtils.getIdByName("id", "template_item_action"), paramList);
  }

  // Returns the decoded names of the query parameters, in order of appearance.
  private Set<String> parseQueryKeys(Uri paramUri)
  {
    dex2jar3.b(dex2jar3.a() ? 1 : 0);
    // Opaque URIs, whose part after the scheme does not start with '/', throw; the pool-thread
    // caller does not catch this.
    if (paramUri.isOpaque())
      throw new UnsupportedOperationException("This isn't a hierarchical URI.");
    String str1 = paramUri.getEncodedQuery();
    Set<String> localSet;
    if (str1 == null)
    {
      // No query gives an empty immutable set, so the caller copies no parameters into the JSON
      // object.
      localSet = Collections.emptySet();
    }
    else
    {
      Set<String> localLinkedHashSet = new LinkedHashSet<>();
      int i = 0;
      // Each pass takes the text from i up to the next '=' or '&', whichever comes first, as one
      // name. For "a=1&b&c=3" this yields a, b and c. Capping k at j keeps a name with no value,
      // such as b, from running on to a later '='.
      do
      {
        int j = str1.indexOf('&', i);
        if (j == -1)
          j = str1.length();
        int k = str1.indexOf('=', i);
        if ((k > j) || (k == -1))
          k = j;
        String str2 = str1.substring(i, k);
        localLinkedHashSet.add(Uri.decode(str2));
        // Steps past the '&'. A trailing '&' ends the loop with no empty name, but "a&&b" adds an
        // empty name between a and b. An empty query string still runs once and yields one empty
        // name.
        i = j + 1;
      }
      while (i < str1.length());
      // A LinkedHashSet keeps first-appearance order and drops repeated names.
      localSet = Collections.unmodifiableSet(localLinkedHashSet);
    }
    return localSet;
  }

  /**
   * Only onSuccessResultIntent acts: it starts the returned intent from the adapter's context and
   * prints an ActivityNotFoundException instead of passing it on. Errors and map results are
   * dropped.
   */
  class ActionResultCallback
    implements IActionCallback
  {
    private ActionResultCallback()
    {
    }

    public void onError(int paramInt, String paramString)
    {
    }

    public void onSuccess(Map<String, Object> paramMap)
    {
    }

    public void onSuccessResultIntent(int paramInt, Intent paramIntent)
    {
      try
      {
        CloudAutoReplyAdapter.this.context.startActivity(paramIntent);
      }
      catch (ActivityNotFoundException localActivityNotFoundException)
      {
        localActivityNotFoundException.printStackTrace();
      }
    }
  }

  /**
   * Per-row cache of child views, filled once in createConvertView and read on every rebind, so
   * rows skip repeated findViewById lookups.
   */
  class CloudReplyViewHolder
  {
    public View sendProgressView;
    public View sendStateView;
    protected LinearLayout contentLayout;
    protected WXNetworkImageView leftHeadView;
    protected TextView leftNameView;
    private TextView leftFromView;
    protected ImageView lineView;
    protected WXNetworkImageView rightHeadView;
    protected TextView timeView;

    CloudReplyViewHolder()
    {
    }
  }
}
