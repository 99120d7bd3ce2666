/*
 * Gives file helpers through one shared instance. It can write a byte array to a named file in a
 * directory, read a whole file into memory, check whether external storage is mounted, and turn
 * bytes into an MD5 hex string. I/O failures are logged or ignored rather than thrown, so callers
 * see them only as a missing file or a null result.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.tcms.utils.PushLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件帮助类
 * 
 */
public class FileUtil {
	private static final String TAG = FileUtil.class.getSimpleName();

	private static final FileUtil instance = new FileUtil();

	private FileUtil() {
	}

	/**
	 * 取得实例
	 * 
	 * @return
	 */
	public static FileUtil getInstance() {
		return instance;
	}

	/**
	 * 保存
	 * 
	 * @param path
	 * @param name
	 * @param data
	 */
	public void save(String path, String name, byte[] data) {
		// Null or empty data writes nothing and leaves any existing file as it is.
		if (data == null || data.length <= 0) {
			return;
		}

		File file = new File(path);
		if (!file.exists()) {
			// The mkdirs result is not checked; if the directory can't be made, the
			// FileOutputStream below fails and the error is only logged.
			file.mkdirs();
		}

		file = new File(path, name);
		// Any existing file is deleted first, so the file ends up holding exactly the new bytes.
		if (file.exists()) {
			file.delete();
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			out.flush();
		} catch (FileNotFoundException e) {
			PushLog.w(TAG, e);
			e.printStackTrace();
		} catch (IOException e) {
			PushLog.w(TAG, e);
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 判断sdcard是否存在
	 * 
	 * @return
	 */
	public boolean hasSdcard() {
		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		}

		return false;
	}

	/**
	 * 读取path路径下的文件
	 * 
	 * @param path
	 * @return
	 */
	public byte[] read(String path) {
		// Returns null for an empty path, a missing file or any read error, because exceptions are
		// swallowed; an existing empty file gives a zero-length array.
		byte[] data = null;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				InputStream inputStream = null;
				ByteArrayOutputStream outputStream = null;
				try {
					inputStream = new FileInputStream(file);
					outputStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = 0;
					// Copies in chunks of 1024 bytes until read returns -1, so files of any size
					// are gathered whole in memory.
					while ((len = inputStream.read(buffer)) != -1) {
						outputStream.write(buffer, 0, len);
					}

					data = outputStream.toByteArray();
				} catch (Exception e) {
				} finally {
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (IOException e) {
						}
					}
					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
		return data;
	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	// 将字节数组转换成为16进制字符串
	public static String toHexString(byte[] b) {
		// Two lowercase hex characters per byte, high nibble first; an empty array gives "".
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			// The mask and unsigned shift turn the signed byte into 0..15. For the byte 0xA3
			// (-93): (0xA3 & 0xf0) >>> 4 = 10 gives 'a', and 0xA3 & 0x0f = 3 gives '3', so the
			// output is "a3".
			sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
			sb.append(HEX_DIGITS[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * MD5校验
	 * 
	 * @param data
	 * @return
	 */
	public String md5(byte[] data) {
		InputStream fis = null;
		String result = null;
		try {
			// Null data makes the ByteArrayInputStream constructor throw a NullPointerException,
			// which none of the catches below handle.
			fis = new ByteArrayInputStream(data);
			byte[] buffer = new byte[1024];

			MessageDigest md5Digest = MessageDigest.getInstance("MD5");
			int numRead = 0;
			// Feeds the digest in 1024-byte chunks. Empty input skips the loop and still yields
			// the 32-character digest of no bytes.
			while ((numRead = fis.read(buffer)) > 0) {
				md5Digest.update(buffer, 0, numRead);
			}

			// MD5 gives 16 bytes, so the result is always 32 lowercase hex characters; it stays
			// null only if MD5 is not available.
			result = toHexString(md5Digest.digest());
		} catch (FileNotFoundException e) {
			PushLog.w(TAG, e);
		} catch (IOException e) {
			PushLog.w(TAG, e);
		} catch (NoSuchAlgorithmException e) {
			PushLog.w(TAG, e);
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}

			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
}
