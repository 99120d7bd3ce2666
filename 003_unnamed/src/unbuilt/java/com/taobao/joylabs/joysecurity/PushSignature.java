/*
 * Signs request parameters with a native routine. setSignature draws a random 64-bit nonce and the
 * current Unix time in seconds. calcSignature builds a canonical string from the method, the API
 * name and the sorted parameters. It passes that string to native code with a 16-byte key decoded
 * from a 32-character hex string. On success the nonce, timestamp and signature are appended to
 * the caller's list. The single instance registers itself with NdkHelper when
 * SpeechConstants.enabled is set.
 */
package com.taobao.joylabs.joysecurity;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taobao.joylabs.joysecurity.utils.NdkHelper;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.SpeechConstants;

public class PushSignature {
	private static String NONECE_KEY = "nonce";
	private static String TS_KEY = "timestamp";
	private static String SIGNATURE_KEY = "signature";

	private static SecureRandom sRandom = new SecureRandom();
	private static int SECKEY_LENGTH = 32;
	private static PushSignature sPushSignature = new PushSignature();

	/**
	 * Load and registration failures are swallowed, so a missing library shows up later as a null
	 * signature rather than an exception.
	 */
	private PushSignature() {
		if (SpeechConstants.enabled){
			try{
				NdkHelper.getInstance().registerJNI(this, 0);
			}catch(Exception ex){
			}catch(UnsatisfiedLinkError ex){
			}
		}
	}

	public static PushSignature getInstance() {
		return sPushSignature;
	}

	/**
	 * Each pair of characters forms one byte, high digit first, so "0a" becomes 10; input that is
	 * not exactly 32 characters returns null.
	 */
	private static byte[] hexStringToByteArray(String s) {
		byte[] b = null;
		// length must be 32 for a 128-bit key (16 bytes)
		if (!TextUtils.isEmpty(s) && s.length() == 32) {
			int len = s.length();
			b = new byte[len / 2];
			// convert two hex to one byte
			for (int i = 0; i < len; i += 2) {
				b[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
						+ Character.digit(s.charAt(i + 1), 16));
			}
		}
		return b;
	}

	/**
	 * Adds nonce, timestamp and signature parameters to the given list.
	 * @return true if a signature was computed and added
	 */
	public boolean setSignature(List<NameValuePair> params, boolean isPost, String apiName, String key) {
		boolean ret = false;

		if (null == params) {
			return ret;
		}
		// The random value lies between 0 and 2^64-1, so the hex nonce has up to 16 characters
		// with no leading zeros.
		String nonceStr = new BigInteger(64, sRandom).toString(16);
		String timestampStr = String.valueOf(System.currentTimeMillis() / 1000);

		String signature = PushSignature
				.getInstance()
				.calcSignature(isPost ? "POST" : "GET", timestampStr, nonceStr,
						apiName, params, key);
		// The list is extended only when signing succeeds; on failure it is left untouched and
		// false is returned.
		if (null != signature) {
			// getNormalizedStr already folded nonce and timestamp into the signed string using a
			// copy, so the same values are appended here for the receiver.
			params.add(new BasicNameValuePair(NONECE_KEY, nonceStr));
			params.add(new BasicNameValuePair(TS_KEY, timestampStr));
			params.add(new BasicNameValuePair(SIGNATURE_KEY, signature));
			ret = true;
		}
		return ret;
	}

	public String calcSignature(String httpMethod,String timestamp,String nonce,String apiName,List<NameValuePair> params,String hexkey){
		String ret = null;
		String normalizedStr = getNormalizedStr(httpMethod, timestamp, nonce, apiName, params);
		// Keys of any other length yield null without calling native code; a 32-character key also
		// passes the length check in hexStringToByteArray, so key is non-null there.
		if(null != hexkey && hexkey.length() == SECKEY_LENGTH ){
			byte[] key = hexStringToByteArray(hexkey);
			try{
				// getBytes uses the platform default charset; native failures, including a missing
				// library, are caught and leave ret null.
				ret = this.calcSigWithInitedSecKey(normalizedStr.getBytes(), key);
			}catch(Exception ex){}catch(UnsatisfiedLinkError ex){}
		}
		return ret;
	}

	@SuppressLint("DefaultLocale")
	private String getNormalizedStr(String httpMethod,String timestamp,String nonce,String apiName,List<NameValuePair> params){
		StringBuilder builder = new StringBuilder();
		// A copy is sorted, so the caller's list keeps its order and does not yet hold nonce and
		// timestamp.
		List<NameValuePair> paramsWithExtra = new ArrayList<NameValuePair>(params.size() + 2);
		for (NameValuePair item : params) {
			paramsWithExtra.add(item);
		}
		paramsWithExtra.add(new BasicNameValuePair(NONECE_KEY, nonce));
		paramsWithExtra.add(new BasicNameValuePair(TS_KEY, timestamp));
		// The signed string is METHOD&encoded apiName&encoded pairs. For example, pairs b=2 and
		// a=1 become a=1&b=2&nonce=..&timestamp=.. before encoding.
		builder.append(httpMethod.toUpperCase(Locale.ENGLISH)).append("&").append(encode(apiName));
		// Sorting is by name only, and Collections.sort is stable, so pairs that share a name keep
		// their original order.
		Collections.sort(paramsWithExtra, new Comparator<NameValuePair>() {
			@Override
			public int compare(NameValuePair lhs, NameValuePair rhs) {
				return lhs.getName().compareTo(rhs.getName());
			}
		});

		// The list always holds at least nonce and timestamp, so the trailing '&' removal below
		// never runs on an empty builder.
		StringBuilder sb = new StringBuilder();
		for(NameValuePair value : paramsWithExtra){
			sb.append(value.getName());
			sb.append("=");
			// Values are joined raw; the whole joined string is URL-encoded once afterwards, so
			// '=' becomes %3D and '&' becomes %26.
			sb.append(value.getValue());
			sb.append("&");
		}
		sb.deleteCharAt(sb.length() - 1); // delete the last '&'
		builder.append("&").append(encode(sb.toString()));
		return builder.toString();
	}

	private native String calcSig(byte[] b);
	private native String calcSigWithInitedSecKey(byte[] input, byte[] key);

	private String encode(String value) {
		try {
			// URLEncoder applies form encoding, so spaces become '+'.
			value = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this branch does not arise in practice.
			value = null;
		}
		return value;
	}
}
