/*
 * Interface through which the client reads its settings: the connection target, a temporary work
 * path, extension parameters and SSL options. It also supplies the pluggable parts the client
 * delegates to for serialization, encryption, key generation and relationship checks, plus
 * listeners for downstream commands, disconnects and session state. Pass-through defaults such as
 * IEncryptor.LAZY_ENCRYPTOR and IDownstreamCommandListener.LAZY_LISTENER exist in this package.
 */
package com.alibaba.wsf.client.android;

import com.alibaba.wsf.client.android.marshaller.IMarshaller;
import com.alibaba.wsf.client.android.task.IRelationshipJudge;
import com.alibaba.wsf.common.IEncryptor;

import java.io.InputStream;
import java.util.Map;

/**
 * Each getter names one setting or collaborator, so an implementation can be a plain holder of
 * values.
 */
public interface IAliServiceClientConfig {

    /**
     * 协议
     */
    String getProtocol();

    /**
     * 中心地址
     */
    String getHost();

    /**
     * 临时file路径
     */
    String getTempWorkPath();

    /**
     * 拓展参数
     */
    Map<String, Object> getExtendParams();

    /**
     * 序列化工具
     */
    IMarshaller getMarshaller();

    /**
     * 加密解密工具
     */
    IEncryptor getEncryptor();

    /**
     * 关联性判断
     */
    IRelationshipJudge getRelationshipJudge();

    /**
     * 密钥生成器
     */
    ISecretKeyGennerator getSecretKeyGennerator();

    /**
     * 是否使用challenge
     */
    boolean enableChallengeCode();

    /**
     * 日志级别
     */
    String getLogLevel();

    /**
     * 心跳频率
     */
    int[] getHeatbeatInterval();

    /**
     * 下行命令监听器
     */
    public IDownstreamCommandListener<?> getDownstreamCommandListener();

    /**
     * 断开命令监听器
     */
    public IDisconnectCommandListener getDisconnectCommandListener();

    /**
     * 会话状态监听器
     */
    public ISessionStateListener getSessionStateListener();

    /**
     * 是否开启ssl
     */
    public boolean enableSSL();

    /**
     * https svr cert file
     */
    public InputStream certFileStream();
}
