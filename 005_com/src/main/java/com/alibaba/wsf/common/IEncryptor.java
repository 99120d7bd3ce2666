/*
 * Key-based encryption and decryption of byte arrays, with a default that leaves content
 * untouched.
 */
package com.alibaba.wsf.common;

public interface IEncryptor {

    /**
     * 加密内容
     */
    public byte[] encrypt(String key, byte[] content);

    /**
     * 解密内容
     */
    public byte[] decrypt(String key, byte[] content);

    /**
     * Returns content unchanged for any key, so encrypt and decrypt are identities.
     */
    static IEncryptor LAZY_ENCRYPTOR = new IEncryptor() {

        @Override
        public byte[] decrypt(String key, byte[] content) {
            return content;
        }

        @Override
        public byte[] encrypt(String key, byte[] content) {
            return content;
        }

    };
}
