/*
 * Response wrapper for the register call: the MTOP base output plus a data field whose payload is
 * a RegisterResult, null until setData fills it.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopRegisterResponse extends BaseOutDo
{
  private MtopRegisterResponseData data;

  public MtopRegisterResponse()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }

  public MtopRegisterResponseData getData()
  {
    return this.data;
  }
  public void setData(MtopRegisterResponseData data) {
    this.data = data;
  }
}
