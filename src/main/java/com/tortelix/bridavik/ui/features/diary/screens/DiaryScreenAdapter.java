package com.tortelix.bridavik.ui.features.diary.screens;

import app.dispatch2.a0_2;
import app.dispatch2.o1;

import com.tortelix.bridavik.database.entities.DiaryEntry;

import fe.f_2;

import rd.c_2;

import x1.g2_2;
import x1.l_2;
import x1.x0_2;

/**
 * Composable content lambda of the diary screen, chosen by {@link #variant}.
 */
public final class DiaryScreenAdapter
implements f_2 {
    /**
     * 0 renders an entry card and expects a DiaryEntry subject. Any other value renders the
     * scaffold content and expects a g2_2 subject. A mismatch fails only when invoked.
     */
    public final int variant;
    public final Object subject;
    /**
     * The field is declared as rd.c_2 but is cast to the fe types at invoke.
     */
    public final c_2 callback;
    public final Object extra;

    public DiaryScreenAdapter(Object subject, c_2 callback, Object extra, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            default: {
                return DiaryScreenKt.diaryScaffoldContent((g2_2)this.subject, (fe.c_2)this.callback, (x0_2)this.extra, (o1)scope, (l_2)composer, (Integer)changed);
            }
            case 0: 
        }
        return DiaryScreenKt.diaryEntryCardContent((DiaryEntry)this.subject, (fe.a_2)this.callback, (fe.a_2)this.extra, (a0_2)scope, (l_2)composer, (Integer)changed);
    }
}
