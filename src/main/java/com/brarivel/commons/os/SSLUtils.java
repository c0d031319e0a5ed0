package com.brarivel.commons.os;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;

import com.koushikdutta.async.http.AsyncHttpClient;

import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * This class contains utils to manage SSL connections.
 */
public class SSLUtils {

    /**
     * Setup the certificate to a AsyncHttpclient.
     * @param client the AsyncHttpClient object
     * @param context the application context
     * @param certificate the certificate RAW resource
     * @param certificatePassword unused
     * @deprecated Preferable use {@link SSLUtils#setupCertificateAccess(AsyncHttpClient, Context, int)}
     */
    @Deprecated
    public static void setupCertificateAccess(AsyncHttpClient client,
                                                final Context context,
                                                @RawRes final int certificate,
                                                final int certificatePassword) {
        // The password argument is ignored and the keystore is loaded without one.
        setupCertificateAccess(client, context, certificate);
    }

    /**
     * Setup the certificate to a AsyncHttpclient.
     * @param client the AsyncHttpClient object
     * @param context the application context
     * @param certificate the certificate RAW resource
     */
    public static void setupCertificateAccess(@NonNull AsyncHttpClient client,
                                              @NonNull final Context context,
                                              @RawRes final int certificate) {
        // Any failure while reading the resource or building the context is printed and not
        // rethrown.
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            // With a null password the keystore integrity is not checked on load, and keys are
            // read without a password.
            char[] keyStorePassword = null;
            ks.load(context.getResources().openRawResource(certificate),
                    keyStorePassword);
            kmf.init(ks, keyStorePassword);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The same keystore supplies the client keys and the trusted certificates, so only
            // certificates in this resource are trusted.
            tmf.init(ks);
            // The protocol is fixed to TLS 1.2.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            // The trust managers are set on the middleware as well as inside the context.
            client.getSSLSocketMiddleware().setTrustManagers(tmf.getTrustManagers());
            client.getSSLSocketMiddleware().setSSLContext(sslContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
