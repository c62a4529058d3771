package app.playlist;

import connection.ResponseData;
import http.HttpRequest;
import http.RequestInterceptor;
import runtime.Intrinsics;

public final class ClientFactory implements RequestInterceptor {
   @Override
   public final ResponseData newCall(HttpRequest request) {
      Intrinsics.checkNotNullParameter(request, "it");
      // The client is looked up on every call rather than stored here.
      return AppUtils.secondary.getClient().newCall(request);
   }
}
