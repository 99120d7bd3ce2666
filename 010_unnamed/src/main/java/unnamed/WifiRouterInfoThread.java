/*
 * Takes a one-time snapshot of the device's network state in a WifiRouterBean and hands it to the
 * WifiRouterHolder singleton at the end of run. The network class chooses the type label. Only the
 * Wi-Fi case goes on to fill the SSID details, frequency band, signal, DHCP address, security type
 * and association state from WifiManager. For mobile or unknown networks, those fields are not set
 * by this class.
 */
package unnamed;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.zalnolio.smartsdk.bean.WifiRouterBean;

import java.util.List;
import java.util.regex.Pattern;

public class WifiRouterInfoThread extends Thread {

	private Context context;
	private WifiRouterBean routerBean;
	private WifiManager wifiManager;

	public WifiRouterInfoThread(Context context){
		// Marked daemon, so this thread does not keep the JVM from exiting.
		setDaemon(true);
		DebugLog.d("ObtainWifiRouterInfoThread ");
		this.context = context;
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		// The bean is created here, so every field that run fills ends up in this one instance.
		routerBean = new WifiRouterBean();
	}

	@Override
	public void run() {
		if(context!=null){
			updateNetworkType();
			// The bean is published even when no network case matched and no field was set.
			WifiRouterHolder.getInstance().setRouterBean(routerBean);
		}
	}
	/**
	 * 更新网络状态类型信息
	 */
	private void updateNetworkType() {
		// Any value outside the listed cases leaves the network type unset.
		int type = MobileNetUtil.getNetClass(context);
		switch (type) {
		case 0:
			routerBean.setNetworkType("2G");
			break;
		case 1:
			routerBean.setNetworkType("3G");
			break;
		case 2:
			routerBean.setNetworkType("4G");
			break;
		case 3:
			routerBean.setNetworkType("WiFi");
			updateWifiInfo();
			break;
		case -1:
			routerBean.setNetworkType("未知网络");
			break;
		case -2:
			routerBean.setNetworkType("网络不可用");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 更新网络WIFI信息
	 */
	private void updateWifiInfo(){
		if(wifiManager!=null){
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String ssidName = wifiInfo.getSSID();
			String firstStr = ssidName.substring(0, 1);
			String lastStr = ssidName.substring(ssidName.length()-1, ssidName.length());
			// ('"'+"") is the one-character string holding a double quote, so this tests that the
			// first and last characters are both quotes. getSSID wraps names that decode as UTF-8
			// in quotes, and those quotes are removed here. For example, "Home" becomes Home.
			if(('"'+"").endsWith(firstStr) && ('"'+"").endsWith(lastStr)){
				ssidName = ssidName.substring(1, ssidName.length()-1);
			}
			DebugLog.d("wifi ssid name = "+ssidName);
			routerBean.setSsid(ssidName);
			boolean ssidIsHide = wifiInfo.getHiddenSSID();//SSID是否隐藏
			routerBean.setSsidHidden(ssidIsHide);
			
			boolean ssidIsIllegalLength = false;
			// 32 or more characters counts as an illegal length. For example, a 32-character name
			// is flagged.
			if(ssidName.length()>=32){
				ssidIsIllegalLength = true;
			}
			routerBean.setSsidIllegalLength(ssidIsIllegalLength);
			
			// Any character outside ASCII letters and digits, such as a space, an underscore or a
			// non-ASCII letter, marks the SSID as special. An empty name matches and is not
			// special.
			Pattern pattern = Pattern.compile("[a-zA-Z0-9]*");
			boolean ssidIsSpecial = false;
			if(!pattern.matcher(ssidName).matches()){
				ssidIsSpecial = true;
			}
			routerBean.setSsidSpecial(ssidIsSpecial);//SSID含有特殊字符
			
			// The frequency comes from the scan results, not from WifiInfo. It is -1 when no scan
			// result matches.
			int frequency = getScanFrequency(wifiInfo);
			if(MobileNetUtil.is24GFrequency(frequency)){
				routerBean.setFrequencyBand("2.4G");
			}else if(MobileNetUtil.is5GFrequency(frequency)){
				routerBean.setFrequencyBand("5G");
			}else {
				routerBean.setFrequencyBand("未知");
			}
			
			int rssi = wifiInfo.getRssi();
			routerBean.setRssi(rssi);
			
			// calculateSignalLevel maps the RSSI onto 5 levels, from 0 to 4.
			int level = WifiManager.calculateSignalLevel(rssi, 5);
			routerBean.setSignalLevel(level);
			
			updateDhcpInfo();
			updateSecurityType(wifiInfo);
			routerBean.setAssociateState(0);
			
		}
		
	}
	
	/**
     * 通过wifi加密方式
     */
    private void updateSecurityType(WifiInfo wifiCurrentInfo) {
    	// Looks for the saved configuration whose SSID equals the current one, ignoring case. The
    	// result is a space-prefixed list of the enabled key-management names. For example, only
    	// bit 1 set gives " WPA_PSK". A network with no saved configuration leaves the type unset.
    	if(wifiCurrentInfo!=null){
    		if(wifiManager!=null){
    			List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
        		if (list != null) {
        			for(WifiConfiguration item : list) {
        				if(item.SSID.equalsIgnoreCase(wifiCurrentInfo.getSSID())) {
        					StringBuilder sb = new StringBuilder();
        					// size() is the BitSet's allocated bit count, not the number of set
        					// bits, so every allocated index is tested. Indices past
        					// KeyMgmt.strings become "??".
        					for(int i = 0; i < item.allowedKeyManagement.size(); i++) {
        						if (item.allowedKeyManagement.get(i)) {
        							sb.append(" ");
        							if(i < KeyMgmt.strings.length) {
        								sb.append(KeyMgmt.strings[i]);
        							} else {
        								sb.append("??");
        							}
        						}
        					}
        					routerBean.setSecurityType(sb.toString());
        					break;
        				}
        			}
        		}
    		}
    	}
    }
    
    /**
     * 获取DHCP信息中的ip地址，判断是否是局域网
     */
    private void updateDhcpInfo(){
    	if(wifiManager!=null){
    		DhcpInfo dhcpInfo=wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
            	int ip = dhcpInfo.ipAddress;
               DebugLog.d("ObtainWifiRouterInfoThread dhcpInfo.ipAddress = "+ip);
                //获取ip地址
                String routeAddr = Formatter.formatIpAddress(dhcpInfo.ipAddress);
                routerBean.setIpAddress(routeAddr);
                boolean isLocalIP = false;
                if((ip & 0xFF) == 10 || ((ip & 0xFF) == 172 && ((ip >> 8) & 0xF0) == 16)
                		|| ((ip & 0xFF) == 192 && ((ip >> 8) & 0xFF) == 168)){
                	isLocalIP = true;
                }
                routerBean.setLocalIp(isLocalIP);
            }
    	}
    }
    
    /**
     * 获取wifi频率状况
     */
    private int getScanFrequency(WifiInfo wifiInfo){
		// -1 means wifiInfo was null or no scan result matched.
		int frequency = -1;
    	if(wifiInfo==null){
    		return frequency;
    	}
		List<ScanResult> scanResults = wifiManager.getScanResults();
		if(scanResults!=null){
			for(ScanResult sr : scanResults) {
				// A scan result must match on both BSSID and SSID. The regex strips the quotes
				// around getSSID because scan results hold the bare name.
				if(sr.BSSID.equalsIgnoreCase(wifiInfo.getBSSID()) && sr.SSID.equalsIgnoreCase(wifiInfo.getSSID().replaceAll("(?s)^\"(.*)\"$", "$1"))) {
					frequency = sr.frequency;
					break;
				}
			}
		}
		return frequency;
	}

}
