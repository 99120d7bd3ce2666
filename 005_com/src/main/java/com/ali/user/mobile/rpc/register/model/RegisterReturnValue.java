/*
 * Payload of the email-validation response, held in MtopRegisterValidateEmailResponseData; all
 * eight fields are public strings with no defaults, so any that are not set stay null.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class RegisterReturnValue implements IMTOPDataObject
{
  public String loginId;
  public String helpCode;
  public String url;
  public String next;
  public String gateWay;
  public String gateWayCorp;
  public String checkcode;
  public String sessionId;

  public RegisterReturnValue()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
