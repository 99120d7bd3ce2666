package com.huawei.ihap.common.encryption;

/**
 * 此类是Security模块的异常类
 *
 */
public class SecurityException extends Exception
{
    private static final long serialVersionUID = -1007994108263735701L;

    /**
     * 无参构造方法。
     *
     */
    public SecurityException(){};
    
    /**
     * 构造方法。
     *
     * @param str 异常信息。
     */
    public SecurityException(String str)
    {
        super(str);
    }

    /**
     * 构造方法。
     *
     * @param str 异常信息。
     * @param cause 致异常原因。
     */
    public SecurityException(String str, Throwable cause)
    {
        super(str, cause);
    }

    /**
     * 构造方法。
     *
     * @param cause 异常原因。
     */
    public SecurityException(Throwable cause)
    {
        super(cause);
    }    
}
