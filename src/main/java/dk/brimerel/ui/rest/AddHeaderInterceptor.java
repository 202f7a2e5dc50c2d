/*
 * OkHttp interceptor that adds an HTTP Basic Authorization header to each request before passing
 * it down the chain.
 */
package dk.brimerel.ui.rest;

import android.util.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // Basic auth credentials as "username:password"
        String base = "BASIC_AUTH_USER:BASIC_AUTH_PASSWORD";

        // NO_WRAP keeps the Base64 text on one line, because a line break would corrupt the header
        // value.
        String authHeader = "Basic " + Base64.encodeToString(base.getBytes(), Base64.NO_WRAP);
        Request authRequest = chain.request().newBuilder().addHeader("Authorization", authHeader).build();
        return chain.proceed(authRequest);
    }
}
