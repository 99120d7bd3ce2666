/*
 * Signs HTTP request parameter lists. setSignature draws a random nonce and a timestamp in
 * seconds, then getNormalizedStr builds one canonical string from the HTTP verb, the path and the
 * sorted parameters. A native routine keyed by a 32-character hex secret turns that string into
 * the signature, and the nonce, timestamp and signature are appended to the caller's list. One
 * shared instance exists, and its native methods work only if the library loaded and registration
 * succeeded.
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
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.VersionConstants;

public class PushSignature {

	private static PushSignature sPushSignature = new PushSignature();

	static private String NONECE_KEY = "nonce";
	static private String TS_KEY = "timestamp";
	static private String SIGNATURE_KEY = "signature";

	static private SecureRandom sRandom = new SecureRandom();

	private static int SECKEY_LENGTH = 32;

	/**
	 * Registration failures, including a missing native library, are swallowed here; later native
	 * calls then fail inside calcSignature, which returns null.
	 */
	private PushSignature() {
		if (VersionConstants.ENABLED_DEFAULT)
			try {
				NdkHelper.getInstance().registerJNI(this, 0);
			} catch (Exception e) {
			} catch (UnsatisfiedLinkError e) {
			}
	}

	public static PushSignature getInstance() {
		return sPushSignature;
	}

	/**
	 * Converts a 32-character hex key to its bytes. Returns null if the key is
	 * empty or has another length.
	 */
	private static byte[] hexStringToByteArray(String secKey) {
		if (TextUtils.isEmpty(secKey) || secKey.length() != SECKEY_LENGTH)
			return null;

		int len = secKey.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(secKey.charAt(i), 16) << 4) + Character
					.digit(secKey.charAt(i + 1), 16));
		}
		return data;
	}

	public boolean setSignature(List<NameValuePair> data, boolean usePost,
			String path, String secKey) {
		if (data == null)
			return false;

		// 1. generate nonce and timestamp
		String nonce = new BigInteger(64, sRandom).toString(16);
		// The timestamp is whole seconds, so 12345678 ms gives "12345". The nonce above is 64
		// random bits in lowercase hex without leading zeros.
		String ts = String.valueOf(System.currentTimeMillis() / 1000);

		// 2. calculate signature;
		String signature = this.getInstance().calcSignature(
				usePost ? "POST" : "GET", ts, nonce, path, data, secKey);
		// Returning before the adds leaves the caller's list unchanged when no signature could be
		// made.
		if (signature == null)
			return false;

		// 3. setup data
		data.add(new BasicNameValuePair(NONECE_KEY, nonce));
		data.add(new BasicNameValuePair(TS_KEY, ts));
		data.add(new BasicNameValuePair(SIGNATURE_KEY, signature));

		return true;
	}

	public String calcSignature(String verb, String ts, String nonce,
			String path, List<NameValuePair> data, String secKey) {
		String normalizedStr = getNormalizedStr(verb, ts, nonce, path, data);

		byte[] initKey = null;
		// Only a 32-character key yields the 16-byte key; any other key leaves initKey null, so
		// the result is null.
		if (secKey != null && secKey.length() == SECKEY_LENGTH)
			initKey = hexStringToByteArray(secKey);

		// 1. calculate signature; without a valid key there is none
		String sig = null;
		try {
			if (initKey != null)
				sig = calcSigWithInitedSecKey(normalizedStr.getBytes(), initKey);
		} catch (Exception e) {
			return null;
		} catch (UnsatisfiedLinkError e) {
			return null;
		}
		return sig;
	}

	private native String calcSig(byte[] normalizedStr);

	private native String calcSigWithInitedSecKey(byte[] normalizedStr,
			byte[] initKey);

	@SuppressLint("DefaultLocale")
	private String getNormalizedStr(String verb, String ts, String nonce,
			String path, List<NameValuePair> data) {
		StringBuilder sb = new StringBuilder();

		// The list is copied so the nonce and timestamp join the signed text without touching the
		// caller's list; setSignature appends the same values afterwards.
		List<NameValuePair> dd = new ArrayList<NameValuePair>(data.size() + 2);
		for (Iterator<NameValuePair> i = data.iterator(); i.hasNext();) {
			dd.add(i.next());
		}
		dd.add(new BasicNameValuePair(NONECE_KEY, nonce));
		dd.add(new BasicNameValuePair(TS_KEY, ts));

		sb.append(verb.toUpperCase(Locale.ENGLISH));
		sb.append("&");
		sb.append(encode(path));

		// Sorts by name, then by value when names are equal, so a=2 and a=1 become a=1&a=2
		// whatever the caller's order.
		Collections.sort(dd, new Comparator<Object>() {

			@Override
			public int compare(Object arg0, Object arg1) {
				NameValuePair first = (NameValuePair) arg0;
				NameValuePair second = (NameValuePair) arg1;
				String name1 = first.getName();
				String name2 = second.getName();
				int cmp = name1.compareTo(name2);
				if (cmp == 0) {
					name1 = first.getValue();
					name2 = second.getValue();
					cmp = name1.compareTo(name2);
				}

				return cmp;
			}

		});

		StringBuilder sb2 = new StringBuilder();
		for (NameValuePair e : dd) {
			sb2.append(e.getName());
			sb2.append("=");
			sb2.append(e.getValue());
			sb2.append("&");
		}
		// Removes the trailing '&'. The list always holds the nonce and timestamp, so it is never
		// empty here.
		sb2.deleteCharAt(sb2.length() - 1);

		sb.append("&");
		// Example: verb "get", path "/p", data b=2, nonce "n" and ts "5" give
		// GET&%2Fp&b%3D2%26nonce%3Dn%26timestamp%3D5.
		sb.append(encode(sb2.toString()));
		return sb.toString();
	}

	/**
	 * Form-encodes with UTF-8, so a space becomes '+' and '=' becomes %3D.
	 */
	private String encode(String src) {
		String dst = null;
		try {
			dst = URLEncoder.encode(src, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return dst;
	}
}
