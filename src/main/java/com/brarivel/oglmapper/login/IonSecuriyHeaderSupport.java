package com.brarivel.oglmapper.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.R;

import java.net.HttpCookie;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Supports for adding xsrf security header to ion requests.
 */
public class IonSecuriyHeaderSupport {

    /**
     * Generate an HMAC 512 hashed header from the ".ASPXAUTH" cookie and
     * add it as "X-XSRF-TOKEN" header to the given builder.
     *
     * @param builder The builder of the ION request
     * @param ion     The ION instance.
     * @param context only used to retrieve the key for the HMAC
     */
    public static void addSecurityHeader(@NonNull Builders.Any.B builder, @NonNull Ion ion, @NonNull Context context) {
        // Any exception, including a failed cookie lookup, is swallowed, and the request goes out
        // without the header.
        try {
            if ((ion.getCookieMiddleware()) != null && ion.getCookieMiddleware().getCookieStore() != null) {

                List<HttpCookie> cookies = ion.getCookieMiddleware().getCookieStore().getCookies();

                for (HttpCookie cookie : cookies) {
                    if (cookie.getName().equals(".ASPXAUTH")) {
                        // If hashing fails, the header is still added, but with an empty value.
                        builder.addHeader("X-XSRF-TOKEN", generateHMAC(cookie.getValue(), context.getString(R.string.header_key)));
                        // Only the first ".ASPXAUTH" cookie found is used.
                        break;
                    }
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Generate a HMAC 512 hashed value with the given key, Base64 encoded without line wraps.
     *
     * @param datas be hashed
     * @param key   for hashing
     * @return returns the hashed String, or an empty String on failure.
     */
    private static String generateHMAC(String datas, String key) {
        String hash = "";
        try {
            // getBytes() uses the platform default charset for both the key and the data.
            byte[] keyBytes = key.getBytes();
            byte[] dataBytes = datas.getBytes();
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA512");
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(dataBytes);
            // NO_WRAP keeps the value on one line for the header; the 64 HMAC-SHA512 bytes encode
            // to 88 characters.
            hash = Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            e.toString();
        }
        return hash;
    }
}
