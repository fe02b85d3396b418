/*
 * Runs one of four coroutine bodies chosen by kind, each reading first, second and receiver. Kind
 * 0 starts two UNDISPATCHED j1.n0_2 jobs in a coroutine scope. Kind 1 passes entries from a
 * state-held set to navigator.b().c unless they are already listed or excluded. Kind 2 writes a
 * name and its value through preferences.e() and returns the result of f(). Kind 3 parses a string
 * into a document, runs post-processors and stores the rendered result in an x1.e1_2 output.
 * invoke calls create for a fresh instance and then runs invokeSuspend on it.
 */
package app.text.layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// One coroutine class shared by several suspend lambdas; kind selects which body runs.
public final class TextLayoutCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Set by create from its value argument for kinds 0, 2 and 3, and by the four-argument
     * constructor for kind 1. On instances built directly with the other constructor it stays null
     * until create sets it.
     */
    public Object receiver;

    public TextLayoutCoroutine(Object first, Object second, kotlin.coroutines.Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        switch (kind) {
            case 0:
                TextLayoutCoroutine scopeTask = new TextLayoutCoroutine((c3.z_2) first, (j1.m1_2) second, completion, 0);
                scopeTask.receiver = value;
                return scopeTask;
            case 1:
                return new TextLayoutCoroutine((androidx.compose.runtime.MutableState) this.receiver, (m8.o_2) first, (h2.s_2) second, completion);
            case 2:
                TextLayoutCoroutine preferenceTask = new TextLayoutCoroutine((String) first, (String) second, completion, 2);
                preferenceTask.receiver = value;
                return preferenceTask;
            default:
                TextLayoutCoroutine parseTask = new TextLayoutCoroutine((dg.b_2) first, (String) second, completion, 3);
                parseTask.receiver = value;
                return parseTask;
        }
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (kind) {
            case 0:
                return ((TextLayoutCoroutine) create((kotlinx.coroutines.CoroutineScope) param1, (kotlin.coroutines.Continuation) param2)).invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                TextLayoutCoroutine entriesTask = (TextLayoutCoroutine) create((kotlinx.coroutines.CoroutineScope) param1, (kotlin.coroutines.Continuation) param2);
                kotlin.Unit entriesUnit = kotlin.Unit.INSTANCE;
                entriesTask.invokeSuspend(entriesUnit);
                return entriesUnit;
            case 2:
                return ((TextLayoutCoroutine) create((i5.b_2) param1, (kotlin.coroutines.Continuation) param2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                TextLayoutCoroutine parseTask = (TextLayoutCoroutine) create((x1.e1_2) param1, (kotlin.coroutines.Continuation) param2);
                kotlin.Unit parseUnit = kotlin.Unit.INSTANCE;
                parseTask.invokeSuspend(parseUnit);
                return parseUnit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int currentKind = kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object secondValue = second;
        Object firstValue = first;
        switch (currentKind) {
            case 0: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Every branch rethrows a failed result through throwOnFailure before doing any
                // work.
                kotlin.ResultKt.throwOnFailure(result);
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.receiver;
                // Both launches get the same first and second values and differ only in the final
                // j1.n0_2 argument, 1 and then 2. Only the second launch's return value is passed
                // back.
                qe.d0_2 start = qe.d0_2.UNDISPATCHED;
                j1.n0_2 firstJob = new j1.n0_2(((c3.z_2) firstValue), ((j1.m1_2) secondValue), null, 1);
                qe.e0_2.y(coroutineScope, null, start, firstJob, 1);
                return qe.e0_2.y(coroutineScope, null, start, new j1.n0_2(((c3.z_2) firstValue), ((j1.m1_2) secondValue), null, 2), 1);
            }
            case 1: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                // The set is read from the state once, before the loop starts.
                Iterable entries = (Iterable) ((Set) ((androidx.compose.runtime.MutableState) this.receiver).getValue());
                m8.o_2 navigator = (m8.o_2) firstValue;
                h2.s_2 excluded = (h2.s_2) secondValue;
                for (Object item : entries) {
                    l8.j entry = (l8.j) item;
                    // The navigator's list is fetched again for each entry. An entry is passed to
                    // c only when it is absent from that list and from excluded.
                    if (!((List) navigator.b().e.a.getValue()).contains(entry) && !excluded.contains(entry)) {
                        navigator.b().c(entry);
                    }
                }
                return unit;
            }
            case 2: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                i5.b_2 preferences = (i5.b_2) this.receiver;
                i5.b_2 editable = preferences.e();
                String name = (String) firstValue;
                String value = (String) secondValue;
                i5.f_2 namesKey = q5.n0_2.g;
                // Existing names are read from preferences, while writes go through editable,
                // whose f() result is returned.
                Set names = (Set) preferences.b(namesKey);
                editable.d(namesKey, sd.d0_2.F(names == null ? sd.v_2.a : names, name));
                // The value is stored under a key built from q5.n0_2.d and the name, so each name
                // gets its own key.
                editable.d(q5.i0.a(q5.n0_2.d, name), value);
                return editable.f();
            }
            default: {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                x1.e1_2 output = (x1.e1_2) this.receiver;
                dg.b_2 parser = (dg.b_2) firstValue;
                String s = (String) secondValue;
                parser.getClass();
                if (s == null) {
                    throw new NullPointerException("input must not be null");
                }
                zf.e_2 documentParser = new zf.e_2(parser.a, parser.c, parser.b, parser.e);
                int lineStart = 0;
                // Feeds the input line by line; "\r\n" counts as a single line break.
                while (true) {
                    int length = s.length();
                    int lineBreak = -1;
                    for (int index = lineStart; index < length; ++index) {
                        char c = s.charAt(index);
                        if (c == '\n' || c == '\r') {
                            lineBreak = index;
                            break;
                        }
                    }
                    if (lineBreak == -1) {
                        break;
                    }
                    documentParser.i(s.substring(lineStart, lineBreak));
                    int next = lineBreak + 1;
                    // The next < length check keeps charAt(next) in range when the input ends with
                    // '\r'. For "a\r\nb", the break at index 1 feeds "a", and the '\r' followed by
                    // '\n' moves lineStart to 3. The scan then finds no break, and "b" is fed
                    // below.
                    if (next < s.length() && s.charAt(lineBreak) == '\r') {
                        if (s.charAt(next) == '\n') {
                            next = lineBreak + 2;
                        }
                    }
                    lineStart = next;
                }
                // Text after the last break is fed only when it is non-empty, so "x\n" feeds just
                // "x" and empty input feeds nothing.
                if (s.length() > 0 && (lineStart == 0 || lineStart < s.length())) {
                    documentParser.i(s.substring(lineStart));
                }
                // f runs once all lines are fed, and only after that is every block parser in q
                // given the shared inline context built from l and o.
                documentParser.f(documentParser.p.size());
                r9.e_2 inlineSource = new r9.e_2(19, documentParser.l, documentParser.o);
                documentParser.k.getClass();
                zf.j inlineContext = new zf.j(inlineSource);
                ArrayList blockParsers = documentParser.q;
                int blockCount = blockParsers.size();
                for (int index = 0; index < blockCount; index++) {
                    ((eg.a_2) blockParsers.get(index)).h(inlineContext);
                }
                cg.f_2 document = (cg.f_2) documentParser.n.b;
                ArrayList processors = parser.d;
                int processorCount = processors.size();
                // Processors in parser.d run in list order on the same document. Each runs through
                // a fresh c2.n_2 visitor with a set to 0 and b set to that processor.
                for (int index = 0; index < processorCount; index++) {
                    uf.a_2 processor = (uf.a_2) processors.get(index);
                    processor.getClass();
                    c2.n_2 visitor = new c2.n_2();
                    visitor.b = processor;
                    visitor.a = 0;
                    visitor.o(document);
                }
                // The document is rendered only after every processor has run, and the rendered
                // result becomes the output's value.
                wc.r_2 rendered = nd.c_2.f(document, null, null);
                ((x1.f1_2) output).setValue(rendered);
                return unit;
            }
        }
    }

    /**
     * In the kind 1 constructor the state goes straight into receiver, instead of being set by
     * create.
     */
    public TextLayoutCoroutine(androidx.compose.runtime.MutableState entriesState, m8.o_2 navigator, h2.s_2 excluded, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.kind = 1;
        this.receiver = entriesState;
        this.first = navigator;
        this.second = excluded;
    }
}
