/*
 * OkHttp call factory that sends each request through whatever client
 * AppUtils.secondary.getClient() returns at the moment of the call.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Request;

public final class ClientFactory implements Call.Factory {
   @Override
   public final Call newCall(Request request) {
      Intrinsics.checkNotNullParameter(request, "it");
      return AppUtils.secondary.getClient().newCall(request);
   }
}
