/*
 * Continuation for EpgParser.isEpgFresh. A time field is kept across the suspension, and
 * invokeSuspend re-enters the check.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public long time;
    public int label;
    public Object result;
    public final EpgParser epgParser;

    public SaveContinuation(EpgParser parser, Continuation continuation) {
        super(continuation);
        this.epgParser = parser;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks this entry as a resume.
        this.label |= 0x80000000;
        return this.epgParser.isEpgFresh(0L, 0L, this);
    }

}
