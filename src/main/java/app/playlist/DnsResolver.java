/*
 * Resolves hostnames for okhttp through DNS-over-HTTPS, with a fallback chain and a ten-minute
 * in-memory cache. lookup first returns a fresh cached answer. Otherwise it asks three DoH
 * resolvers in turn, then the system resolver, sorts whatever comes back with a shared comparator
 * and caches any non-empty list. The resolvers are lazy static values, and buildDohResolver
 * assembles a DoH resolver over the shared base client with fixed bootstrap IPs. The cache map is
 * static and shared across threads.
 */
package app.playlist;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class DnsResolver implements okhttp3.Dns {

    public static final DnsResolver INSTANCE = new DnsResolver();
    /**
     * Maps each hostname to a CachedEntry and only ever receives non-empty lists. If two threads
     * miss the same host at once, both resolve it and the later put replaces the earlier one.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Base client that each DoH resolver derives from. Each of these four values is produced by
     * its factory on first getValue, not at class load.
     */
    public static final lang.SynchronizedLazyImpl client = new lang.SynchronizedLazyImpl(new SingletonFactory(2));
    public static final lang.SynchronizedLazyImpl cloudflare = new lang.SynchronizedLazyImpl(new SingletonFactory(3));
    public static final lang.SynchronizedLazyImpl google = new lang.SynchronizedLazyImpl(new SingletonFactory(4));
    public static final lang.SynchronizedLazyImpl quad9 = new lang.SynchronizedLazyImpl(new SingletonFactory(5));

    public DnsResolver() {
    }

    /**
     * Builds a DoH resolver whose own endpoint host resolves only to the given literal IPs, so
     * reaching the DNS server needs no earlier DNS lookup. Any string that InetAddress.getByName
     * rejects is skipped without notice.
     */
    public static okhttp3.dnsoverhttps.DnsOverHttps buildDohResolver(String url, List ipAddresses) {
        ArrayList addresses = new ArrayList();
        Iterator it = ipAddresses.iterator();
        while (it.hasNext()) {
            InetAddress address = null;
            String ip = (String) it.next();
            try {
                address = InetAddress.getByName(ip);
            } catch (Exception e) {
            }
            if (address != null) {
                addresses.add(address);
            }
        }
        // newBuilder keeps the base client's settings and shares its pools; only the Dns is
        // replaced below.
        okhttp3.OkHttpClient oClient = (okhttp3.OkHttpClient) client.getValue();
        Intrinsics.checkNotNullParameter(oClient, "client");
        okhttp3.HttpUrl.Builder builder = new okhttp3.HttpUrl.Builder();
        builder.parse$okhttp(null, url);
        okhttp3.HttpUrl request = builder.build();
        okhttp3.OkHttpClient.Builder clientBuilder = oClient.newBuilder();
        okhttp3.MediaType dnsOptions = okhttp3.dnsoverhttps.DnsOverHttps.Companion.getDNS_MESSAGE();
        okhttp3.dnsoverhttps.BootstrapDns dao = new okhttp3.dnsoverhttps.BootstrapDns(request.host(), addresses);

        // Matches what OkHttpClient.Builder.dns() does: a changed Dns clears the route database,
        // so routes learned under the old resolver are not reused.
        if (!dao.equals(clientBuilder.getDns$okhttp())) {
            clientBuilder.setRouteDatabase$okhttp(null);
        }
        clientBuilder.setDns$okhttp(dao);
        okhttp3.OkHttpClient newClient = new okhttp3.OkHttpClient(clientBuilder);
        // In okhttp's constructor order the flags are includeIPv6, post, resolvePrivateAddresses
        // and resolvePublicAddresses. So IPv6 answers are also requested, queries go by GET, and
        // only public addresses are returned.
        return new okhttp3.dnsoverhttps.DnsOverHttps(newClient, request, true, false, false, true);
    }

    @Override
    public final List lookup(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        long now = System.currentTimeMillis();

        CachedEntry existing = (CachedEntry) cache.get(hostname);
        // A hit must be unexpired (expiresAt strictly after now) and non-empty. Anything else
        // falls through to a full resolution, which overwrites the entry.
        if (existing != null && existing.expiresAt > now && !existing.ips.isEmpty()) {
            return existing.ips;
        } else {
            List result = null;

            // Try Cloudflare
            try {
                // The providers are tried in this fixed order. An empty answer or any exception
                // moves on to the next one, so a failing provider costs only latency.
                result = ((okhttp3.dnsoverhttps.DnsOverHttps) cloudflare.getValue()).lookup(hostname);
                if (!((ArrayList) result).isEmpty()) {
                    Log.d("QuantumDns", "resolved " + hostname + " via Cloudflare (" + ((ArrayList) result).size() + " ip)");
                    List sorted = kotlin.collections.CollectionsKt.sortedWith(result, new HomeLoadBlock(1));
                    if (!sorted.isEmpty()) {
                        // 600000 ms is ten minutes, counted from the start of this lookup rather
                        // than from when the answer arrived.
                        cache.put(hostname, new CachedEntry(sorted, now + 600000L));
                    }
                    return sorted;
                }
            } catch (Exception e) {
                Log.d("QuantumDns", "Cloudflare DoH failed for " + hostname + ": " + e.getMessage());
            }

            // Try Google
            try {
                result = ((okhttp3.dnsoverhttps.DnsOverHttps) google.getValue()).lookup(hostname);
                if (!((ArrayList) result).isEmpty()) {
                    Log.d("QuantumDns", "resolved " + hostname + " via Google (" + ((ArrayList) result).size() + " ip)");
                    List sorted = kotlin.collections.CollectionsKt.sortedWith(result, new HomeLoadBlock(1));
                    if (!sorted.isEmpty()) {
                        cache.put(hostname, new CachedEntry(sorted, now + 600000L));
                    }
                    return sorted;
                }
            } catch (Exception e) {
                Log.d("QuantumDns", "Google DoH failed for " + hostname + ": " + e.getMessage());
            }

            // Try Quad9
            try {
                result = ((okhttp3.dnsoverhttps.DnsOverHttps) quad9.getValue()).lookup(hostname);
                if (!((ArrayList) result).isEmpty()) {
                    Log.d("QuantumDns", "resolved " + hostname + " via Quad9 (" + ((ArrayList) result).size() + " ip)");
                    List sorted = kotlin.collections.CollectionsKt.sortedWith(result, new HomeLoadBlock(1));
                    if (!sorted.isEmpty()) {
                        cache.put(hostname, new CachedEntry(sorted, now + 600000L));
                    }
                    return sorted;
                }
            } catch (Exception e) {
                Log.d("QuantumDns", "Quad9 DoH failed for " + hostname + ": " + e.getMessage());
            }

            // System DNS fallback
            List systemResult;
            try {
                // A NullPointerException from getAllByName is rewrapped as UnknownHostException,
                // so the outer catch logs it like any other failure.
                try {
                    InetAddress[] allByName = InetAddress.getAllByName(hostname);
                    Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                    systemResult = kotlin.collections.ArraysKt.toList(allByName);
                } catch (NullPointerException e) {
                    UnknownHostException ex = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    ex.initCause(e);
                    throw ex;
                }
                Log.d("QuantumDns", "resolved " + hostname + " via system DNS (" + systemResult.size() + " ip)");
            } catch (Exception e) {
                Log.d("QuantumDns", "system DNS failed for " + hostname + ": " + e.getMessage());
                // When every source fails, the method returns an empty list instead of throwing
                // and caches nothing, so the next call retries all four sources.
                systemResult = kotlin.collections.EmptyList.INSTANCE;
            }

            List sortedSystem = kotlin.collections.CollectionsKt.sortedWith(systemResult, new HomeLoadBlock(1));
            if (!sortedSystem.isEmpty()) {
                cache.put(hostname, new CachedEntry(sortedSystem, now + 600000L));
            }
            return sortedSystem;
        }
    }
}
