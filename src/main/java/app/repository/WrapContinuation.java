/*
 * Continuation for EpgParser.fetchProgramsAt. Unlike the other continuations here, it also wraps
 * the value the resumed call returns.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrapContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EpgParser epgParser;

    public WrapContinuation(EpgParser parser, Continuation continuation) {
        super(continuation);
        this.epgParser = parser;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks the call as a resume.
        this.label |= 0x80000000;
        Object programsAt = this.epgParser.fetchProgramsAt(0L, this);
        // The suspension marker passes through unchanged so the caller suspends too; only a
        // finished value gets wrapped.
        if (programsAt == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return programsAt;
        }
        // boxes the value as a Result
        return new E4.j(programsAt);
    }

}
