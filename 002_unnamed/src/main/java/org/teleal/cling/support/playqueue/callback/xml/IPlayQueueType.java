/*
 * Declares the string constants that identify play-queue kinds and the suffixes attached to queue
 * names. The interface has no methods, so classes use these values by implementing it or by
 * qualified reference.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import unnamed.UuidUtil;

public interface IPlayQueueType {

    /**** Queue Type ID ****/
    final static String ExtCustomListQueue  = "IxbenixCustomList";
    /**
     * Built from UuidUtil.uuidBuild() once, when the interface is initialized. This prefix and
     * every constant joined to it keep that one value for as long as the class stays loaded.
     */
    final static String ExtLocalPreffix     = "Android_" + UuidUtil.uuidBuild();
    /**
     * Most suffixes below begin with the same three characters, but they are written out as
     * literals, so editing this constant does not change them.
     */
    final static String ExtBaseSuffix       = "_#~";
    final static String ExtDownloadSuffix   = "_#~download";
    final static String ExtTFCardSuffix     = "_#~mytfcard";
    final static String ExtRemoteLocalSuffix= "_RemoteLocal";
    final static String ExtXimalayaSuffix   = "_#~xmly";
    final static String ExtTianTianMusicSuffix = "天天动听";
    final static String ExtTianTianMusicSuffixSearch = "_#~ttpodsearch";
    final static String ExtTianTianMusicSearchSuffix = "天天动听搜索";
    final static String ExtTTPodSearchSuffix = "ttpod_search";
    final static String ExtLocalQueue       = ExtLocalPreffix + ExtRemoteLocalSuffix;
    final static String ExtTianTianMusic    = ExtLocalPreffix + ExtTianTianMusicSuffix;
    final static String ExtTTPodSearch      = ExtLocalPreffix + ExtTTPodSearchSuffix;
    final static String ExtSpotifySuffix    = "_#~spotify";
    final static String ExtQingTingSuffix   = "_#~qingting";
    final static String ExtRecentlyQueue    = "RecentlyQueue";// for recently play list
    final static String ExtMyFavouriteQueue = "MyFavouriteQueue";
    final static String ExtUSBDiskQueue     = "USBDiskQueue";
    final static String ExtHistoryQueue     = "HistoryDiskQueue";
    /**
     * Holds the same string as ExtMyFavouriteQueue, so comparisons cannot tell the two names
     * apart.
     */
    final static String ExtFavouriteQueue   = "MyFavouriteQueue";
    final static String ExtCurrentQueue     = "CurrentQueue";
    final static String ExtTotalQueue       = "TotalQueue";
    final static String ExtSpotify          = "SPOTIFY";
    final static String ExtPandoraRadio     = "Pandora";
    final static String ExtDoubanRadio      = "Douban";
    final static String ExtTuneRadio        = "TuneIn";
    final static String ExtUpnpServer       = "UPnPServer";
    final static String EXTALI_RPC          = "ALI-RPC";
    final static String ExtXimalaya         = "Ximalaya";
    final static String EXTTIDAL            = "Tidal";
    final static String EXTQingtingFM       = "Qingtingfm";
    final static String EXTQPLAY            = "QPLAY";
    final static String EXTIHeartRadio      = "iHeartRadio";
}
