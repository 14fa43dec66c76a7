/*
 * Loads one X.509 certificate into an in-memory key store and turns it into a TLS socket factory
 * whose trust managers accept only chains leading to that certificate. The constructor tries the
 * asset file first. It falls back to the Base64 text whenever the asset attempt fails for any
 * reason. If both fail, the key store stays null and createSocketFactory throws.
 */
package com.taltevel.ads.internal.client;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Builds an SSLSocketFactory that trusts a single certificate,
 * loaded from the assets or, failing that, from a Base64 string.
 */
public final class CertificateSslFactory {

    /**
     * Returns null on undecodable Base64 instead of throwing, so callers must cope with a null
     * stream.
     */
    private static InputStream decodeBase64(String data) {
        InputStream in;
        try {
            byte[] buffer = Base64.decode(data, Base64.DEFAULT);
            in = new ByteArrayInputStream(buffer);
        } catch (Exception ignore) {
            return null;
        }
        return in;
    }

    /**
     * Null when neither source produced a certificate; set only in the constructor.
     */
    private KeyStore keyStore;

    public CertificateSslFactory(Context context, String assetPath, String base64Cert) {
        keyStore = loadKeyStoreFromAssets(context, assetPath);
        if(keyStore==null){
            keyStore = loadKeyStoreFromBase64(base64Cert);
        }
    }

    private static KeyStore loadKeyStoreFromBase64(String base64Cert){
        KeyStore keyStore = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // With a null stream, the close in the finally block throws, so the outer catch yields
            // a null key store.
            InputStream caInput = decodeBase64(base64Cert);
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // A key store must be loaded before entries can be set; loading with null arguments
            // creates an empty one.
            keyStore.load(null, null);
            // The store holds this single certificate, as a trusted entry under the alias "ca".
            keyStore.setCertificateEntry("ca", ca);
        } catch (Exception e) {
            keyStore = null;
        }

        return keyStore;
    }

    private static KeyStore loadKeyStoreFromAssets(Context context, String assetPath) {
        KeyStore keyStore = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Any failure, including a missing asset, is caught below and returns null so the
            // constructor can try the Base64 source.
            InputStream caInput = new BufferedInputStream(context.getAssets().open(assetPath));
            Certificate ca;
            try {
                ca = cf.generateCertificate(caInput);
            } finally {
                caInput.close();
            }

            // Create a KeyStore containing our trusted CAs
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
        } catch (Exception e) {
            keyStore = null;
        }

        return keyStore;
    }

    public SSLSocketFactory createSocketFactory() throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {

        // Reached when both sources failed in the constructor.
        if(keyStore==null){
            throw new RuntimeException("No KeyStore");
        }

        // Create an TrustManager that trusts the CAs in the KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext context = SSLContext.getInstance("TLS");
        // No key managers are given, so no client certificate is offered, and a null random uses
        // the default source. Each call builds a new context.
        context.init(null, tmf.getTrustManagers(), null);
        return context.getSocketFactory();
    }
}
