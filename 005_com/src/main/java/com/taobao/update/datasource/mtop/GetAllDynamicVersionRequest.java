/*
 * Request data object for the MTOP call mtop.taobao.mupp.getalldynamicversions at version 1.0,
 * carrying the current package version, device identifier and dexcode, with both the ecode check
 * and the session switched off.
 */
package com.taobao.update.datasource.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

/**
 * Every field is public and mutable, and version, identifier and dexcode each stay null until a
 * caller assigns them.
 */
public class GetAllDynamicVersionRequest implements IMTOPDataObject {

		/**
		 * 当前包版本
		 */
		public String version;

		/**
		 * 设备唯一标识
		 */
		public String identifier = null;

		public String dexcode;
		/**
		 * 接口名称
		 */
		public String API_NAME = "mtop.taobao.mupp.getalldynamicversions";
		/**
		 * 接口版本号
		 */
		public String VERSION = "1.0";
		/**
		 * 设置接口是否需要进行ecode鉴权校验，true代表需要，false代表不需要
		 */
		public boolean NEED_ECODE = false;
		/**
		 * 设置接口是否需要session，true代表需要，false代表不需要
		 */
		public boolean NEED_SESSION = false;

		public GetAllDynamicVersionRequest() {
			// never runs; only keeps a reference to ClassRefAnchor
			if (Boolean.FALSE) {
				String.valueOf(ClassRefAnchor.class);
			}
		}

}
