package com.tortelix.bridavik.ui.features.auth.screens;

import x1.g2_2;

/**
 * 无参 lambda，调用引导页的返回上一页逻辑。
 */
public final class AppIntroContentFunction implements fe.a_2 {
    public final f1.d_2 state;
    public final int pageIndex;
    public final fe.c_2 content;
    public final qe.c0_2 appState;
    public final fe.a_2 callback;
    public final x1.v0_2 modifier;
    public final g2_2 scrollState;
    public final x1.v0_2 extra;

    /**
     * All eight values are captured here and forwarded unchanged, in this order, each time the
     * lambda runs. Nothing is computed in this class.
     */
    public AppIntroContentFunction(f1.d_2 state, int pageIndex, fe.c_2 content, qe.c0_2 appState, fe.a_2 callback, x1.v0_2 modifier, x1.x0_2 scrollState, x1.v0_2 extra) {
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
        g2_2 scrollState = this.scrollState;
        x1.v0_2 extra = this.extra;
        // Each call passes the same captured pageIndex, so calling this twice does not move from a
        // newer index.
        return AppIntroScreenKt.goPrevious(this.state, this.pageIndex, this.content, this.appState, this.callback, this.modifier, scrollState, extra);
    }
}
