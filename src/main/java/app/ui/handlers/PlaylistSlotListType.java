package app.ui.handlers;

import com.beltaro.tv.data.model.PlaylistSlot;

import java.util.List;

/** Captures the generic type List<PlaylistSlot> at runtime */
public final class PlaylistSlotListType extends Q3.a_2<List<? extends PlaylistSlot>> {
}
