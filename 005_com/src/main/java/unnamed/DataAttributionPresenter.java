/*
 * Connects the data-attribution view to DataAttributionModel: each request method calls the model
 * and forwards the result to the view. Most callbacks skip rendering once release has cleared the
 * view, and toasts are dropped then too. belong2Member validates the chosen owner before asking
 * the model to save it.
 */
package unnamed;

import android.text.TextUtils;

import com.aliyun.alink.page.health.listener.ResultCallBack;
import com.aliyun.alink.page.health.main.dataattribution.IDataAttributionView;
import com.aliyun.alink.page.health.models.Device;
import com.aliyun.alink.page.health.models.Person;

import java.util.List;

public class DataAttributionPresenter extends BasePresenter<IDataAttributionView, DataAttributionModel> {
    public void requestDeviceList() {
        model.getDeviceList(new ResultCallBack<List<Device>>() {
            @Override
            public void onSuccess(List<Device> deviceList) {
                if (null != view) {
                    // The whole list, label rows included, reaches the view in one call.
                    view.renderingDeviceListPanel(deviceList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                if (null != view) {
                    view.showErrorLayout();
                }
            }
        });
    }

    public void requestFimalyMemberList(boolean haveHealthList) {
        model.loadFimaly(new ResultCallBack<List<Person>>() {
            @Override
            public void onSuccess(List<Person> personList) {
                if (null != view) {
                    view.renderingMemberPanel(personList);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                toast(context.getString(R.string.health_family_label_fail) + errorInfo);
            }
        }, haveHealthList);
    }

    /**
     * Proceeds only when device is non-null and auid and device.auid are not both empty, so
     * clearing an owner with an empty auid is allowed when the device has one. Equal values send
     * no request: the view gets null and the success toast.
     */
    public void belong2Member(Device device, final String auid) {
        boolean isAuidEmpty = TextUtils.isEmpty(auid);
        boolean isDeviceAuidEmpty = device == null || TextUtils.isEmpty(device.auid);
        // The three alternatives reduce to: not both empty.
        if (device == null || !((isAuidEmpty && !isDeviceAuidEmpty) || (isDeviceAuidEmpty && !isAuidEmpty)
                || (!isAuidEmpty && !isDeviceAuidEmpty))) {
            toast("请选择要归属的成员");
            return;
        } else {
            if (TextUtils.equals(auid, device.auid)) {
                view.renderingSingleDevice(null);
                toast("自动归属设置成功");
                return;
            }
        }

        model.setDeviceProperty(device, auid, new ResultCallBack<Device>() {

            @Override
            public void onSuccess(Device data) {
                if (null != view) {
                    // An owner cleared by the save is shown with the same fixed label the model
                    // uses for unowned devices.
                    if (TextUtils.isEmpty(data.auid)) {
                        data.belongWho = "不自动归属";
                    }
                    view.renderingSingleDevice(data);
                    toast("自动归属设置成功");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorInfo) {
                toast("设置失败，请稍后再试");
            }
        });
    }

    @Override
    public Class<? extends DataAttributionModel> generateModelClass() {
        return DataAttributionModel.class;
    }

    /**
     * Position of memberId in the model's last loaded member list.
     */
    public int getSelect(String memberId) {
        return model.getSelect(memberId);
    }
}
