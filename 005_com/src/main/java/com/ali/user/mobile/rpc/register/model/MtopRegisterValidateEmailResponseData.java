/*
 * Response data for email validation, binding the shared response base to a RegisterReturnValue
 * payload.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopRegisterValidateEmailResponseData extends BaseMtopResponseData<RegisterReturnValue>
{
  public MtopRegisterValidateEmailResponseData()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
