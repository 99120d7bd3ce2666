/*
 * Loads the device list for a product category page by page and hands it to the view. It also
 * serves two fixed tag-based device lists and looks up one device's model details. Paged state is
 * shared between three parts: loadCateData resets it and fetches the first page,
 * loadCateDataNextPage fetches the next, and the response callbacks append rows and advance the
 * offset. That state is the category key, the offset, the accumulated models list, hasMore, the
 * loading flag and a request sequence number. The other two public methods keep no state and
 * report straight to the view.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceCategoryDetailFragment;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppProductListRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppProductQueryBytagRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkHomeProductinfoQueryRequest;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;

public class CategoryDetailPresenter {
    private final String logTag = "DeviceCategoryDetailPresenter";
    private final String queryKey = "app.core.model.queryProductListByTag";
    private IDeviceCategoryDetailFragment view;
    /**
     * Set true only after a page returned at least pageSize rows, and it gates
     * loadCateDataNextPage.
     */
    public boolean hasMore = false;
    /**
     * Offset of the next page to request. It grows by pageSize after each full page, giving 0, 20,
     * 40.
     */
    private int offset = 0;
    private final int pageSize = 20;
    private String catKey = null;
    /**
     * Rows of all pages loaded for the current category. The same list instance goes to the view
     * on every refresh and is cleared when a new category is loaded.
     */
    private ArrayList<DeviceCredentials> models = null;
    private boolean loading = false;
    /**
     * Incremented for each page request. A callback whose captured number is no longer current
     * returns without touching any state, so a late reply for an earlier request cannot append to
     * the new list.
     */
    private int requestSeq = 0;

    public CategoryDetailPresenter(IDeviceCategoryDetailFragment v) {
        view = v;
    }

    /**
     * An empty key shows an empty list and leaves the paging state alone. Otherwise paging is
     * reset and the first page is requested. loading is cleared so that a page still pending for
     * the previous key cannot block this one; that page's late reply is then dropped by the
     * sequence check. hasMore is not reset here, but the loading flag set by loadPage keeps
     * next-page calls out until the first reply updates it.
     */
    public void loadCateData(String catKey) {
        if (TextUtils.isEmpty(catKey)) {
            view.refreshListData(null);
        } else {
            if (models == null) {
                models = new ArrayList<DeviceCredentials>();
            }
            models.clear();

            this.catKey = catKey;
            this.offset = 0;
            loading = false;
            loadPage();
        }
    }

    /**
     * Does nothing without a current category or when the last page was short.
     */
    public void loadCateDataNextPage() {
        ALog.d(logTag, "loadCateDataNextPage(), should = " + this.hasMore + ", Key = " + this.catKey);
        if (!TextUtils.isEmpty(this.catKey) && this.hasMore) {
            loadPage();
        }
    }

    /**
     * The loading flag stops a second page request while one is pending. It is reset on failure
     * and on every response.
     */
    private void loadPage() {
        if (loading) {
            ALog.d(logTag, "loadDeviceCatePageData(), loading not finish");
            return;
        }
        loading = true;
        final int seq = ++requestSeq;
        ALog.d(logTag, "loadDeviceCateListData(), catKey = " + this.catKey + " offset = " + offset);
        if (!TextUtils.isEmpty(this.catKey)) {
            MtopAlinkAppProductListRequest qfreq = new MtopAlinkAppProductListRequest();
            // Parameters travel as strings: isPublished is the string form of
            // AppConfig.debugEnabled, and offset and limit are decimal strings such as "20".
            qfreq.setIsPublished(AppConfig.debugEnabled + "");
            qfreq.setCatKey(this.catKey);
            qfreq.setOffset(this.offset + "");
            qfreq.setLimit(pageSize + "");
            MTopBusiness qfb = new MTopBusiness(new MTopBusiness.IListener() {
                @Override
                public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                    if (seq != requestSeq) {
                        return;
                    }
                    // A reply without data shows the rows already held again and leaves hasMore
                    // and offset unchanged.
                    if (mTopResponse == null || mTopResponse.data == null || mTopResponse.data.data == null) {
                        ALog.d(logTag, "loadDeviceCateListData(), but rsp is empty");
                        view.refreshListData(models);
                        loading = false;
                        return;
                    }
                    ALog.d(logTag, "loadDeviceCateListData(),onSuccess,rsp=" + mTopResponse.data.toString());
                    try {
                        JSONArray jo = (JSONArray) mTopResponse.data.data;
                        if (jo != null && jo.size() != 0) {
                            for (int i = 0; i < jo.size(); i++) {
                                JSONObject jd = jo.getJSONObject(i);
                                DeviceCredentials dc = new DeviceCredentials();
                                dc.icon = jd.getString("icon");
                                dc.model = jd.getString("model");
                                dc.deviceName = jd.getString("deviceName");
                                dc.id = jd.getString("id");
                                dc.url = jd.getString("url");
                                models.add(dc);
                            }
                            // A full page means more may follow. 20 rows set hasMore and move the
                            // offset from 0 to 20, while 7 rows clear hasMore and leave the offset
                            // as it is.
                            if (jo.size() >= pageSize) {
                                hasMore = true;
                                offset += pageSize;
                            } else {
                                hasMore = false;
                            }
                        } else {
                            // An empty page ends the paging and refreshes the view with the rows
                            // already held.
                            hasMore = false;
                            view.refreshListData(models);
                            loading = false;
                            return;
                        }
                    } catch (Exception e) {
                        // A parse error keeps the rows appended before it and leaves hasMore and
                        // offset as they were. It then falls through to the normal refresh.
                        ALog.d(logTag, "loadDeviceCateListData(),parse error");
                    }
                    view.refreshListData(models);
                    loading = false;
                }

                @Override
                public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                    if (seq != requestSeq) {
                        return;
                    }
                    ALog.d(logTag, "loadDeviceCateListData(),onFailed()," + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "empty rsp"));
                    // On failure the view gets null rather than the accumulated list, and the
                    // offset is not advanced. A later next-page call, if hasMore allows one,
                    // requests the same offset again.
                    view.refreshListData(null);
                    loading = false;
                }

                @Override
                public boolean needUISafety() {
                    return true;
                }
            });

            qfb.request(qfreq, null);
        }
    }


    /**
     * Fetches one of two fixed device lists chosen by tag: "sec" queries products by the
     * support_security_context tag, and "quanwu" queries the home product list. Any other tag, or
     * an empty one, refreshes the view with null at once. The result is built as a new list and
     * does not touch the paged state or its sequence number.
     */
    public void loadSubDevicesModelList(String tag) {
        if (TextUtils.isEmpty(tag) || (!tag.equals("sec") && !tag.equals("quanwu"))) {
            ALog.d(logTag, "loadSubDevicesModelList(), type is wrong");
            view.refreshListData(null);
            return;
        }
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                if (mTopResponse == null || mTopResponse.data == null || mTopResponse.data.data == null) {
                    ALog.d(logTag, "loadSubDevicesModelList(), but rsp is empty");
                    view.refreshListData(null);
                    return;
                }

                ALog.d(logTag, "loadSubDevicesModelList(),onSuccess,rsp=" + mTopResponse.data.toString());
                try {
                    JSONArray jo = (JSONArray) mTopResponse.data.data;
                    // An empty array is reported to the view as null, not as an empty list.
                    if (jo == null || jo.size() == 0) {
                        view.refreshListData(null);
                        return;
                    }

                    ArrayList<DeviceCredentials> cates = new ArrayList<DeviceCredentials>();
                    for (int i = 0; i < jo.size(); i++) {
                        JSONObject jd = jo.getJSONObject(i);
                        DeviceCredentials dc = new DeviceCredentials();
                        // Fields come from different keys than in the category list: name,
                        // deviceModel, mobileImage and shortModel.
                        dc.deviceName = jd.getString("name");
                        dc.model = jd.getString("deviceModel");
                        dc.icon = jd.getString("mobileImage");
                        dc.shortModel = jd.getString("shortModel");
                        cates.add(dc);
                    }
                    view.refreshListData(cates);
                } catch (Exception e) {
                    ALog.d(logTag, "loadSubDevicesModelList(), onSuccess: parse error");
                    view.refreshListData(null);
                }
            }

            @Override
            public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                ALog.d(logTag, "loadSubDevicesModelList(),onFailed()," + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "empty rsp"));
                view.refreshListData(null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        if (tag.equals("sec")) {
            ALog.d(logTag, "loadSubDevicesModelList(),query sec tag");
            MtopAlinkAppProductQueryBytagRequest qreq = new MtopAlinkAppProductQueryBytagRequest();
            qreq.setTag("support_security_context");
            qreq.setIsPublished(AppConfig.debugEnabled + "");
            business.request(qreq, null);
        } else if (tag.equals("quanwu")) {
            ALog.d(logTag, "loadSubDevicesModelList(),query home product");
            business.request(new MtopAlinkHomeProductinfoQueryRequest(), null);
        }
    }

    /**
     * Loads the model details for a tapped row by its id and model, and returns them together with
     * the row's position. A null device is ignored, and a network problem is reported through
     * loadBadNet.
     */
    public void selectDevice(DeviceCredentials device, final int position) {
        if (device != null) {
            AddDeviceCommonRequest.loadDeviceModelInfoMtop(device.id, device.model, new AddDeviceCommonRequest.IloadDeviceModelInfoCallback() {
                @Override
                public void onResult(DeviceModel deviceModel) {
                    view.itemClickResult(deviceModel, position);
                }

                @Override
                public void onBadNet() {
                    view.loadBadNet();
                }
            });
        }
    }
}
