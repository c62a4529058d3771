/*
 * Function0 used as the initializer for lazily built shared values; kind picks what invoke
 * returns. The choices cover OkHttp clients, resolvers, Gson instances, reflected SQLite methods,
 * a time formatter and plain values. GsonProvider wraps kinds 6 and 7 in LazyValue, and the
 * adapters registered by kind 7 parse with the kind 6 Gson, so the two must stay separate objects.
 */
package app.playlist;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import app.compat.StorageCompat;
import app.dispatch.ReflectionCache;

import com.beltaro.tv.data.api.DeviceSession;
import com.beltaro.tv.data.model.XtreamVodInfoData;
import com.beltaro.tv.data.model.XtreamVodMovieData;
import core.LazyValue;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Creates lazily initialised values; {@code kind} selects which one. */
public final class SingletonFactory implements Function0 {

    public final int kind;

    public SingletonFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
                TimeUnit timeoutUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeoutUnit, "unit");
                // callTimeout caps the whole call at 8 seconds. With redirects off, a 3xx response
                // is returned as it is, and a failed connection is not retried.
                okHttpClient.callTimeout(8L, timeoutUnit);
                okHttpClient.followRedirects(false);
                okHttpClient.retryOnConnectionFailure(false);
                return new OkHttpClient(okHttpClient);
            case 1:
                // Reading the static INSTANCE makes the JVM initialize ParentalPinGuard; this
                // branch then returns Unit.
                ParentalPinGuard pinGuard = ParentalPinGuard.INSTANCE;
                return unit;
            case 2:
                OkHttpClient.Builder okHttpClient2 = new OkHttpClient.Builder();
                TimeUnit defaultTimeoutUnit = TimeUnit.SECONDS;
                // Only the connect, read and write timeouts are set, each to 5 seconds; everything
                // else keeps OkHttp defaults.
                okHttpClient2.connectTimeout(5L, defaultTimeoutUnit);
                okHttpClient2.readTimeout(5L, defaultTimeoutUnit);
                okHttpClient2.writeTimeout(5L, defaultTimeoutUnit);
                return new OkHttpClient(okHttpClient2);
            case 3: {
                DnsResolver resolver = DnsResolver.INSTANCE;
                // Kinds 3, 4 and 5 each pass DnsResolver.buildDohResolver an HTTPS query URL and a
                // list of that service's IP addresses. Here the list has four entries, two of them
                // IPv6; the other two kinds pass two IPv4 entries each.
                return DnsResolver.buildDohResolver(
                        "https://1.1.1.1/dns-query",
                        ArraysKt.toList(new String[]{"1.1.1.1", "1.0.0.1", "2606:4700:4700::1111", "2606:4700:4700::1001"})
                );
            }
            case 4: {
                DnsResolver resolver = DnsResolver.INSTANCE;
                return DnsResolver.buildDohResolver(
                        "https://dns.google/dns-query",
                        ArraysKt.toList(new String[]{"8.8.8.8", "8.8.4.4"})
                );
            }
            case 5: {
                DnsResolver resolver = DnsResolver.INSTANCE;
                return DnsResolver.buildDohResolver(
                        "https://dns.quad9.net/dns-query",
                        ArraysKt.toList(new String[]{"9.9.9.9", "149.112.112.112"})
                );
            }
            case 6:
                return new Gson();
            case 7:
                GsonBuilder gsonBuilder = new GsonBuilder();
                TypeToken typeToken = new EpisodeMapTypeToken();
                LenientJsonAdapter deserializerEpisodeMapLenient = new LenientJsonAdapter();
                // Gson matches a registered type exactly, so this adapter applies to the full
                // generic map type from EpisodeMapTypeToken, not to other maps.
                gsonBuilder.registerTypeAdapter(typeToken.getType(), deserializerEpisodeMapLenient);
                TypedJsonDeserializer deserializerVodInfo = new TypedJsonDeserializer(XtreamVodInfoData.class);
                gsonBuilder.registerTypeAdapter(XtreamVodInfoData.class, deserializerVodInfo);
                TypedJsonDeserializer deserializerVodMovie = new TypedJsonDeserializer(XtreamVodMovieData.class);
                gsonBuilder.registerTypeAdapter(XtreamVodMovieData.class, deserializerVodMovie);
                return gsonBuilder.create();
            case 8:
                Method threadSessionMethod = null;
                try {
                    // Looks up a non-public SQLiteDatabase method and makes it accessible; any
                    // failure, including platform limits on such access, leaves the result null.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    declaredMethod.setAccessible(true);
                    threadSessionMethod = declaredMethod;
                } catch (Throwable t) {
                }
                return threadSessionMethod;
            case 9:
                Method beginTransactionMethod = null;
                try {
                    // Builds on the Method cached in ReflectionCache.beginTransactionMethod. The
                    // beginTransaction overload taking int, listener, int and CancellationSignal
                    // is looked up on that method's return type. Null is returned if the cache
                    // holds null or anything throws.
                    Method method = (Method) ReflectionCache.beginTransactionMethod.getValue();
                    if (method != null) {
                        Class<?> returnType = method.getReturnType();
                        if (returnType != null) {
                            beginTransactionMethod = returnType.getDeclaredMethod("beginTransaction", new Class[]{Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class});
                        } else {
                            beginTransactionMethod = null;
                        }
                    }
                } catch (Throwable t) {
                }
                return beginTransactionMethod;
            case 10:
                return DeviceSession.createBareClient();
            case 11:
                LazyValue plainGson = GsonProvider.gson;
                // Reads GsonProvider.gson and then returns getGson(), so this kind shares the kind
                // 7 instance rather than creating a new Gson.
                return GsonProvider.getGson();
            case 12:
                StorageCompat storage = StorageCompat.instance;
                return unit;
            case 13:
                // Gives 12-hour time with AM/PM in the device locale; for example, 21:05 formats
                // as 9:05 PM in English.
                return new SimpleDateFormat("h:mm a", Locale.getDefault());
            case 14:
                int defaultFlag = 0; // MovieDetailActivity keeps no such static, and no caller asks for kind 14
                return unit;
            case 15:
                return true;
            case 16:
                int defaultZero = 0; // SeriesDetailActivity keeps no such static, and no caller asks for kind 16
                return unit;
            default:
                // Any kind outside 0 to 16 lands here. newBuilder starts from the shared client's
                // configuration and shares its connection pool and dispatcher; only the connect
                // and read timeouts change, to 6 seconds.
                OkHttpClient.Builder sharedBuilder = AppUtils.secondary.getClient().newBuilder();
                TimeUnit seconds = TimeUnit.SECONDS;
                sharedBuilder.connectTimeout(6L, seconds);
                sharedBuilder.readTimeout(6L, seconds);
                return new OkHttpClient(sharedBuilder);
        }
    }
}
