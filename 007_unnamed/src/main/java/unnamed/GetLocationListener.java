/*
 * Looks up the room name of one device. The response data is parsed into a GetLocationByUuidDTO,
 * its device list is scanned for the uuid given at construction, and the matching room name goes
 * to the GetRoomCallback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.security.models.SecDevice;
import com.aliyun.alink.page.security.models.dto.GetLocationByUuidDTO;
import com.aliyun.alink.page.security.presenters.SecModeDetailPresenter;

public class GetLocationListener implements MTopBusiness.IListener {
    final SecModeDetailPresenter.GetRoomCallback callback;
    final SecModeDetailPresenter presenter;
    final String uuid;

    public GetLocationListener(SecModeDetailPresenter presenter, String uuid, SecModeDetailPresenter.GetRoomCallback getRoomCallback) {
        this.presenter = presenter;
        this.uuid = uuid;
        this.callback = getRoomCallback;
    }

    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        GetLocationByUuidDTO dto = JSON.parseObject(mTopResponse.data.data.toString(), GetLocationByUuidDTO.class);
        // The linear scan stops at the first device whose devUuid equals uuid. With no match, or
        // on a failed call, the callback is never called. uuid must be non-null, since equals is
        // called on it.
        for (int i = 0; i < dto.getDeviceList().size(); i++) {
            if (this.uuid.equals(((SecDevice) dto.getDeviceList().get(i)).getDevUuid())) {
                if (this.callback != null) {
                    this.callback.getRoom(((SecDevice) dto.getDeviceList().get(i)).getRoomName());
                }
                return;
            }
        }
    }

    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
    }

    public boolean needUISafety() {
        return true;
    }
}
