/*
 * A SyncOutcome success that carries a DsPlaylist. The playlist can be null, because
 * SavePlaylistAction passes null when a 2xx body cannot be parsed, so both equality and hashing
 * accept null.
 */
package app.repository;

import com.beltaro.tv.data.api.DsPlaylist;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistOkResult extends SyncOutcome {
   public final DsPlaylist playlist;

   public PlaylistOkResult(DsPlaylist playlist) {
      this.playlist = playlist;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlaylistOkResult)) {
         return false;
      } else {
         PlaylistOkResult that = (PlaylistOkResult)other;
         return Intrinsics.areEqual(this.playlist, that.playlist);
      }
   }

   @Override
   public int hashCode() {
      // A null playlist hashes to 0, which matches equals treating two nulls as equal.
      return this.playlist == null ? 0 : this.playlist.hashCode();
   }

   @Override
   public String toString() {
      return "Ok(playlist=" + this.playlist + ")";
   }
}
