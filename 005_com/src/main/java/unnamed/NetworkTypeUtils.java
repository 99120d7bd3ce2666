/*
 * Maps integer mobile network type codes to a display name and to a coarse generation class of 2G,
 * 3G or 4G. The two methods work independently. getNetworkTypeName switches on the literal codes 1
 * to 15, while getNetworkClassByType switches on the TelephonyManager constants. Any code outside
 * the listed cases yields "UNKNOWN" or NET_UNKONWN.
 */
package unnamed;

import android.telephony.TelephonyManager;

import mtopsdk.xstate.NetworkClassEnum;

public class NetworkTypeUtils {

	/**
	 * Codes not listed below, including 0, negatives and anything above 15, keep the "UNKNOWN"
	 * starting value.
	 */
	public static String getNetworkTypeName(int networkType) {
		String name = "UNKNOWN";
		switch (networkType) {
		case 1:
			name = "GPRS";
			break;
		
		case 2:
			name = "EDGE";
			break;
		case 3:
			name = "UMTS";
			break;
		case 4:
			name = "CDMA";
			break;
		case 5:
			name = "CDMA - EvDo rev. 0";
			break;
		case 6:
			name = "CDMA - EvDo rev. A";
			break;
		case 7:
			name = "CDMA - 1xRTT";
			break;
		case 8:
			name = "HSDPA";
			break;
		case 9:
			name = "HSUPA";
			break;
		case 10:
			name = "HSPA";
			break;
		case 11:
			name = "iDEN";
			break;
		case 12:
			name = "CDMA - EvDo rev. B";
			break;
		case 13:
			name = "LTE";
			break;
		case 14:
			name = "CDMA - eHRPD";
			break;
		case 15:
			name = "HSPA+";
			break;
		}
		return name;
	}

	public static NetworkClassEnum getNetworkClassByType(int networkType) {
	    NetworkClassEnum networkClass;
	    switch (networkType) {
	        case TelephonyManager.NETWORK_TYPE_LTE:
	            networkClass = NetworkClassEnum.NET_4G;
	            break;
	            
	        // The eHRPD and EvDo variants are grouped with the HSPA and UMTS family as 3G.
	        case TelephonyManager.NETWORK_TYPE_EHRPD:
	        case TelephonyManager.NETWORK_TYPE_EVDO_0:
	        case TelephonyManager.NETWORK_TYPE_EVDO_A:
	        case TelephonyManager.NETWORK_TYPE_EVDO_B:
	        case TelephonyManager.NETWORK_TYPE_HSPA:
	        case TelephonyManager.NETWORK_TYPE_HSPAP:
	        case TelephonyManager.NETWORK_TYPE_HSDPA:
	        case TelephonyManager.NETWORK_TYPE_HSUPA:
	        case TelephonyManager.NETWORK_TYPE_UMTS:
	            networkClass = NetworkClassEnum.NET_3G;
	            break;

	        // Plain CDMA and 1xRTT count as 2G, although the EvDo codes above count as 3G.
	        case TelephonyManager.NETWORK_TYPE_CDMA:
	        case TelephonyManager.NETWORK_TYPE_EDGE:
	        case TelephonyManager.NETWORK_TYPE_1xRTT:
	        case TelephonyManager.NETWORK_TYPE_IDEN:
	        case TelephonyManager.NETWORK_TYPE_GPRS:
	            networkClass = NetworkClassEnum.NET_2G;
	            break;

	        // Any value outside the fifteen cases above, such as 0, is reported as unknown.
	        default:
	            networkClass = NetworkClassEnum.NET_UNKONWN;
	            break;
	    }
	    return networkClass;
	}
	
}
