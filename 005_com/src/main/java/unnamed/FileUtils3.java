/*
 * Saves a byte array as a file under a directory, creating the directory when needed and replacing
 * any existing file of the same name.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils3 {

	public static void writeFile(String path, String filename, byte[] fileBodyBytes) {

        // Null or empty input does nothing at all, not even creating the directory. Write failures
        // are only logged, so callers cannot tell whether the file was written.
        if (fileBodyBytes != null && fileBodyBytes.length > 0) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            File newFile = new File(path, filename);
            // 如果文件存在, 先删除
            if (newFile.exists()) {
                newFile.delete();
            }

            FileOutputStream fos = null;
            try {
            	// 将字节数据保存到文件里

            	fos = new FileOutputStream(newFile);

                fos.write(fileBodyBytes);
                fos.flush();
            } catch (FileNotFoundException e) {
                Log.w("WxException",e);
                Log.e("WxException", e.getMessage(), e);
            } catch (IOException e) {
                Log.w("WxException",e);
                Log.e("WxException", e.getMessage(), e);
            }finally{
                // Closing in finally releases the stream whether the write succeeded or threw. fos
                // stays null if opening the stream failed.
                if(fos != null){
                    try {
                        fos.close();
                    } catch (IOException e) {
						Log.e("WxException", e.getMessage(), e);
                    }
                }
            }
        }
    }

}
