/*
 * Reads the version query response. When the first entry's version name matches, it moves the
 * fragment onto the channel registered as "ixbenix", initializes that channel with the fragment's
 * activity, and attaches a new UpgradeProgressListener keyed by the fragment's uuid. A detached
 * fragment, a failed response, data that is not an array or an empty array changes nothing, and
 * onFailed does nothing.
 */
package unnamed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.ota.fragments.OTAFragment;

import java.util.HashMap;
import java.util.Map;

public class VersionQueryListener implements MTopBusiness.IListener {
    final OTAFragment fragment;

    public VersionQueryListener(OTAFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
        if (fragment.isAdded() && mTopResponse != null && mTopResponse.isSuccess() && mTopResponse.data.data instanceof JSONArray) {
            JSONArray module = (JSONArray) mTopResponse.data.data;
            if (module.size() >= 1) {
                // Only the first entry is checked; later entries are ignored.
                JSONObject versionItem = module.getJSONObject(0);
                String name = versionItem.getString("version");
                // Any version name containing "ixbenix", in any case, switches the fragment to the
                // ixbenix channel.
                if (name != null && name.toLowerCase().contains("ixbenix")) {
                    // Destroys the old channel only when it is a different one, so the current
                    // ixbenix instance is not torn down before being reused.
                    if (fragment.channel != null && !"ixbenix".equalsIgnoreCase(fragment.channel.getName())) {
                        fragment.channel.onDestroy();
                    }
                    // init runs on every match, including when the fragment was already using this
                    // channel.
                    fragment.channel = OtaManager.getInstance().getOTAChannel("ixbenix");
                    fragment.channel.init(fragment.getActivity());
                    Map<String, Object> paramsMap = new HashMap<String, Object>(1);
                    paramsMap.put("uuid", OTAFragment.getUuid(fragment));
                    fragment.channel.attachProgressListener(paramsMap, fragment.new UpgradeProgressListener());
                }
            }
        }
    }

    @Override
    public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {

    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
