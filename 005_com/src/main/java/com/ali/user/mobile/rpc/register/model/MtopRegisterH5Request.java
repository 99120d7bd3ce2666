/*
 * Request object that asks the register service for a registration link, bundling member info, an
 * extra map and risk data with the API name, version and flags.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;
import com.ali.user.mobile.rpc.login.model.WSecurityData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopRegisterH5Request implements IMTOPDataObject{
	public String API_NAME = "mtop.havana.register.queryregisterlink";
	
	public String VERSION = "1.0";
	
	public boolean NEED_ECODE = false;
	
	public boolean NEED_SESSION = false;
	
	/**
	 * 用户信息
	 */
	public MemberRequestBase info;
	
    /**
     * Values are typed Object here, while the token login request uses a String-only map.
     */
    public Map<String, Object> extra;
    
    public  WSecurityData riskInfo     = null;
}
