/*
 * A Gson TypeToken subclass that captures List<? extends SeriesItem>, so deserialization keeps the
 * element type.
 */
package app.repository;

import com.google.gson.reflect.TypeToken;
import com.beltaro.tv.data.model.SeriesItem;

import java.util.List;

public final class SeriesItemListType extends TypeToken<List<? extends SeriesItem>> {
}
