/*
 * Groups a list of country codes under one index string, one group per instance.
 */
package com.ali.user.mobile.rpc.register.model;

import java.util.List;

import unnamed.ClassRefAnchor;

public class NameGroupedCountryCode
{
  public List<CountryCode> countryCodeList;
  public String index;

  public NameGroupedCountryCode()
  {
    if (Boolean.FALSE) {
      String.valueOf(ClassRefAnchor.class);
    }
  }
}
