/*
 * Puts the device's bearer token on outgoing OkHttp requests, reading it from the shared
 * DeviceSession each time a request passes through, and leaves the login call untouched.
 */
package com.beltaro.tv.data.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import m5.H_2;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class DeviceAuthInterceptor implements Interceptor {

    private final DeviceSession session;

    public DeviceAuthInterceptor(DeviceSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The cast needs OkHttp's own chain implementation; any other Interceptor.Chain would
        // throw ClassCastException here.
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        // The login call is what obtains the token, so it is sent without one.
        if (StringsKt.endsWith(request.url().encodedPath(), "/api/my/login", false)) {
            return realChain.proceed(request);
        }
        String cachedToken = this.session.cachedToken();
        // A null or blank token sends the request as it is, with no Authorization header added.
        if (cachedToken != null && !StringsKt.isBlank(cachedToken)) {
            H_2 b = new H_2(request);
            b.b("Authorization", "Bearer ".concat(cachedToken));
            request = b.a();
        }
        return realChain.proceed(request);
    }
}
