/*
 * Turns the ';'-separated status text gathered by OnlineStatusFetcher into a map from user id to
 * YWOnlineContact. Each entry yields a list position and a status number, and the position selects
 * the id from the list given to the constructor.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.channel.itf.JsonPacker;
import com.alibaba.mobileim.contact.YWOnlineContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取阿里旺旺在线状态
 * 
 */
public class OnlineStatusPacker implements JsonPacker {
	private Map<String, IOnlineContact> contacts = new HashMap<String, IOnlineContact>();
	private static final String TAG = OnlineStatusPacker.class.getSimpleName();
	private List<String> uids;
	
	/**
	 * unpackData relies on uids, which only the package-private constructor sets.
	 */
	public OnlineStatusPacker() {
		
	}
	
	OnlineStatusPacker(List<String> uids) {
		this.uids = uids;
	}
	
	public Map<String, IOnlineContact> getContacts() {
		return contacts;
	}

	@Override
	public String packData() {
		return null;
	}
	
	@Override
	public int unpackData(String jsonData) {
		if (jsonData == null) {
			return -1;
		}
		String[] line = jsonData.split(";");
		int len = uids.size();
		for (String l : line) {
			int[] uidStatus = parseStatusEntry(l);
			// Empty or unparseable pieces, such as the gap left by a doubled ';', are skipped.
			if (uidStatus == null || uidStatus.length != 2) continue;
			// A position past the end of uids returns -1 at once; entries added before it remain
			// in contacts.
			if (uidStatus[0] >= len) return -1;
			YWOnlineContact contact = new YWOnlineContact();
			String uid = uids.get(uidStatus[0]);
			// Status 1 becomes online status 0; every other number becomes 1.
			if (uidStatus[1] == 1) {
				contact.setOnlineStatus(0);
			} else {
				contact.setOnlineStatus(1);
			}
			contacts.put(uid, contact);
		}
		
		return 0;
	}
	
	private int[] parseStatusEntry(String entry) {
		int[] result = null;
		if (entry != null) {
			entry = entry.trim();
			int[] status = new int[2];
			int endIndex = entry.indexOf(']');
			int equalCharIndex = entry.indexOf('=');
			// The position is the text from index 7 up to ']', and the status is everything after
			// '='. For an entry whose characters from index 7 read "12]=1", the result is {12, 1}.
			if (endIndex != -1 && equalCharIndex != -1 && endIndex >= 7 && entry.length() > 7) {
				String strIndex = entry.substring(7, endIndex);
				try {
					status[0] = Integer.parseInt(strIndex);
				} catch (NumberFormatException e) {
					LogUploader2.warn(TAG, e);
					return result;
				}
				
				String strStatus = entry.substring(equalCharIndex + 1);
				try {
					status[1] = Integer.parseInt(strStatus);
					result = status;
				} catch (NumberFormatException e) {
					LogUploader2.warn(TAG, e);
				}
			}
		}
		
		return result;
	}
}
