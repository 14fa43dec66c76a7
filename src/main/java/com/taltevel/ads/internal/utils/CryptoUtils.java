package com.taltevel.ads.internal.utils;

import com.taltevel.ads.AdSdk;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body encryption of the secure URL-directory request: AES/CBC with PKCS5 padding, the key being
 * the MD5 of the app key, a random 16-byte IV in front of the cipher text.
 */
public final class CryptoUtils {

    private final byte[] key;

    public CryptoUtils() {
        byte[] k;
        try {
            String appKey = AdSdk.getAppKey();
            k = MessageDigest.getInstance("MD5").digest((appKey != null ? appKey : "").getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        key = k;
    }

    public byte[] encrypt(byte[] plain) throws IOException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain != null ? plain : new byte[0]);
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return out;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public byte[] decrypt(byte[] data) throws IOException {
        if (data == null || data.length < 16) {
            throw new IOException("cipher text too short");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
