/*
 * Connects the OTA helper's new-version callback to the home activity. When a ROM version is
 * reported, the same helper shows its dialog on that activity under the tag given at construction.
 */
package unnamed;

import com.aliyun.alink.business.ota.model.RomDetail;
import com.aliyun.alink.page.soundbox.ota.OTAHelper;
import com.aliyun.alink.page.soundbox.thomas.home.ThomasHomeActivity;

public class HomeOtaListener implements OTAHelper.OTAListener {

    final ThomasHomeActivity activity;
    final OTAHelper helper;
    final String tag;

    public HomeOtaListener(ThomasHomeActivity thomasHomeActivity, OTAHelper oTAHelper, String homeOtaDialogTag) {
        activity = thomasHomeActivity;
        helper = oTAHelper;
        tag = homeOtaDialogTag;
    }

    @Override
    public void onOTAVersion(RomDetail romDetail) {
        helper.showDialog(activity, romDetail, tag);
    }

}
