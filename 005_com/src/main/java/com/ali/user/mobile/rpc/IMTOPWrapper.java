/*
 * Sends an mtopsdk data object with a request and returns a response whose type the caller picks;
 * the second overload also takes an ecode string.
 */
package com.ali.user.mobile.rpc;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public interface IMTOPWrapper {
	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

	<T extends BaseMtopResponseData<?>, V> T post(IMTOPDataObject dataObject, V request);

	<T extends BaseMtopResponseData<?>, V> T post(IMTOPDataObject dataObject, V request, String ecode);

}
