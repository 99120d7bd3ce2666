/*
 * Tests one bit of a DeviceCapabilities flag word: feature n is supported when bit n is set, so
 * feature 3 checks mask 8, and values of 32 or more report false. hexToLong parses hex text,
 * dropping a leading 0x, and keeps the low 31 bits.
 */
package unnamed;

public class FeatureChecker {

	public static boolean supportStream(DeviceCapabilities features, int feature){
		if(feature>=32){
			return false;
		}

		int mask = 1 << feature;
		if((features.streamFlags & mask) == mask){
			return true;
		}
		return false;
	}

	public static boolean supportPLM(DeviceCapabilities features, int feature){
		if(feature>=32){
			return false;
		}

		int mask = 1 << feature;
		if((features.plmFlags & mask) == mask){
			return true;
		}
		return false;
	}

	public static boolean supportShutdownTimer(DeviceCapabilities features, int feature){
		if(feature>=32){
			return false;
		}

		int mask = 1 << feature;
		if((features.shutdownTimerFlags & mask) == mask){
			return true;
		}
		return false;
	}


	public static long hexToLong(String hexFeature){
		String value = hexFeature.replaceAll("^0[x|X]", "");
		long hexValue = Long.parseLong(value, 16);
		long longValue = Long.parseLong("7FFFFFFF", 16);
		long result = longValue & hexValue;
		return result;
	}

}
