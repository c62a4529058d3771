/*
 * Keeps the saved strings and int of a suspended MainActivity2.syncCredentials call; when resumed
 * it sets label's sign bit and calls syncCredentials again with itself.
 */
package app.ui.handlers;

public final class PagedLoadContinuation extends K4.c_2 {

    public final MainActivity2 owner;

    public int label;

    public Object result;

    public String firstValue;

    public String secondValue;

    public int savedInt;

    public PagedLoadContinuation(MainActivity2 mainActivity2, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = mainActivity2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncCredentials(this);
    }
}
