/*
 * Receives one page of messages from the server. It merges them into one of four shared message
 * lists in DeviceRegistry and posts a QueryServerEvent with a result flag. The target list is
 * chosen by priority: isOtherMsg, then isSelectedDevice, then isAgooList, then
 * redEnvelopeMessages. The result flags are 1 for a history page appended, 2 for an error, 3 for
 * an empty page, 4 when older messages should be fetched next, and 0 otherwise. Every path clears
 * DeviceRegistry.queryRunning so another query can start.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.message.data.MessageDTO;
import com.aliyun.alink.page.home3.message.event.QueryServerEvent;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

public class QueryHistoryMsgListener extends BaseMTopListener {
    /**
     * True for a fresh or refresh query; false appends an older page to the end of the chosen
     * list.
     */
    private boolean isNewQuery = true;
    private boolean isSelectedDevice = false;
    /**
     * Public and set directly by callers, unlike the other flags, which have setters.
     */
    public boolean isAgooList = false;
    private boolean isOtherMsg = false;
    /**
     * Type 0 appends the new page; any other type merges it ahead of the cached list. Type 1
     * additionally asks for older messages, and type 2 marks the event as an agoo query.
     */
    private int queryType;

    public QueryHistoryMsgListener(int targetId, boolean isNewQuery, int queryType) {
        super(targetId);
        this.isNewQuery = isNewQuery;
        this.queryType = queryType;
        this.logTag += "MTListenerQueryHistoryMsg";
    }

    public void setIsSelectedDeviceFlag(boolean isSelectedDevice) {
        this.isSelectedDevice = isSelectedDevice;
    }

    public void setIsOtherMsg(boolean flag) {
        this.isOtherMsg = flag;
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        super.onSuccess(request, response);
        int resultFlag = 0;
        // Both the base check and non-null data are required; any other outcome falls through to
        // the error event posted below.
        if (this.isSuccess && response.data != null) {
            try {
                String result = JSONObject.toJSONString(response.data.data);
                if (!TextUtils.isEmpty(result)) {
                    List<MessageDTO> run = JSONObject.parseArray(result, MessageDTO.class);
                    // An empty first page of an unfiltered query turns off
                    // DeviceRegistry.notifyEnabled.
                    if (!this.isSelectedDevice && run != null && run.size() == 0) {
                        DeviceRegistry.notifyEnabled = false;
                    }
                    // An empty page leaves every cached list untouched and reports flag 3.
                    if (run == null || run.size() == 0) {
                        logInfo("get message size is 0");
                        resultFlag = 3;
                    } else {
                        // The lists are created lazily only on this path, so a history page
                        // assumes an earlier fresh query already created them.
                        if (this.isNewQuery) {
                            if (DeviceRegistry.redEnvelopeMessages == null) {
                                DeviceRegistry.redEnvelopeMessages = new ArrayList<>();
                            }
                            if (DeviceRegistry.selectedDeviceMessages == null) {
                                DeviceRegistry.selectedDeviceMessages = new ArrayList<>();
                            }
                            if (DeviceRegistry.otherMessages == null) {
                                DeviceRegistry.otherMessages = new ArrayList<>();
                            }
                            if (DeviceRegistry.pendingMessages == null) {
                                DeviceRegistry.pendingMessages = new ArrayList<>();
                            }
                            // Type 0 appends without deduplication; for example, 10 cached plus 5
                            // received gives 15.
                            if (this.queryType == 0) {
                                if (this.isOtherMsg) {
                                    DeviceRegistry.otherMessages.addAll(run);
                                } else if (this.isSelectedDevice) {
                                    DeviceRegistry.selectedDeviceMessages.addAll(run);
                                } else if (this.isAgooList) {
                                    DeviceRegistry.pendingMessages.addAll(run);
                                } else {
                                    DeviceRegistry.redEnvelopeMessages.addAll(run);
                                }
                            } else {
                                // filterMessage receives the cached list and the new page. Its
                                // result, when present, is placed first and followed by the old
                                // cached entries.
                                List<MessageDTO> msgs = null;
                                if (this.isOtherMsg) {
                                    msgs = MessageUtils.filterMessage(DeviceRegistry.otherMessages, run);
                                } else if (this.isSelectedDevice) {
                                    msgs = MessageUtils.filterMessage(DeviceRegistry.selectedDeviceMessages, run);
                                } else if (this.isAgooList) {
                                    msgs = MessageUtils.filterMessage(DeviceRegistry.pendingMessages, run);
                                } else {
                                    msgs = MessageUtils.filterMessage(DeviceRegistry.redEnvelopeMessages, run);
                                }
                                // The merge builds the new order in msgs, then clears and refills
                                // the shared list, so the same list object is kept.
                                if (msgs != null) {
                                    if (this.isOtherMsg) {
                                        msgs.addAll(DeviceRegistry.otherMessages);
                                        DeviceRegistry.otherMessages.clear();
                                        DeviceRegistry.otherMessages.addAll(msgs);
                                    } else if (this.isSelectedDevice) {
                                        msgs.addAll(DeviceRegistry.selectedDeviceMessages);
                                        DeviceRegistry.selectedDeviceMessages.clear();
                                        DeviceRegistry.selectedDeviceMessages.addAll(msgs);
                                    } else if (this.isAgooList) {
                                        msgs.addAll(DeviceRegistry.pendingMessages);
                                        DeviceRegistry.pendingMessages.clear();
                                        DeviceRegistry.pendingMessages.addAll(msgs);
                                    } else {
                                        msgs.addAll(DeviceRegistry.redEnvelopeMessages);
                                        DeviceRegistry.redEnvelopeMessages.clear();
                                        DeviceRegistry.redEnvelopeMessages.addAll(msgs);
                                    }
                                } else if (this.isOtherMsg) {
                                    // With no filtered result, the cached list is replaced
                                    // wholesale by the new page.
                                    DeviceRegistry.otherMessages.clear();
                                    DeviceRegistry.otherMessages.addAll(run);
                                } else if (this.isSelectedDevice) {
                                    DeviceRegistry.selectedDeviceMessages.clear();
                                    DeviceRegistry.selectedDeviceMessages.addAll(run);
                                } else if (this.isAgooList) {
                                    DeviceRegistry.pendingMessages.clear();
                                    DeviceRegistry.pendingMessages.addAll(run);
                                } else {
                                    DeviceRegistry.redEnvelopeMessages.clear();
                                    DeviceRegistry.redEnvelopeMessages.addAll(run);
                                }
                                // Flag 4 makes UpdateMsgListTask issue a further query using the
                                // current list size as offset.
                                if (this.queryType == 1) {
                                    logInfo("need to query old msg");
                                    // flag 4 asks the page to query older messages next
                                    resultFlag = 4;
                                }
                            }
                            if (resultFlag != 4) {
                                logInfo("query server success");
                            }
                        } else {
                            // Older pages are appended to the end of the chosen list, and flag 1
                            // tells the page the cache changed.
                            if (this.isOtherMsg) {
                                DeviceRegistry.otherMessages.addAll(run);
                            } else if (this.isSelectedDevice) {
                                DeviceRegistry.selectedDeviceMessages.addAll(run);
                            } else if (this.isAgooList) {
                                DeviceRegistry.pendingMessages.addAll(run);
                            } else {
                                DeviceRegistry.redEnvelopeMessages.addAll(run);
                            }
                            logInfo("query history message,update cache");
                            resultFlag = 1;
                        }
                    }
                }
                // Cleared on the normal path and in both catch blocks, so a failed parse does not
                // block later queries.
                DeviceRegistry.queryRunning = false;
                logInfo("send msg to event");
            } catch (Exception e) {
                // Any parse or merge exception reports flag 2; the event is still posted after the
                // try.
                resultFlag = 2;
                ALog.e(this.logTag, "parse message response error" + e.toString());
                DeviceRegistry.queryRunning = false;
                logInfo("send msg to event");
            } catch (Throwable th) {
                DeviceRegistry.queryRunning = false;
                logInfo("send msg to event");
                int target = this.targetId;
                // isFirstQuery is true only for a new query of type 0; for example, a new query of
                // type 1 posts false.
                boolean isAgooQuery = this.queryType == 2;
                boolean isFirstQuery = this.isNewQuery && this.queryType == 0;
                AlinkApplication.postEvent(target, new QueryServerEvent(resultFlag, isAgooQuery, isFirstQuery));
                throw th;
            }
            int target = this.targetId;
            boolean isAgooQuery = this.queryType == 2;
            boolean isFirstQuery = this.isNewQuery && this.queryType == 0;
            AlinkApplication.postEvent(target, new QueryServerEvent(resultFlag, isAgooQuery, isFirstQuery));
            return;
        }
        // Reached when the base check failed or data was null; it reports flag 2 with both extra
        // flags false.
        AlinkApplication.postEvent(this.targetId, new QueryServerEvent(2, false, false));
        DeviceRegistry.queryRunning = false;
        logInfo("onSuccess():Querying Msg ,return");
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
        super.onFailed(request, response);
        logInfo("onFailed():" + String.valueOf(response.data));
        DeviceRegistry.queryRunning = false;
        // Failure always posts flag 2, the same as a parse error, so the page handles both alike.
        AlinkApplication.postEvent(this.targetId, new QueryServerEvent(2, false, false));
    }
}
