/*
 * Keeps a process-wide list of sent packets keyed by transaction number, so a reply carrying that
 * number can be matched to the MAC of the device it was sent to. TransDataPacket adds one entry
 * per device packet and calls TimeOut after each batch. Entries leave through RemoveItem or once
 * they are older than ten seconds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TransCache {
	
	public static int transNum = 0;//4字节大小
	
	private static List<CacheItem> items = new ArrayList<CacheItem>();
	
	public class CacheItem {
		public String localIp;
		public int transNum;
		public byte[] mac;
		
		//被加密的发送的packet 
		public byte[] packet;
		public byte[] cloudPacket;
		public long			timestamp;
	}
	
	/**
	 * Counts 1..10000 and wraps: at 10000 it resets to 0, and the increment then returns 1.
	 */
	public static int GetTransNum() {
		if (transNum >= 10000) {
			transNum = 0;
		}
		transNum++;
		return transNum;
	} 
	
	/**
	 * Takes the first entry with this number and a non-null MAC, removes it and returns a copy of
	 * its MAC; returns null if none matches.
	 */
	public static synchronized byte[] RemoveItem(int transNum){
		byte[] mac = null;
		if (items != null) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				if(items.get(i).transNum == transNum && items.get(i).mac !=null){
					mac = new byte[items.get(i).mac.length];
					System.arraycopy(items.get(i).mac, 0, mac, 0, items.get(i).mac.length);
					items.remove(i);
					return mac;
				}
			}
		}
		return mac;
	}
	
	//移除超过10秒的缓存项（消息类型0x02030000除外）
	public static synchronized void TimeOut(){
		if (items != null && items.size()>0) {
	        for (Iterator<CacheItem> it = items.iterator(); it.hasNext();) {
	        	long nowTime =System.currentTimeMillis();
	        	CacheItem state = it.next();
	        	long stateTime = state.timestamp;
	        	// The message type is read most significant byte first from bytes 116..119 of the
	        	// stored packet.
	        	int ulmsgtype=ByteConverter.byteToInt(state.packet,116);
	        	if ((nowTime-stateTime)>10*1000) {
	        		if (ulmsgtype != 0x02030000) {
						it.remove();
					}
				}
	        }
		}
	}
	
	public static synchronized void AddItem(int transNum,SmartDevice smartDevice,byte[] packet,byte[] cloudPacket){
		if (smartDevice ==null) {
			return ;
		}
		TransCache transCache = new TransCache();
		// CacheItem is an inner class, so a TransCache instance is needed to create it.
		TransCache.CacheItem item = transCache.new CacheItem();
		item.localIp = smartDevice.getLocalIP();
		item.transNum = transNum;
		item.mac = copyBytes(smartDevice.getObjectMac());
		item.cloudPacket = cloudPacket;
		item.packet = packet;
		item.timestamp =System.currentTimeMillis() ;
		
		items.add(item);
	}
	
	/**
	 * Returns the MAC of the last matching entry, as the stored array rather than a copy, and
	 * leaves the entry in place.
	 */
	public static byte[] FindMac(int transNum){
		byte[] mac = null;
		if (items.size() >0) {
			int size = items.size();
			for (int i = 0; i < size; i++) {
				if (items.get(i).transNum == transNum) {
					mac = items.get(i).mac;		
				}
			}
		}
		return mac;
	}
	
	/**
	 * Null or empty input gives null, so an entry can end up with a null mac, which RemoveItem
	 * skips.
	 */
	private static byte[] copyBytes(byte[] byte0){
		byte[] byteRet = null;
		if (byte0 != null && byte0.length>0) {
			
			byteRet = new byte[byte0.length];
			System.arraycopy(byte0, 0, byteRet, 0, byte0.length);
		}
		return byteRet;
	}
	
}
