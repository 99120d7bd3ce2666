/*
 * Names play-queue and music-source identifiers as string constants. Remote source names are plain
 * literals, several extension suffixes join a shared base marker, and local queue names start with
 * a prefix built through UuidUtils. Every field is implicitly public static final.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import unnamed.UuidUtils;

public interface IPlayQueueType {
    static String ExtBaseSuffix = "_#~";
    static String ExtRemoteLocalSuffix = "_RemoteLocal";
    /**
     * For example, ExtBaseSuffix plus "qingting" gives "_#~qingting", and the other suffixes built
     * on ExtBaseSuffix follow the same pattern.
     */
    static String ExtQingTingSuffix = ExtBaseSuffix + "qingting";
    static String ExtSpotifySuffix = ExtBaseSuffix + "spotify";
    static String ExtTFCardSuffix = ExtBaseSuffix + "mytfcard";
    static String ExtTianTianDongTingSuffix = ExtBaseSuffix + "ttdt";
    static String ExtTianTianMusicSuffix = "天天动听";
    static String ExtTianTianMusicSuffixSearch = ExtBaseSuffix + "ttpodsearch";
    static String ExtTianTianMusicSearchSuffix = "天天动听搜索";
    static String ExtXimalayaSuffix = ExtBaseSuffix + "xmly";

    static String ExtDownloadSuffix = ExtBaseSuffix + "download";

    /**
     * UuidUtils.uuidBuild() is called once, when the interface is initialized. This prefix and the
     * three names derived from it below are therefore not compile-time constants, so callers read
     * them at run time instead of having them copied in.
     */
    static String ExtLocalPreffix = "Android_" + UuidUtils.uuidBuild();
    static String ExtLocalQueue = ExtLocalPreffix + ExtRemoteLocalSuffix;
    static String ExtTianTianMusic = ExtLocalPreffix + ExtTianTianMusicSuffix;
    static String ExtTTPodSearch = ExtLocalPreffix + "ttpod_search";
    static String ExtTTPodSearchSuffix = "ttpod_search";
    static String ExtSpotify = "SPOTIFY";

    static String ExtCurrentQueue = "CurrentQueue";
    static String ExtTotalQueue = "TotalQueue";
    static String ExtTuneRadio = "TuneIn";
    static String ExtUpnpServer = "UPnPServer";
    static String ExtPandoraRadio = "Pandora";
    static String ExtRecentlyQueue = "RecentlyQueue";
    static String EXTTIDAL = "Tidal";
    static String ExtFavouriteQueue = "MyFavouriteQueue";
    static String ExtHistoryQueue = "HistoryDiskQueue";
    static String ExtUSBDiskQueue = "USBDiskQueue";
    static String ExtCustomListQueue = "IxbenixCustomList";
    static String ExtDoubanRadio = "Douban";
    /**
     * Holds the same string as ExtFavouriteQueue, so the two compare equal.
     */
    static String ExtMyFavouriteQueue = "MyFavouriteQueue";
    static String ExtXimalaya = "Ximalaya";
    static String EXTQingtingFM = "Qingtingfm";
    static String EXTIHeartRadio = "iHeartRadio";
    static String EXTQPLAY = "QPLAY";
    static String EXTALI_RPC = "ALI-RPC";
}
