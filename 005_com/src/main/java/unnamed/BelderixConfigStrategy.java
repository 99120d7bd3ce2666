/*
 * Wraps a Belderix FTC transmission as a network-configuration strategy. startConfig first checks
 * that the FTC service class is present and that the params carry a nonzero integer IP. It then
 * stops any running transmission and sends the SSID, password and IP together with a listener.
 * When the listener gets the finished payload, it flattens the nested JSON into a name-to-value
 * map for onSuccess, and a parse or start failure is reported as CONFIG_ERROR. The ftcService
 * instance is fetched once in the constructor and shared by startConfig and stopConfig.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCheckValid;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.utils.ALog;
import com.belderix.ftc_service.FTC_Listener;
import com.belderix.ftc_service.FTC_Service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 将onboarding的流程, 封装成一个配网的config 策略。
 * 使用 @startConfig() 执行config.
 */



public class BelderixConfigStrategy implements IConfigCheckValid, IConfigStrategy {
  private final String ftcClassName = "com.belderix.ftc_service.FTC_Service";
  /**
   * Stays null when the FTC class is missing at construction; stopConfig checks for null, while
   * startConfig relies on isSupportCheck passing first.
   */
  private FTC_Service ftcService=null;


  public BelderixConfigStrategy() {
    super();
    if (AlinkHelper.isClassExist(ftcClassName)) {
      ftcService=FTC_Service.getInstence();
    }
  }

  @Override
  public boolean isSupportCheck(IConfigCallback callback) {
    if (!AlinkHelper.isClassExist(ftcClassName)) {
      AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
      return false;
    } else {
      return true;
    }

  }

  @Override
  public boolean isParamsVaild(IConfigCallback callback, ConfigParams configParams) {
    if (!(configParams instanceof BelderixConfigParams)) {
      AlinkHelper.onFailCallbck(callback,
                                DCErrorCode.PARAMS_ERROR().setMsg("params is not DCBelderixConfigParams type"));
      return false;
    }
    // Only zero is rejected; any nonzero intIp passes with no further range check.
    if(((BelderixConfigParams)configParams).intIp==0) {
      AlinkHelper.onFailCallbck(callback,
                                DCErrorCode.PARAMS_ERROR().setMsg("int_ip =0,ip address illegal"));
      return false;
    }
    return true;
  }

  @Override
  public void startConfig(final IConfigCallback callback, final ConfigParams configParams) {
    ALog.d("AlinkDC_BelderixConfigStrategy", "startConfig(),call,params=" + configParams);

    if (isSupportCheck(callback) == false) {
      return;
    }

    if (isParamsVaild(callback, configParams) == false) {
      return;
    }

    try {
      //停止ftc
      ALog.d("AlinkDC_BelderixConfigStrategy", "startConfig(),stop firstly");
      // Ends any transmission still running from an earlier call before the new one starts.
      ftcService.stopTransmitting();

      ALog.d("AlinkDC_BelderixConfigStrategy", "startConfig(),[ftc] call FTC interface");
      FTC_Listener ftcListener = new FTC_Listener() {
        @Override public void onFTCfinished(String s) {
          ALog.d("AlinkDC_BelderixConfigStrategy",
                 "onFTCfinished(),ftc listener="+this.toString()+", icallback="+callback.toString());
          ALog.d("AlinkDC_BelderixConfigStrategy", "onFTCfinished(),[ftc] receive data:" + s);
          try {
            // A malformed payload throws here, either in parseObject or in parseFtcData, and is
            // reported through the catch below instead of as a success.
            Map<String, Object> map = parseFtcData(JSON.parseObject(s));
            if (callback != null) {
              callback.onSuccess(map);
            }
          } catch (Exception e) {
            ALog.d("AlinkDC_BelderixConfigStrategy", "onFTCfinished(),error," + e);
            e.printStackTrace();
            AlinkHelper
                .onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("belderix,ftc data format error" + e));
          }
        }
        // The MTU notice is only logged and does not change the configuration flow.
        @Override public void isSmallMTU(int i) {
          ALog.d("AlinkDC_BelderixConfigStrategy", "isSmallMTU(),i="+i);
        }
      };

      //call interface
      ftcService.transmitSettings(configParams.ssid, configParams.password,((BelderixConfigParams)configParams).intIp, ftcListener);
    } catch (Exception e) {
      ALog.d("AlinkDC_BelderixConfigStrategy", "startConfig(),error," + e);
      e.printStackTrace();
      // A half-started transmission is stopped before the failure is reported.
      stopConfig();
      AlinkHelper
          .onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("belderix,ftc config error," + e));
    }
  }

  @Override
  public void stopConfig() {
    ALog.d("AlinkDC_BelderixConfigStrategy", "stopConfig(),call");
    try {
      //stop
      if (ftcService != null) {
        ALog.d("AlinkDC_BelderixConfigStrategy", "stopConfig(),stop");
        ftcService.stopTransmitting();
      }
      ALog.d("AlinkDC_BelderixConfigStrategy", "config stopped success.");
    } catch (Exception e) {
      ALog.e("AlinkDC_BelderixConfigStrategy", "stopConfig(),error," + e);
    }
  }

  /**
   * Expects a shape like {"C":[{"C":[{"N":name,"C":value},...]}]} and reads only the first element
   * of the outer list. Each inner item's N becomes a key and the string form of its C becomes the
   * value, so {"C":[{"C":[{"N":"a","C":1}]}]} yields {a="1"}, and a repeated name keeps the last
   * value. A null map returns null. A missing key, an empty list or a wrong type throws and is
   * rethrown after logging.
   */
  private Map<String, Object> parseFtcData(Map<String, Object> map) {

    Map<String, Object> retMap = new HashMap<String, Object>();

    if (map == null) {
      return null;
    }

    try {
      List<Map<String, Object>> dataList = (List<Map<String, Object>>)map.get("C");
      Map<String, Object> dataMap = dataList.get(0);
      List<Map<String, Object>> cList = (List<Map<String, Object>>)dataMap.get("C");
      Map<String, Object> item = null;

      for (int i = 0; i < cList.size(); i++) {
        item = cList.get(i);
        retMap.put(item.get("N").toString(), item.get("C").toString());
      }
    } catch (Exception e) {
      ALog.d("AlinkDC_BelderixConfigStrategy", "ftc data parse error" + e.toString());
      throw e;
    }
    return retMap;
  }

}
