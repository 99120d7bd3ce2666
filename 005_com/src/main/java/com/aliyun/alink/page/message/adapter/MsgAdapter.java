/*
 * Shows a message history as a flat list built from groups: each map in the list holds entries,
 * and each entry's message list forms one run of rows. getCount, getItem and getItemViewType walk
 * the same order (list order, then each map's entry iteration order), so they agree on which
 * message sits at each position. The first row of each run is drawn as a header with the sender's
 * name and icon, and later rows as message bubbles. A message's uuid or type can replace either
 * choice with a speech-bubble layout or an unread divider. Time labels come from the static
 * helpers, which compare message times with the current day.
 */
package com.aliyun.alink.page.message.adapter;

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

import unnamed.AppResources;
import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.MessageUtils;

public class MsgAdapter extends BaseAdapter {
    private static final String TAG = "MsgAdapter";
    /**
     * Header rows read each message list with get(0), so a run reached for a header must not be
     * empty.
     */
    private List<HashMap<String, ArrayList<MessageDTO>>> mAdapterDataList = null;
    private Context mContext;
    public int unReadableIndex = -1;

    public MsgAdapter(Context ctx, List<HashMap<String, ArrayList<MessageDTO>>> list) {
        mAdapterDataList = list;
        mContext = ctx;
    }

    /**
     * Maps a message to a layout override. The unread marker uuid gives 4 (divider), type "5"
     * gives 3 (left speech) and type "6" gives 2 (right speech). Anything else returns -1, so the
     * caller keeps its header or content type.
     */
    private int getItemType(MessageDTO messageDTO) {
        if ("UNREADUUID".equals(messageDTO.uuid)) {
            return 4;
        }
        return ("5".equals(messageDTO.type)) ? 3 :
                ("6".equals(messageDTO.type)) ? 2 :
                        -1;
    }

    /**
     * Walks the runs while keeping a running total in count. A position equal to the total after
     * one run is the first row of the next run, so nexItemType is set and the next run reports a
     * header (0) from its first message. Positions inside a run report content (1). Example with
     * runs of 3 and 2: position 0 is a header, 1 and 2 are content, 3 equals the first total and
     * becomes the second run's header, and 4 is content at index 4 - (5 - 2) = 1. Positions past
     * the end return -1.
     */
    @Override
    public int getItemViewType(int position) {
        if (mAdapterDataList == null || mAdapterDataList.size() == 0) {
            return -1;
        }
        int itemType = -1;
        int count = 0;
        boolean nexItemType = false;
        for (int j = 0; j < mAdapterDataList.size(); j++) {
            HashMap<String, ArrayList<MessageDTO>> item = mAdapterDataList.get(j);
            for (Map.Entry<String, ArrayList<MessageDTO>> entry :
                    item.entrySet()) {
                // Position 0 is the header of the first entry reached, decided before any size is
                // added.
                if (position == 0) {
                    itemType = 0;
                    int messageItemType = getItemType(entry.getValue().get(0));
                    if (messageItemType != -1) {
                        itemType = messageItemType;
                    }

                    return itemType;
                }
                count += entry.getValue().size();
                if (position == count || nexItemType) {
                    if (position == count) {
                        nexItemType = true;
                        // Move on to the next entry, which then reports its header because the
                        // flag is set.
                        continue;
                    }
                    itemType = 0;
                    int messageItemType = getItemType(entry.getValue().get(0));
                    if (messageItemType != -1) {
                        itemType = messageItemType;
                    }
                    return itemType;
                } else {
                    if (position < count) {
                        itemType = 1;
                        int messageItemType = getItemType(entry.getValue()
                                .get(position - (count - entry.getValue().size())));
                        if (messageItemType != -1) {
                            itemType = messageItemType;
                        }
                        return itemType;
                    }
                }
            }

        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest type returned (4), because the list view keeps recycled views
        // separately for each type.
        return 5;
    }

    /**
     * Sums all message lists and adds no extra rows, because header rows are drawn from the first
     * message of each run.
     */
    @Override
    public int getCount() {
        int size = 0;
        if (mAdapterDataList != null && mAdapterDataList.size() != 0) {
            for (int i = 0; i < mAdapterDataList.size(); i++) {
                HashMap<String, ArrayList<MessageDTO>> item = mAdapterDataList.get(i);
                for (Map.Entry<String, ArrayList<MessageDTO>> entry :
                        item.entrySet()) {
                    size += entry.getValue().size();
                }
            }
        }
        return size;
    }

    /**
     * Uses the same walk as getItemViewType and returns the message at the offset inside the run
     * that contains the position. Returns null when the position is past the end or there is no
     * data.
     */
    @Override
    public MessageDTO getItem(int position) {
        if (mAdapterDataList != null && mAdapterDataList.size() != 0) {
            int count = 0;
            for (int j = 0; j < mAdapterDataList.size(); j++) {
                HashMap<String, ArrayList<MessageDTO>> item = mAdapterDataList.get(j);
                for (Map.Entry<String, ArrayList<MessageDTO>> entry :
                        item.entrySet()) {
                    count += entry.getValue().size();
                    if (position < count) {
                        return entry.getValue().get(position - (count - entry.getValue().size()));
                    }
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
        // The type picks both the layout inflated for a new view and the holder class read back
        // from a recycled one. The list view only hands back a view of the same type, so the cast
        // matches.
        int type = getItemViewType(position);
        ViewHolderTitle holder = null;
        ViewHolderContent contentHolder = null;
        ViewHolderSpeech speechLeftHolder = null;
        ViewHolderSpeech speechRightHolder = null;

        if (convertView == null) {
            switch (type) {
                case 0:
                    holder = new ViewHolderTitle();
                    convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_title, null);
                    holder.titleIcon = (ImageView) convertView
                            .findViewById(AppResources.id.imageview_item_msglist_title_msgimg);
                    holder.titleText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_content_msgcontent);
                    convertView.setTag(holder);
                    break;
                case 1:
                    contentHolder = new ViewHolderContent();
                    convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_content, null);
                    contentHolder.timeText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_content_time);
                    contentHolder.contentText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_content_msgcontent);
                    contentHolder.warningLayout = convertView
                            .findViewById(AppResources.id.linearLayout_item_msglist_content_warning);
                    contentHolder.warningIcon = convertView
                            .findViewById(AppResources.id.view_item_msglist_content_warning);
                    contentHolder.operateLayout = convertView
                            .findViewById(AppResources.id.linearLayout_item_msglist_content_operate);
                    contentHolder.operateText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_content_msgoperate);
                    contentHolder.watchText = convertView
                            .findViewById(AppResources.id.textview_item_msglist_content_msg_watch);
                    convertView.setTag(contentHolder);
                    break;
                case 2:
                    speechRightHolder = new ViewHolderSpeech();
                    convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_speech_right, null);
                    speechRightHolder.contentText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_speechright_content);
                    speechRightHolder.avatarImage = (ImageView) convertView
                            .findViewById(AppResources.id.imageview_item_msglist_speechright_img);
                    speechRightHolder.timeText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_speechright_time);
                    convertView.setTag(speechRightHolder);
                    break;
                case 3:
                    speechLeftHolder = new ViewHolderSpeech();
                    convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_speech_left, null);
                    speechLeftHolder.contentText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_speechleft_content);
                    speechLeftHolder.avatarImage = (ImageView) convertView
                            .findViewById(AppResources.id.imageview_item_msglist_speechleft_img);
                    speechLeftHolder.timeText = (TextView) convertView
                            .findViewById(AppResources.id.textview_item_msglist_speechleft_time);
                    convertView.setTag(speechLeftHolder);
                    break;
                case 4:
                    // The unread divider has no holder and no bound data, so a recycled view of
                    // this type is returned unchanged.
                    convertView = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_last_read, null);

                    break;
            }

        } else {
            switch (type) {
                case 0:
                    holder = (ViewHolderTitle) convertView.getTag();
                    break;
                case 1:
                    contentHolder = (ViewHolderContent) convertView.getTag();
                    break;
                case 2:
                    speechRightHolder = (ViewHolderSpeech) convertView.getTag();
                    break;
                case 3:
                    speechLeftHolder = (ViewHolderSpeech) convertView.getTag();
                    break;
                default:
                    break;
            }
        }
        // For a header row this is the run's first message, which supplies the sender name and
        // icon.
        final MessageDTO dto = getItem(position);
        String nickName;
        switch (type) {
            case 0:
                // An empty uuid shows the fixed assistant name and the built-in icon instead of
                // device details.
                if (TextUtils.isEmpty(dto.uuid)) {
                    nickName = "示例助手";
                    holder.titleText.setText(nickName);
                    holder.titleIcon.setImageResource(AppResources.drawable.imsg_c_message_ali);
                } else {
                    nickName = "";
                    // Neither name gives the fixed device label, and one name alone is used as it
                    // is. Both give nickName + " - " + displayName, so Lamp and Bedroom give "Lamp
                    // - Bedroom".
                    if (TextUtils.isEmpty(dto.nickName)) {
                        nickName = TextUtils.isEmpty(dto.displayName) ? "设备"
                                : dto.displayName;
                    } else {
                        nickName = TextUtils.isEmpty(dto.displayName) ? dto.nickName
                                : dto.nickName + " - " + dto.displayName;
                    }
                    holder.titleText.setText(nickName);
                    String url = dto.icon;
                    // The loader shows the default device icon while loading and on failure. With
                    // no URL the same drawable is set directly, so a recycled row loses its old
                    // icon.
                    if (!TextUtils.isEmpty(url)) {
                        ImageLoader3.instance().with(mContext)
                                .load(url)
                                .placeholder(AppResources.drawable.msg_device_default)
                                .error(AppResources.drawable.msg_device_default)
                                .into(holder.titleIcon);
                    } else {
                        holder.titleIcon.setImageResource(AppResources.drawable.msg_device_default);
                    }
                }

                break;
            case 1:
                // A message with an Android URL shows the operate layout, whose watch view opens
                // that URL through ARouter. Otherwise the warning bubble shows the text.
                if (!TextUtils.isEmpty(dto.androidUrl)) {
                    contentHolder.warningLayout.setVisibility(View.GONE);
                    contentHolder.operateLayout.setVisibility(View.VISIBLE);
                    contentHolder.watchText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.navigate(AlinkApplication.getInstance(), MessageUtils.getUrl(dto.androidUrl));
                        }
                    });
                    contentHolder.operateText.setText(dto.msg);
                } else {
                    contentHolder.warningLayout.setVisibility(View.VISIBLE);
                    contentHolder.operateLayout.setVisibility(View.GONE);
                    contentHolder.contentText.setText(dto.msg);
                    // 链接处理，text设置clickListener事件,并增加clickable style,指定url链接
                    String url = MessageUtils.getUrl(dto.msg);
                    if (!TextUtils.isEmpty(url)) {
                        // The first occurrence of the extracted URL in the text is underlined, but
                        // the click listener sits on the whole text view, not only on the span.
                        SpannableString ss = new SpannableString(dto.msg);
                        UnderlineSpan span = new UnderlineSpan();
                        int start = dto.msg.indexOf(url);
                        int end = start + url.length();
                        ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentHolder.contentText.setOnClickListener(new UrlClickListener(url));
                        contentHolder.contentText.setText(ss);
                    } else {
                        // Cleared so that a recycled view does not keep a listener from the
                        // message it showed before.
                        contentHolder.contentText.setOnClickListener(null);
                    }

                    // Type "2" gets the red bubble with the warning icon. Every other type gets
                    // the green bubble with the icon hidden.
                    if ("2".equals(dto.type)) {
                        contentHolder.warningLayout
                                .setBackgroundResource(AppResources.drawable.msg_bubble_red);
                        contentHolder.warningIcon.setVisibility(View.VISIBLE);
                    } else {
                        contentHolder.warningLayout
                                .setBackgroundResource(AppResources.drawable.msg_bubble_green);
                        contentHolder.warningIcon.setVisibility(View.GONE);
                    }
                }
                // Both branches show the relative time from formatDateTime.
                contentHolder.timeText.setText(formatDateTime(dto.time));
                break;
            case 2:
                // The label is the day part from getSpeechTime, then a space, then the 24-hour
                // time. For days before yesterday this gives month/day followed by HH:mm.
                speechRightHolder.timeText.setText(getSpeechTime(dto.time)
                        + " "
                        + getMinSecFromData(dto.time));
                speechRightHolder.contentText.setText(dto.msg);

                // The right-hand bubble shows the logged-in user's avatar, requested at 160 by
                // 160, not an icon from the message.
                String userLogoUrl = LoginBusiness.getUserLogoUrl(LoginBusiness.getUserId(), 160, 160);
                if (!TextUtils.isEmpty(userLogoUrl)) {

                    // A recycled view keeps the ticket of its last load in its tag. That ticket is
                    // cancelled before a new load starts, and the new ticket is stored in the same
                    // tag for the next rebind.
                    if (speechRightHolder.avatarImage.getTag() != null
                            && speechRightHolder.avatarImage.getTag() instanceof ImageTicket) {
                        ImageTicket imageTicket = (ImageTicket) speechRightHolder.avatarImage.getTag();
                        imageTicket.cancel();
                    }

                    ImageTicket imageTicket = ImageLoader3.instance().with(AlinkApplication.getInstance())
                            .load(userLogoUrl)
                            .placeholder(AppResources.drawable.im_err)
                            .error(AppResources.drawable.im_err)
                            .into(speechRightHolder.avatarImage);

                    speechRightHolder.avatarImage.setTag(imageTicket);
                } else {
                    speechRightHolder.avatarImage.setImageResource(AppResources.drawable.msg_ic_defaultuserlogo);
                }
                break;
            case 3:
                speechLeftHolder.timeText.setText(getSpeechTime(dto.time)
                        + " "
                        + getMinSecFromData(dto.time));
                speechLeftHolder.contentText.setText(dto.msg);
                // Left-hand bubbles use the message's own icon and fall back to the default speech
                // drawable.
                if (!TextUtils.isEmpty(dto.icon)) {
                    ImageLoader3.instance().with(mContext)
                            .load(dto.icon)
                            .placeholder(AppResources.drawable.msg_speech_default)
                            .error(AppResources.drawable.msg_speech_default)
                            .into(speechLeftHolder.avatarImage);
                } else {
                    speechLeftHolder.avatarImage.setImageResource(AppResources.drawable.msg_speech_default);
                }
                break;
        }
        return convertView;
    }

    /**
     * Formats as 24-hour HH:mm in the default time zone, with a new formatter on each call.
     */
    private String getMinSecFromData(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    /**
     * Turns a message time into a relative label measured against MessageUtils's reference time. A
     * negative difference counts as today, up to 1 minute is "just now", and up to 30 minutes
     * gives whole minutes (e.g. 150000 ms gives 2). Up to 24 hours gives HH:mm, prefixed with
     * yesterday unless it falls on today, and anything older gives M/D HH:mm.
     */
    public static String formatDateTime(Date day) {
        String relative;
        // The difference is taken against the time from MessageUtils, while compareDate below
        // measures days on the device clock.
        Date today = MessageUtils.getRelativeDate(false);
        long mistiming = today.getTime() - day.getTime();
        if (mistiming < 0) {
            relative = "今天";
        } else if (mistiming <= 1 * 60 * 1000) {
            relative = "刚刚";
        } else if (mistiming <= 30 * 60 * 1000) {
            // Integer division drops the remainder, so 1,799,000 ms gives 29.
            relative = String.valueOf(mistiming / 1000 / 60) + "分钟前";
        } else {
            // Asks compareDate whether the message falls on or after the start of the device's
            // current day.
            boolean today_ = compareDate(day) == 1;
            // 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an int, so the constant does
            // not overflow.
            if (mistiming <= 24 * 60 * 60 * 1000) {
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String time = formatter.format(day);
                if (today_) {
                    relative = time;
                } else {
                    relative = "昨天" + time;
                }
            } else {
                // Older messages show the month (Calendar months start at 0, hence + 1) and the
                // day without zero padding, then HH:mm, with no year.
                Calendar cal = Calendar.getInstance();
                cal.setTime(day);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String time = formatter.format(day);
                int month = cal.get(Calendar.MONTH) + 1;
                int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
                relative = month + "/" + dayOfMonth + " " + time;
            }
        }
        return relative;
    }

    /**
     * Returns 1 for a time after the start of the current day, 0 for one between the start of
     * yesterday and the start of today, and -1 otherwise. All boundaries use the device clock and
     * the default time zone.
     */
    private static int compareDate(Date date) {
        int result = 0;

        Calendar time = Calendar.getInstance();
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.YEAR, time.get(Calendar.YEAR));
        todayStart.set(Calendar.MONTH, time.get(Calendar.MONTH));
        todayStart.set(Calendar.DAY_OF_MONTH, time.get(Calendar.DAY_OF_MONTH));
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);

        Calendar yesterdayStart = Calendar.getInstance();
        yesterdayStart.set(Calendar.YEAR, time.get(Calendar.YEAR));
        yesterdayStart.set(Calendar.MONTH, time.get(Calendar.MONTH));
        // On the first of a month the day becomes 0, which the default lenient Calendar rolls back
        // to the last day of the previous month.
        yesterdayStart.set(Calendar.DAY_OF_MONTH, time.get(Calendar.DAY_OF_MONTH) - 1);
        yesterdayStart.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayStart.set(Calendar.MINUTE, 0);
        yesterdayStart.set(Calendar.SECOND, 0);

        time.setTime(date);
        if (time.after(todayStart)) {
            result = 1;
        } else if (time.before(todayStart) && time.after(yesterdayStart)) {
            result = 0;
        } else {
            result = -1;
        }

        return result;
    }


    /**
     * Returns the day part for speech bubbles: the today or yesterday word with a trailing space,
     * otherwise month/day without padding. compareDate runs before the null check and sets the
     * date on a Calendar, so the date must not be null.
     */
    public static String getSpeechTime(Date date) {
        int result = compareDate(date);
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        if (result == 1) {
            return "今天 ";
        } else if (result == 0) {
            return "昨天 ";
        }
        int month = cal.get(Calendar.MONTH) + 1;
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        return month + "/" + dayOfMonth;
    }

    /**
     * Static, so it holds only the URL and no reference to the adapter. The click navigates from
     * the application context.
     */
    static class UrlClickListener implements View.OnClickListener {
        private String url;

        public UrlClickListener(String mUrl) {
            url = mUrl;
        }

        @Override
        public void onClick(View v) {
            ALog.d(TAG, "onClick(): --- S ---");
            ALog.d(TAG, "onClick(): url: " + url);
            ARouter.navigate(AlinkApplication.getInstance(), url);
            ALog.d(TAG, "onClick(): --- E ---");
        }
    }

    class ViewHolderTitle {
        ImageView titleIcon;
        TextView titleText;
    }

    /**
     * Shared by the left and right speech layouts, which bind the same three views.
     */
    class ViewHolderSpeech {
        TextView timeText;

        TextView contentText;

        ImageView avatarImage;
    }

    /**
     * Holds both variants of a content row. getView shows either warningLayout or operateLayout,
     * depending on whether the message has an Android URL.
     */
    class ViewHolderContent {
        TextView timeText;

        TextView contentText;

        View warningLayout;

        View warningIcon;

        TextView operateText;

        View watchText;

        View operateLayout;
    }
}
