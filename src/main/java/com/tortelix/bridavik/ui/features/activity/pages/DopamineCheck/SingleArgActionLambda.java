/*
 * Turns a stored owner object, a payload object and a boolean into a one-argument callback.
 * Depending on the case number, it calls onActivationChanged, submitOnDone or onAvatarPlaced, or
 * it builds a k object for a back-stack entry and hands it on. As in the other slot classes here,
 * owner and payload change type per case and invoke casts them back, so each constructor must fill
 * them the way its case reads them.
 */
package com.tortelix.bridavik.ui.features.activity.pages.DopamineCheck;

import app.dispatch2.f2_2;

import com.tortelix.bridavik.ui.features.activity.navigation.ActivityNavigationManager;
import com.tortelix.bridavik.ui.features.forum.components.ForumBottomBarKt;
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardAvatarKt;
import com.tortelix.bridavik.utils.perf.leaderboard.LeaderboardPerfRun;

import app.text.layout.a1_2;

import java.util.List;

import m8.k;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

public final class SingleArgActionLambda implements kotlin.jvm.functions.Function1 {
    public final int selector;
    public final Object owner;
    public final boolean flag;
    public final Object payload;

    /**
     * Fixes case 0. It stores a MutableState, which case 0 reads back through the State type.
     */
    public SingleArgActionLambda(boolean flag, ActivityNavigationManager owner, MutableState payload) {
        this.selector = 0;
        this.flag = flag;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Takes the case number, so the slots must match what that case reads. Case 1 needs a String
     * owner and a Function0 payload; case 3 needs an l8.j owner and a List payload.
     */
    public SingleArgActionLambda(int selector, Object owner, Object payload, boolean flag) {
        this.selector = selector;
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
    }

    /**
     * Fixes case 2. The payload stays untyped and reaches onAvatarPlaced with no cast.
     */
    public SingleArgActionLambda(LeaderboardPerfRun owner, Object payload, boolean flag) {
        this.selector = 2;
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0:
                ActivityNavigationManager navigationManager = (ActivityNavigationManager) this.owner;
                State state = (State) this.payload;
                // Unboxing means a null value throws NullPointerException before
                // onActivationChanged is reached.
                boolean checked = (Boolean) value;
                return DopamineCheckinScreenKt.onActivationChanged(this.flag, navigationManager, state, checked);
            case 1:
                String text = (String) this.owner;
                kotlin.jvm.functions.Function0 onSubmit = (kotlin.jvm.functions.Function0) this.payload;
                a1_2 keyboardScope = (a1_2) value;
                return ForumBottomBarKt.submitOnDone(text, this.flag, onSubmit, keyboardScope);
            case 2:
                LeaderboardPerfRun perfRun = (LeaderboardPerfRun) this.owner;
                boolean first = this.flag;
                g3.t_2 placeable = (g3.t_2) value;
                return LeaderboardAvatarKt.onAvatarPlaced(perfRun, this.payload, first, placeable);
            default:
                l8.j backStackEntry = (l8.j) this.owner;
                List keys = (List) this.payload;
                androidx.compose.runtime.DisposableEffectScope effectScope = (androidx.compose.runtime.DisposableEffectScope) value;
                // Registers the observer and returns a handle that removes it on dispose.
                k observer = new k(this.flag, keys, backStackEntry);
                // The same k instance goes to backStackEntry.h.j.a and into the returned f2_2, so
                // the value returned here refers to exactly the object passed on.
                backStackEntry.h.j.a(observer);
                return new f2_2(7, backStackEntry, observer);
        }
    }
}
