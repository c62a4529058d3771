/*
 * Continuation for the static EpgParser.parseXmltv. It holds the pull parser, the item list, two
 * date formats, a callback, a text buffer, a counter and a time across suspensions of the parse.
 */
package app.repository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;
import org.xmlpull.v1.XmlPullParser;

public final class ParseXmlContinuation extends ContinuationImpl {
    public long time;
    public Function2 callback;
    public XmlPullParser xmlParser;
    public ArrayList items;
    public SimpleDateFormat firstFormat;
    public SimpleDateFormat secondFormat;
    public String text;
    public int count;
    public Object result;
    public int label;
    public final EpgParser epgParser;

    public ParseXmlContinuation(EpgParser parser, Continuation continuation) {
        super(continuation);
        this.epgParser = parser;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's high bit so parseXmltv resumes from these fields rather than starting a new
        // parse.
        this.label |= 0x80000000;
        return EpgParser.parseXmltv(this.epgParser, null, 0L, null, this);
    }

}
