// Stand-in for the shrunk static AdsMediaSource.d(AdsMediaSource) of TaskRunnable kind 12: one of AdsMediaSource's
// private main-thread lambdas (adsLoader.start at prepare, adsLoader.stop at release). Both capture the private
// ComponentListener, so the library offers no public way to run either; the app never posts kind 12 (it uses no ads).
package androidx.media3.exoplayer.source.ads;

public final class AdsMediaSourceTask {
    private AdsMediaSourceTask() {
    }

    public static void d(AdsMediaSource source) {
        throw new UnsupportedOperationException("AdsMediaSource main-thread task is private to media3");
    }
}
