package com.beltaro.tv.data.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import m5.F_2;
import m5.H_2;
import m5.I_2;
import m5.O_2;
import m5.U_2;
import m5.b_2;

public final class DeviceTokenAuthenticator implements b_2 {

    private final DeviceSession session;

    private final F_2 bareClient;

    public DeviceTokenAuthenticator(DeviceSession session, F_2 bareClient) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(bareClient, "bareClient");
        this.session = session;
        this.bareClient = bareClient;
    }

    // Number of responses in the chain, counting this one and every prior response.
    private final int responseCount(O_2 response) {
        // Example: a response with one prior response gives 2.
        int count = 1;
        while (true) {
            O_2 prior = response != null ? response.t : null;
            if (prior == null) {
                return count;
            }
            count++;
            response = response.t;
        }
    }

    /**
     * Returns null, so no retry, when a token-bearing request already has a prior response, or
     * when the session yields no fresh token.
     */
    @Override
    public final I_2 authenticate(U_2 route, O_2 response) {
        Intrinsics.checkNotNullParameter(response, "response");
        I_2 priorRequest = response.k;
        // A retry that already carried a token was rejected again: give up.
        if (priorRequest.c.g("Authorization") != null && responseCount(response) >= 2) {
            return null;
        }
        // Header "Bearer  abc " becomes "abc"; a request without the header passes null.
        String header = priorRequest.c.g("Authorization");
        String trim = header != null ? StringsKt.trim((CharSequence) StringsKt.removePrefix(header, "Bearer ")).toString() : null;
        DeviceSession deviceSession = this.session;
        String freshToken = deviceSession.refreshIfStale(trim, this.bareClient);
        if (freshToken == null) {
            return null;
        }
        // The retry keeps the prior request and only replaces its Authorization header.
        H_2 builder = priorRequest.a();
        builder.b("Authorization", "Bearer ".concat(freshToken));
        return builder.a();
    }
}
