package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.home3.mine.event.FirmwareUpgradeEvent;

import cyvolor.mtop.alink.home.ota.MtopAlinkAppOtaUpgradeDeviceListRequest;

/**
 * Asks the cloud which of the user's devices have a firmware upgrade, and posts the answer as a
 * FirmwareUpgradeEvent on the given bus channel.
 */
public class FirmwareUpgradeBusiness implements MTopBusiness.IListener {
    private final int channelId;
    private final MTopBusiness business = new MTopBusiness(this);

    public FirmwareUpgradeBusiness(int channelId) {
        this.channelId = channelId;
    }

    public void requestFirmwareUpgrade() {
        business.request(new MtopAlinkAppOtaUpgradeDeviceListRequest(), null);
    }

    @Override
    public void onSuccess(IMTopRequest request, MTopResponse response) {
        FirmwareUpgradeEvent event = new FirmwareUpgradeEvent();
        Object data = response != null && response.data != null ? response.data.data : null;
        JSONArray devices = null;
        try {
            devices = data == null ? null : JSON.parseArray(JSON.toJSONString(data));
        } catch (Exception e) {
            devices = null;
        }
        event.hasFirmwareUpgrade = devices != null && !devices.isEmpty();
        AlinkApplication.postEvent(channelId, event);
    }

    @Override
    public void onFailed(IMTopRequest request, MTopResponse response) {
    }

    @Override
    public boolean needUISafety() {
        return false;
    }
}
