/*
 * Continuation for EpgParser.refreshEpg. invokeSuspend records the resumed value and re-enters
 * refreshEpg with this object.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EpgParser epgParser;

    public LoadContinuation(EpgParser parser, Continuation continuation) {
        super(continuation);
        this.epgParser = parser;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks the call as a resume.
        this.label |= 0x80000000;
        return this.epgParser.refreshEpg(this);
    }

}
