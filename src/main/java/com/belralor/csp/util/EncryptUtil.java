/*
 * RSA helpers using PKCS#1 v1.5 padding in ECB mode. encrypt takes a Base64 X.509 public key from
 * the caller, and decrypt uses the Base64 PKCS#8 private key held in base64PrivateKey. Both
 * exchange ciphertext as Base64 text. On any failure encrypt returns an empty string, while
 * decrypt returns its input unchanged.
 */
package com.belralor.csp.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA工具类
 * 公钥加密私钥解密
 * */
public final class EncryptUtil {
    /**
     * Must hold a Base64 PKCS#8 RSA private key; decrypt decodes it again on every call.
     */
    static String base64PrivateKey = "BASE64_PRIVATE_KEY_PLACEHOLDER";


    /**
     * 使用公钥加密
     * @param data 待加密字符串
     * @param publicKey 公钥
     * @return Base64编码的加密结果，失败时返回空字符串
     */
    public static String encrypt(String data, String publicKey) {
        String base64EncryptData;
        try {
            //base64 转成字节
            byte[] bytes = Base64.decode(publicKey, Base64.DEFAULT);
            //构造公钥使用X509EncodedKeySpec，构造私钥使用PKCS8EncodedKeySpec
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
            //使用公钥 RSA 加密数据
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //执行加密
            byte[] encryptByte = cipher.doFinal(data.getBytes("UTF-8"));
            //转成 base64
            base64EncryptData = Base64.encodeToString(encryptByte, Base64.DEFAULT);
        } catch (Exception e) {
            base64EncryptData = "";
            e.printStackTrace();
        }
        return base64EncryptData;
    }

    /**
     * 私钥解密
     *
     * @param encryptedData 已加密数据
     * @return String 解密数据
     */
    public static String decrypt(String encryptedData) {
        try {
            // base64 转成字节
            byte[] bytes = Base64.decode(base64PrivateKey, Base64.DEFAULT);
            // 这里构造私钥时候使用 PKCS8EncodedKeySpec
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);

            // 使用私钥解密，初始化Cipher实例，选择RSA/ECB/PKCS1Padding算法
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            // 解码Base64字符串
            byte[] encryptedDataBytes = Base64.decode(encryptedData, Base64.DEFAULT);
            // 执行解密操作
            byte[] decryptedBytes = cipher.doFinal(encryptedDataBytes);
            // 返回解密后的字符串
            return new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Because the input comes back unchanged on failure, the return value alone does not
            // show whether decryption worked.
            return encryptedData;
        }
    }
}
