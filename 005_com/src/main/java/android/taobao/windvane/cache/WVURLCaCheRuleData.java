/*
 * Plain data holder for one URL cache rule; every field is public and mutable, and nothing here
 * fills, checks or compiles them.
 */
package android.taobao.windvane.cache;

import java.util.regex.Pattern;

/**
 * WindVane缓存规则数据结构
 * 
 */
public class WVURLCaCheRuleData {
    /**
     * 规则校验类型
     */
    public int ruleTpye;
    /**
     * 资源类型
     */
    public String resourceType;
    /**
     * 资源表征面
     */
    public int isForPage;
    /**
     * 整包资源的SD路径名称
     */
    public String resourceSDName;
    /**
     * 资源的版本
     */
    public String resourceVersion;
    /**
     * 正则表达式模式
     */
    public Pattern pattern;
    public boolean isFregment;
}
