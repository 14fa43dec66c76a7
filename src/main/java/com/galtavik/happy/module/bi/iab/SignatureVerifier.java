/*
 * Checks a SHA1withRSA signature over signedData using a Base64-encoded X.509 RSA public key. It
 * returns false for empty inputs, for a signature that is not valid Base64, and for any error
 * during verification. A key that cannot be decoded throws instead of returning false.
 */
package com.galtavik.happy.module.bi.iab;

import android.text.TextUtils;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureVerifier {

    public static boolean verifySignature(String publicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }

        // Errors in the key come out of decodePublicKey as exceptions and are not caught here.
        PublicKey pubKey = SignatureVerifier.decodePublicKey(publicKey);
        return verifyRsaSignature(pubKey, signedData, signature);
    }


    private static PublicKey decodePublicKey(String key) {
        try {
            byte[] decodedKey = Base64.decode(key, Base64.DEFAULT);
            final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            throw new IllegalArgumentException(e);
        }

    }

    private static boolean verifyRsaSignature(PublicKey pubKey, String signedData, String signature) {
        byte[] decodeSignature;
        try {
            decodeSignature = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(pubKey);
            // getBytes uses the default charset, which is UTF-8 on Android, so the signed data has
            // to be encoded the same way.
            sig.update(signedData.getBytes());

            return sig.verify(decodeSignature);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            return false;
        }
    }
}
