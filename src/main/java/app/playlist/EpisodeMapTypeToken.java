package app.playlist;

import com.beltaro.tv.data.model.XtreamEpisode;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/** Type token for a map of string keys to episode lists. */
public final class EpisodeMapTypeToken extends TypeToken<Map<String, ? extends List<? extends XtreamEpisode>>> {
   /**
    * Subclassing keeps the full generic map type. Its type field is the key the LenientJsonAdapter
    * is registered under.
    */
   public EpisodeMapTypeToken() {
   }
}
