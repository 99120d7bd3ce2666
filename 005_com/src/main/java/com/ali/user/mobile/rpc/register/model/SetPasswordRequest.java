/*
 * Extends the shared member request base with a password; MtopRegisterRequest carries it in info.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;

import unnamed.ClassRefAnchor;

public class SetPasswordRequest extends MemberRequestBase{

  public String  password;

  public SetPasswordRequest() {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }

}
