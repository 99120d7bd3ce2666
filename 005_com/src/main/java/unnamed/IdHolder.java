/*
 * Keeps one string id stored under the key "id" in a properties file at dirPath/name. If the file
 * is missing or empty, the constructor creates the directory and an empty file; otherwise it loads
 * the stored id. save and clear update the in-memory copy and rewrite the whole file while holding
 * the instance lock.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class IdHolder {

	private static Logger logger = LogManager.getInstance(IdHolder.class);
	private String name;
	private Properties properties;
	private String filePath;
	private String  id = null;


	public IdHolder(String dirPath,String name) {
		this.name = name;
		this.filePath = dirPath + "/" + name;
		File dirFile = new File(dirPath);
		File propFile = new File(this.filePath);
		InputStream inStream=null;
		try {
			// An empty file is handled like a missing one, and a plain file sitting at dirPath is
			// deleted so the directory can be created.
			if (propFile.length() <= 0) {
				if (dirFile.isFile()) {
					dirFile.delete();
				}
				if (!dirFile.isDirectory()) {
					dirFile.mkdirs();
				}
				propFile.createNewFile();
				properties = new Properties();
				inStream = new FileInputStream(propFile);
				properties.load(inStream);
			} else {
				inStream = new FileInputStream(propFile);
				properties = new Properties();
				properties.load(inStream);
				Object idObj = this.properties.get("id");
				this.id = null ==idObj?null:String.valueOf(idObj);
			}
		}catch(IOException e){
			String error = "init "+name+" holder failed.Path is "+this.filePath;
			logger.error(error,e);
			throw new IllegalStateException(error,e);
		}finally{
			if(inStream!=null){
				try {
					inStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public boolean save(String updateId) throws IOException{
		boolean saved = false;
		synchronized (this) {
			// A null id, or one equal to the current value, does nothing and returns false, so
			// repeated saves don't rewrite the file.
			boolean changed = updateId != null && !updateId.equals(this.id);
			if(changed){
				logger.info("property {} changed.New value is {}.",this.name,updateId);
				this.id  = updateId;
				this.properties.setProperty("id", updateId);
				this.store();
				saved = true;
			}
		}
		return saved;
	}

	private void store() throws IOException{
		FileWriter writer = null;
		try {
			// The file is overwritten from the full property set, so any other keys loaded at
			// startup are written back too.
			writer = new FileWriter(filePath);
			this.properties.store(writer, null);
		} finally {
			if(writer!=null){
				try {
					writer.close();
				} catch (IOException e) {
					logger.error("close write failed!", e);
				}
			}
		}
	}
	
	
	public String get() {
		return this.id;
	}
	
	public void clear() throws IOException{
		synchronized (this) {
			logger.info("clear {} holder.",this.name);
			this.id = null;
			this.properties.remove("id");
			this.store();
		}
	}

}
