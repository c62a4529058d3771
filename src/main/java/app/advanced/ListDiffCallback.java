/*
 * One DiffUtil item callback serves many list adapters, and kind, fixed at construction, chooses
 * the element type. Kind 0 is category rows, 1 posters and 2 sections, up to 16 for files, and any
 * other kind means episodes. Contents are compared with equals for every type except files.
 * Identity uses a key for each type, such as a label, id, stream id or path. Only kind 15 returns
 * a change payload, so download row changes reach the adapter with a non-null payload.
 */
package app.advanced;

import androidx.recyclerview.widget.DiffUtil;

import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.CachedEpgProgram;
import com.beltaro.tv.data.model.Category;
import com.beltaro.tv.data.model.Channel;
import com.beltaro.tv.data.model.Episode;
import com.beltaro.tv.data.model.Favorite;
import com.beltaro.tv.data.model.Playlist;
import com.beltaro.tv.data.model.SeriesItem;
import com.beltaro.tv.data.model.VodItem;

import app.catchup.tasks.DayEntry;
import app.recordings.DownloadRow;
import epg.EpgChannelItem;
import kotlin.Unit;

import java.io.File;
import java.util.Objects;

public final class ListDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Selects the element type for all three callbacks; a kind that does not match the list makes
     * the casts throw ClassCastException.
     */
    public final int kind;

    public ListDiffCallback(int id) {
        this.kind = id;
    }

    @Override
    public final boolean areContentsTheSame(Object a, Object b) { switch (kind) {
        case 0: return sameContents(((AdvCategoryRow)a), ((AdvCategoryRow)b));
        case 1: return sameContents(((AdvPoster)a), ((AdvPoster)b));
        case 2: return sameContents(((AdvSection)a), ((AdvSection)b));
        case 3: return sameContents(((CachedChannel)a), ((CachedChannel)b));
        case 4: return sameContents(((DayEntry)a), ((DayEntry)b));
        case 5: return sameContents(((CachedEpgProgram)a), ((CachedEpgProgram)b));
        case 6: return sameContents(((EpgChannelItem)a), ((EpgChannelItem)b));
        case 7: return sameContents(((Favorite)a), ((Favorite)b));
        case 8: return sameContents(((Category)a), ((Category)b));
        case 9: return sameContents(((Channel)a), ((Channel)b));
        case 10: return sameContents(((VodItem)a), ((VodItem)b));
        case 11: return sameContents(((Playlist)a), ((Playlist)b));
        case 12: return sameContents(((SeriesItem)a), ((SeriesItem)b));
        // Kinds 13 and 14 compare plain strings in the same way.
        case 13: return sameContents(((String)a), ((String)b));
        case 14: return sameContents(((String)a), ((String)b));
        case 15: return sameContents(((DownloadRow)a), ((DownloadRow)b));
        case 16: return sameContents(((File)a), ((File)b));
        default: return sameContents(((Episode)a), ((Episode)b));
    } }

    private static boolean sameContents(AdvCategoryRow a, AdvCategoryRow b) { return a.equals(b); }

    private static boolean sameContents(AdvPoster a, AdvPoster b) { return a.equals(b); }

    private static boolean sameContents(AdvSection a, AdvSection b) { return a.equals(b); }

    private static boolean sameContents(CachedChannel a, CachedChannel b) { return a.equals(b); }

    private static boolean sameContents(DayEntry a, DayEntry b) { return a.equals(b); }

    private static boolean sameContents(CachedEpgProgram a, CachedEpgProgram b) { return a.equals(b); }

    private static boolean sameContents(EpgChannelItem a, EpgChannelItem b) { return a.equals(b); }

    private static boolean sameContents(Favorite a, Favorite b) { return a.equals(b); }

    private static boolean sameContents(Category a, Category b) { return a.equals(b); }

    private static boolean sameContents(Channel a, Channel b) { return a.equals(b); }

    private static boolean sameContents(VodItem a, VodItem b) { return a.equals(b); }

    private static boolean sameContents(Playlist a, Playlist b) { return a.equals(b); }

    private static boolean sameContents(SeriesItem a, SeriesItem b) { return a.equals(b); }

    private static boolean sameContents(String a, String b) { return a.equals(b); }

    private static boolean sameContents(DownloadRow a, DownloadRow b) { return a.equals(b); }

    // Files count as unchanged while their size and modification time stay the same.
    private static boolean sameContents(File a, File b) { return a.length() == b.length() && a.lastModified() == b.lastModified(); }

    private static boolean sameContents(Episode a, Episode b) { return a.equals(b); }

    @Override
    public final boolean areItemsTheSame(Object a, Object b) { switch (kind) {
        case 0: return sameItem(((AdvCategoryRow)a), ((AdvCategoryRow)b));
        case 1: return sameItem(((AdvPoster)a), ((AdvPoster)b));
        case 2: return sameItem(((AdvSection)a), ((AdvSection)b));
        case 3: return sameItem(((CachedChannel)a), ((CachedChannel)b));
        case 4: return sameItem(((DayEntry)a), ((DayEntry)b));
        case 5: return sameItem(((CachedEpgProgram)a), ((CachedEpgProgram)b));
        case 6: return sameItem(((EpgChannelItem)a), ((EpgChannelItem)b));
        case 7: return sameItem(((Favorite)a), ((Favorite)b));
        case 8: return sameItem(((Category)a), ((Category)b));
        case 9: return sameItem(((Channel)a), ((Channel)b));
        case 10: return sameItem(((VodItem)a), ((VodItem)b));
        case 11: return sameItem(((Playlist)a), ((Playlist)b));
        case 12: return sameItem(((SeriesItem)a), ((SeriesItem)b));
        case 13: return sameItem(((String)a), ((String)b));
        case 14: return sameItem(((String)a), ((String)b));
        case 15: return sameItem(((DownloadRow)a), ((DownloadRow)b));
        case 16: return sameItem(((File)a), ((File)b));
        default: return sameItem(((Episode)a), ((Episode)b));
    } }

    /**
     * Tabs are identified by label, so two rows with the same label count as one item.
     */
    private static boolean sameItem(AdvCategoryRow oldItem, AdvCategoryRow newItem) { return Objects.equals(oldItem.label, newItem.label); }

    /**
     * Posters are matched by key(), the same key the home fragment compares with its focused
     * stream key.
     */
    private static boolean sameItem(AdvPoster oldItem, AdvPoster newItem) { return Objects.equals(oldItem.key(), newItem.key()); }

    private static boolean sameItem(AdvSection oldItem, AdvSection newItem) { return Objects.equals(oldItem.title, newItem.title); }

    /**
     * Cached channels are matched by stream id, as are plain channels and VOD items below.
     */
    private static boolean sameItem(CachedChannel oldItem, CachedChannel newItem) { return oldItem.getStreamId() == newItem.getStreamId(); }

    /**
     * Days are matched by offset alone.
     */
    private static boolean sameItem(DayEntry oldItem, DayEntry newItem) { return oldItem.offset == newItem.offset; }

    private static boolean sameItem(CachedEpgProgram oldItem, CachedEpgProgram newItem) { return oldItem.getId() == newItem.getId(); }

    /**
     * An EPG channel row is identified by the stream id of the channel it wraps.
     */
    private static boolean sameItem(EpgChannelItem oldItem, EpgChannelItem newItem) { return oldItem.channel.getStreamId() == newItem.channel.getStreamId(); }

    /**
     * Favourites need both type and reference id to match, so the same id under two types stays
     * two items.
     */
    private static boolean sameItem(Favorite oldItem, Favorite newItem) { return Objects.equals(oldItem.getType(), newItem.getType()) && Objects.equals(oldItem.getRefId(), newItem.getRefId()); }

    private static boolean sameItem(Category oldItem, Category newItem) { return Objects.equals(oldItem.getId(), newItem.getId()); }

    private static boolean sameItem(Channel oldItem, Channel newItem) { return oldItem.getStreamId() == newItem.getStreamId(); }

    private static boolean sameItem(VodItem oldItem, VodItem newItem) { return oldItem.getStreamId() == newItem.getStreamId(); }

    private static boolean sameItem(Playlist oldItem, Playlist newItem) { return oldItem.getId() == newItem.getId(); }

    private static boolean sameItem(SeriesItem oldItem, SeriesItem newItem) { return oldItem.getSeriesId() == newItem.getSeriesId(); }

    /**
     * Strings are their own identity, so a changed string is a removal plus an insertion, never an
     * update.
     */
    private static boolean sameItem(String oldItem, String newItem) { return oldItem.equals(newItem); }

    /**
     * Download rows are matched by the wrapped item's download id, compared null-safely.
     */
    private static boolean sameItem(DownloadRow oldItem, DownloadRow newItem) { return Objects.equals(oldItem.item.downloadId, newItem.item.downloadId); }

    /**
     * Files are matched by absolute path, and contents then use size and modification time, so a
     * rewritten file at the same path is redrawn in place.
     */
    private static boolean sameItem(File oldItem, File newItem) { return Objects.equals(oldItem.getAbsolutePath(), newItem.getAbsolutePath()); }

    /**
     * Episodes compare stream ids with Objects.equals, so two null ids count as the same episode.
     */
    private static boolean sameItem(Episode oldItem, Episode newItem) { return Objects.equals(oldItem.getStreamId(), newItem.getStreamId()); }

    @Override
    public final Object getChangePayload(Object a, Object b) { switch (kind) {
        // Download rows return Unit as their payload. A non-null payload reaches onBindViewHolder
        // with payloads and lets the default item animator skip its change crossfade.
        case 15: {
        return Unit.INSTANCE;
    }
        // Other kinds use the default payload, null, so changed rows get a full rebind.
        default: return super.getChangePayload(a, b);
    } }
}
