/*
 * Single-method callback that reports the outcome of a check as an int and a String.
 */
package com.ixbenix.update;

public abstract interface CheckResult
{
    public abstract void result(int paramInt1, String paramString);
}
