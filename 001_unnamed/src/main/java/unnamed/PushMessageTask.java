/*
 * Handles one push message inside a ListenerService: a repeated msgId is dropped, then the type
 * picks the work. Types 0 and 1 commit events 13 and 14 and hand the data to the service, and type
 * 1 also shows a notification built from it. Type 9 is an echo that commits event 15, and other
 * types are passed on with their type.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.alibaba.tcms.notice.NoticeVO;
import com.alibaba.tcms.notice.PushNotificationManager;
import com.alibaba.tcms.service.ListenerService;
import com.alibaba.tcms.track.EventTrackManager;

import java.util.Properties;

public class PushMessageTask implements Runnable {
    final ListenerService listenerService;
    final long msgId;
    final int type;
    final String eventId;
    final Integer ack;
    final String appKey;
    final String data;

    public PushMessageTask(ListenerService service, long msgId, int type, String eventId, Integer ack, String appKey, String data) {
        this.listenerService = service;
        this.msgId = msgId;
        this.type = type;
        this.eventId = eventId;
        this.ack = ack;
        this.appKey = appKey;
        this.data = data;
    }

    @Override
    public void run() {
        // The id is checked and then added, so the first delivery of each msgId proceeds and any
        // later one with the same id returns here.
        if (ListenerService.a(listenerService).contains(msgId)){
            Log.i("ListenerService", "The msg:" + msgId + " had received before, so abandon it.");
            return;
        }else{
            ListenerService.a(listenerService).add(msgId);
        }

        switch (type){
            case 0:{
                // A null or 0 ack gives a false report flag; only a positive ack reports.
                EventTrackManager.getEventTrack().commitEvent("13", null, msgId + "", eventId, null, null, ack != null && ack > 0, appKey);
                // the Context cast selects the instance overload, not the static one returning NoticeVO
                listenerService.a((Context) listenerService, data);
                break;
            }

            case 1:{
                Properties properties = new Properties();
                properties.setProperty("appname", listenerService.getPackageName());
                EventTrackManager.getEventTrack().commitEvent("14", null, msgId + "", eventId, null, properties, ack != null && ack > 0, appKey);
                NoticeVO noticeVO = ListenerService.a(listenerService, data);
                // A null NoticeVO shows nothing; otherwise appId is set to this package name,
                // while ack and eventId replace the built values only when they are non-null.
                if(noticeVO != null){
                    noticeVO.appId = listenerService.getPackageName();
                    noticeVO.msgId = msgId;
                    if(ack != null){
                        noticeVO.ack = ack;
                    }
                    if(eventId != null){
                        noticeVO.eventId = eventId;
                    }
                    PushNotificationManager.getInstance(listenerService).showNotification(noticeVO);
                }
                break;
            }
            case 9:{
                EventTrackManager.getEventTrack().commitEvent("15", null, msgId + "", null, null, null, true, appKey);
                Log.i("ListenerService", "echo msg------");
                break;
            }
            default:{
                Log.i("ListenerService", "processPush msg:" + type);
                // Types other than 0, 1 and 9 reach here with their type and data unchanged.
                listenerService.a(listenerService, type, data);
                break;
            }
        }
    }
}
