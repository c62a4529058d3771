package app.ui.handlers;

import com.beltaro.tv.data.model.PlaylistSlot;

import java.util.List;

/** Captures the generic type List<PlaylistSlot> at runtime */
public final class PlaylistSlotListType extends com.google.gson.reflect.TypeToken<List<? extends PlaylistSlot>> {
}
