/*
 * Keeps one session id in memory and saves it as a serialized String in a file under
 * CacheDir.cacheDir, so that load can restore it later. All three methods synchronize on the
 * class, so a store and a load never interleave. Store and load both do nothing until
 * CacheDir.init has set the directory.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SessionStore
{
  private static String sessionId;

  public static synchronized void storeSessionId(String id)
  {
    String cacheDir = CacheDir.cacheDir;

    // Without a cache directory the new id is not even kept in memory, so getSessionId keeps
    // returning the previous value, or null.
    if (cacheDir == null) {
      return;
    }

    sessionId = id;

    String fileName = cacheDir + "mrecognizer_sessionid";

    File file = new File(fileName);

    if (!file.exists()) {
      try {
        file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    try (FileOutputStream fout = new FileOutputStream(file);
         ObjectOutputStream oout = new ObjectOutputStream(fout))
    {
      // The stream is closed when this block exits.
      oout.writeObject(sessionId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static synchronized String getSessionId() {
    return sessionId;
  }

  public static synchronized void load() {
    String cacheDir = CacheDir.cacheDir;

    if (cacheDir == null) {
      return;
    }

    String fileName = cacheDir + "mrecognizer_sessionid";

    File file = new File(fileName);

    if (file.exists())
      try (FileInputStream fin = new FileInputStream(file);
           ObjectInputStream oin = new ObjectInputStream(fin))
      {
        // A missing or unreadable file leaves the in-memory id unchanged.
        sessionId = ((String)oin.readObject());
      } catch (Exception e) {
        e.printStackTrace();
      }
  }
}
