/*
 * Declares the service contract for fetching account-center H5 URL data by URL type, optionally
 * with a second URL argument, and for a password-recovery request keyed by a time and a token.
 */
package com.ali.user.mobile.url.service;

import com.ali.user.mobile.rpc.h5.MtopAccountCenterUrlResponseData;
import com.ali.user.mobile.rpc.h5.MtopFoundPasswordResponseData;

import unnamed.ClassRefAnchor;

public interface UrlFetchService {
	public static Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

	MtopAccountCenterUrlResponseData foundH5urls(String urlType);

	MtopAccountCenterUrlResponseData foundH5urls(String urlType, String changDaUrl);

	MtopFoundPasswordResponseData foundPassword(long time, String token);
}
