/*
 * Turns view actions into model calls, wrapping each call in a callback that reports back to the
 * view. belong2Member asks the model to change a device's owner only when the chosen auid differs
 * from the current one. An empty or null auid counts as no owner.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.main.dataattribution.IDataAttributionView;
import com.aliyun.alink.page.health.models.Device;

public class DataAttributionPresenter extends BasePresenter<IDataAttributionView, DataAttributionModel> {

    public void requestDeviceList() {
        ((DataAttributionModel) this.model).getDeviceList(new DeviceListViewCallBack(this));
    }

    public void requestFimalyMemberList(boolean isPhone) {
        ((DataAttributionModel) this.model).loadFimaly(new MemberListViewCallBack(this), isPhone);
    }

    public void belong2Member(Device device, String auid) {
        boolean isBlank = TextUtils.isEmpty(auid);
        boolean isNull = (device == null) || (TextUtils.isEmpty(device.auid));

        // Example: current "x" with chosen "" is sent, and current "x" with chosen "y" is sent.
        // Current "x" with chosen "x", or both empty, gives the toast instead. A null device
        // always gives the toast.
        if ((device != null) && (((isBlank) && (!isNull)) ||
                ((isNull) && (!isBlank)) ||
                ((!isBlank) && (!isNull) && (!TextUtils.equals(auid, device.auid))))) {
            ((DataAttributionModel) this.model).setDeviceProperty(device, auid, new SingleDeviceViewCallBack(this));
        } else {
            toast("请选择要归属的成员");
        }
    }

    @Override
    public Class<? extends DataAttributionModel> generateModelClass() {
        return DataAttributionModel.class;
    }

    public int getSelect(String id) {
        return ((DataAttributionModel) this.model).getSelect(id);
    }
}
