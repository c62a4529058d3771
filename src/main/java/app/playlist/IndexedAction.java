package app.playlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action run when a settings flow finishes, picked by kind. Kind 12 ends the TV recording
 * settings: the recorder reads them when it next starts, so nothing else is refreshed.
 */
public final class IndexedAction implements Function0<Object> {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
