package com.callerix.cloudclassroom_gxygwypx.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB加密与解密，密钥由设备ID派生
 */
public class AesCipherHelper {

  private String aesKey;

  private static AesCipherHelper instance;

  public static AesCipherHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (AesCipherHelper.class) {
        if (instance == null) {
          instance = new AesCipherHelper(context);
        }
      }
    }
    return instance;
  }

  private AesCipherHelper(Context context) {
    aesKey = sha256Hex(getDeviceId(context) + "KEY_SALT_PLACEHOLDER").substring(0, 16);
  }

  // 获取设备ID
  @SuppressLint("HardwareIds")
  private String getDeviceId(Context context) {
    try {
      //获取序列号
      String serial = (String) Build.class.getField("SERIAL").get(null);
      if (TextUtils.isEmpty(serial)) {
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
      } else {
        return serial;
      }
    } catch (Exception e) {
      //获取序列号出错时使用ANDROID_ID
      String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      return android_id;
    }
  }

  // 数据取SHA-256摘要的十六进制字符串
  private String sha256Hex(String data) {
    if ((data != null) && (data.length() > 0)) {
      try {
        MessageDigest digest = java.security.MessageDigest
            .getInstance("SHA-256");
        digest.update(data.getBytes());
        byte messageDigest[] = digest.digest();
        // Create Hex String
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < messageDigest.length; i++) {
          String shaHex = Integer.toHexString(messageDigest[i] & 0xFF);
          if (shaHex.length() == 1) {
            hexString.append('0');
          }
          hexString.append(shaHex);
        }
        return hexString.toString();
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * 加密
   */
  public String encrypt(String content) {
    try {
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), "AES");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      byte[] b = cipher.doFinal(content.getBytes());
      return Base64.encodeToString(b, Base64.NO_WRAP);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 解密
   */
  public String decrypt(String content) {
    try {
      byte[] src = Base64.decode(content, Base64.NO_WRAP);
      Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
      SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), "AES");
      cipher.init(Cipher.DECRYPT_MODE, key);
      byte[] original = cipher.doFinal(src);
      return new String(original);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
