/*
 * Keeps one session ID in memory and writes it, serialized as a Java object, to a file in the
 * CacheDir directory; load reads it back. Both file methods do nothing until CacheDir.init has set
 * the path, and every method synchronizes on the class.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SessionStore {
	
	private static String sessionId;
	
	public static synchronized void storeSessionId(String sessionId) {
		String cacheDirPath = CacheDir.cacheDirPath;
		// Without a cache path, the new ID is not kept in memory either.
		if (cacheDirPath == null) {
			return;
		}
		SessionStore.sessionId = sessionId;
		String filePath = cacheDirPath + "mrecognizer_sessionid";
		File file = new File(filePath);
		if (!file.exists()) {
			try {				
				file.createNewFile();
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}
		try {			
			try (OutputStream out = new FileOutputStream(file);
					ObjectOutputStream obj = new ObjectOutputStream(out)) {
				// Closing the stream flushes the object stream's buffered data to the file.
				obj.writeObject(SessionStore.sessionId);
			}
		} catch (Exception e) {			
			e.printStackTrace();
		}
	}
	
	public static synchronized String getSessionId() {
		return sessionId;
	}
	
	public static synchronized void load() {
		String cacheDirPath = CacheDir.cacheDirPath;
		if (cacheDirPath == null) {
			return;
		}
		String filePath = cacheDirPath + "mrecognizer_sessionid";
		File file = new File(filePath);
		// A missing file leaves the in-memory ID unchanged. A read or cast failure is printed and
		// also leaves it unchanged.
		if (file.exists()) {
			try {				
				try (FileInputStream in = new FileInputStream(file);
						ObjectInputStream objStream = new ObjectInputStream(in)) {
					sessionId = (String) objStream.readObject();
				}
			} catch (Exception e) {				
				e.printStackTrace();
			}
		}
	}

}
