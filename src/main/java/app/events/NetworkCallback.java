/*
 * Connects three callback interfaces to one CancellableContinuation. A billing result resumes it
 * with whether the code is 0, and an OkHttp response resumes it with the Response. An OkHttp
 * IOException resumes it with a failure, and the e2.e_2 failure resumes it with null. Only the
 * billing and e2.e_2 paths check isActive first.
 */
package app.events;

import app.repository.CleanupHandler;

import java.io.IOException;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class NetworkCallback implements
        P0.c_2,
        okhttp3.Callback,
        e2.e_2 {

    public final kotlinx.coroutines.CancellableContinuation continuation;

    public NetworkCallback(kotlinx.coroutines.CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    // --- P0.c_2 ---

    @Override
    public void a() {
    }

    @Override
    public void c(P0.f billingResult) {
        T4.h_2.f(billingResult, "billingResult");
        if (continuation.isActive()) {
            continuation.resumeWith(billingResult.a == 0);
        }
    }

    // --- m5.f ---

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        Object result = ResultKt.createFailure(e);
        continuation.resumeWith(result);
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // If the continuation is cancelled, CleanupHandler variant 1 receives this response.
        CleanupHandler onCancel = new CleanupHandler(1, response);
        continuation.resume(response, onCancel);
    }

    // --- e2.e_2 ---

    @Override
    public void onFailure(Exception e) {
        if (continuation.isActive()) {
            continuation.resume(null, z4.c_2.m);
        }
    }
}
