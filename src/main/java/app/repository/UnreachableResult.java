/*
 * A SyncResult variant that carries a message. It is equal to another only when the messages
 * match, and its hash is the message's hash.
 */
package app.repository;

import app.text.DownloadFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class UnreachableResult extends SyncResult {
   public final String message;

   public UnreachableResult(String message) {
      this.message = message;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UnreachableResult)) {
         return false;
      } else {
         UnreachableResult that = (UnreachableResult)other;
         return Intrinsics.areEqual(this.message, that.message);
      }
   }

   @Override
   public int hashCode() {
      // Needs a non-null message, though equals tolerates null.
      return this.message.hashCode();
   }

   @Override
   public String toString() {
      return DownloadFormatter.wrap(new StringBuilder("Unreachable(message="), this.message, ")");
   }
}
