package app.playlist;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

/** Shared latency measurement over a lazily created HTTP client. */
public final class LatencyProbe {

    public static final LatencyProbe INSTANCE = new LatencyProbe();

    public static final E4.k_2 httpClient = new E4.k_2(new SingletonFactory(0));

    /** Sends a GET to [url] and returns the round-trip time in ms, or null on any failure. */
    public static final Long measureLatency(String url) {
        // Timing starts before the client is obtained, so the first call can include client setup.
        long start = System.nanoTime();
        Object safe;
        try {
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) httpClient.getValue();
            m5.H_2 builder = new m5.H_2();
            builder.e(url);
            builder.c("GET", null);
            CloseableKt.closeFinally(client.newCall(builder.a()).execute(), null);
            // Nanoseconds to milliseconds, e.g. 250,000,000 ns gives 250.
            safe = (System.nanoTime() - start) / 1_000_000L;
        } catch (Throwable th) {
            safe = ResultKt.createFailure(th);
        }
        if (safe instanceof kotlin.Result.Failure) {
            return null;
        }
        return (Long) safe;
    }
}
