/*
 * Turns a paged history reply into updates of one of the three message caches in MessageConfigure,
 * then posts a QueryServerEvent. The target cache follows the flags queryAllMessage set:
 * isOtherMsg picks otherMessageList, otherwise isSelectedDeviceFlag picks selectMessageList, and
 * otherwise messageList is used. A first page (offset 0) is appended for an initial load or merged
 * in front of the cache on other reloads, and later pages are appended. Every callback path clears
 * MessageConfigure.isQuerying, which lets the next queryAllMessage call through.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.message.data.MessageDTO;
import com.aliyun.alink.page.message.event.QueryServerEvent;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

/**
 * Mtop 请求回调监听器
 * 1、onSuccess,解析数据
 * 2、onFailed
 */

public class QueryHistoryMsgListener extends BaseMTopListener2 {

    /* 是否是第一次查询消息 */
    private boolean isFirstQuery = true;

    // 是否选择了具体的设备
    private boolean isSelectedDeviceFlag = false;
    /**
     * Set for an other category; when both flags are set, it wins over isSelectedDeviceFlag.
     */
    private boolean isOtherMsg = false;

    // 区分是第一次请求还是下拉刷新还是加载更多
    private int queryType;

    /**
     * @param queryType    0：第一次查询，1：下拉刷新，2：加载更多
     */
    public QueryHistoryMsgListener(int type, boolean isFirstQuery, int queryType) {
        super(type);
        this.isFirstQuery = isFirstQuery;
        this.queryType = queryType;
        tag += "MTListenerQueryHistoryMsg";
    }

    public void setIsSelectedDeviceFlag(boolean flag) {
        isSelectedDeviceFlag = flag;
    }

    public void setIsOtherMsg(boolean isOtherMsg) {
        this.isOtherMsg = isOtherMsg;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        if (success && response.data != null) {
            int resultCode = 0;
            try {
                // The data field is turned back into JSON and parsed again into MessageDTO
                // objects; any parse error lands in the catch and gives result code 2.
                String jsonResult = JSONObject.toJSONString(response.data.data);
                if (!TextUtils.isEmpty(jsonResult)) {
                    List<MessageDTO> messageList = JSONObject.parseArray(jsonResult, MessageDTO.class);
                    // An empty page marks that the server has nothing more, except for device
                    // queries, which leave hasMore unchanged.
                    if (!isSelectedDeviceFlag && messageList != null && messageList.size() == 0) {
                        MessageConfigure.hasMore = false;
                    }

                    if (messageList != null && messageList.size() != 0) {
                        if (isFirstQuery) {
                            if (MessageConfigure.messageList == null) {
                                MessageConfigure.messageList = new ArrayList<MessageDTO>();
                            }

                            if (MessageConfigure.selectMessageList == null) {
                                MessageConfigure.selectMessageList = new ArrayList<MessageDTO>();
                            }

                            if (MessageConfigure.otherMessageList == null) {
                                MessageConfigure.otherMessageList = new ArrayList<MessageDTO>();
                            }

                            // The initial load appends the page as it is.
                            if (queryType == 0) {
                                // 第一次查询
                                if (isOtherMsg) {
                                    MessageConfigure.otherMessageList.addAll(messageList);
                                } else if (isSelectedDeviceFlag) {
                                    MessageConfigure.selectMessageList.addAll(messageList);
                                } else {
                                    MessageConfigure.messageList.addAll(messageList);
                                }
                                log("query server success");
                            } else {
                                // 筛选出比缓存更新的消息
                                ArrayList<MessageDTO> fl = null;
                                // Other first-page reloads keep only messages newer than the head
                                // of the matching cache.
                                if (isOtherMsg) {
                                    fl = MessageUtils.filterMessage(MessageConfigure.otherMessageList, messageList);
                                } else if (isSelectedDeviceFlag) {
                                    fl = MessageUtils.filterMessage(MessageConfigure.selectMessageList, messageList);
                                } else {
                                    fl = MessageUtils.filterMessage(MessageConfigure.messageList, messageList);
                                }

                                // A merge puts the new messages in front of the whole old cache.
                                // For example, with a head at 100 and a page of 120, 110, 95, fl
                                // is [120, 110], and the cache becomes 120, 110, 100 and so on.
                                if (fl != null) {
                                    if (isOtherMsg) {
                                        fl.addAll(MessageConfigure.otherMessageList);
                                        MessageConfigure.otherMessageList.clear();
                                        MessageConfigure.otherMessageList.addAll(fl);
                                    } else if (isSelectedDeviceFlag) {
                                        fl.addAll(MessageConfigure.selectMessageList);
                                        MessageConfigure.selectMessageList.clear();
                                        MessageConfigure.selectMessageList.addAll(fl);
                                    } else {
                                        fl.addAll(MessageConfigure.messageList);
                                        MessageConfigure.messageList.clear();
                                        MessageConfigure.messageList.addAll(fl);
                                    }
                                } else {
                                    // 无法筛选时直接用新消息替换缓存
                                    if (isOtherMsg) {
                                        // A null fl comes from an empty cache or from a page that
                                        // does not reach back to the cache head; in the second
                                        // case the older cached messages are dropped.
                                        MessageConfigure.otherMessageList.clear();
                                        MessageConfigure.otherMessageList.addAll(messageList);

                                    } else if (isSelectedDeviceFlag) {
                                        MessageConfigure.selectMessageList.clear();
                                        MessageConfigure.selectMessageList.addAll(messageList);
                                    } else {
                                        MessageConfigure.messageList.clear();
                                        MessageConfigure.messageList.addAll(messageList);
                                    }
                                }
                                // A pull-to-refresh ends with result code 4, logged as needing
                                // older messages; other reloads keep code 0.
                                if (queryType == 1) {
                                    log("need to query old msg");
                                    resultCode = 4;
                                } else {
                                    log("query server success");
                                }
                            }
                        } else {
                            // 分页更新
                            if (isOtherMsg) {
                                MessageConfigure.otherMessageList.addAll(messageList);
                            } else if (isSelectedDeviceFlag) {
                                MessageConfigure.selectMessageList.addAll(messageList);
                            } else {
                                MessageConfigure.messageList.addAll(messageList);
                            }
                            log("query history message,update cache");
                            // Later pages are appended and reported with code 1.
                            resultCode = 1;
                        }
                    } else {
                        log("get message size is 0");
                        // An empty or null page reports code 3 and leaves every cache unchanged;
                        // an empty jsonResult skips all of this and reports code 0.
                        resultCode = 3;
                    }
                }
            } catch (Exception e1) {
                resultCode = 2;
                ALog.e(tag, "parse message response error" + e1.toString());
            } finally {
                log("send msg to event");
                // finally runs for every outcome of the try, so the lock is released and one event
                // is posted; loading-more is flagged when queryType is 2, and the initial load
                // only for a first page with queryType 0.
                MessageConfigure.isQuerying = false;
                AlinkApplication.postEvent(requestCode,
                        new QueryServerEvent(resultCode, queryType == 2, (isFirstQuery && queryType == 0)));
            }

        } else {
            // Without success or data, the event reports code 2 with both flags false.
            AlinkApplication.postEvent(requestCode,
                    new QueryServerEvent(2, false, false));
            MessageConfigure.isQuerying = false;
            log("onSuccess():Querying Msg ,return");
        }
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        log("onFailed():" + response.data);
        // The lock is released here too; otherwise no later queryAllMessage call would send
        // anything.
        MessageConfigure.isQuerying = false;
        AlinkApplication.postEvent(requestCode, new QueryServerEvent(2, false, false));
    }
}
