// Stand-in under the shrunk name results.QueryResult: androidx.core.provider.FontRequestWorker.TypefaceResult (mTypeface, mResult).
package results;

public class QueryResult {
    public final Object value;
    public final int code;

    public QueryResult(Object value, int code) {
        this.value = value;
        this.code = code;
    }
}
