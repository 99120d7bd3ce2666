package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class CountryCode implements IMTOPDataObject{
	public String code; // Country Code Number as 86
	public String pinyin;
    /**
     * id is the only numeric field and starts at 0. code is kept as text, not as a number.
     */
    public int id;
    public String domain; //Country Domain Abbreviation as cn
    public String name;
    public String checkPattern;

    public CountryCode() {
        // never runs; only references the class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
