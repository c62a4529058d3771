/*
 * Keeps the saved flag of a suspended MainActivity2.checkPlaylistHealth call; when resumed it sets
 * label's sign bit and calls checkPlaylistHealth(false, false) with itself.
 */
package app.ui.handlers;

public final class RepositoryContinuation extends K4.c_2 {

    public final MainActivity2 owner;

    public int label;

    public Object result;

    public boolean savedFlag;

    public RepositoryContinuation(MainActivity2 mainActivity2, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = mainActivity2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkPlaylistHealth(false, false, this);
    }
}
