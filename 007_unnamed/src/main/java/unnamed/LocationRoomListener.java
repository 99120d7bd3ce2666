/*
 * Loads a home's room list into SecChooseRoomPresenter. On success the result data is parsed into
 * GetLocationByUuidDTO, its room list replaces the presenter's list, and the presenter refreshes
 * its view. On failure the response is only logged.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.security.models.dto.GetLocationByUuidDTO;
import com.aliyun.alink.page.security.presenters.SecChooseRoomPresenter;
import com.aliyun.alink.utils.ALog;

/**
 * 获取家庭下房间列表
 */
public class LocationRoomListener implements ALinkBusiness.IListener {

    final SecChooseRoomPresenter presenter;

    public LocationRoomListener(SecChooseRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        // A null result or null data ends the callback and leaves the old list in place.
        if (aLinkResponse.getResult() != null && aLinkResponse.getResult().data != null) {
            ALog.d("SecChooseRoomPresenter", "app.home.getLocationByUuid successful");
            // The data object's string form is what gets parsed, so it has to print as JSON that
            // matches the DTO.
            String jsonString = aLinkResponse.getResult().data.toString();
            GetLocationByUuidDTO getLocationByUuidDTO = JSON.parseObject(jsonString, GetLocationByUuidDTO.class);
            presenter.roomList = getLocationByUuidDTO.getRoomList();
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        ALog.d("SecChooseRoomPresenter", "app.home.getLocationByUuid fail");
        // The screen keeps its previous rooms; the user sees no error.
        ALog.d("SecChooseRoomPresenter", JSON.toJSONString(aLinkResponse.getResult()));
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
