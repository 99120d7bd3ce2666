/*
 * Listens for an MTop request made for a firmware update. A successful reply does nothing, and a
 * failed one is only logged under the UpdateFireWare tag, so neither path reaches the stored ware.
 */
package unnamed;

import android.util.Log;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ota.channels.ble.irobot.updatefireware.UpdateFireWare;

public class MtopFirmwareCallback implements MTopBusiness.IListener {

    final UpdateFireWare ware;

    public MtopFirmwareCallback(UpdateFireWare w) {
        ware = w;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        Log.i(UpdateFireWare.getTag(), "BLEOTA mtop Progress onFailed");
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
