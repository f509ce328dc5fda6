/*
 * Encrypts strings with AES in CBC mode and encodes the ciphertext as lowercase hex, and decrypts
 * it back. Both directions rebuild the same key on each call: the MD5 hex of a fixed password and
 * salt, cut to its first 24 characters. The ASCII bytes of those characters form a 24-byte AES
 * key, which is paired with the zero IV. Failures are logged and turned into null.
 */
package com.brarefen.basecore.crypto;

import android.text.TextUtils;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密/解密工具类
 */
public class AesUtils {
    /**
     * Each byte is masked to the range 0..255 and padded to two lowercase digits, e.g. byte -1
     * gives "ff" and byte 10 gives "0a". The output is therefore twice as long as the input.
     */
    public static String bytesToHex(byte[] bytes) {
        String s = "";
        for (int i = 0; i < bytes.length; i++) {
            String sp = Integer.toHexString(bytes[i] & 0xff);
            if (sp.length() == 1) {
                s += "0" + sp;
            } else {
                s += sp;
            }
        }
        return s;
    }

    public static String encrypt(String txt) {
        if (txt == null)
            return null;

        try {
            String sKey = AesUtils.md5("123", "AES_KEY_SALT_PLACEHOLDER");
            if (sKey.isEmpty()) {
                return null;
            } else {
                // The MD5 hex is 32 characters. Keeping 24 of them gives 24 key bytes, which
                // selects AES-192.
                sKey = sKey.substring(0, 24);

                // 偏移量IV固定为十六个零的字节数组
                byte[] iv = new byte[16];
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

                SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec,ivParameterSpec);
                byte[] encrypted = cipher.doFinal(txt.getBytes("UTF-8"));

                return bytesToHex(encrypted);
            }
        } catch (Exception e) {
            Log.d("AESDecrypt", "error:" + e.getMessage());
        }
        return null;
    }

    public static String decrypt(String sSrc) {
        try {
            String sKey = AesUtils.md5("123", "AES_KEY_SALT_PLACEHOLDER");
            if (sKey.isEmpty()) {
                return null;
            } else {
                sKey = sKey.substring(0, 24);
                SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // 偏移量IV固定为十六个零的字节数组
                byte[] iv = new byte[16];
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
                // Malformed hex or wrong padding throws and ends in the catch, which returns null.
                // A null sSrc ends there the same way.
                byte[] sr = cipher.doFinal(hexToBytes(sSrc));
                return new String(sr, "UTF-8");
            }
        } catch (Exception e) {
            Log.d("AESDecrypt", "error:" + e.getMessage());
            return null;
        }
    }

    /**
     * Spaces are removed and the case is folded, so "0a ff" becomes the bytes 0x0A and 0xFF. A
     * non-hex pair makes Integer.decode throw NumberFormatException.
     */
    public static  byte[] hexToBytes(String hex) {
        hex = hex.trim().replace(" ", "").toUpperCase(Locale.US);
        // 奇数长度时忽略最后一个字符
        int len = hex.length() / 2;

        byte[] bytes = new byte[len];

        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            int val = Integer.decode("0x" + hex.substring(pos, pos + 1) + hex.substring(pos + 1, pos + 2)) & 0xFF;
            bytes[i] = (byte) (val);
        }

        return bytes;
    }

    public static String md5(String password, String salt) {
        // A null or empty password returns the empty string, which encrypt and decrypt treat as
        // failure.
        if (TextUtils.isEmpty(password)) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((password + salt).getBytes());
            return bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
