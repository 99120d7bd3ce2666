package mtopsdk.security;

import unnamed.ClassRefAnchor;

/**
 * body加密接口
 */
public interface ISecurityBodyDataEx {

    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    /**
     * @param data     原始数据
     * @param appKey   appKey
     * @param authCode authCode是调用mtop进行鉴权的校验码
     * @return 加密结果
     */
    public abstract String getSecurityBodyDataEx(String data, String appKey, int authCode);

}
