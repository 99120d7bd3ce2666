/*
 * Response data for the register call, binding the shared response base to RegisterResult as its
 * payload.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopRegisterResponseData extends BaseMtopResponseData<RegisterResult>
{
  public MtopRegisterResponseData()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
