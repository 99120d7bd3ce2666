/*
 * Masks an account name for display, choosing the pattern by whether the name is an email address,
 * eleven digits starting with 1, or anything else.
 */
package com.ali.user.mobile.utils;

import android.text.TextUtils;

import unnamed.ClassRefAnchor;

public class AccountUtil {

    public AccountUtil() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public static String hideAccount(String accountName) {
        String hiddenAccount = "";
        if (TextUtils.isEmpty(accountName)) {
            return hiddenAccount;
        }

        if (accountName.contains("@")) {
            int indexOf = accountName.indexOf("@");
            String before = accountName.substring(0, indexOf);
            String after = accountName.substring(indexOf, accountName.length());
            if (before.length() >= 3) {
                hiddenAccount = before.substring(0, 3) + "***" + after;
            } else {
                hiddenAccount = before + "***" + after;
            }
        } else if (accountName.matches("1\\d{10}")) {
            // This branch is reached only for exactly eleven digits starting with 1, so indices 3
            // and 7 are always in range: 13812345678 becomes 138****5678.
            hiddenAccount = accountName.substring(0, 3) + "****" + accountName.substring(7, accountName.length());
        } else {
            // Other names keep their first and last character, so user01 becomes u***1; a
            // one-character name is returned unmasked.
            if (accountName.length() > 1) {
                String first = accountName.substring(0, 1);
                String end = accountName.substring(accountName.length() - 1, accountName.length());
                hiddenAccount = first + "***" + end;
            } else {
                hiddenAccount = accountName;
            }
        }
        return hiddenAccount;
    }

}
