/*
 * Continuation for EpgParser.loadProgramsForChannels. Its time, current element, destination
 * collection and iterator fields hold values the method keeps between suspensions.
 */
package app.repository;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAllContinuation extends ContinuationImpl {
    public long time;
    public Object current;
    public Collection destination;
    public Iterator iterator;
    public int label;
    public Object result;
    public final EpgParser epgParser;

    public FetchAllContinuation(EpgParser parser, Continuation continuation) {
        super(continuation);
        this.epgParser = parser;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's high bit so the method resumes from these fields rather than starting over.
        this.label |= 0x80000000;
        return this.epgParser.loadProgramsForChannels(null, 0L, this);
    }

}
