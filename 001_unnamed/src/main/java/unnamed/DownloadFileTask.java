/*
 * Downloads one remote file in the background, using the account held by the config object, and
 * writes it under the given name in IMConstants.rootPath.
 */
package unnamed;

import com.alibaba.mobileim.utility.IMConstants;
import com.alibaba.wxlib.util.WXFileTools;

class DownloadFileTask implements Runnable {
	final ImConfigPrefs config;
	final String url;
	final String fileName;
	DownloadFileTask(ImConfigPrefs imConfigPrefs, String url, String fileName) {
		this.config = imConfigPrefs;
		this.url = url;
		this.fileName = fileName;
	}
	
	public void run(){
		HttpChannel httpChannel = HttpChannel.getInstance();
						byte[] result = httpChannel.downloadFile(config.account, url, null);
						// A null or empty download writes nothing. A later cacheRemoteFile call
						// will then see no file and try again.
						if (result != null && result.length > 0) {
							WXFileTools.writeFile(IMConstants.rootPath,
									fileName, result);
						}
		
	}
}
