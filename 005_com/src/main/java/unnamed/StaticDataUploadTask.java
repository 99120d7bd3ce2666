/*
 * A Runnable that sends one static device data report through the uploader's service and stores
 * the outcome in DeviceDataUploader's static result field.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;
import com.pnf.dex2jar2;

class StaticDataUploadTask implements Runnable {

    final  DeviceDataUploader uploader;
    final  DeviceDataReportRequest request;

    StaticDataUploadTask(DeviceDataUploader uploader, DeviceDataReportRequest request) {
        this.uploader = uploader;
        this.request = request;
    }

    @Override
    public void run() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        try {
            DeviceDataUploader.result = uploader.service.reportStaticData(request);
        } catch (Throwable t) {
            DeviceDataUploader.result = new DeviceDataReportResult();
            DeviceDataUploader.result.success = false;
            DeviceDataUploader.result.resultCode = "static data rpc upload error, " + ErrorFormatter.format(t);
        }
    }
}
