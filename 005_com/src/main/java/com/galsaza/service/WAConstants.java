/*
 * Groups string names of playback sources and integer codes of song source types as constants
 * inside two nested interfaces.
 */
package com.galsaza.service;

public class WAConstants {
	/**
	 * The values mostly use hyphens, but EXTERNAL_USB uses an underscore, so compare against these
	 * exact spellings.
	 */
	public interface IStorageMediumType
	{
		public static final String SPOTIFY = "SPOTIFY";
		public static final String AIRPLAY = "AIRPLAY";
		public static final String SONGLIST_LOCAL = "SONGLIST-LOCAL";
		public static final String SONGLIST_NETWORK = "SONGLIST-NETWORK";
		public static final String UDISK = "UDISK";
		public static final String EXTERNAL_USB = "EXTERNAL_USB";
		public static final String RADIO_NETWORK = "RADIO-NETWORK";
		public static final String STATION_NETWORK = "STATION-NETWORK";
		public static final String BLUETOOTH = "BLUETOOTH";
		public static final String LINE_IN = "LINE-IN";
		public static final String OPTICAL = "OPTICAL";
		public static final String ALI_RPC = "ALI-RPC";
		public static final String THIRD_DLNA = "THIRD-DLNA";
		public static final String UNKNOWN = "UNKNOWN";
		public static final String NONE = "NONE";
	}
	
	/**
	 * Codes run from 0 to 3 in declaration order, and each constant's name carries its own number
	 * after Type.
	 */
	public interface ISongSrcType
	{
		/**
		 * 本地音乐
		 */
		public static final int Type0_Local = 0;
		/**
		 * U盘
		 */
		public static final int Type1_UDisk = 1;
		/**
		 * 电台
		 */
		public static final int Type2_Radio = 2;
		/**
		 * This is the highest code defined here, and unlike the other three it has no description.
		 */
		public static final int Type3_TTMusic = 3;
	}
}
