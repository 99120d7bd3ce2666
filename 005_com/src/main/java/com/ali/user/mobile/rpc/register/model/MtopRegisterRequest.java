/*
 * Holds the data posted for the register-join call: a password request in info, plus optional
 * extra entries, a session id and risk data.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.WSecurityData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterRequest implements IMTOPDataObject
{
  public SetPasswordRequest info;
  /**
   * These three are null by default, and callers set only the ones they need.
   */
  public Map<String, String> extra = null;
  public String sessionId = null;
  public WSecurityData riskInfo = null;

  public boolean NEED_SESSION = false;
  public boolean NEED_ECODE = false;
  public String VERSION = "1.0";
  public String API_NAME = "mtop.havana.register.join";

  public MtopRegisterRequest()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
