/*
 * Single-method callback that reports the outcome of an update as two int values.
 */
package com.ixbenix.update;

public abstract interface UpdateResult
{
    public abstract void result(int paramInt1, int paramInt2);
}
