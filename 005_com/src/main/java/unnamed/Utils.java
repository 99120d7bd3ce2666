/*
 * Static helpers with no shared state beyond a log tag. The callback helpers forward failures and
 * results to a BindCallBack only when one is given. The byte helpers convert between bytes, hex
 * text, decimal lists and little-endian int, short and long values, and several build on each
 * other. For example, getDeviceId combines intToBytes with bytesToHexString, and hexToDecString
 * and decToHexString chain hexStringToBytes, bytesToLong, longToBytes and bytesToHexString. The
 * Wi-Fi and QR helpers read signal, security, SSID, device type and serial from scan results and
 * code strings. parcel and parse hand messages to MessageCodec, and ping runs the system ping
 * command.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.utility.SecurityType;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.Random;

public class Utils
{
    private final static String SERVER_TAG = "Utils";

    /**
     * 检测参数是否为空.
     *
     * @param obj 参数值
     * @param tag 参数名称
     * @param <T> 参数类型
     * @return 参数值
     */
    public static <T> T notNull(T obj, String tag)
    {
        // Returning obj lets the check be used inline in an assignment. A null throws
        // IllegalArgumentException whose message starts with tag.
        if (obj == null)
        {
            throw new IllegalArgumentException(tag + " should not be null!");
        } else
        {
            return obj;
        }
    }

    /**
     * 收到BindErrorCode,调用回调.
     *
     * @param callBack       回调
     * @param bindErrorCode1 错误信息
     * @param <T>            参数类型
     */
    public static <T> void callOnFailure(BindCallBack<T> callBack, BindErrorCode bindErrorCode1)
    {
        if (callBack != null)
        {
            // With a non-null callback, a null bindErrorCode1 throws NullPointerException here.
            callBack.onFailure(bindErrorCode1.getErrorCode(), bindErrorCode1.getBundle());
        }
    }

    /**
     * 收到错误码，获取BindErrorCode,调用回调.
     *
     * @param callBack  回调
     * @param errorCode 错误码
     * @param <T>       参数类型
     */
    public static <T> void callOnFailure(BindCallBack<T> callBack, int errorCode)
    {
        if (callBack != null)
        {
            // If the code has no matching entity, the lookup gives null and the callback is never
            // called, so the caller gets no failure notice.
            BindErrorCode bindErrorCode = BindErrorCode.getBindErrorCodeEntity(errorCode);
            if (bindErrorCode != null)
            {
                callBack.onFailure(bindErrorCode.getErrorCode(), bindErrorCode.getBundle());
            }
        }
    }

    /**
     * 获取BindErrorCode,调用回调.
     *
     * @param callBack 回调
     * @param info     错误信息
     * @param <T>      参数类型
     */
    public static <T> void callOnFailure(BindCallBack<T> callBack, BindErrorCode info, Bundle bundle)
    {
        if (callBack != null)
        {
            // The bundle argument replaces the one carried by info; only info's code is used.
            callBack.onFailure(info.getErrorCode(), bundle);
        }
    }

    /**
     * 调用回调.
     *
     * @param callBack 回调
     * @param result   参数
     * @param <T>      参数类型
     */
    public static <T> void callOnSuccess(BindCallBack<T> callBack, T result)
    {
        if (callBack != null)
        {
            // As with every callOn helper, a null callback makes the call a no-op.
            callBack.onSuccess(result);
        }
    }

    /**
     * 将16进制字符串转换为byte[]
     *
     * @param hexString 16进制字符串
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString)
    {

        // An odd-length string drops its last character, so "abc" gives the single byte 0xab. Each
        // pair is parsed base 16 and narrowed to a byte, so "ff" becomes -1. A null string or a
        // non-hex pair throws.
        int j = hexString.length() / 2;

        byte[] result = new byte[j];
        for (int i = 0; i < j; i++)
        {
            String str = hexString.substring(i * 2, i * 2 + 2);
            result[i] = Integer.valueOf(str, 16).byteValue();

        }
        return result;
    }

    /**
     * 将ScanResult转换为String
     *
     * @param result 扫描结果
     * @return 包含SSID，BSSID，RSSI等信息
     */
    public static String covertScanResultToString(ScanResult result)
    {
        if (result == null)
        {
            // Null input still gives a line ("null" plus a newline), so results can be joined
            // without checks.
            return "null" + "\n";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("SSID = ");
        sb.append(result.SSID);
        sb.append(" | ");
        sb.append("BSSID = ");
        sb.append(result.BSSID);
        sb.append(" | ");
        sb.append("capabilities = ");
        sb.append(result.capabilities);
        sb.append(" | ");
        sb.append("level = ");
        // The output has the shape SSID = x | BSSID = y | capabilities = z | level = n, followed
        // by a newline.
        sb.append(result.level);
        sb.append("\n");
        return sb.toString();
    }

    public static int calculateWifiSignalLevel(ScanResult result)
    {
        if (result == null)
        {
            // A null result and the weakest real signal both return 0, so 0 alone does not tell
            // them apart.
            return 0;
        }

        int quality = 0;

        // level 为 Integer.MAX_VALUE 时表示无效值，返回-1.

        if (result.level == Integer.MAX_VALUE)
        {
            quality = -1;
        } else
        {
            // Maps the dBm level onto four buckets, 0 through 3.
            quality = WifiManager.calculateSignalLevel(result.level, 4);
        }
        return quality;
    }

    /**
     * 从二维码获取设备名称.
     */
    public static String getSSIDFromQRCode(String SN)
    {
        String tempSN = "";

        // Only the listed code lengths are recognised; any other length returns an empty string,
        // and a null SN throws.
        if (SN.length() == 22 || SN.length() == 64 || SN.length() == 70 || SN.length() == 69)
        {
            // The name is a fixed prefix followed by the last four characters of the code.
            tempSN = "midea_ac_" + SN.substring(SN.length() - 4, SN.length());
        }
        else if (SN.length() == 106 || SN.length() == 109)
        {
            int ssidLength = SN.length();
            // Keeps the last thirteen characters, the same length the hotspot SSID check further
            // down requires.
            tempSN = SN.substring(ssidLength - 13, SN.length());
        }
        return tempSN;
    }

    /**
     * 从二维码获取设备类型.
     */
    public static String getDeviceTypeFromQRCode(String SN)
    {
        String type = "";
        // Uses the same length groups as getSSIDFromQRCode; unknown lengths give an empty string.
        if (SN.length() == 22 || SN.length() == 64 || SN.length() == 70 || SN.length() == 69)
        {
            type = "0xac";
        }
        else if (SN.length() == 106 || SN.length() == 109)
        {
            // The type is the two characters just before the last five, prefixed with "0x". For a
            // code ending in "AB12345" it is "0xAB".
            type = "0x" + SN.substring(SN.length() - 7, SN.length() - 5);
        }
        return type;
    }

    /**
     * 从WifiInfo获取SSID.
     */
    public static String getSSIDFromWifiInfo(WifiInfo wifiInfo)
    {
        if (wifiInfo == null)
        {
            return null;
        }
        String SSID = wifiInfo.getSSID();
        // On API 17 and above, a value wrapped in double quotes has them removed; on older
        // versions the SSID is returned as reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if (SSID.startsWith("\"") && SSID.endsWith("\""))
            {
                SSID = SSID.substring(1, SSID.length() - 1);
            }
        }
        return SSID;
    }

    /**
     * 检查ssid是否为设备热点.
     */
    public static boolean isMideaDevice(String ssid)
    {
        if (ssid == null)
        {
            return false;
        }
        // The accepted form is exactly 13 characters, a fixed five-character prefix, underscores
        // at indexes 5 and 8, and hex digits at indexes 6 and 7.
        if (ssid.length() != 13)
            return false;
        if (ssid.charAt(5) != '_')
            return false;
        if (ssid.charAt(8) != '_')
            return false;
        if (ssid.startsWith("midea") == false)
            return false;
        // 48-57, 65-70 and 97-102 are the ASCII codes of 0-9, A-F and a-f, so index 6 must be a
        // hex digit in either case. Indexes 6 and 7 are the pair that getDeviceTypeFromSSID later
        // parses.
        if (((ssid.charAt(6) >= 48 && ssid.charAt(6) <= 57) || (ssid.charAt(6) >= 65 && ssid.charAt(6) <= 70) || (ssid.charAt(6) >= 97 && ssid.charAt(6) <= 102)) == false)
            return false;
        if (((ssid.charAt(7) >= 48 && ssid.charAt(7) <= 57) || (ssid.charAt(7) >= 65 && ssid.charAt(7) <= 70) || (ssid.charAt(7) >= 97 && ssid.charAt(7) <= 102)) == false)
            return false;
        return true;
    }

    /**
     * 获取信号强度最大的扫描结果.
     */
    public static ScanResult getMaxLevel(List<ScanResult> scanResultList)
    {
        if (scanResultList == null || scanResultList.size() == 0)
        {
            return null;
        }

        ScanResult returnValue = scanResultList.get(0);

        for (ScanResult scanResult : scanResultList)
        {
            // The >= comparison lets a later entry win a tie, and the first element is simply
            // compared with itself. A null element throws.
            returnValue = scanResult.level >= returnValue.level ? scanResult : returnValue;
        }
        return returnValue;
    }

    private static void closeQuietly(Closeable closeable)
    {
        if (closeable != null)
        {
            try
            {
                // A close failure is printed rather than thrown, so the caller's cleanup goes on
                // to the next stream.
                closeable.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static boolean ping(String ip, int timeout)
    {
        LogUtil3.d(SERVER_TAG, "ping host timeout:" + ip + timeout);
        long starttime = System.currentTimeMillis();
        Runtime runtime = Runtime.getRuntime();
        Process proc = null;
        boolean result;
        try
        {
            // Sends one echo request with timeout passed straight to the -w option; the result is
            // true only for exit status 0.
            proc = runtime.exec("ping -c 1 -w " + timeout + " " + ip);
            int status = proc.waitFor();
            result = status == 0;
            LogUtil3.d(SERVER_TAG, "ping  host status:" + ip + status);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            result = false;
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
            result = false;
        }
        catch (Exception e)
        {
            // Any other exception also maps to false instead of propagating.
            e.printStackTrace();
            result = false;
        }
        finally
        {
            if (proc != null)
            {
                // All three process streams are closed before destroy, and this runs on success
                // and failure alike.
                closeQuietly(proc.getOutputStream());
                closeQuietly(proc.getInputStream());
                closeQuietly(proc.getErrorStream());
                proc.destroy();
            }
        }
        long endtime = System.currentTimeMillis();
        long alltime = endtime - starttime;
        // The flag prints 1 when elapsed milliseconds reach timeout times 1000, e.g. 3000 ms or
        // more for a timeout of 3.
        LogUtil3.d(SERVER_TAG, "ping  " + (alltime >= timeout * 1000 ? 1 : 0) + "  host time:" + ip + alltime);
        return result;
    }

    /**
     * 封包点对点网络协议或加密
     *
     * @param dataMessage 封包数据
     * @param p2p         true,点对点，false，网络
     * @return 返回封好的报文
     */
    public static byte[] parcel(DataMessageAppliances dataMessage, boolean p2p)
    {
        // A missing message, a message type of 0 or a null device id returns null before any
        // encoding happens.
        if (dataMessage == null || dataMessage.mMessageType == 0 || dataMessage.mDeviceID == null)
        {
            return null;
        }

        return new MessageCodec().toBytes(dataMessage, p2p);
    }

    /**
     * 解析封包数据.
     *
     * @param msg 网络报文.
     * @return 解析后的报文.
     */

    public static DataMessageAppliances parse(byte[] msg)
    {
        MessageCodec messageCodec = new MessageCodec();
        DataMessageAppliances dataMessage = messageCodec.fromBytes(msg);
        // A failed decode is only logged; the null or body-less message is still returned, so
        // callers must check mDataBody themselves.
        if (dataMessage == null || dataMessage.mDataBody == null)
        {
            LogUtil3.e(SERVER_TAG, "parse dataMessage failed:" + dataMessage);
        }
        return dataMessage;
    }

    /**
     * 字节转换为16进制字符串
     *
     * @param value 字节
     * @return 字节经转换的16进制字符串.
     */

    public static String byteToHexString(byte value)
    {
        StringBuilder sb = new StringBuilder("");
        // Masking with 0xFF stops sign extension, so (byte)0xff gives "ff" rather than "ffffffff".
        // A single digit is padded, so 0x0a gives "0a".
        String hexString = Integer.toHexString(value & 0xFF);
        if (hexString.length() < 2)
        {
            sb.append(0);
        }
        sb.append(hexString);
        return sb.toString();
    }

    /**
     * 判断当前app是否为中文语言
     *
     * @param context app上下文
     */
    public static boolean checkChineseLanguage(Context context)
    {
        String locale = context.getResources().getConfiguration().locale.getLanguage();
        // Only languages starting with "en" count as non-Chinese, so any other language, such as
        // "fr", returns true.
        if (locale.startsWith("en"))
        {
            return false;
        } else
        {
            return true;
        }
    }

    public static String bytesToHexString(byte[] src)
    {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string. Example: {0x0a, (byte)0xff} gives
        // "0aff".
        if (src == null || src.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < src.length; i++)
        {
            String hexString = Integer.toHexString(src[i] & 0xFF);
            if (hexString.length() < 2)
            {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    /**
     * 将int转换为4字节的byte数组,低位在前
     */
    public static byte[] intToBytes(int intData)
    {
        byte writeBuffer[] = new byte[4];
        for (int i = 0; i < writeBuffer.length; i++)
        {
            // The bytes are little-endian, so 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}. A
            // negative value still gives its exact two's-complement bytes.
            writeBuffer[i] = Integer.valueOf(intData & 0xFF).byteValue();
            intData = intData >> 8;
        }
        return writeBuffer;
    }

    /**
     * 从ssid中获取设备类型.
     */
    public static byte getDeviceTypeFromSSID(String ssid)
    {
        byte type = (byte) -1;
        if (ssid != null)
        {
            // The SSID needs at least 8 characters; shorter or null SSIDs give -1, which is also
            // what the hex pair "ff" yields.
            if (ssid.length() > 7)
            {
                String s = ssid.substring(6, 8);
                // Characters 6 and 7 are parsed as one hex byte; a non-hex pair throws
                // NumberFormatException.
                type = hexStringToBytes(s)[0];
            }
        }
        return type;
    }

    /**
     * 获取设备类型名  10-->"0x10"
     */
    public static String getDeviceType(byte deviceType)
    {
        // Example: (byte)0x10 gives "0x10", and (byte)-1 gives "0xff".
        return "0x" + byteToHexString(deviceType);
    }

    /**
     * 从ssid中获取设备类型.
     */
    public static byte getDeviceType(String ssid)
    {
        // Computes the same result as getDeviceTypeFromSSID, with the same -1 default and the same
        // failure on non-hex characters.
        byte type = (byte) -1;
        if (ssid != null)
        {
            if (ssid.length() > 7)
            {
                String s = ssid.substring(6, 8);
                type = hexStringToBytes(s)[0];
            }
        }
        return type;
    }

    /**
     * 获取设备ID,规则 mac哈希值的四个字节 + ssid第6-7位字符 + ff.
     *
     * @param ssid 设备ssid
     */
    public static String getDeviceId(String ssid, String mac)
    {
        StringBuilder sb = new StringBuilder("");
        if (ssid == null || ssid.length() != 13 || mac == null)
        {
            // The fallback has twelve characters, the same length as a built id.
            sb.append("000000000000");
        } else
        {
            // Example: a mac whose hashCode is 0x01020304 and an SSID with "ac" at indexes 6-7
            // give "04030201acff", because intToBytes is little-endian.
            byte hashCode[] = intToBytes(mac.hashCode());
            sb.append(bytesToHexString(hashCode));
            sb.append(ssid.substring(6, 8));
            sb.append("ff");
        }
        return sb.toString();
    }

    public static SecurityType getScanResultSecurity(final ScanResult scanResult)
    {
        final String cap = scanResult.capabilities;
        // WEP is tested first. Any capability string containing WPA, including WPA2, maps to WPA,
        // and everything else maps to NONE. A null scanResult throws.
        if (cap.contains("WEP"))
        {
            return SecurityType.WEP;
        }
        if (cap.contains("WPA") || cap.contains("WPA2"))
        {
            return SecurityType.WPA;
        }

        return SecurityType.NONE;
    }

    /**
     * 从二维码中获取SN.
     */
    public static String getSNFromQRCode(String qrCode)
    {
        String SN = qrCode;

        try
        {
            // The http check ignores case, but the cd= and id=info checks do not.
            if (qrCode.toLowerCase().contains("http:"))
            {
                if (qrCode.contains("cd="))
                {
                    String[] segs = qrCode.split("cd=");
                    if (segs.length > 1)
                    {
                        SN = segs[1];
                        String[] segs2 = SN.split("&");
                        if (segs2.length > 1)
                        {
                            SN = segs2[0];
                        }
                    }
                } else if (qrCode.contains("id=info"))//最后22位
                {
                    // A code shorter than 22 characters makes substring throw; the catch then
                    // returns the input unchanged. A null input comes back as null by the same
                    // path.
                    SN = qrCode.substring(qrCode.length() - 22, qrCode.length());
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            SN = qrCode;
        }

        return SN;
    }

    /**
     * 将byte数组转换int
     */
    public static int bytesToInt(byte[] byteData)
    {
        int intResultData = 0;
        if (byteData != null)
        {
            int shift;
            int temp[] = new int[4];
            // Reads at most four bytes, little-endian, and counts missing bytes as zero, so {0x78,
            // 0x56} gives 0x5678. Any extra bytes are ignored.
            for (int i = 0; i < byteData.length && i < temp.length; i++)
            {
                temp[i] = byteData[i] & 0xFF;
            }
            for (int i = 0; i < temp.length; i++)
            {
                shift = i * 8;
                intResultData = intResultData | (temp[i] << shift);
            }

        }
        return intResultData;
    }

    public static String byteToUcHexString(byte value)
    {
        // The 0x0F masks drop the sign bits that value >> 4 copies in for negative bytes, so
        // (byte)0xAB gives "AB".
        return new StringBuffer().append("0123456789ABCDEF".charAt((value >> 4) & 0x0F)).append("0123456789ABCDEF".charAt(value & 0x0F)).toString();
    }

    public static String byteToLcHexString(byte value)
    {
        return new StringBuffer().append("0123456789abcdef".charAt((value >> 4) & 0x0F)).append("0123456789abcdef".charAt(value & 0x0F)).toString();
    }

    /**
     * 将byte数组转换为大写16进制
     */
    public static String bytesToUcHexString(byte[] byteData)
    {

        String strResultData = null;
        if (byteData == null)
        {
            return null;
        } else
        {
            // A capacity of two characters per byte matches the output exactly. An empty array
            // gives "", unlike bytesToHexString, which returns null.
            StringBuffer result = new StringBuffer(2 * byteData.length);
            for (int i = 0; i < byteData.length; i++)
            {
                result.append(byteToUcHexString(byteData[i]));
            }
            strResultData = result.toString();
        }
        return strResultData;
    }

    /**
     * 将byte数组转换为小写16进制
     */
    public static String bytesToLcHexString(byte[] byteData)
    {

        String strResultData = null;
        if (byteData == null)
        {
            return null;
        } else
        {
            StringBuffer result = new StringBuffer(2 * byteData.length);
            for (int i = 0; i < byteData.length; i++)
            {
                result.append(byteToLcHexString(byteData[i]));
            }
            strResultData = result.toString();
        }
        return strResultData;
    }

    public static String bytesToHexString(byte[] src, String sign)
    {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0)
        {
            return null;
        }
        for (int i = 0; i < src.length; i++)
        {
            String hexString = Integer.toHexString(src[i] & 0xFF);
            if (hexString.length() < 2)
            {
                stringBuilder.append(0);
            }
            // The separator follows every byte, including the last, so {0x0a, (byte)0xff} with ":"
            // gives "0a:ff:".
            stringBuilder.append(hexString + sign);
        }
        return stringBuilder.toString();
    }

    /**
     * 将字节数组转换为16进制字符串 . 每个字节后跟一个空格.
     *
     * @param src 字节数组
     * @return 字节数组经转换的16进制字符串. 示例 03 00 00 00 00 40 00 24 .... c7 ce
     */

    public static String bytesToSpaceHexString(byte[] src)
    {
        StringBuilder sb = new StringBuilder("");
        if (src == null || src.length <= 0)
        {
            return null;
        }

        for (int i = 0; i < src.length; i++)
        {
            String hexString = Integer.toHexString(src[i] & 0xFF);
            if (hexString.length() < 2)
            {
                sb.append(0);
            }
            sb.append(hexString);
            // A trailing space follows the last byte as well.
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * 根据字符找到对应的16进制值
     *
     * @param c 字符
     * @return byte值
     */
    public static byte charToByte(char c)
    {

        // Returns the position in the uppercase digit table; lowercase letters and any other
        // character give -1.
        return (byte) "0123456789ABCDEF".indexOf(c);

    }

    /**
     * 获取0～65535随机数.
     *
     * @return 16进制字符串
     */
    public static String getRandomNumber()
    {
        Random random = new Random();
        // The hex string is lowercase and unpadded, so it has one to four characters; 10 gives
        // "a".
        int number = random.nextInt(65536);
        return Integer.toHexString(number);
    }

    /**
     * 将long类型转换为byte数组,低位在前,遇到剩余值为0时截断
     */
    public static byte[] longToBytes(long longData)
    {
        byte writeBuffer[] = new byte[8];
        boolean hasValue = false;
        for (int i = 0; i < writeBuffer.length; i++)
        {
            // Stops at the first zero remainder, so 256 gives {0x00, 0x01} and 0 gives an empty
            // array. A negative value never reaches zero under the arithmetic shift, so all eight
            // bytes are returned.
            hasValue = longData != 0;
            if (hasValue)
            {
                writeBuffer[i] = Long.valueOf(longData & 0xFF).byteValue();
                longData = longData >> 8;
            } else
            {
                byte result[] = new byte[i];
                System.arraycopy(writeBuffer, 0, result, 0, result.length);
                return result;
            }
        }
        return writeBuffer;
    }

    /**
     * 将byte数组转换为long类型
     */
    public static long bytesToLong(byte[] byteData)
    {
        long longResultData = 0;
        if (byteData != null)
        {
            long shift;
            long temp[] = new long[8];
            for (int i = 0; i < byteData.length && i < temp.length; i++)
            {
                // Reads up to eight bytes, little-endian, and counts missing bytes as zero. Long
                // slots let the shift reach 56 bits without overflow.
                temp[i] = byteData[i] & 0xFF;
            }
            for (int i = 0; i < temp.length; i++)
            {
                shift = i * 8;
                longResultData = longResultData | (temp[i] << shift);
            }

        }
        return longResultData;
    }

    public static byte[] intToByte(int res)
    {
        byte writeBuffer[] = new byte[4];
        for (int i = 0; i < writeBuffer.length; i++)
        {
            // Uses the same little-endian packing as intToBytes.
            writeBuffer[i] = Integer.valueOf(res & 0xFF).byteValue();
            res = res >> 8;
        }
        return writeBuffer;
    }

    public static byte[] shortToByte(short number)
    {
        int temp = number;
        byte writeBuffer[] = new byte[2];
        for (int i = 0; i < writeBuffer.length; i++)
        {
            // Little-endian: (short)-2 gives {(byte)0xfe, (byte)0xff}.
            writeBuffer[i] = Integer.valueOf(temp & 0xFF).byteValue();
            temp = temp >> 8;
        }
        return writeBuffer;
    }

    public static short byteToShort(byte[] byteData)
    {
        short temp1;
        short temp2;
        // Needs at least two bytes, with byteData[0] as the low byte, so {0x34, 0x12} gives
        // 0x1234. A null or shorter array throws.
        temp1 = (short) (byteData[0] & 0xFF);
        temp2 = (short) (byteData[1] & 0xFF);
        temp2 = (short) (temp2 << 8);
        return (short) (temp1 | temp2);
    }

    public static String timeFormat(int seconds)
    {
        StringBuilder sb = new StringBuilder();
        // Each part is made positive on its own, so -125 formats like 125, as "02:05". Minutes
        // above 99 print with three or more digits.
        short minute = (short) Math.abs((seconds / 60));
        short second = (short) Math.abs((seconds % 60));
        String min = String.valueOf(minute);
        String sec = String.valueOf(second);

        if (min.length() < 2)
        {
            sb.append("0");
            sb.append(min);
        } else
        {
            sb.append(min);
        }
        sb.append(":");

        if (sec.length() < 2)
        {
            sb.append("0");
            sb.append(sec);
        } else
        {
            sb.append(sec);
        }
        return sb.toString();
    }

    public static String hexToDecString(String sourceData)
    {
        // The hex string is read as little-endian bytes, so "1000" gives "16". Only the first
        // eight bytes count.
        return String.valueOf(bytesToLong(hexStringToBytes(sourceData)));
    }

    public static String decToHexString(String sourceData)
    {
        // Inverse of hexToDecString: "256" gives "0001", while "0" gives null because longToBytes
        // returns an empty array. A non-number throws NumberFormatException.
        return bytesToHexString(longToBytes(Long.parseLong(sourceData)));
    }

    public static byte[] decStringToBytes(String sourceData)
    {
        byte result[] = null;
        if (sourceData == null)
        {
            return null;
        }
        String tempString[] = sourceData.split(",");
        result = new byte[tempString.length];
        for (int i = 0; i < tempString.length; i++)
        {
            try
            {
                // Values outside the byte range wrap, so 300 becomes 44. An entry that fails to
                // parse is logged and left as 0, so an empty input gives one zero byte.
                result[i] = (byte) Integer.parseInt(tempString[i]);
            } catch (Exception ex)
            {
                LogUtil3.i("decStringToBytes", ex.getMessage());
            }
        }
        return result;
    }

    public static String bytesToDecString(byte[] sourceData)
    {
        String result = "";
        for (int i = 0; i < sourceData.length; i++)
        {
            // Bytes print as signed values, so {1, (byte)0xfe} gives "1,-2", which
            // decStringToBytes reads back. A null array throws.
            int temp = (int) sourceData[i];
            result += temp;
            if (i != sourceData.length - 1)
            {
                result += ",";
            }
        }
        return result;
    }

    /**
     * 合并字节数组.
     *
     * @param array1 字节数组1
     * @param array2 字节数组2
     * @return 合并后的字节数组
     */
    public static byte[] combine(byte[] array1, byte[] array2)
    {
        if (array1 == null || array2 == null)
        {
            // If either array is null, the other is returned as is rather than copied; two nulls
            // give null.
            return null == array1 ? array2 : array1;
        }

        byte[] combine = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, combine, 0, array1.length);
        System.arraycopy(array2, 0, combine, array1.length, array2.length);
        return combine;
    }

    public static byte StringToByte(String str)
    {
        // Parses characters 2 and 3 as hex, so "0x10" from getDeviceType(byte) turns back into
        // 0x10. Strings shorter than four characters throw.
        return (byte) Integer.parseInt(str.substring(2, 4), 16);
    }

}
