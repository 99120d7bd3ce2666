/*
 * Loads chat messages for one account from the local message store through a content-resolver
 * wrapper and keeps no message list of its own. Loaders that go through fillMessages read rows
 * newest first and turn each into a Message, filling in template data, @-target lists, read
 * counts, image preview URLs and display names. Each message is prepended, so their lists run
 * oldest to newest. State kept across calls is lastMsgTime, the time bound for the next older
 * page, and two key sets that let the paging loaders skip rows already returned; clear() resets
 * all three.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.template.ITemplatePackerMsg;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.presenter.contact.IWxContact;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.model.message.SystemMessage;
import com.alibaba.mobileim.lib.model.message.TemplateMessage;
import com.alibaba.mobileim.lib.model.provider.Constract;
import com.alibaba.mobileim.lib.presenter.contact.IContactManager;
import com.alibaba.util.OriginalImageRelatedBasicProcesser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 获取消息的工具类，不维护消息列表
 *
 */
public abstract class BaseMessageLoader{
    private static final String logTag = BaseMessageLoader.class.getSimpleName();
    protected Context context;
    // 主账号的云旺ID
    protected String myId;
    protected IAccount userAccount;
    protected ImAccountSession channelAccount;
    protected YWConversationType conversationType;
    /**
     * Time of the oldest row read by the last loadMessages or loadSystemMessages page; the next
     * page asks only for rows strictly older than it. Zero means no bound, so the first page
     * starts at the newest row.
     */
    protected long lastMsgTime;
    protected long maxTime;
    // The tribe a tribe conversation is bound to; subclasses set it for Tribe and HJTribe chats.
    protected long tribeId;
    protected IContactManager contactManager;
    public String conversationId;

    /**
     * Static and shared by every loader. Only the conversation constructors create it; while it is
     * null, fillMessages skips preview resizing for image messages.
     */
    protected static ImageSizeCalculator previewImageSizer;



    /**
     * Keys from buildKey for messages fillMessages has already handed out, kept across calls until
     * clear(). The synchronized wrapper makes each single add or clear lock the set.
     */
    protected Set<String> loadedMsgKeys = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Keys of system messages already returned by loadSystemMessages, built from author ID alone
     * or from sender, author and subtype.
     */
    protected Set<String> loadedSystemKeys = Collections.synchronizedSet(new HashSet<String>());


    /**
     * conversationId stays null here, so queryMessages and queryRecent add no conversation filter
     * and read every conversation of the account.
     */
    public BaseMessageLoader(Context poContext, IAccount account) {
        context = poContext;
        userAccount = account;
        channelAccount = account.getWXContext();
        myId = account.getLid();

    }

    /**
     * No account is given, so contactManager stays null and getDisplayName falls back to the
     * stored name or the short user ID.
     */
    public BaseMessageLoader(Context poContext, String lid) {
        context = poContext;
        myId = lid;

    }

    public BaseMessageLoader(Context poContext, IAccount mInternalAccount, String conversationId, YWConversationType conversationType) {
        context = poContext;
        myId = mInternalAccount.getLid();
        this.conversationId = conversationId;
        this.conversationType = conversationType;
        contactManager = mInternalAccount.getContactManager();
        channelAccount = mInternalAccount.getWXContext();
        userAccount = mInternalAccount;
        // Only the first loader built this way creates the sizer; later loaders reuse the static
        // instance.
        if (previewImageSizer == null) {
            previewImageSizer = new ImageSizeCalculator(context);
        }

    }

    public BaseMessageLoader(Context poContext, IAccount mInternalAccount, String conversationId, YWConversationType conversationType, long maxTime) {
        this(poContext, mInternalAccount, conversationId, conversationType);
        this.maxTime = maxTime;
    }



    /**
     * Builds the duplicate key that fillMessages stores in loadedMsgKeys; callers pass the
     * message's conversation ID as typeId. For example, typeId "abc", message ID 42 and author
     * "u1" give "abc42u1".
     */
    protected static String buildKey(String typeId, IMsg message) {
        String key;
        // The test is true when typeId is a suffix of "sysTribe", such as "sysTribe" itself; the
        // key then drops the message ID, so all rows from one author share a key and only the
        // first one is kept. A null typeId makes endsWith throw NullPointerException.
        if ("sysTribe".endsWith(typeId)) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(typeId).append(message.getAuthorId());
            key = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder(64);
            builder.append(typeId).append(message.getMsgId()).append(message.getAuthorId());
            key = builder.toString();
        }

        return key;
    }





    /**
     * Returns up to limit rows that are not deleted, optionally limited to the current
     * conversation and to times before startTime.
     */
    private Cursor queryMessages(int limit, long startTime) {
        String where = "deleted=? ";
        List<String> whereArgs = new ArrayList<String>();
        whereArgs.add("0");
        if (!TextUtils.isEmpty(conversationId)) {
            where = where + " and conversationId=?";
            whereArgs.add(conversationId);

        }
        // The bound is strict, so a row with exactly startTime is not returned.
        if (startTime > 0) {
            where += " and time<?";
            whereArgs.add(String.valueOf(startTime));
        }


        // The row limit is appended to the sort order string. Rows come newest first, and the row
        // id breaks ties between equal times.
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, myId, null, where, whereArgs.toArray(new String[whereArgs.size()]), "time desc, _id desc limit " + limit);
        return cursor;
    }

    /**
     * Same filter as queryMessages with no time bound, so it always starts at the newest rows and
     * ignores lastMsgTime.
     */
    private Cursor queryRecent(int limit) {
        String where = "deleted=? ";
        List<String> whereArgs = new ArrayList<String>();
        whereArgs.add("0");
        if (!TextUtils.isEmpty(conversationId)) {
            where = where + " and conversationId=?";
            whereArgs.add(conversationId);

        }

        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, myId, null, where, whereArgs.toArray(new String[whereArgs.size()]), "time desc, _id desc limit " + limit);
        return cursor;
    }

    /**
     * 加载消息
     */
    public List<Message> loadMessages(int num) {
        // Pages backwards from lastMsgTime until num messages are added or the store runs out of
        // rows; each page is prepended, so the list stays oldest first.
        List<Message> messages = new LinkedList<Message>();
        Cursor cursor = null;
        while (true) {
            try {
                cursor = queryMessages(num, lastMsgTime);
                if (cursor != null && cursor.getCount() > 0) {
                    int count = messages.size();
                    fillMessages(messages, cursor, true);
                    // count becomes the number of rows actually added. Rows are left out when they
                    // are member-nick updates or when their key is already in loadedMsgKeys.
                    count = messages.size() - count;
                    // Rows come newest first, so the last row read, kept or not, is the oldest
                    // and becomes the bound for the next page.
                    if (cursor.moveToLast()) {
                        lastMsgTime = cursor.getLong(cursor.getColumnIndex("time"));
                    }
                    // The next round asks only for as many rows as were skipped. For example,
                    // asking for 20, reading 20 and adding 17 gives num 3, so 3 older rows are
                    // fetched to make up the page. Reading 5 rows and adding all 5 gives 0, and
                    // the loop stops.
                    num = cursor.getCount() - count;
                } else {
                    break;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (num <= 0) {
                break;
            }

        }
        return messages;
    }



    /**
     * 加载系统消息
     */
    public List<Message> loadSystemMessages(int num) {
        // Reads system messages one page older than lastMsgTime and appends them, so unlike
        // loadMessages the list runs newest first.
        List<Message> messages = new LinkedList<Message>();
        Cursor cursor = null;
        while (true) {
            int count;
            try {
                cursor = queryMessages(num, lastMsgTime);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    count = 0;
                    while (!cursor.isAfterLast()) {
                        SystemMessage message = new SystemMessage(cursor);
                        // In the friend-request and tribe system conversations only the first row
                        // per author is kept. Elsewhere a row is kept once per combination of
                        // sender, author and subtype.
                        if (TextUtils.equals(conversationId, "sysfrdreq") || TextUtils.equals(conversationId, "sysTribe")) {
                            if (loadedSystemKeys.add(message.getAuthorId())) {
                                messages.add(message);

                            }
                        } else {
                            if (loadedSystemKeys.add(message.getFrom() + message.getAuthorId() + message.getSubType())) {
                                messages.add(message);
                            }
                        }
                        // count grows for every row read, kept or not, so num below always ends at
                        // zero and each call makes a single query.
                        count++;
                        // Rows come newest first, so after the loop lastMsgTime holds the oldest
                        // row's time.
                        lastMsgTime = message.getTime();
                        cursor.moveToNext();
                    }
                    num = cursor.getCount() - count;
                } else {
                    break;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (num <= 0) {
                break;
            }

        }
        return messages;
    }

    protected List<Message> loadRecentMessages(int num) {
        List<Message> messages = new LinkedList<Message>();
        Cursor cursor = null;
        // Local time bound for this call only; it starts at zero, so the first round always reads
        // the newest rows whatever lastMsgTime holds.
        long recentBound = 0;
        while (true) {
            try {
                // queryRecent has no time bound and serves the first round; later rounds read
                // only rows older than the oldest row already read.
                cursor = recentBound > 0 ? queryMessages(num, recentBound) : queryRecent(num);
                if (cursor != null && cursor.getCount() > 0) {
                    int count = messages.size();
                    fillMessages(messages, cursor, true);
                    count = messages.size() - count;
                    if (messages.size() > 0) {
                        // messages.get(0) is the oldest kept message because fillMessages
                        // prepends, so a later loadMessages call continues from just before it.
                        lastMsgTime = messages.get(0).getTime();
                    }
                    if (cursor.moveToLast()) {
                        recentBound = cursor.getLong(cursor.getColumnIndex("time"));
                    }
                    num = cursor.getCount() - count;
                } else {
                    break;
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (num <= 0) {
                break;
            }

        }
        return messages;
    }



    /**
     * Turns each cursor row into a Message and prepends it, which reverses the newest-first cursor
     * into oldest-first order. When isLoadMessage is true, rows whose key is already in
     * loadedMsgKeys are dropped. When it is false they are still added, and only the key is
     * recorded.
     */
    private void fillMessages(List<Message> messages, Cursor cursor, boolean isLoadMessage) {
        LogUploader2.d(logTag, "cursor count" + cursor.getCount());
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Rows of the tribe member-nick update type are skipped before any object is built, so
            // they never reach the list or the key set.
            int type = cursor.getInt(cursor.getColumnIndex("mimeType"));
			/*跳过群成员昵称更新消息*/
            if(type == WXType.WXTribeMsgType.updateMemberNick.getValue()){
                cursor.moveToNext();
                continue;
            }
            Message message = null;
            // Type 65 rows become TemplateMessage objects. Their template data is unpacked from
            // the stored blob when one is present, and otherwise from the text content.
            if (type == 65) { // 模板消息
                message = new TemplateMessage(cursor);
                if (message.getBlob() != null) {
                    ITemplatePackerMsg msg = (ITemplatePackerMsg) message;
                    TemplateMsgPacker packer= new TemplateMsgPacker(msg);
                    // The blob bytes are decoded with the platform default charset before they are
                    // unpacked.
                    int unpackResult = packer.unpackData(new String(message.getBlob()));
                    if (unpackResult <= 0){
                        message.setBlob(null);
                        updateMessage(message);// 解析失败则清空blob，下次不再解析
                    }

                }else if (!TextUtils.isEmpty(message.getContent())){
                    ITemplatePackerMsg msg = (ITemplatePackerMsg) message;
                    TemplateMsgPacker packer= new TemplateMsgPacker(msg);
                    packer.unpackData(message.getContent());// 解析
                }


            } else {
                message = new com.alibaba.mobileim.lib.model.message.Message(cursor);
                // An @ message sent by this account gets its target list from a separate query
                // keyed by message ID. A null cursor gives an empty list instead of null.
                if (message.getAtFlag() == 1 && myId.equals(message.getAuthorId())) { //自己发的@消息
                    Cursor cursor2 = queryAtUsers(String.valueOf(message.getMsgId()));
                    List<String> atTargetIds = cursor2 != null ? readAtUserIds(cursor2) : new ArrayList<String>();
                    message.setAtUserList(atTargetIds);
                    if (cursor2 != null) {
                        cursor2.close();
                    }
                }
                // Any positive @ flag triggers the read-state lookup, including @ messages
                // received from others.
                if(message.getAtFlag() > 0){
                    fillReadState(message);//填充是否已读状态
                }

                // 图片消息
                if (message.getSubType() == 1 && previewImageSizer != null && !TextUtils.isEmpty(message.getImagePreUrl()) && !TextUtils.isEmpty(message.getContent())
                        && message.getImagePreUrl().startsWith("http")
                        && message.getImagePreUrl().indexOf("thumb_width") < 0) {// preurl不包含已处理过的url就进行处理
                    // When the message already has a width and height they size the thumbnail
                    // directly. Otherwise the size is derived from the content and scaled by the
                    // shared sizer, and stored on the message. Either way the new preview URL is
                    // written back with updateMessage.
                    if (message.getWidth() > 0 && message.getHeight() > 0) {
                            message.setPreviewUrl(OriginalImageRelatedBasicProcesser.generateNewSizeThumnailImageUrl(message.getImagePreUrl(), message.getWidth(), message.getHeight()));
                            updateMessage(message);
                    } else {
                        // 计算图片尺寸
                        Rect sizeRect = message.generateImageSize(message.getContent());
                        Rect previewSize = previewImageSizer.getPreImageSize(sizeRect);
                        message.setWidth(previewSize.width());
                        message.setHeight(previewSize.height());
                            message.setPreviewUrl(OriginalImageRelatedBasicProcesser.generateNewSizeThumnailImageUrl(message.getImagePreUrl(), previewSize.width(), previewSize.height()));
                            updateMessage(message);
                    }
                }

            }
            // The key is added before the author name is resolved, so a row is recorded even when
            // it is later skipped.
            if (!loadedMsgKeys.add(buildKey(message.getConversationId(), message)) && isLoadMessage) {
                LogUploader2.d(logTag, "msg duplicate" + message.getMsgId());
            } else {
                // The author name comes from getDisplayName, which for P2P and shop chats prefers
                // the contact's current show name over the stored one.
                message.setAuthorName(getDisplayName(message.getAuthorId(), message.getAuthorName()));
                messages.add(0, message);
            }

            cursor.moveToNext();
        }
    }

    /**
     * Collects the uid column of every row. The cursor is left open, and the caller closes it.
     */
    private List<String> readAtUserIds(Cursor cursor2) {
        List<String> atTargetIds = new ArrayList<String>();
        LogUploader2.d(logTag, "atTargets userids cursor count" + cursor2.getCount());
        cursor2.moveToFirst();
        while (!cursor2.isAfterLast()) {
            String uid = cursor2.getString(cursor2.getColumnIndex("uid"));
            atTargetIds.add(uid);
            cursor2.moveToNext();
        }
        return atTargetIds;
    }

    /**
     * Looks up the @-target rows for one message ID. The caller reads them with readAtUserIds and
     * closes the cursor.
     */
    private Cursor queryAtUsers(String atMsgId) {
        String where = "atMsgId=? ";
        List<String> whereArgs = new ArrayList<String>();
        whereArgs.add(atMsgId);
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.d.a, myId, null, where, whereArgs.toArray(new String[whereArgs.size()]), "atMsgId desc");
        return cursor;
    }


    /**
     * Uses only the first matching row, and a message with no row is left unchanged. For the
     * account's own messages it sets read and unread counts; for others' messages it sets whether
     * this @ message was read, which is true only when readState is 1.
     */
    private void fillReadState(Message message) {
        Cursor cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, myId, new String[]{"readCount", "unReadCount", "readState"}, "msgId =? ", new String[]{String.valueOf(message.getMsgId())}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int unRead = cursor.getInt(cursor.getColumnIndex("unReadCount"));
            int read = cursor.getInt(cursor.getColumnIndex("readCount"));
            int readState = cursor.getInt(cursor.getColumnIndex("readState"));
            if (myId.equals(message.getAuthorId())) { //填充自己已读状态
                message.setReadCount(read);
                message.setUnreadCount(unRead);
            } else {    //填充别人已读状态
                message.setAtMsgHasRead(readState == 1);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * 获取消息作者的显示名
     * @param typeId               消息作者ID
     * @param queriedDisplayName   消息中记录的作者显示名
     */
    protected String getDisplayName(String typeId, String queriedDisplayName){
        // Contact lookup runs only for P2P and SHOP conversations and needs contactManager, which
        // is set only by the conversation constructors.
        String displayName ="";
        if (conversationType == YWConversationType.P2P || conversationType == YWConversationType.SHOP) {
            if(contactManager != null){
                IWxContact contact = contactManager.getContact(typeId);
                if(contact != null){
                    displayName = contact.getShowName();
                }

            }
        }
		if(TextUtils.isEmpty(displayName)){
			// An empty contact name falls back to the stored name, and then to the short form of
			// the author ID.
			displayName = !TextUtils.isEmpty(queriedDisplayName)?queriedDisplayName: UserIdUtil.getShortUserID(typeId);
		}
        return displayName;
    }


    /**
     * 加载本地历史消息
     *
     * @param msgTime  从该时间开始获取
     * @param scope    需要排除的消息
     * @param pageSize 读取多少条本地消息
     */

    protected List<Message> getFromLocal(long msgTime, List<Message> scope,
                                              int pageSize) {

        // Reads up to pageSize rows of this conversation at or before msgTime; the bound is
        // inclusive, unlike queryMessages. Rows whose message IDs appear in scope are left out.
        List<String> whereArgs = new ArrayList<String>();
        StringBuilder where = new StringBuilder("conversationId=?");
        whereArgs.add(conversationId);

        if (msgTime > 0) {
            where.append(" and time<=?");
            whereArgs.add(String.valueOf(msgTime));
        }

        List<Message> messages = new ArrayList<Message>();

        Cursor cursor = null;
        try {
            cursor = buildExcludeQuery(where, whereArgs, scope, pageSize);
            if (cursor != null && cursor.getCount() > 0) {

                // isLoadMessage is false, so rows already in loadedMsgKeys are still returned
                // here.
                fillMessages(messages, cursor, false);
            }
        }catch (SQLiteException ex){
            // A query error is logged and swallowed, so the caller gets whatever messages were
            // collected before it, possibly none.
            LogUploader2.e("SQLiteException", ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return messages;
    }

    /**
     * Loads the page of messages with IDs below the first message in scope, or the newest page
     * when scope is empty, in any direction.
     */
    protected List<Message> loadMessages(final IWxCallback iWxCallback, List<YWMessage> scope,
                                        int pageSize) {
        List<Message> messageList = new ArrayList<Message>();
        List<String> whereArgs = new ArrayList<String>();
        StringBuilder where = new StringBuilder();
        Cursor cursor = null;
        try {
            if (scope != null && scope.size() > 0) {
                cursor = buildEdgeQuery(where, whereArgs,
                        scope.get(0), -1, pageSize);
            } else {
                cursor = buildEdgeQuery(where, whereArgs,
                        null, -1, pageSize);
            }
            if (cursor != null && cursor.getCount() > 0) {
                fillMessages(messageList, cursor, false);
            }
        }catch (SQLiteException ex){
            LogUploader2.e("SQLiteException", ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // The callback fires only when a full page came back; on a short or empty page the caller
        // gets only the returned list.
        if (messageList.size() == pageSize) {
            iWxCallback.onSuccess(messageList);
        }
        return messageList;
    }

    /**
     * Same as the callback loadMessages, but a direction of zero or more also filters ID
     * candidates by that direction; a negative direction means any.
     */
    protected List<Message> loadMessagesPaged(final IWxCallback iWxCallback, List<YWMessage> scope,
                                        int direction, int pageSize) {
        List<Message> messageList = new ArrayList<Message>();
        List<String> whereArgs = new ArrayList<String>();
        StringBuilder where = new StringBuilder();
        Cursor cursor = null;
        try {
            if (scope != null && scope.size() > 0) {
                cursor = buildEdgeQuery(where, whereArgs,
                        scope.get(0), direction, pageSize);
            } else {
                cursor = buildEdgeQuery(where, whereArgs,
                        null, direction, pageSize);
            }
            if (cursor != null && cursor.getCount() > 0) {
                fillMessages(messageList, cursor, false);
            }
        }catch (SQLiteException ex){
            LogUploader2.e("SQLiteException", ex.getMessage(), ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (messageList.size() == pageSize) {
            iWxCallback.onSuccess(messageList);
        }
        return messageList;
    }

    /**
     * Appends one "messageId !=" clause and bound argument for each scope message and then the
     * not-deleted filter, and returns the newest pageSize rows. A null where gives a null cursor.
     */
    private Cursor buildExcludeQuery(StringBuilder where,
                                     List<String> whereArgs, List<Message> scope, int pageSize) {
        Cursor cursor = null;
        if (where != null) {

            if (scope != null) {
                for (Message message : scope) {
                    where.append(" and messageId !=?");
                    whereArgs.add(String.valueOf(message.getMsgId()));
                    if(IMChannel.a_4){
                        LogUploader2.d("mStartEdgeMessage", "AutoCloudChatManager ===mStartEdgeMessage == " + message.getContent());
                    }
                }
            }
            where.append(" and deleted = ?");
            whereArgs.add("0");
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, myId,
                    null, where.toString(),
                    whereArgs.toArray(new String[whereArgs.size()]), "time desc, _id desc limit " + pageSize);

        }
        return cursor;
    }

    private Cursor buildEdgeQuery(StringBuilder where,
                                  List<String> whereArgs, YWMessage edgeMessage, int direction, int pageSize) {
        Cursor cursor = null;
        if (where != null) {
            Cursor idCursor = null;
            // A negative direction skips the direction filter. A null edge message skips the
            // "msgId<" bound, so the candidates start from the newest ID.
            if (direction < 0) {
                if (edgeMessage == null) {
                    idCursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, myId,
                            new String[]{"msgId"}, "conversationId=?",
                            new String[]{conversationId},
                            null);
                } else {
                    long edgeMessageId = edgeMessage.getMsgId();
                    idCursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, myId,
                            new String[]{"msgId"}, "conversationId=? and msgId<?",
                            new String[]{conversationId, String.valueOf(edgeMessageId)},
                            null);
                }
            } else {
                if (edgeMessage == null) {
                    idCursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, myId,
                            new String[]{"msgId"}, "conversationId=? and direction=?",
                            new String[]{conversationId, String.valueOf(direction)},
                            null);
                } else {
                    long edgeMessageId = edgeMessage.getMsgId();
                    idCursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.a.a, myId,
                            new String[]{"msgId"}, "conversationId=? and msgId<? and direction=?",
                            new String[]{conversationId, String.valueOf(edgeMessageId), String.valueOf(direction)},
                            null);
                }
            }
            // Every matching ID is collected as a string into whereArgs, which becomes the
            // argument list of the second query.
            if (idCursor != null) {
                boolean hasMoreElement = idCursor.moveToFirst();
                if (hasMoreElement) {
                    do {
                        whereArgs.add(idCursor.getString(idCursor.getColumnIndex("msgId")));
                    } while (idCursor.moveToNext());
                }
            }
            if (idCursor != null) {
                idCursor.close();
            }
            // With no candidate IDs there is nothing to select, so null is returned and callers
            // hand back an empty list.
            if (whereArgs.isEmpty()) {
                return null;
            }
            // Only the newest pageSize IDs can be on the page, so only they get a placeholder: one
            // for each ID found would pass SQLite's limit on bound parameters.
            Collections.sort(whereArgs, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    // The IDs are compared as numbers, newest first. For example "9", "100" and
                    // "35" sort to 100, 35, 9, while plain string order would put "9" first.
                    return Long.valueOf(rhs).compareTo(Long.valueOf(lhs));
                }
            });
            // With pageSize 2 the example keeps 100 and 35 and drops 9.
            whereArgs.subList(Math.min(pageSize, whereArgs.size()), whereArgs.size()).clear();
            int idCount = whereArgs.size();
            // Builds "messageId=? or messageId=? ..." with one placeholder for each kept ID.
            for (int i = 0; i < idCount; i++) {
                if (i < (idCount - 1)) {
                    where.append("messageId").append("=?").append(" or ");
                } else {
                    where.append("messageId").append("=?");
                }
            }
            // The second query filters only by the kept message IDs; the conversation was already
            // applied in the ID query, and the caller's where builder must start empty.
            cursor = DataBaseUtils.doContentResolverQueryWrapper(context, Constract.g.a, myId,
                    null, where.toString(),
                    whereArgs.toArray(new String[whereArgs.size()]), "messageId desc limit " + pageSize);
        }
        return cursor;
    }

    /**
     * Writes the message's content values back to the row that matches its message ID, sender ID
     * and conversation ID.
     */
    protected void updateMessage(Message message) {
        StringBuilder where = new StringBuilder(64);
        where.append("messageId").append("=? and ").append("sendId").append("=? and ").append("conversationId").append("=?");
        DataBaseUtils.updateValue(context, Constract.g.a, myId, where.toString(), new String[]{String.valueOf(message.getMsgId()), message.getAuthorId(), message.getConversationId()},
                message.getContentValues());
    }


    /**
     * After this the next loadMessages starts again from the newest row, and messages returned
     * before can be returned again.
     */
    public void clear() {
        loadedMsgKeys.clear();
        loadedSystemKeys.clear();
        lastMsgTime = 0L;
    }

}
