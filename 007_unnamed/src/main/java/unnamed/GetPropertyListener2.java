/*
 * Decides from the main device's properties whether the camera in SceneCameraPlayer is already
 * associated with it. The reply is expected as
 * {"items":[{"properties":{"associatedCameras":{"value":[ids...]}}}]}. A match sets state 103 and
 * posts 201. A missing, null or empty level, or no matching id, calls showBindButton instead.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

class GetPropertyListener2 implements ALinkBusiness.IListener {
    final SceneCameraPlayer owner;

    GetPropertyListener2(SceneCameraPlayer p) {
        owner = p;
    }

    @Override
    public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        try {
            if (aLinkResponse != null) {
                ALinkResponse.Result result = aLinkResponse.getResult();
                if (result != null && result.data != null) {
                    // The data is serialised and parsed again, so whatever object type arrives in
                    // the result can be read as a JSONObject.
                    String jsonObject = JSONObject.toJSONString(result.data);
                    if (TextUtils.isEmpty(jsonObject)) {
                        owner.showBindButton();
                        return;
                    }
                    JSONObject object = JSONObject.parseObject(jsonObject);
                    if (object != null) {
                        if (object.containsKey("items")) {
                            JSONArray items = object.getJSONArray("items");
                            // An empty items array counts as no association.
                            if (items == null || items.size() < 1) {
                                owner.showBindButton();
                                return;
                            }

                            // Only the first item is read, matching the single uuid that
                            // fetchCameraBinding sends.
                            JSONObject item = items.getJSONObject(0);
                            if (item != null) {
                                if (item.containsKey("properties")) {
                                    JSONObject properties = item.getJSONObject("properties");
                                    if (properties != null) {
                                        if (properties.containsKey("associatedCameras")) {
                                            JSONObject associatedCameras =
                                                    properties.getJSONObject("associatedCameras");
                                            if (associatedCameras != null) {
                                                if (associatedCameras.containsKey("value")) {
                                                    JSONArray value =
                                                            associatedCameras.getJSONArray("value");
                                                    if (value != null && value.size() >= 1) {
                                                        // The list is kept before searching, so a later bind
                                                        // click appends to it rather than replacing it.
                                                        owner.associatedCameras = value.toJSONString();
                                                        for (int i = 0; i < value.size(); i++) {
                                                            // Entries are cast to String; a non-string entry
                                                            // throws, and the catch below ends the callback with
                                                            // no message posted.
                                                            String ucn = (String) value.get(i);
                                                            if (!TextUtils.isEmpty(ucn)) {
                                                                // Example: value ["x","y"] with cameraUuid "y" ends
                                                                // here with 201; with "z" the loop finishes,
                                                                // associatedCameras stays ["x","y"], control drops
                                                                // to the final showBindButton call, and a later
                                                                // click sends ["x","y","z"].
                                                                if (ucn.equals(owner.cameraUuid)) {
                                                                    owner.state = 103;
                                                                    if (owner.handler != null) {
                                                                        owner.handler.sendEmptyMessage(201);
                                                                    }
                                                                    return;
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        owner.showBindButton();
                                                        return;
                                                    }
                                                } else {
                                                    owner.showBindButton();
                                                    return;
                                                }
                                            } else {
                                                owner.showBindButton();
                                                return;
                                            }
                                        } else {
                                            owner.showBindButton();
                                            return;
                                        }
                                    } else {
                                        owner.showBindButton();
                                        return;
                                    }
                                } else {
                                    owner.showBindButton();
                                    return;
                                }
                            } else {
                                owner.showBindButton();
                                return;
                            }
                        } else {
                            owner.showBindButton();
                            return;
                        }
                    } else {
                        owner.showBindButton();
                        return;
                    }
                }
            }
            // Reached for a null response, result or data, and also when no entry matched the
            // camera.
            owner.showBindButton();
        } catch (Exception e) {
        }
    }

    /**
     * A failed request posts nothing and leaves state unchanged.
     */
    @Override
    public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
    }

    @Override
    public boolean needUISafety() {
        return true;
    }
}
