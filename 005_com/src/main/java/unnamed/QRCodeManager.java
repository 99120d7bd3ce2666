/*
 * Checks scanned QR code strings and derives the device's wifi network name from them; release
 * does nothing and reset reports success at once. A code is accepted only when it is non-empty and
 * has one of six lengths (22, 64, 69, 70, 106, 109). It must also either contain "http:" with a
 * "cd=" or "id=info" parameter, or have no "http:" and be exactly 22 characters long.
 */
package unnamed;

import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.IQRCodeManager;
import com.pnf.dex2jar0;

public class QRCodeManager implements IQRCodeManager
{
    @Override
    public boolean checkValid(String qrCode)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (qrCode == null || qrCode.equals(""))
        {
            Logger2.d("QRCodeManager", "check valid failed : QRCode is null");
            return false;
        }
        return isValidQrCode(qrCode);
    }


    private boolean isValidQrCode(String qrCode)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        boolean isValid = false;
        if (qrCode != null &&
                (qrCode.length() == 22 || qrCode.length() == 106 || qrCode.length() == 64 || qrCode.length() == 109 || qrCode.length() == 70 || qrCode.length() == 69))
        {
            // codes containing http: need a cd= or id=info parameter
            if (qrCode.contains("http:"))
            {
                if (qrCode.contains("cd=") || qrCode.contains("id=info"))
                {
                    isValid = true;
                }
                else
                {
                    isValid = false;
                }
            }
            else
            {
                // other codes are only valid at length 22
                isValid = qrCode.length() == 22;
            }
        }
        return isValid;
    }


    /**
     * Expects a non-null code and does not check validity itself. Lengths 22, 64, 69 and 70 give
     * the fixed prefix plus the last four characters, so a 22-character code ending in "AB12"
     * yields the prefix followed by "AB12". Lengths 106 and 109 give the last 13 characters, and
     * any other length gives an empty string.
     */
    public String getSSID(String qrCode)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        String ssid = "";
        if (qrCode.length() == 22 || qrCode.length() == 64 || qrCode.length() == 70 || qrCode.length() == 69)
        {
            ssid = "acme_ac_" + qrCode.substring(qrCode.length() - 4, qrCode.length());
        }
        else if (qrCode.length() == 106 || qrCode.length() == 109)
        {
            ssid = qrCode.substring(qrCode.length() - 13, qrCode.length());
        }
        return ssid;
    }


    @Override
    public void release()
    {
        //do nothing
    }


    @Override
    public void reset(BindCallBack<Void> callBack)
    {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        if (callBack != null)
        {
            callBack.onSuccess(null);
        }
        Logger2.d("QRCodeManager", "reset success");
    }
}
