/*
 * Keeps the current connection kind in static state (status, netType, context) and answers
 * availability, proxy and Wi-Fi questions from it. startListener registers a NetworkChangeReceiver
 * for connectivity broadcasts, runs an initial check and stores the context. Each check maps the
 * active NetworkInfo to a NetworkStatus and a carrier label, then queues a notify task on a thread
 * pool. Queries read the cached values, so they reflect the last check. isNetworkConnected returns
 * false, and getHttpsProxyInfo returns null, until startListener has stored a context.
 */
package anetwork.channel.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.xstate.NetworkClassEnum;

import org.apache.http.HttpHost;

import unnamed.MonitorReporter;
import unnamed.NetworkClassifier;
import unnamed.AppStateHelper;
import unnamed.NetworkInitializer;
import unnamed.NetworkStatusNotifyTask;
import unnamed.ThreadPoolHelper;

public class NetworkStatusHelper {

    /**
     * Set only by startListener, after the first check; null until then.
     */
    static Context context=null;
	/**
	 * 当前网络的状态
	 */

	volatile static NetworkStatus status= NetworkStatus.NONE;

	/**
	 * Carrier label taken from the mobile extra info, "" on Wi-Fi, "other" at start. It keeps its
	 * old value when a mobile check finds no extra info.
	 */
	private static String netType = "other";

	private static boolean listening = false;
    /**
     * Read only by isIpRequest, and only on a mobile cmwap connection.
     */
    public static boolean ipRequestEnabled = true;
	public synchronized static void startListener(Context context) {
		// Only the first call that has a non-null context registers the receiver; later calls do
		// nothing until stopListener has run.
		if (!listening && context != null) {
			listening = true;
			registerReceiver(context);
			checkNetworkStatus(context);
			NetworkStatusHelper.context = context;
		}
	}

	/**
	 * Resets listening, so a later startListener registers the receiver again.
	 */
	public void stopListener(Context context) {
		// Unregisters the same static receiver instance that registerReceiver added, then clears
		// listening under the class lock that startListener uses.
		if (context != null) {
			synchronized (context) {
				context.unregisterReceiver(networkReceiver);
			}
			synchronized (NetworkStatusHelper.class) {
				listening = false;
			}
		}
	}

    public static NetworkStatus getStatus() {
        return status;
    }

    public static boolean isNetworkAvailable(){
       // In the background, the live ConnectivityManager answer wins. In the foreground, a cached
       // NO that contradicts a live connection is reported to the monitor and treated as
       // available. Otherwise, any status other than NO counts as available, including NONE.
       if(AppStateHelper.isAppBackground()){
           return isNetworkConnected();
       }
       else if(status == NetworkStatus.NO && isNetworkConnected()){
           try {
               MonitorReporter.commit("Page_Net_Exception",
                       65114, -9999, "nw", "network status not match");
           } catch(Exception e) {
           }
           return true;
       }
       return status != NetworkStatus.NO;
    }

    public static boolean isNetworkConnected() {
        if (context != null) {
            try {
                // A failure to get the service, or a null manager, lands in the catch and yields
                // false.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    return activeNetInfo.isAvailable();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getNetType() {
        return netType;
    }

	public static boolean isProxy() {
		// A proxy counts only on Wi-Fi with a system proxy, or on mobile with an HTTP proxy from
		// NetworkInitializer or a carrier label containing "wap".
		return ((status == NetworkStatus.WIFI && getWifiProxy() != null) ||
                (status.isMobile() && (NetworkInitializer.getHttpProxy() != null || netType.contains("wap"))));
	}

    public static boolean isIpRequest(){
        // Parsed as (mobile and cmwap) ? ipRequestEnabled : !isProxy(). Example: Wi-Fi with a
        // proxy gives false, and cmwap gives whatever ipRequestEnabled holds.
        return status.isMobile() && netType.equals("cmwap") ? ipRequestEnabled : !isProxy();
    }

	public static String getProxyType() {
		// The first match wins: Wi-Fi proxy, then "wap", then mobile HTTP proxy. Example: uniwap
		// with an HTTP proxy set gives "wap".
		return status == NetworkStatus.WIFI && getWifiProxy() != null ? "proxy"
				: status.isMobile() && netType.contains("wap") ? "wap"
				: status.isMobile() && NetworkInitializer.getHttpProxy() != null ? "auth"
				: "";
	}

	/**
	 * 注册网络监听
	 */
	private static void registerReceiver(Context context) {
		if (context != null) {
			// Locks the same context object that stopListener and checkNetworkStatus lock. A
			// failed registration is only printed, and listening stays true.
			synchronized (context) {
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				try {
					context.registerReceiver(networkReceiver, filter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A single shared instance, so unregistering removes exactly the receiver that was registered.
	 */
	private static BroadcastReceiver networkReceiver = new NetworkChangeReceiver();

	 /**
     * 检查网络的状态
     *
     * @param context 上下文
     */
    public static void checkNetworkStatus(Context context) {
		try {
			if (context != null) {
				NetworkInfo networkInfo = null;
				// Only the system service query runs under the context lock; classification
				// happens outside it.
				synchronized (context) {
					ConnectivityManager connect = (ConnectivityManager) context
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					if (connect != null) {
						try {
							networkInfo = connect.getActiveNetworkInfo();
						} catch (Throwable throwable) {

						}
					}
				}
				if (networkInfo != null && networkInfo.isConnected()) {

					// The mobile subtype is classified. 2G is split into CDMA, EDGE or GPRS for
					// every other 2G subtype. An unrecognised class becomes NONE.
					if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {		// 对于移动网络
						int networkType = networkInfo.getSubtype();
						NetworkClassEnum networkClass = NetworkClassifier.getNetworkClass(networkType);
						switch (networkClass) {
							case NET_2G:
								if (networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
									status = NetworkStatus.CDMA;
								} else if (networkType == TelephonyManager.NETWORK_TYPE_EDGE) {
									status = NetworkStatus.EDGE;
								} else{
									status = NetworkStatus.GPRS;
								}
								break;
							case NET_3G:
								status = NetworkStatus.G3;
								break;
                            case NET_4G:
                                status = NetworkStatus.G4;
                                break;
							case NET_NO:
								status = NetworkStatus.NO;
								break;
							default:
								status = NetworkStatus.NONE;
								break;
						}
						String extraInfo = networkInfo.getExtraInfo();
						// Lowercase matching. The wap labels are tested before the net labels, and
						// anything else becomes "other".
						if (!TextUtils.isEmpty(extraInfo)) {
							extraInfo = extraInfo.toLowerCase();
							if (extraInfo.contains("cmwap")) {
								netType = "cmwap";
							} else if (extraInfo.contains("uniwap")) {
								netType = "uniwap";
							} else if (extraInfo.contains("3gwap")) {
								netType = "3gwap";
							} else if (extraInfo.contains("ctwap")) {
								netType = "ctwap";
							} else if (extraInfo.contains("cmnet")) {
								netType = "cmnet";
							} else if (extraInfo.contains("uninet")) {
								netType = "uninet";
							} else if (extraInfo.contains("3gnet")) {
								netType = "3gnet";
							} else if (extraInfo.contains("ctnet")) {
								netType = "ctnet";
							} else {
								netType = "other";
							}
						}
					} else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {// WIFI网络
						status = NetworkStatus.WIFI;
						netType = "";
					}
				} else { // 无网络连接
					status = NetworkStatus.NO;
				}
			}
            // Runs even when context is null, sending the unchanged cached status.
            notifyStatus(status);
		} catch (Exception e) {
			TBSdkLog.e("ANet.NetworkStatusHelper", "checkNetworkStatus failed", e);
		}
    }

	private static void notifyStatus(NetworkStatus status) {
		try{
			// Any failure to submit the notify task is ignored.
			ThreadPoolHelper.getExtraThreadPoolExecutor().submit(new NetworkStatusNotifyTask(status));
		}catch(Exception e){}
	}

	/**
	 * 获取HTTPS网络的代理信息
	 */
	@SuppressWarnings("deprecation")
	public static HttpHost getHttpsProxyInfo() {
		HttpHost proxy = null;

		if (context != null) {
			//do the old thing if api level < 11, otherwise we can rely on "https.proxyHost" and "https.proxyPort"
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				NetworkInfo info = null;
				try {
					ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
					info = connectivityManager.getActiveNetworkInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
					String host = android.net.Proxy.getDefaultHost();
					int port = android.net.Proxy.getDefaultPort();
					if (host != null) {
						proxy = new HttpHost(host, port);
					}
				}
			} else {
				String host = System.getProperty("https.proxyHost");
				String portStr = System.getProperty("https.proxyPort");
				if (!TextUtils.isEmpty(host)) {
					// The port is parsed only when a host is set.
					int port = Integer.parseInt(portStr);
					proxy = new HttpHost(host,port);
				}
			}
		}
		return proxy;
	}

	public static HttpHost getWifiProxy() {
		HttpHost proxy = null;
		// Returns null on any non-Wi-Fi status, so mobile proxies come from NetworkInitializer
		// instead.
		if (status == NetworkStatus.WIFI) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				String host = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				if (host != null) {
					proxy = new HttpHost(host, port);
				}
			} else {
				try{
					String portStr=System.getProperty("http.proxyPort");
					// A missing or malformed port throws before the host is read, and the catch
					// leaves proxy null even when a host is set.
					int port=Integer.parseInt(portStr);
					String host= System.getProperty("http.proxyHost");
					if(!StringUtils.isEmpty(host)){
						proxy = new HttpHost(host,port);
					}
				}catch(NumberFormatException e){}
			}
		}
		return proxy;
	}


	public static String getWifiBSSID() {
		String bssid = null;
		if (status == NetworkStatus.WIFI) {
			// Reads through the stored context, so this relies on startListener having run, which
			// the WIFI status implies.
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					bssid = wifiInfo.getBSSID();
				}
			}
		}
		return bssid;
	}

	public static String getWifiSSID() {
		String ssid = null;
		if (status == NetworkStatus.WIFI) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager != null) {
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if (wifiInfo != null) {
					ssid = wifiInfo.getSSID();
				}
			}
		}
		return ssid;
	}

	public static String getNetworkDetail(){
		String detail = null;
		try{
			StringBuilder sb = new StringBuilder(" Network detail: ");
			// Builds a one-line summary; any exception makes the method return null.
			sb.append(" status=").append(NetworkStatusHelper.getStatus());
			sb.append(" type=").append(NetworkStatusHelper.getNetType());
			if(NetworkStatusHelper.getStatus() == NetworkStatus.WIFI) {
				sb.append(" BSSID=").append(NetworkStatusHelper.getWifiBSSID());
				sb.append(" SSID=").append(NetworkStatusHelper.getWifiSSID());
			}
			if(NetworkStatusHelper.isProxy()){
				sb.append(" proxy=").append(NetworkStatusHelper.getProxyType());
				// Host and port come only from the Wi-Fi lookup, so a mobile proxy shows just its
				// type.
				HttpHost proxy = NetworkStatusHelper.getWifiProxy();
				if(proxy != null){
					sb.append(" proxyHost=").append(proxy.getHostName());
					sb.append(" proxyPort=").append(proxy.getPort());
				}
			}
			detail = sb.toString();
		}catch(Exception e){}
		return detail;
	}

	public enum NetworkStatus {

		/**
		 * NO means no connection, or the NET_NO class. NONE is the initial value and the fallback
		 * for unclassified mobile subtypes.
		 */
		NONE, NO, GPRS, CDMA, EDGE, G3, G4, WIFI;

		/**
		 * 是否是2G网络,GPRS, CDMA,EDGE的一种
		 */
		public boolean is2G() {
			return this == GPRS || this == CDMA || this == EDGE;
		}

		/**
		 * 是否是移动数据网络(2G/3G/4G)
		 */
		public boolean isMobile() {
			return is2G() || this == G3 || this == G4;
		}

		public String getType() {
			// Mobile statuses map to "2G", "3G" or "4G"; every other status returns its enum name,
			// such as "WIFI".
			return is2G() ? "2G" : this == G3 ? "3G" : this == G4 ? "4G" : this.toString();
		}
	}

}
