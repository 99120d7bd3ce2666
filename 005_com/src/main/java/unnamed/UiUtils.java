/*
 * Two display helpers: converting dp to pixels with the screen density, and logging a readable
 * message for a map service error code. showerror throws an AMapException carrying the message
 * that matches the code and catches it at once. The exception's message is then logged under the
 * given tag, so callers never see an exception. Unlisted codes log the number itself.
 */
package unnamed;

import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.utils.ALog;
import com.amap.api.services.core.AMapException;

public class UiUtils {
    public static float dp2Px(int dp) {
        // Pixels are dp times the display density: a density of 2.0 turns 16 dp into 32.0.
        return AApplication.getInstance().getResources().getDisplayMetrics().density * (dp * 1.0f);
    }

    /**
     * Each listed code produces one error log line under tag, e.g. 1002 logs its key message,
     * while an unlisted code such as 1805 logs "错误码：1805".
     */
    public static void showerror(String tag, int rcode) {
        try {
            switch (rcode) {
                // Codes 1001 to 1013 cover the signature, the key, quotas, IP, domain and access
                // rights.
                case 1001:
                    throw new AMapException("用户签名未通过");
                case 1002:
                    throw new AMapException("用户key不正确或过期");
                case 1003:
                    throw new AMapException("请求服务不存在");
                case 1004:
                    throw new AMapException("访问已超出日访问量");
                case 1005:
                    throw new AMapException("用户访问过于频繁");
                case 1006:
                    throw new AMapException("用户IP无效");
                case 1007:
                    throw new AMapException("用户域名无效");
                case 1008:
                    throw new AMapException("用户MD5安全码未通过");
                case 1009:
                    throw new AMapException("请求key与绑定平台不符");
                case 1010:
                    throw new AMapException("IP访问超限");
                case 1011:
                    throw new AMapException("服务不支持https请求");
                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");
                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");
                // Codes 1100 to 1103 cover server responses, engine data and timeouts.
                case 1100:
                    throw new AMapException("请求服务响应错误");
                case 1101:
                    throw new AMapException("引擎返回数据异常");
                case 1102:
                    throw new AMapException("服务端请求链接超时");
                case 1103:
                    throw new AMapException("读取服务结果超时");
                // Codes 1200 to 1203 cover illegal or missing parameters, an illegal protocol and
                // unknown errors.
                case 1200:
                    throw new AMapException("请求参数非法");
                case 1201:
                    throw new AMapException("缺少必填参数");
                case 1202:
                    throw new AMapException("请求协议非法");
                case 1203:
                    throw new AMapException("其他未知错误");
                // Codes 1800 to 1806 are client-side network failures, each message naming the
                // matching Java exception type; 1805 has no case.
                case 1800:
                    throw new AMapException("没有对应的错误");
                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");
                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");
                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");
                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");
                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");
                // Codes 1900 to 1903 are local errors such as bad arguments, IO and null pointers.
                case 1900:
                    throw new AMapException("未知错误");
                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");
                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");
                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");
                // Codes 2000 to 2003 cover table ids, missing ids and server maintenance.
                case 2000:
                    throw new AMapException("tableID格式不正确不存在");
                case 2001:
                    throw new AMapException("ID不存在");
                case 2002:
                    throw new AMapException("服务器维护中");
                case 2003:
                    throw new AMapException("key对应的tableID不存在");
                // Codes 2100 to 2204 concern the user id, the nearby feature and its automatic
                // uploads.
                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                case 2200:
                    throw new AMapException("已开启自动上传");
                case 2201:
                    throw new AMapException("USERID非法");
                case 2202:
                    throw new AMapException("NearbyInfo对象为空");
                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");
                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");
                // Codes 3000 to 3003 are route planning failures.
                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                case 3003:
                    throw new AMapException("起点终点距离过长");
                // Codes 4000 and 4001 are short-link sharing failures.
                case 4000:
                    throw new AMapException("短串分享认证失败");
                case 4001:
                    throw new AMapException("短串请求失败");
                default:
                    ALog.e(tag, "错误码：" + rcode);
            }
        } catch (Exception e) {
            ALog.e(tag, e.getMessage());
        }
    }
}
