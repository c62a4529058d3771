/*
 * Runs a parameterized watch-history query on the Database it receives and turns each row into a
 * WatchHistoryItem. It binds the Integer ids from args to placeholders 1 to n, binds userId at the
 * position right after argOffset, reads fourteen columns by name and returns the items in row
 * order. The statement is closed on success and on every failure after prepare. Any Throwable is
 * rethrown unchecked so the method fits Function1.invoke.
 */
package app.data.query2;

import com.beltaro.tv.data.model.WatchHistoryItem;

import androidx.room.util.SQLiteStatementUtil;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.sqlite.SQLiteStatement;
import sqlite.Database;

public final class WatchHistoryQuery implements Function1 {

  public final String query;
  public final List args;
  /**
   * Number of placeholders taken by args; userId is bound at argOffset + 1, so this must equal
   * args.size(). Example: args [3, 7] with argOffset 2 binds 3 at 1, 7 at 2 and userId at 3.
   */
  public final int argOffset;
  public final String userId;

  public WatchHistoryQuery(String query, List args, int argOffset, String userId) {
    this.query = query;
    this.args = args;
    this.argOffset = argOffset;
    this.userId = userId;
  }

  @Override
  public final Object invoke(Object db) {
    try {
      final List list = this.args;
      final SQLiteStatement statement = ((Database) db).prepare(this.query);
      try {
        final Iterator iterator = list.iterator();
        int i = 1;
        while (iterator.hasNext()) {
          // Each element must be an Integer. A null element binds SQL NULL, and any other type
          // fails the cast, which closes the statement before rethrowing.
          final Integer next = (Integer) iterator.next();
          if (next == null) {
            statement.bindNull(i);
          } else {
            statement.bindInt(i, next.intValue());
          }
          ++i;
        }
      } catch (final Throwable failure) {
        statement.close();
        throw failure;
      }

      // The user id follows the id arguments
      final int userIdIndex = this.argOffset + 1;
      final String user = this.userId;
      final ArrayList result;
      try {
        // A null userId is bound as SQL NULL rather than skipped, so the placeholder count stays
        // fixed.
        if (user == null) {
          statement.bindNull(userIdIndex);
        } else {
          statement.bindText(userIdIndex, user);
        }
        // Indexes are resolved once by name before the row loop, so the loop only does plain
        // reads.
        final int idColumn = SQLiteStatementUtil.columnIndexOf(statement, "id");
        final int providerTokenColumn = SQLiteStatementUtil.columnIndexOf(statement, "providerToken");
        final int channelIdColumn = SQLiteStatementUtil.columnIndexOf(statement, "channelId");
        final int channelNameColumn = SQLiteStatementUtil.columnIndexOf(statement, "channelName");
        final int channelLogoColumn = SQLiteStatementUtil.columnIndexOf(statement, "channelLogo");
        final int streamUrlColumn = SQLiteStatementUtil.columnIndexOf(statement, "streamUrl");
        final int typeColumn = SQLiteStatementUtil.columnIndexOf(statement, "type");
        final int vodTitleColumn = SQLiteStatementUtil.columnIndexOf(statement, "vodTitle");
        final int seasonNumColumn = SQLiteStatementUtil.columnIndexOf(statement, "seasonNum");
        final int episodeNumColumn = SQLiteStatementUtil.columnIndexOf(statement, "episodeNum");
        final int positionColumn = SQLiteStatementUtil.columnIndexOf(statement, "position");
        final int durationColumn = SQLiteStatementUtil.columnIndexOf(statement, "duration");
        final int watchedAtColumn = SQLiteStatementUtil.columnIndexOf(statement, "watchedAt");
        final int audioLangColumn = SQLiteStatementUtil.columnIndexOf(statement, "audioLang");
        result = new ArrayList();
        while (statement.step()) {
          final long id = statement.getLong(idColumn);
          final String providerToken;
          if (statement.isNull(providerTokenColumn)) {
            providerToken = null;
          } else {
            providerToken = statement.getText(providerTokenColumn);
          }
          // Read as a long and narrowed to int, which keeps the low 32 bits.
          final int channelId = (int) statement.getLong(channelIdColumn);
          final String channelName = statement.isNull(channelNameColumn) ? null : statement.getText(channelNameColumn);
          final String channelLogo = statement.isNull(channelLogoColumn) ? null : statement.getText(channelLogoColumn);
          final String streamUrl = statement.isNull(streamUrlColumn) ? null : statement.getText(streamUrlColumn);
          final String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
          final String vodTitle = statement.isNull(vodTitleColumn) ? null : statement.getText(vodTitleColumn);
          final Integer seasonNum;
          // Nullable integer columns become null Integer values rather than 0.
          if (statement.isNull(seasonNumColumn)) {
            seasonNum = null;
          } else {
            seasonNum = (int) statement.getLong(seasonNumColumn);
          }
          final Integer episodeNum = statement.isNull(episodeNumColumn) ? null : Integer.valueOf((int) statement.getLong(episodeNumColumn));
          final long position = statement.getLong(positionColumn);
          final long duration = statement.getLong(durationColumn);
          final long watchedAt = statement.getLong(watchedAtColumn);
          final String audioLang = statement.isNull(audioLangColumn) ? null : statement.getText(audioLangColumn);
          result.add(new WatchHistoryItem(id, providerToken, channelId, channelName, channelLogo, streamUrl, type,
              vodTitle, seasonNum, episodeNum, position, duration, watchedAt, audioLang));
        }
      } catch (final Throwable failure) {
        statement.close();
        throw failure;
      }
      // On success, the statement is closed only after all rows are read, just before the list is
      // returned.
      statement.close();
      return result;

    } catch (final Throwable handledCallback) {
        throw rethrowUnchecked(handledCallback);

    }
  }
  /**
   * Rethrows any Throwable, checked ones included, without wrapping. The cast to the type variable
   * T is unchecked, so the compiler allows the throw. The declared RuntimeException is never
   * returned; it only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable paramThrowable) throws T {
    throw (T)paramThrowable;
  }
}
