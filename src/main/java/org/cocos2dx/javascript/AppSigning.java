/*
 * Gives the fingerprint of the app's signing certificate under MD5, SHA-1 or SHA-256. Each public
 * method passes a Java algorithm name to getSignatureDigest. That method hashes the package's
 * first signature and writes each byte as two uppercase hex digits joined by colons, so the bytes
 * 0x7C and 0xFD give "7C:FD".
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 应用签名的指纹，格式同keytool：大写十六进制，每字节以":"分隔
 */
public class AppSigning {
    public static String getMD5(Context context) {
        return getSignatureDigest(context, "MD5");
    }

    public static String getSHA256(Context context) {
        return getSignatureDigest(context, "SHA-256");
    }

    public static String getSha1(Context context) {
        return getSignatureDigest(context, "SHA-1");
    }

    private static String getSignatureDigest(Context context, String algorithm) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            // Only the first signature is hashed, so a package with several signers still yields
            // one fingerprint.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A colon goes before every byte except the first, so there is no leading or
                // trailing separator.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return "";
        }
    }
}
