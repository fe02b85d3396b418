/*
 * Wraps the intro pager's back action as a no-argument function: the constructor captures eight
 * values, and invoke forwards them unchanged and in the same order to AppIntroScreenKt.goPrevious,
 * returning its result.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import androidx.compose.runtime.State;

/**
 * 无参 lambda，调用引导页的返回上一页逻辑。
 */
public final class AppIntroContentFunction implements kotlin.jvm.functions.Function0 {
    public final f1.d_2 state;
    public final int pageIndex;
    public final kotlin.jvm.functions.Function1 content;
    public final kotlinx.coroutines.CoroutineScope appState;
    public final kotlin.jvm.functions.Function0 callback;
    public final x1.v0_2 modifier;
    /**
     * Declared as read-only State, though the constructor only accepts a MutableState; invoke
     * passes it on as State.
     */
    public final State scrollState;
    public final x1.v0_2 extra;

    public AppIntroContentFunction(f1.d_2 state, int pageIndex, kotlin.jvm.functions.Function1 content, kotlinx.coroutines.CoroutineScope appState, kotlin.jvm.functions.Function0 callback, x1.v0_2 modifier, androidx.compose.runtime.MutableState scrollState, x1.v0_2 extra) {
        this.state = state;
        this.pageIndex = pageIndex;
        this.content = content;
        this.appState = appState;
        this.callback = callback;
        this.modifier = modifier;
        this.scrollState = scrollState;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        State scrollState = this.scrollState;
        x1.v0_2 extra = this.extra;
        return AppIntroScreenKt.goPrevious(this.state, this.pageIndex, this.content, this.appState, this.callback, this.modifier, scrollState, extra);
    }
}
