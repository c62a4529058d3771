/*
 * A SyncOutcome failure that carries a message. SavePlaylistAction creates it both for replies
 * outside 2xx and when the request throws. Equality and hashing use only the message.
 */
package app.repository;

import app.text.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends SyncOutcome {
   public final String message;

   public ErrorResult(String message) {
      this.message = message;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ErrorResult)) {
         return false;
      } else {
         ErrorResult that = (ErrorResult)other;
         return Intrinsics.areEqual(this.message, that.message);
      }
   }

   @Override
   public int hashCode() {
      // Assumes message is non-null.
      return this.message.hashCode();
   }

   @Override
   public String toString() {
      return DownloadFormatter.wrap(new StringBuilder("Err(message="), this.message, ")");
   }
}
