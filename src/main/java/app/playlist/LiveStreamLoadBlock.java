/*
 * Runs one of thirty behaviours chosen by the integer given at construction, behind the single
 * Function1 entry point `invoke`. Actions 0 to 3 work on the argument directly: they format a byte
 * as hex, prefix a string with a slash, or test for null. Every other action casts the argument to
 * D0.a_2, hands it one fixed SQL string through j0, and either maps the resulting rows into
 * Playlist, CachedChannel, CategoryCount, LiveCategoryRow or boxed Integer values, or returns
 * Unit.INSTANCE after a write. Most channel queries are scoped to the token in the active_provider
 * row with id 0. Each statement is closed in a finally block, and any throwable is rethrown
 * unchanged without being declared.
 */
package app.playlist;

import androidx.room.util.SQLiteStatementUtil;

import app.data.query2.CategoryCount;
import app.data.query2.LiveCategoryRow;
import com.beltaro.tv.data.model.CachedChannel;
import com.beltaro.tv.data.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One instance serves one action for its whole life, because `action` is final and read on every
 * call to `invoke`; callers needing several behaviours create several instances.
 */
public final class LiveStreamLoadBlock implements Function1<Object, Object> {
   // Selects which of the bundled lambdas this instance runs.
   public final int action;

   /**
    * No range check is made here: any int is accepted, and a value outside 0 to 28, negatives
    * included, falls through to the default branch of `invoke`, which lists all playlists.
    */
   public LiveStreamLoadBlock(int action) {
      this.action = action;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original throwable object is thrown as is,
      // checked exceptions included; the RuntimeException return type only lets callers write
      // `throw rethrow(...)`, and the method never actually returns.
      throw (T) thrown;
   }

   /**
    * Returns the first Playlist whose isActive column equals 1, or null when no row matches; used
    * by action 26.
    */
   private final Object loadActivePlaylist(Object connection) throws Exception {
      D0.c_2 statement = ((D0.a_2) connection).j0("SELECT * FROM playlists WHERE isActive = 1 LIMIT 1");
      Object result;
      try {
         // Column positions are looked up by name once before any row is read, so the mapping does
         // not depend on the table's column order; a missing column makes getColumnIndexOrThrow
         // fail before anything is built.
         int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
         int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
         int serverUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serverUrl");
         int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
         int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "password");
         int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
         int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
         int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedAt");
         int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUsed");
         // The expiryDate position comes from A0.h_2.g instead of the helper used for the other
         // columns; the index it returns is used in the same way below.
         int expiryDateIndex = A0.h_2.g(statement, "expiryDate");
         int providerDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerDisplayName");
         int backendIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backendId");
         int isResellerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isReseller");
         int pendingUploadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingUpload");
         // Presetting null is what makes an empty result come back as null rather than as a
         // Playlist.
         result = null;
         // A single `if` rather than a loop: only the first row is mapped, and LIMIT 1 in the
         // query already caps the result at one row.
         if (statement.d0()) {
            long id = statement.P(idIndex);
            // Nullable text columns share one pattern: when the a0 test on the column index is
            // true, null is stored and l is not called for that column.
            String name = statement.a0(nameIndex) ? null : statement.l(nameIndex);
            String serverUrl = statement.a0(serverUrlIndex) ? null : statement.l(serverUrlIndex);
            String username = statement.a0(usernameIndex) ? null : statement.l(usernameIndex);
            String password = statement.a0(passwordIndex) ? null : statement.l(passwordIndex);
            String type = statement.a0(typeIndex) ? null : statement.l(typeIndex);
            // Flag columns become booleans by testing the int value against zero, so 1 gives true,
            // 0 gives false and 2 also gives true; the (int) cast keeps only the low 32 bits, so a
            // stored value of 4294967296 would read as false.
            boolean isActive = (int) statement.P(isActiveIndex) != 0;
            long addedAt = statement.P(addedAtIndex);
            long lastUsed = statement.P(lastUsedIndex);
            // expiryDate and backendId keep SQL NULL as a null Long, whereas addedAt and lastUsed
            // are read as primitive longs with no null test.
            Long expiryDate = statement.a0(expiryDateIndex) ? null : Long.valueOf(statement.P(expiryDateIndex));
            String providerDisplayName = statement.a0(providerDisplayNameIndex) ? null : statement.l(providerDisplayNameIndex);
            Long backendId = statement.a0(backendIdIndex) ? null : Long.valueOf(statement.P(backendIdIndex));
            boolean isReseller = (int) statement.P(isResellerIndex) != 0;
            boolean pendingUpload = (int) statement.P(pendingUploadIndex) != 0;
            // Constructor arguments follow the column reads above in the same order; adding a
            // column means changing the index lookup, the read and this call together.
            result = new Playlist(id, name, serverUrl, username, password, type, isActive, addedAt, lastUsed, expiryDate, providerDisplayName, backendId, isReseller, pendingUpload);
         }
      } finally {
         // Closing in finally releases the statement whether mapping succeeds or throws, and the
         // result is returned only after the close.
         statement.close();
      }
      return result;
   }

   /**
    * Backs action 20: returns at most 50 channels of the active provider that have a lastWatched
    * value, newest first. When active_provider has no row with id 0, the subquery yields NULL,
    * `providerToken = NULL` is never true in SQL, and the list comes back empty.
    */
   private final Object loadRecentlyWatched(Object connection) throws Exception {
      D0.c_2 statement = ((D0.a_2) connection).j0("SELECT * FROM channels WHERE lastWatched IS NOT NULL AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY lastWatched DESC LIMIT 50");
      ArrayList<CachedChannel> list;
      try {
         int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamId");
         int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerToken");
         int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
         int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
         int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
         int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryName");
         int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamType");
         int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epgChannelId");
         int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num");
         int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
         int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchiveDuration");
         int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "containerExtension");
         int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
         int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastWatched");
         int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedTimestamp");
         int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchupDead");
         // The list is created before the loop, so a query with no matching rows returns an empty
         // list rather than null.
         list = new ArrayList<>();
         while (statement.d0()) {
            // streamId is read with no null test and narrowed to int, unlike num, tvArchive and
            // tvArchiveDuration, which map SQL NULL to a null Integer.
            int streamId = (int) statement.P(streamIdIndex);
            String providerToken = statement.a0(providerTokenIndex) ? null : statement.l(providerTokenIndex);
            String name = statement.a0(nameIndex) ? null : statement.l(nameIndex);
            String streamIcon = statement.a0(streamIconIndex) ? null : statement.l(streamIconIndex);
            String categoryId = statement.a0(categoryIdIndex) ? null : statement.l(categoryIdIndex);
            String categoryName = statement.a0(categoryNameIndex) ? null : statement.l(categoryNameIndex);
            String streamType = statement.a0(streamTypeIndex) ? null : statement.l(streamTypeIndex);
            String epgChannelId = statement.a0(epgChannelIdIndex) ? null : statement.l(epgChannelIdIndex);
            Integer num = statement.a0(numIndex) ? null : Integer.valueOf((int) statement.P(numIndex));
            Integer tvArchive = statement.a0(tvArchiveIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveIndex));
            Integer tvArchiveDuration = statement.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveDurationIndex));
            String containerExtension = statement.a0(containerExtensionIndex) ? null : statement.l(containerExtensionIndex);
            boolean isFavorite = (int) statement.P(isFavoriteIndex) != 0;
            Long lastWatched = statement.a0(lastWatchedIndex) ? null : Long.valueOf(statement.P(lastWatchedIndex));
            long addedTimestamp = statement.P(addedTimestampIndex);
            // catchupDead is passed on as a raw int, whereas isFavorite is turned into a boolean.
            int catchupDead = (int) statement.P(catchupDeadIndex);
            list.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, lastWatched, addedTimestamp, catchupDead));
         }
      } finally {
         statement.close();
      }
      return list;
   }

   @Override
   public final Object invoke(Object o) {
      // The try covers every branch, so a ClassCastException from a wrong argument type, a
      // NullPointerException, or an exception from the helpers all reach the catch below and are
      // rethrown unchanged.
      try {
         switch (this.action) {
         case 0: {
            // Unboxing a null argument throws NullPointerException, and a non-Byte argument throws
            // ClassCastException.
            byte value = (Byte) o;
            Object[] args = new Object[]{value};
            // For a byte, `%02x` prints the unsigned value padded to two lowercase digits: 10
            // gives "0a", and -1 is treated as 255 and gives "ff". Action 1 below produces the
            // same output.
            return String.format("%02x", Arrays.copyOf(args, 1));
         }
         case 1: {
            byte value = (Byte) o;
            Object[] args = new Object[]{value};
            return String.format("%02x", Arrays.copyOf(args, 1));
         }
         case 2: {
            String segment = (String) o;
            // "live" becomes "/live"; a null argument passes the String cast but makes concat
            // throw NullPointerException.
            return "/".concat(segment);
         }
         case 3:
            // Returns a boxed Boolean: true only when the argument is null.
            return o == null;
         case 4: {
            // Removes the channels of every provider other than the active one. With no
            // active_provider row, the comparison with NULL is never true in SQL, so nothing is
            // deleted.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM channels WHERE providerToken != (SELECT token FROM active_provider WHERE id = 0)");
            try {
               // The value returned here is ignored; write actions report completion by returning
               // Unit.INSTANCE.
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 5: {
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT token FROM active_provider WHERE id = 0");
            try {
               // Returns the active provider token, or null when there is no row with id 0 or its
               // token column is NULL.
               return statement.d0() && !statement.a0(0) ? statement.l(0) : null;
            } finally {
               statement.close();
            }
         }
         case 6: {
            // Does for categories what action 4 does for channels: rows tagged with a token other
            // than the active one are deleted, and nothing is deleted when no active token exists.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM categories WHERE providerToken != (SELECT token FROM active_provider WHERE id = 0)");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 7: {
            // Unlike action 6, this clears categories for all providers, the active one included.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM categories");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 8: {
            // COALESCE turns the empty case into 0, so this aggregate returns one row with a
            // value: archive durations 3 and 7 give 7, and no archive-capable channels give 0
            // rather than null.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT COALESCE(MAX(tvArchiveDuration), 0) FROM channels WHERE tvArchive IS NOT NULL AND tvArchive > 0 AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               return statement.d0() && !statement.a0(0) ? Integer.valueOf((int) statement.P(0)) : null;
            } finally {
               statement.close();
            }
         }
         case 9: {
            // Counts only active-provider channels whose epgChannelId is neither NULL nor the
            // empty string.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT COUNT(*) FROM channels WHERE epgChannelId IS NOT NULL AND epgChannelId != '' AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               return statement.d0() && !statement.a0(0) ? Integer.valueOf((int) statement.P(0)) : null;
            } finally {
               statement.close();
            }
         }
         case 10: {
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT streamId FROM channels WHERE isFavorite = 1 AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            ArrayList<Integer> list;
            try {
               list = new ArrayList<>();
               while (statement.d0()) {
                  // The list may hold a null element, since the a0 branch stores null instead of
                  // an Integer for that row.
                  list.add(statement.a0(0) ? null : Integer.valueOf((int) statement.P(0)));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         case 11: {
            // Fills the full-text table from the active provider's channels, using streamId as the
            // rowid so each index entry points back to its channel row; action 13 empties that
            // table.
            D0.c_2 statement = ((D0.a_2) o).j0("INSERT INTO channels_fts(rowid, name) SELECT streamId, name FROM channels WHERE providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 12: {
            // Clears both archive fields for the active provider's channels that have tvArchive
            // set; afterwards actions 8, 15 and 22 no longer count these channels.
            D0.c_2 statement = ((D0.a_2) o).j0("UPDATE channels SET tvArchive = NULL, tvArchiveDuration = NULL WHERE tvArchive IS NOT NULL AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 13: {
            // Empties the whole full-text table, with no provider filter.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM channels_fts");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 14: {
            // One row per distinct non-null categoryId for the active provider: categoryIds "5",
            // "5", "9" give ("5", 2) and ("9", 1). Result order is not fixed, since there is no
            // ORDER BY.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT categoryId, COUNT(*) AS count FROM channels WHERE categoryId IS NOT NULL AND providerToken = (SELECT token FROM active_provider WHERE id = 0) GROUP BY categoryId");
            ArrayList<CategoryCount> list;
            try {
               list = new ArrayList<>();
               while (statement.d0()) {
                  String categoryId = statement.a0(0) ? null : statement.l(0);
                  // Column positions are fixed by the SELECT list, so index 1 is the count alias
                  // and needs no lookup by name.
                  int count = (int) statement.P(1);
                  list.add(new CategoryCount(categoryId, count));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         case 15: {
            // Lists catch-up channels: tvArchive above zero and catchupDead equal to 0, sorted by
            // name. Its mapping repeats that of loadRecentlyWatched, so a schema change must be
            // applied in each copy.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT * FROM channels WHERE tvArchive IS NOT NULL AND tvArchive > 0 AND catchupDead = 0 AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY name ASC");
            ArrayList<CachedChannel> list;
            try {
               int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamId");
               int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerToken");
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
               int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
               int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryName");
               int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamType");
               int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epgChannelId");
               int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num");
               int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
               int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchiveDuration");
               int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "containerExtension");
               int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
               int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastWatched");
               int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedTimestamp");
               int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchupDead");
               list = new ArrayList<>();
               while (statement.d0()) {
                  int streamId = (int) statement.P(streamIdIndex);
                  String providerToken = statement.a0(providerTokenIndex) ? null : statement.l(providerTokenIndex);
                  String name = statement.a0(nameIndex) ? null : statement.l(nameIndex);
                  String streamIcon = statement.a0(streamIconIndex) ? null : statement.l(streamIconIndex);
                  String categoryId = statement.a0(categoryIdIndex) ? null : statement.l(categoryIdIndex);
                  String categoryName = statement.a0(categoryNameIndex) ? null : statement.l(categoryNameIndex);
                  String streamType = statement.a0(streamTypeIndex) ? null : statement.l(streamTypeIndex);
                  String epgChannelId = statement.a0(epgChannelIdIndex) ? null : statement.l(epgChannelIdIndex);
                  Integer num = statement.a0(numIndex) ? null : Integer.valueOf((int) statement.P(numIndex));
                  Integer tvArchive = statement.a0(tvArchiveIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveIndex));
                  Integer tvArchiveDuration = statement.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveDurationIndex));
                  String containerExtension = statement.a0(containerExtensionIndex) ? null : statement.l(containerExtensionIndex);
                  boolean isFavorite = (int) statement.P(isFavoriteIndex) != 0;
                  Long lastWatched = statement.a0(lastWatchedIndex) ? null : Long.valueOf(statement.P(lastWatchedIndex));
                  long addedTimestamp = statement.P(addedTimestampIndex);
                  int catchupDead = (int) statement.P(catchupDeadIndex);
                  list.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, lastWatched, addedTimestamp, catchupDead));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         case 16: {
            // Groups live channels by categoryId and keeps the largest categoryName under SQLite's
            // default binary ordering, so names "News" and "news" under one id give "news". Rows
            // with a NULL or empty name are left out before grouping.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT categoryId, MAX(categoryName) AS categoryName, COUNT(*) AS count FROM channels WHERE streamType = 'live' AND categoryId IS NOT NULL AND categoryName IS NOT NULL AND categoryName != '' AND providerToken = (SELECT token FROM active_provider WHERE id = 0) GROUP BY categoryId");
            ArrayList<LiveCategoryRow> list;
            try {
               list = new ArrayList<>();
               while (statement.d0()) {
                  String categoryId = statement.a0(0) ? null : statement.l(0);
                  String categoryName = statement.a0(1) ? null : statement.l(1);
                  // Index 2 is the COUNT(*) column, which is at least 1 for every group returned.
                  int count = (int) statement.P(2);
                  list.add(new LiveCategoryRow(categoryId, categoryName, count));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         case 17: {
            // Full rows of the active provider's favourite channels in name order; action 10
            // returns only their streamIds.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT * FROM channels WHERE isFavorite = 1 AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY name ASC");
            ArrayList<CachedChannel> list;
            try {
               int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamId");
               int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerToken");
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
               int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
               int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryName");
               int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamType");
               int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epgChannelId");
               int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num");
               int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
               int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchiveDuration");
               int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "containerExtension");
               int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
               int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastWatched");
               int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedTimestamp");
               int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchupDead");
               list = new ArrayList<>();
               while (statement.d0()) {
                  int streamId = (int) statement.P(streamIdIndex);
                  String providerToken = statement.a0(providerTokenIndex) ? null : statement.l(providerTokenIndex);
                  String name = statement.a0(nameIndex) ? null : statement.l(nameIndex);
                  String streamIcon = statement.a0(streamIconIndex) ? null : statement.l(streamIconIndex);
                  String categoryId = statement.a0(categoryIdIndex) ? null : statement.l(categoryIdIndex);
                  String categoryName = statement.a0(categoryNameIndex) ? null : statement.l(categoryNameIndex);
                  String streamType = statement.a0(streamTypeIndex) ? null : statement.l(streamTypeIndex);
                  String epgChannelId = statement.a0(epgChannelIdIndex) ? null : statement.l(epgChannelIdIndex);
                  Integer num = statement.a0(numIndex) ? null : Integer.valueOf((int) statement.P(numIndex));
                  Integer tvArchive = statement.a0(tvArchiveIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveIndex));
                  Integer tvArchiveDuration = statement.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveDurationIndex));
                  String containerExtension = statement.a0(containerExtensionIndex) ? null : statement.l(containerExtensionIndex);
                  boolean isFavorite = (int) statement.P(isFavoriteIndex) != 0;
                  Long lastWatched = statement.a0(lastWatchedIndex) ? null : Long.valueOf(statement.P(lastWatchedIndex));
                  long addedTimestamp = statement.P(addedTimestampIndex);
                  int catchupDead = (int) statement.P(catchupDeadIndex);
                  list.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, lastWatched, addedTimestamp, catchupDead));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         case 18: {
            // Every channel of the active provider, ordered by num and then by name; SQLite places
            // NULL nums first in ascending order.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT * FROM channels WHERE providerToken = (SELECT token FROM active_provider WHERE id = 0) ORDER BY num ASC, name ASC");
            ArrayList<CachedChannel> list;
            try {
               int streamIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamId");
               int providerTokenIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerToken");
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int streamIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamIcon");
               int categoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
               int categoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryName");
               int streamTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "streamType");
               int epgChannelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "epgChannelId");
               int numIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "num");
               int tvArchiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchive");
               int tvArchiveDurationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tvArchiveDuration");
               int containerExtensionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "containerExtension");
               int isFavoriteIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFavorite");
               int lastWatchedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastWatched");
               int addedTimestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedTimestamp");
               int catchupDeadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "catchupDead");
               list = new ArrayList<>();
               while (statement.d0()) {
                  int streamId = (int) statement.P(streamIdIndex);
                  String providerToken = statement.a0(providerTokenIndex) ? null : statement.l(providerTokenIndex);
                  String name = statement.a0(nameIndex) ? null : statement.l(nameIndex);
                  String streamIcon = statement.a0(streamIconIndex) ? null : statement.l(streamIconIndex);
                  String categoryId = statement.a0(categoryIdIndex) ? null : statement.l(categoryIdIndex);
                  String categoryName = statement.a0(categoryNameIndex) ? null : statement.l(categoryNameIndex);
                  String streamType = statement.a0(streamTypeIndex) ? null : statement.l(streamTypeIndex);
                  String epgChannelId = statement.a0(epgChannelIdIndex) ? null : statement.l(epgChannelIdIndex);
                  Integer num = statement.a0(numIndex) ? null : Integer.valueOf((int) statement.P(numIndex));
                  Integer tvArchive = statement.a0(tvArchiveIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveIndex));
                  Integer tvArchiveDuration = statement.a0(tvArchiveDurationIndex) ? null : Integer.valueOf((int) statement.P(tvArchiveDurationIndex));
                  String containerExtension = statement.a0(containerExtensionIndex) ? null : statement.l(containerExtensionIndex);
                  boolean isFavorite = (int) statement.P(isFavoriteIndex) != 0;
                  Long lastWatched = statement.a0(lastWatchedIndex) ? null : Long.valueOf(statement.P(lastWatchedIndex));
                  long addedTimestamp = statement.P(addedTimestampIndex);
                  int catchupDead = (int) statement.P(catchupDeadIndex);
                  list.add(new CachedChannel(streamId, providerToken, name, streamIcon, categoryId, categoryName, streamType, epgChannelId, num, tvArchive, tvArchiveDuration, containerExtension, isFavorite, lastWatched, addedTimestamp, catchupDead));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         case 19: {
            // The counterpart of action 4: deletes the active provider's own channels and keeps
            // those of other providers.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM channels WHERE providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 20:
            // Delegates so that this branch and the helper share one mapping; see
            // loadRecentlyWatched.
            return this.loadRecentlyWatched(o);
         case 21: {
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT COUNT(*) FROM channels WHERE providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               // COUNT(*) returns a row even when nothing matches, so an empty channel table gives
               // 0 here rather than null.
               return statement.d0() && !statement.a0(0) ? Integer.valueOf((int) statement.P(0)) : null;
            } finally {
               statement.close();
            }
         }
         case 22: {
            // Uses the same filter as action 8, but counts the matching channels instead of taking
            // their longest duration.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT COUNT(*) FROM channels WHERE tvArchive IS NOT NULL AND tvArchive > 0 AND providerToken = (SELECT token FROM active_provider WHERE id = 0) ");
            try {
               return statement.d0() && !statement.a0(0) ? Integer.valueOf((int) statement.P(0)) : null;
            } finally {
               statement.close();
            }
         }
         case 23: {
            // Clears the table completely; actions 23 to 25 apply no provider filter.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM epg_sync_meta");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 24: {
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM epg_programs");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 25: {
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM favorites");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 26:
            // Returns one Playlist or null, unlike the default branch, which returns a list.
            return this.loadActivePlaylist(o);
         case 27: {
            // Deletes all playlists, the active one included, after which action 26 returns null
            // and action 28 returns 0.
            D0.c_2 statement = ((D0.a_2) o).j0("DELETE FROM playlists");
            try {
               statement.d0();
            } finally {
               statement.close();
            }
            return Unit.INSTANCE;
         }
         case 28: {
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT COUNT(*) FROM playlists");
            try {
               // Counts all playlists, active or not.
               return statement.d0() && !statement.a0(0) ? Integer.valueOf((int) statement.P(0)) : null;
            } finally {
               statement.close();
            }
         }
         default: {
            // Handles any action not listed above, including negative values and values of 29 or
            // more.
            D0.c_2 statement = ((D0.a_2) o).j0("SELECT * FROM playlists ORDER BY lastUsed DESC");
            ArrayList<Playlist> list;
            try {
               int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
               int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
               int serverUrlIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serverUrl");
               int usernameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "username");
               int passwordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "password");
               int typeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
               int isActiveIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isActive");
               int addedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addedAt");
               int lastUsedIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUsed");
               int expiryDateIndex = A0.h_2.g(statement, "expiryDate");
               int providerDisplayNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "providerDisplayName");
               int backendIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "backendId");
               int isResellerIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isReseller");
               int pendingUploadIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pendingUpload");
               list = new ArrayList<>();
               // A loop here, where loadActivePlaylist uses an `if`, so every playlist is mapped,
               // most recently used first.
               while (statement.d0()) {
                  long id = statement.P(idIndex);
                  String name = statement.a0(nameIndex) ? null : statement.l(nameIndex);
                  String serverUrl = statement.a0(serverUrlIndex) ? null : statement.l(serverUrlIndex);
                  String username = statement.a0(usernameIndex) ? null : statement.l(usernameIndex);
                  String password = statement.a0(passwordIndex) ? null : statement.l(passwordIndex);
                  String type = statement.a0(typeIndex) ? null : statement.l(typeIndex);
                  boolean isActive = (int) statement.P(isActiveIndex) != 0;
                  long addedAt = statement.P(addedAtIndex);
                  long lastUsed = statement.P(lastUsedIndex);
                  Long expiryDate = statement.a0(expiryDateIndex) ? null : Long.valueOf(statement.P(expiryDateIndex));
                  String providerDisplayName = statement.a0(providerDisplayNameIndex) ? null : statement.l(providerDisplayNameIndex);
                  Long backendId = statement.a0(backendIdIndex) ? null : Long.valueOf(statement.P(backendIdIndex));
                  boolean isReseller = (int) statement.P(isResellerIndex) != 0;
                  boolean pendingUpload = (int) statement.P(pendingUploadIndex) != 0;
                  list.add(new Playlist(id, name, serverUrl, username, password, type, isActive, addedAt, lastUsed, expiryDate, providerDisplayName, backendId, isReseller, pendingUpload));
               }
            } finally {
               statement.close();
            }
            return list;
         }
         }
      } catch (Throwable thrown) {
         // Rethrows the caught object itself, so callers see the original exception type rather
         // than a wrapper.
         throw rethrow(thrown);
      }
   }
}
