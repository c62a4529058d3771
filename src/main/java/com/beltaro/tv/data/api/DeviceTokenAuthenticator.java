/*
 * Answers OkHttp 401 challenges by getting a fresh device token from DeviceSession and resending
 * the rejected request with it, stopping after one authenticated retry. OkHttp calls authenticate
 * with the rejected response, and a null return ends the retries so that response reaches the
 * caller.
 */
package com.beltaro.tv.data.api;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import m5.H_2;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class DeviceTokenAuthenticator implements Authenticator {

    private final DeviceSession session;

    private final OkHttpClient bareClient;

    public DeviceTokenAuthenticator(DeviceSession session, OkHttpClient bareClient) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(bareClient, "bareClient");
        this.session = session;
        this.bareClient = bareClient;
    }

    // Number of responses in the chain, counting this one and every prior response.
    private final int responseCount(Response response) {
        // Example: a first 401 with no priorResponse gives 1; the 401 that answers one retry gives
        // 2.
        int count = 1;
        while (true) {
            Response prior = response != null ? response.priorResponse() : null;
            if (prior == null) {
                return count;
            }
            count++;
            response = response.priorResponse();
        }
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Request priorRequest = response.request();
        // A retry that already carried a token was rejected again: give up.
        if (priorRequest.headers().get("Authorization") != null && responseCount(response) >= 2) {
            return null;
        }
        String header = priorRequest.headers().get("Authorization");
        // Example: "Bearer abc " becomes "abc"; that token, or null when the request had none,
        // goes to refreshIfStale along with the client to use.
        String trim = header != null ? StringsKt.trim((CharSequence) StringsKt.removePrefix(header, "Bearer ")).toString() : null;
        DeviceSession deviceSession = this.session;
        String freshToken = deviceSession.refreshIfStale(trim, this.bareClient);
        if (freshToken == null) {
            return null;
        }
        H_2 builder = new H_2(priorRequest);
        builder.b("Authorization", "Bearer ".concat(freshToken));
        return builder.a();
    }
}
