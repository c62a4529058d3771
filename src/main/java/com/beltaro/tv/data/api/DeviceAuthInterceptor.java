package com.beltaro.tv.data.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.data.query.s_2;

import m5.H_2;
import m5.I_2;
import m5.O_2;
import m5.y_2;
import m5.z_2;

import s5.f;

public final class DeviceAuthInterceptor implements z_2 {

    private final DeviceSession session;

    public DeviceAuthInterceptor(DeviceSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public final O_2 intercept(y_2 chain) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // The cast assumes every chain passed in is an f; any other chain type fails here with
        // ClassCastException.
        f realChain = (f) chain;
        I_2 request = realChain.e;
        // The login call is what obtains the token, so it is sent without one.
        if (s_2.r0(request.a.b(), "/api/my/login", false)) {
            return realChain.b(request);
        }
        // A null or blank cached token sends the request on unchanged, with no Authorization
        // header.
        String cachedToken = this.session.cachedToken();
        if (cachedToken != null && !StringsKt.isBlank(cachedToken)) {
            H_2 b = request.a();
            b.b("Authorization", "Bearer ".concat(cachedToken));
            request = b.a();
        }
        return realChain.b(request);
    }
}
