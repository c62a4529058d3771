package app.events;

import app.repository.CleanupHandler;

import java.io.IOException;

import m5.O_2;

/**
 * Resumes one continuation from any of three callback types.
 */
public final class NetworkCallback implements
        P0.c_2,
        m5.f,
        e2.e_2 {

    public final c5.g_2 continuation;

    public NetworkCallback(c5.h_2 continuation) {
        this.continuation = continuation;
    }

    // --- P0.c_2 ---

    @Override
    public void a() {
    }

    @Override
    public void c(P0.f billingResult) {
        T4.h_2.f(billingResult, "billingResult");
        // A late callback after cancellation is ignored. The value is true only for result code 0.
        if (continuation.isActive()) {
            continuation.resumeWith(billingResult.a == 0);
        }
    }

    // --- m5.f ---

    @Override
    public void onFailure(m5.e_2 call, IOException e) {
        T4.h_2.f(call, "call");
        Object result = v5.d_2.j(e);
        continuation.resumeWith(result);
    }

    @Override
    public void onResponse(m5.e_2 call, O_2 response) {
        T4.h_2.f(call, "call");
        T4.h_2.f(response, "response");
        CleanupHandler onCancel = new CleanupHandler(1, response);
        // The response is handed over together with a cancel handler built around it.
        continuation.i(response, onCancel);
    }

    // --- e2.e_2 ---

    @Override
    public void onFailure(Exception e) {
        // Guarded like c(); it resumes with null rather than an exception.
        if (continuation.isActive()) {
            continuation.i(null, z4.c_2.m);
        }
    }
}
