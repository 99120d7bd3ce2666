/*
 * Holds the data posted to send a check code by SMS; ClientSMSService.sendSms fills info with app,
 * device and phone details and sets sessionId and riskInfo before posting it.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.WSecurityData;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterSMSRequest
implements IMTOPDataObject
{
  public MobilePreCheckRequest info;
  public String sessionId = null;
  public WSecurityData riskInfo = null;

  public boolean NEED_SESSION = false;
  public boolean NEED_ECODE = false;
  public String VERSION = "1.0";
  public String API_NAME = "mtop.havana.register.sendcheckinfobysms";

  public MtopRegisterSMSRequest()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
