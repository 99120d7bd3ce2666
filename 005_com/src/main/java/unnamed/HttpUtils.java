package unnamed;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class HttpUtils {
	
	/**
	 * Returns the body only for a 2xx status; any other status, or any exception, yields null. The
	 * connection is never disconnected, only the reader is closed.
	 */
	public static String getStringFromUrl(String urlString) {
		URL url;
		HttpURLConnection urlConnection;
		InputStreamReader is;
		StringBuilder sb;
		String result;
		CharBuffer buf;
		
		is = null;
		result = null;
		try {
			url = new URL(urlString);
			urlConnection = (HttpURLConnection) url.openConnection();
			configureConnection(urlConnection);
			sb = new StringBuilder();
			// Reads in 1024-char chunks; flip before toString so only the chars just read are
			// appended, clear before the next read.
			buf = CharBuffer.allocate(1024);
			int responseCode = urlConnection.getResponseCode();
			if (responseCode >= 200 && responseCode <= 299) {
				try{
					is = new InputStreamReader(new BufferedInputStream(urlConnection.getInputStream()));
				}
				catch(FileNotFoundException ex){
					is = new InputStreamReader(new BufferedInputStream(urlConnection.getErrorStream()));
				}
			} else {
				return null;
			}
			
			// The reader uses the platform default charset, so non-ASCII bodies depend on device
			// settings.
			while(is.read(buf) > 0) {
				((Buffer) buf).flip();
				sb.append(buf.toString());
				((Buffer) buf).clear();
			}
			result = sb.toString();
		} catch(Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early non-2xx return, where is is still null.
			closeFd(is);
		}
		
		return result;
	}
	
	private static void configureConnection(HttpURLConnection HttpConnection) {
		// Asks the server to close the connection after this request rather than keep it alive.
		HttpConnection.setRequestProperty("connection", "close");
		// Timeouts are in milliseconds: 15 s to connect, 20 s between reads.
		HttpConnection.setConnectTimeout(15000);//连接超时
		HttpConnection.setReadTimeout(20000);//读取超时
		HttpConnection.setInstanceFollowRedirects(true);
	}
	
	public static void closeFd(Closeable fd) {
		try {
			if (null != fd) {
				fd.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * Returns null for null input or if MD5 is unavailable. Hashes the platform-default byte
     * encoding, so non-ASCII input may hash differently across devices.
     */
    public static String getMD5(String str) {
        String md5 = null;
        try {
            if (str != null) {
                byte[] srcBytes = str.getBytes();
                md5 = computeMd5(srcBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return md5;
    }
	
    private static String computeMd5(byte[] srcBytes)
            throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        return digestToHex(md5, srcBytes);
    }
    
    private static String digestToHex(MessageDigest digest, byte[] buffer) {
        return toHex(digest.digest(buffer));
    }   

    
    /**
     * Emits two lowercase hex digits per byte, so a 16-byte MD5 gives 32 characters.
     */
    private static String toHex(byte[] bytes) {
        Formatter formatter = new Formatter();
        try {
            for (byte b : bytes) {
                formatter.format("%02x", b);
            }
            return formatter.toString();
        } finally {
            formatter.close();
        }
    }

}
