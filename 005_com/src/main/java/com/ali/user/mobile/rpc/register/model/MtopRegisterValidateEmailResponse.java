/*
 * Response wrapper for the email-validation call, pairing the MTOP base output with a data field
 * for RegisterReturnValue payloads; getData returns null until setData runs.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopRegisterValidateEmailResponse extends BaseOutDo
{
  private MtopRegisterValidateEmailResponseData data;

  public MtopRegisterValidateEmailResponse()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }

  public MtopRegisterValidateEmailResponseData getData()
  {
    return this.data;
  }
  public void setData(MtopRegisterValidateEmailResponseData data) {
    this.data = data;
  }
}
