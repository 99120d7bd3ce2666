/*
 * Flattens a list of maps, each holding lists of MessageDTO, into one scrolling message list.
 * Positions run through the maps in list order and through each map's entries in HashMap iteration
 * order, so getCount, getItem and getItemViewType must walk the data the same way. In each list
 * the first message is shown as a header row (device name and avatar, or the built-in assistant)
 * unless it is a speech or unread-marker message. The rest become text bubbles, two kinds of
 * speech rows or unread dividers. getView picks a layout per view type, keeps its views in a
 * holder stored in the row's tag, then binds text, times and images; the static helpers turn
 * timestamps into relative labels.
 */
package com.aliyun.alink.page.home3.message.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.MessageClickListener2;
import unnamed.MessageUtil;
import unnamed.ResourceIds3;

/**
 * 消息中心数据适配器
 */
public class MsgAdapter extends BaseAdapter {

    private static final String TAG = "MsgAdapter";
    private List<HashMap<String, ArrayList<MessageDTO>>> mAdapterDataList = null; //适配器数据源
    private Context mContext;

    public int unReadableIndex = -1;

    public MsgAdapter(Context context, List<HashMap<String, ArrayList<MessageDTO>>> dataList) {
        this.mAdapterDataList = dataList;
        this.mContext = context;
    }

    /**
     * Maps a message to a special view type: the unread marker uuid gives 4 (divider), type "5"
     * gives 3 and type "6" gives 2. Anything else returns -1, so the caller can pick 0 or 1
     * depending on whether the message heads its list.
     */
    private int getItemType(MessageDTO messageDTO) {
        int itemType = -1;
        if ("UNREADUUID".equals(messageDTO.uuid)) {
            itemType = 4; //仅用于标示未读分割线
        } else if ("5".equals(messageDTO.type)) {
            itemType = 3;
        } else if ("6".equals(messageDTO.type)) {
            itemType = 2;
        }
        return itemType;
    }

    //根据消息内容返回视图类型
    @Override
    public int getItemViewType(int position) {
        if (mAdapterDataList == null || mAdapterDataList.size() == 0) {
            return -1;
        }

        // afterStartPosition is the flat index just past the current entry. afterStart is set once
        // position lands exactly on that boundary, and it carries across both loops, so the next
        // entry, even one in the next map, answers with its first message.
        int afterStartPosition = 0;
        boolean afterStart = false;

        for (int index = 0; index < mAdapterDataList.size(); index++) {
            HashMap<String, ArrayList<MessageDTO>> hashMap = mAdapterDataList.get(index);
            for (Map.Entry<String, ArrayList<MessageDTO>> entry : hashMap.entrySet()) {
                // Each entry's list must be non-empty, since get(0) is read without a size check.
                // Position 0 is the first message of the first entry found and is treated as a
                // header.
                if (position == 0) {
                    int itemType = getItemType(entry.getValue().get(0));
                    return itemType == -1 ? 0 : itemType;
                }

                afterStartPosition += entry.getValue().size();

                // Example with entries of 3 and 2 messages: position 3 equals afterStartPosition
                // after the first entry, so afterStart is set and the loop moves on. On the second
                // entry afterStartPosition becomes 5, the flag is true, and the type of that
                // entry's first message is returned, 0 if ordinary.
                if (position == afterStartPosition || afterStart) {
                    if (position == afterStartPosition) {
                        afterStart = true;
                        continue;
                    }

                    int itemType = getItemType(entry.getValue().get(0));
                    return itemType == -1 ? 0 : itemType;
                }

                //message type
                if (position < afterStartPosition) {
                    // Offset inside the current entry. With entries of 3 and 2, position 4 reads
                    // index 4 - (5 - 2) = 1 of the second entry, and an ordinary message becomes
                    // type 1 (text bubble).
                    int itemType = getItemType(entry.getValue().get(position - (afterStartPosition - entry.getValue().size())));
                    return itemType == -1 ? 1 : itemType;
                }
            }

        }

        // Reached only for positions past the last message.
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the types 0 to 4 that getItemViewType returns.
        return 5;
    }

    @Override
    public int getCount() {
        if (mAdapterDataList == null || mAdapterDataList.size() == 0) {
            return 0;
        }

        // Total of all list sizes across all maps; a map with no entries adds 0.
        int msgCount = 0;
        for (int index = 0; index < mAdapterDataList.size(); index++) {
            HashMap<String, ArrayList<MessageDTO>> hashMap = mAdapterDataList.get(index);
            for (Map.Entry<String, ArrayList<MessageDTO>> entry : hashMap.entrySet()) {
                int hashMapSize = entry.getValue().size();
                msgCount = msgCount + hashMapSize;
            }
        }

        return msgCount;
    }

    @Override
    public MessageDTO getItem(int position) {
        if (mAdapterDataList == null || mAdapterDataList.size() == 0) {
            return null;
        }

        // Same walk as getItemViewType but without the header rule. With entries of 3 and 2,
        // position 3 returns index 0 of the second entry. A position past the end returns null.
        int afterStartPosition = 0;
        int targetIndex = -1;

        for (int index = 0;index < mAdapterDataList.size(); index++) {
            HashMap<String, ArrayList<MessageDTO>> hashMap = mAdapterDataList.get(index);
            for (Map.Entry<String, ArrayList<MessageDTO>> entry : hashMap.entrySet()) {
                afterStartPosition += entry.getValue().size();
                if (position < afterStartPosition) {
                    targetIndex = position - (afterStartPosition - entry.getValue().size());
                    return entry.getValue().get(targetIndex);
                }
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        SpeechViewHolder userHolder = null;
        SpeechViewHolder aliHolder = null;
        AssistantViewHolder assitantHolder = null;

        // The type is computed before the holder is read. ListView hands back a convertView only
        // of the same type, which keeps the tag casts below valid.
        int itemViewType = getItemViewType(position);

        if (convertView == null) {
            switch (itemViewType) {
                case 0:
                    assitantHolder = new AssistantViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.msgAssistantItem, null);
                    assitantHolder.avatar = (ImageView) convertView.findViewById(ResourceIds3.DrawableIds.assistantAvatar);
                    assitantHolder.nameText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.msgContentText);
                    convertView.setTag(assitantHolder);
                    break;

                case 1:
                    holder = new MessageViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.msgTextItem, null);
                    holder.timeText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.msgTimeText);
                    holder.msgText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.msgContentText);
                    holder.textBubble = convertView.findViewById(ResourceIds3.DrawableIds.textBubble);
                    holder.linkIcon = convertView.findViewById(ResourceIds3.DrawableIds.linkIcon);
                    holder.linkContainer = convertView.findViewById(ResourceIds3.DrawableIds.linkContainer);
                    holder.linkText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.linkText);
                    holder.linkButton = convertView.findViewById(ResourceIds3.DrawableIds.linkButton);
                    convertView.setTag(holder);
                    break;

                case 2:
                    userHolder = new SpeechViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.msgUserSpeechItem, null);
                    userHolder.text = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.userSpeechText);
                    userHolder.icon = (ImageView) convertView.findViewById(ResourceIds3.DrawableIds.userSpeechIcon);
                    userHolder.time = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.userSpeechTime);
                    convertView.setTag(userHolder);
                    break;

                case 3:
                    aliHolder = new SpeechViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.msgAliSpeechItem, null);
                    aliHolder.text = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.aliSpeechText);
                    aliHolder.icon = (ImageView) convertView.findViewById(ResourceIds3.DrawableIds.aliSpeechIcon);
                    aliHolder.time = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.aliSpeechTime);
                    convertView.setTag(aliHolder);
                    break;

                case 4:
                    // The divider gets no holder and no binding, so it needs nothing from its
                    // message.
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.AttrIds2.msgUnreadDivider, null);
                    break;

                default:
                    break;
            }
        } else {
            switch (itemViewType) {
                case 0:
                    assitantHolder = (AssistantViewHolder) convertView.getTag();
                    break;

                case 1:
                    holder = (MessageViewHolder) convertView.getTag();
                    break;

                case 2:
                    userHolder = (SpeechViewHolder) convertView.getTag();
                    break;

                case 3:
                    aliHolder = (SpeechViewHolder) convertView.getTag();
                    break;

                default:
                    break;
            }
        }
        // Non-null for any position below getCount, which the binding below relies on.
        MessageDTO messageDTO = getItem(position);
        switch (itemViewType) {
            case 0:
                // An empty uuid marks the built-in assistant header, which gets a fixed name and
                // logo instead of device data.
                if (TextUtils.isEmpty(messageDTO.uuid)) {
                    assitantHolder.nameText.setText("小星助手");
                    assitantHolder.avatar.setImageResource(ResourceIds3.Drawable2.assistantLogo);
                } else {
                    //显示头像和名称
                    String name;
                    // A combined display and nick name shorter than 21 chars is shown in full.
                    // Otherwise the overflowing part is shortened with MessageUtil.getSubString.
                    int displayNameLime = 20;
                    int nickNameLime = 21;

                    if (TextUtils.isEmpty(messageDTO.displayName)) {
                        if (TextUtils.isEmpty(messageDTO.nickName)) {
                            name = "设备";
                        } else {
                            name = MessageUtil.getSubString(messageDTO.nickName, nickNameLime);
                        }
                    } else {
                        if (TextUtils.isEmpty(messageDTO.nickName)) {
                            name = MessageUtil.getSubString(messageDTO.displayName, displayNameLime);
                        } else {
                            // A display name of 4 chars and a nick name of 7 give 11 < 21, so both
                            // are joined with " - ". With 10 and 15 the sum is 25, so the nick
                            // name is cut with the limit 21 - 10 = 11.
                            if (messageDTO.displayName.length() + messageDTO.nickName.length() < nickNameLime) {
                                name = messageDTO.displayName + " - " + messageDTO.nickName;
                            } else {
                                // A display name over 20 chars leaves no room for the nick name,
                                // so only the display name is shown, cut with limit 21.
                                if (messageDTO.displayName.length() > displayNameLime) {
                                    name = MessageUtil.getSubString(messageDTO.displayName, nickNameLime);
                                } else {
                                    name = messageDTO.displayName + " - " + MessageUtil.getSubString(messageDTO.nickName, nickNameLime - messageDTO.displayName.length());
                                }
                            }

                        }
                    }


                    assitantHolder.nameText.setText(name);
                    String iconUrl = messageDTO.icon;
                    if (!TextUtils.isEmpty(iconUrl)) {
                        // The placeholder and the error image both fall back to the default device
                        // icon.
                        ImageLoader3.instance()
                                .with(mContext)
                                .load(iconUrl)
                                .placeholder(ResourceIds3.Drawable2.deviceDefaultIcon)
                                .error(ResourceIds3.Drawable2.deviceDefaultIcon)
                                .into(assitantHolder.avatar);
                    } else {
                        assitantHolder.avatar.setImageResource(ResourceIds3.Drawable2.deviceDefaultIcon);
                    }
                }
                break;

            case 1:
                // A message with androidUrl shows the link bubble, whose button is handled by
                // MessageClickListener2. Visibility of both bubbles is set in each branch because
                // the holder is reused across rows.
                if (!TextUtils.isEmpty(messageDTO.androidUrl)) {
                    holder.textBubble.setVisibility(View.GONE);
                    holder.linkContainer.setVisibility(View.VISIBLE);
                    holder.linkButton.setOnClickListener(new MessageClickListener2(this, messageDTO));
                    holder.linkText.setText(messageDTO.msg);
                } else {
                    holder.textBubble.setVisibility(View.VISIBLE);
                    holder.linkContainer.setVisibility(View.GONE);
                    holder.msgText.setText(messageDTO.msg);

                    // 分析消息中是否有链接
                    String url = MessageUtil.getUrl(messageDTO.msg);
                    if (TextUtils.isEmpty(url)) {
                        // Clear any listener left by a recycled row whose text did contain a link.
                        holder.msgText.setOnClickListener(null);
                    } else {
                        SpannableString builder = new SpannableString(messageDTO.msg);
                        UnderlineSpan underlineSpan = new UnderlineSpan();
                        // The underline covers the first occurrence of url in msg, found with
                        // indexOf on the same text.
                        int index = messageDTO.msg.indexOf(url);
                        builder.setSpan(underlineSpan, index, index + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.msgText.setOnClickListener(new UrlClickListener(url));
                        holder.msgText.setText(builder);
                    }
                    // Type "2" messages get the highlighted bubble and the link icon. Every other
                    // type resets to the normal bubble and hides the icon, so recycled rows do not
                    // keep the highlight.
                    if ("2".equals(messageDTO.type)) {
                        holder.textBubble.setBackgroundResource(ResourceIds3.Drawable2.msgBubbleHighlight);
                        holder.linkIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.textBubble.setBackgroundResource(ResourceIds3.Drawable2.msgBubbleNormal);
                        holder.linkIcon.setVisibility(View.GONE);
                    }
                }
                holder.timeText.setText(formatDateTime(messageDTO.time));
                break;

            case 2:
                // The day label comes from getSpeechTime and the clock time from
                // getMinSecFromData, for example "今天" followed by HH:mm.
                userHolder.time.setText(getSpeechTime(messageDTO.time) + " " + getMinSecFromData(messageDTO.time));
                userHolder.text.setText(messageDTO.msg);
                // Avatar of the logged-in user, requested at 160 by 160.
                String url = LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160);
                if (!TextUtils.isEmpty(url)) {
                    // The icon's tag holds the ImageTicket of its previous load. Cancelling it
                    // stops an older request from a recycled row from finishing into this view
                    // after the new one.
                    if (userHolder.icon.getTag() != null && userHolder.icon.getTag() instanceof ImageTicket) {
                        ((ImageTicket) userHolder.icon.getTag()).cancel();
                    }
                    ImageTicket request = ImageLoader3.instance()
                            .with(AlinkApplication.getInstance())
                            .load(url)
                            .placeholder(ResourceIds3.Drawable2.userAvatarPlaceholder)
                            .error(ResourceIds3.Drawable2.userAvatarPlaceholder)
                            .into(userHolder.icon);
                    // Stored so the next bind of this view can cancel this request.
                    userHolder.icon.setTag(request);
                } else {
                    userHolder.icon.setImageResource(ResourceIds3.Drawable2.userAvatarDefault);
                }
                break;

            case 3:
                aliHolder.time.setText(getSpeechTime(messageDTO.time) + " " + getMinSecFromData(messageDTO.time));
                aliHolder.text.setText(messageDTO.msg);

                // Falls back to the fixed speech icon when the message carries no icon url.
                if (!TextUtils.isEmpty(messageDTO.icon)) {
                    ImageLoader3.instance()
                            .with(mContext)
                            .load(messageDTO.icon)
                            .placeholder(ResourceIds3.Drawable2.aliSpeechDefaultIcon)
                            .error(ResourceIds3.Drawable2.aliSpeechDefaultIcon)
                            .into(aliHolder.icon);

                } else {
                    aliHolder.icon.setImageResource(ResourceIds3.Drawable2.aliSpeechDefaultIcon);
                }
                break;

            default:
                break;
        }
        return convertView;
    }

    /* Format the time of day of the date as HH:mm */
    private String getMinSecFromData(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    /**
     * 格式化消息中心的日期
     */
    public static String formatDateTime(Date timestamp) {
        // The age is measured from MessageUtil.getRelativeDate(false), while the today/yesterday
        // split in compareDate uses Calendar.getInstance().
        long now = MessageUtil.getRelativeDate(false).getTime();
        long current = timestamp.getTime();
        long r = now - current;
        // A timestamp later than that reference (negative r) is labelled today.
        if (r < 0) {
            return "今天";
        } else if (r <= 60 * 1000) {
            return "刚刚";
        } else if (r <= 30 * 60 * 1000) {
            // Whole minutes by integer division: r = 150000 ms gives 150000 / 60000 = 2, so the
            // label reads 2分钟前. The range here gives 1 to 30.
            return (r / (60 * 1000)) + "分钟前";
        } else {
            // Within 24 hours, result 1 means today's calendar date and shows only HH:mm. Any
            // other result gets the yesterday prefix.
            int result = compareDate(timestamp);
            if (r <= 24 * 60 * 60 * 1000) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                return result == 1 ? formatter.format(timestamp) : "昨天" + formatter.format(timestamp);
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(timestamp);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                // Calendar.MONTH is zero-based, hence the +1. Older messages show month/day
                // followed by HH:mm.
                return (calendar.get(Calendar.MONTH) + 1) + "/" + (calendar.get(Calendar.DAY_OF_MONTH)) + " " + formatter.format(timestamp);
            }
        }
    }

    /**
     * 判断指定时间比较
     */
    private static int compareDate(Date date) {
        // Returns 1 for a date after the start of today, 0 for one between the start of yesterday
        // and the start of today, and -1 otherwise. Both comparisons are strict.
        Calendar now = Calendar.getInstance();
        Calendar compareStart = Calendar.getInstance();      // 这一天的开始时间
        compareStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
        compareStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
        compareStart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DATE));
        compareStart.set(Calendar.HOUR_OF_DAY, 0);
        compareStart.set(Calendar.MINUTE, 0);
        compareStart.set(Calendar.SECOND, 0);

        Calendar yesterdayStart = Calendar.getInstance();        // 与今天最近的一天的开始时间
        yesterdayStart.set(Calendar.YEAR, now.get(Calendar.YEAR));
        yesterdayStart.set(Calendar.MONTH, now.get(Calendar.MONTH));
        // Day of month minus one is 0 on the first of a month. A lenient Calendar, the default,
        // rolls that back to the last day of the previous month.
        yesterdayStart.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.SECOND, 0);

        Calendar compareDateCalendar = Calendar.getInstance();
        compareDateCalendar.setTime(date);

        if (compareDateCalendar.after(compareStart)) {
            return 1;
        } else if (compareDateCalendar.before(compareStart) && compareDateCalendar.after(yesterdayStart)) {
            return 0;
        }
        return -1;
    }

    // 聊天对话页面的时间显示
    public static String getSpeechTime(Date date) {
        // 需要比较于今天的时间
        int result = compareDate(date);

        Calendar dateCalendar = Calendar.getInstance();
        if (date != null) {
            dateCalendar.setTime(date);
        }

        // The today and yesterday labels end with a space. Older dates give month/day, with MONTH
        // shifted by one because it is zero-based.
        return result == 1 ? "今天 "
                : (result == 0 ? "昨天 " : (dateCalendar.get(Calendar.MONTH) + 1) + "/"
                + dateCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Views of a header row: the device or assistant avatar and its name.
     */
    class AssistantViewHolder {
        ImageView avatar;
        TextView nameText;
    }


    //消息内容
    class MessageViewHolder {
        TextView timeText;  //时间

        //文本气泡
        TextView msgText;  //消息
        View textBubble; //视图

        //链接气泡
        View linkContainer;
        View linkIcon;
        TextView linkText;
        View linkButton;
    }


    //语音聊天内容
    class SpeechViewHolder {
        TextView text;
        TextView time;
        ImageView icon;
    }

    /**
     * 点击文本链接
     */
    static class UrlClickListener implements View.OnClickListener {

        private String url;

        public UrlClickListener(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            ALog.d(TAG, "onClick(): --- S ---");
            ALog.d(TAG, "onClick(): url: " + url);

            ARouter.navigate(AlinkApplication.getInstance(), url);

            ALog.d(TAG, "onClick(): --- E ---");
        }
    }


}
