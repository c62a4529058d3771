/*
 * OkHttp authenticator that answers a proxy challenge by resending the request with a Basic
 * Proxy-Authorization header built from the stored username and password.
 */
package app.playlist;

import bytes.Base64Codec;
import okio.ByteString;
import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProxyAuthenticator implements Authenticator {
   public String username;
   public String password;

   public ProxyAuthenticator(String username, String password) {
      this.username = username;
      this.password = password;
   }

   @Override
   public Request authenticate(Route route, Response response) {
      Intrinsics.checkNotNullParameter(response, "response");
      Request request = response.request();
      // Credentials were already sent with this request; do not retry.
      if (request.headers().get("Proxy-Authorization") != null) {
         // Returning null tells OkHttp not to retry, so the proxy's refusal reaches the caller
         // instead of looping on bad credentials.
         return null;
      }
      Charset charset = StandardCharsets.ISO_8859_1;
      Intrinsics.checkNotNullExpressionValue(charset, "ISO_8859_1");
      String credentials = this.username + ":" + this.password;
      ByteString empty = ByteString.EMPTY;
      Intrinsics.checkNotNullParameter(credentials, "<this>");
      // The credentials are joined as username:password; for example, user and pass give the nine
      // bytes user:pass. Characters outside ISO-8859-1 become question marks under
      // String.getBytes.
      byte[] bytes = credentials.getBytes(charset);
      Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
      new ByteString(bytes);
      String header = "Basic ".concat(Base64Codec.encode(bytes, Base64Codec.BASE64));
      Request.Builder builder = request.newBuilder();
      // header replaces any existing value of that name rather than adding a second one.
      builder.header("Proxy-Authorization", header);
      return builder.build();
   }
}
