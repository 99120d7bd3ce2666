/*
 * Adds QR code data to the base params and fixes type to DCType.Midea in the constructor; toString
 * appends the qrcode.
 */
package unnamed;

import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCType;

public class MideaConfigParams extends ConfigParams {
    // 二维码数据
    public String qrcode = null;

    public MideaConfigParams() {
        this.type = DCType.Midea;
    }

    @Override
    public String toString() {
        return "DCMideaConfigParams:[" + super.toString() + ",qrcode="
                + qrcode + "]";
    }
}
