/*
 * Routes lifecycle events from an observed owner to one of five behaviours picked by caseIndex,
 * using two captured values whose types depend on the case. Cases 0 and 1 pass every event to a
 * helper together with the source, while cases 2, 3 and the default act on one specific event and
 * ignore the rest.
 */
package com.tortelix.bridavik.ui.app;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tortelix.bridavik.data.im2.realtime.Im2RealtimeCoordinator;
import com.tortelix.bridavik.ui.navigation.RelapseRecoveryReminderNavigationEffectKt;
import com.tortelix.bridavik.ui.viewmodels.behavior.RelapseRecoveryFlowReminderViewModel;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;

// Lifecycle observer shared by several callers; caseIndex selects the body.
public final class LifecycleEventDispatcher implements LifecycleEventObserver {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    public LifecycleEventDispatcher(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Values 0 to 3 pick a case; any other value runs the default registry body.
        switch (caseIndex) {
            case 0:
                Im2LifecycleConnector.handleLifecycleEvent((kotlinx.coroutines.CoroutineScope) firstArg, (Im2RealtimeCoordinator) secondArg, source, event);
                return;
            case 1:
                RelapseRecoveryReminderNavigationEffectKt.onLifecycleEvent((RelapseRecoveryFlowReminderViewModel) firstArg, (Activity) secondArg, source, event);
                return;
            case 2:
                d.d0_2 holder = (d.d0_2) firstArg;
                d.o_2 key = (d.o_2) secondArg;
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Assigned before holder.d is called, so that call runs with holder.e already
                    // set; any event other than ON_CREATE leaves holder untouched.
                    holder.e = d.h_2.b(key);
                    holder.d(holder.g);
                }
                return;
            case 3:
                Lifecycle.Event targetEvent = (Lifecycle.Event) firstArg;
                State callbackState = (MutableState) secondArg;
                // The target event is fixed at construction, but the callback is read from the
                // state when the event arrives, so a callback replaced after registration is the
                // one that runs.
                if (event == targetEvent) {
                    ((Function0) callbackState.getValue()).invoke();
                }
                return;
            default:
                w4.l_2 registry = (w4.l_2) firstArg;
                w4.m_2 handle = (w4.m_2) secondArg;
                // Throws NullPointerException for a null registry on every event, before the
                // ON_DESTROY check.
                registry.getClass();
                if (event == Lifecycle.Event.ON_DESTROY) {
                    registry.d(handle);
                }
                return;
        }
    }
}
