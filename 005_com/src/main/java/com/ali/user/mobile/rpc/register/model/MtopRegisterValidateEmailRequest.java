/*
 * Request object for validating email verify info; it carries only an EmailVerifyRequest in info
 * and, unlike the other register requests, has no session id or risk data.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterValidateEmailRequest implements IMTOPDataObject
{
  public EmailVerifyRequest info;

  public boolean NEED_SESSION = false;
  public boolean NEED_ECODE = false;
  public String VERSION = "1.0";
  public String API_NAME = "mtop.havana.register.validateemailverifyinfo";

  public MtopRegisterValidateEmailRequest()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
