/*
 * Holds an atomic reference that starts null alongside a mutable float state that starts at 0.
 */
package app.support.shared;

import java.util.concurrent.atomic.AtomicReference;

import runtime3.MutableFloatState;

public final class StateHolder {

    public final AtomicReference reference;
    public final MutableFloatState fraction;

    public StateHolder() {
        this.reference = new AtomicReference<>(null);
        this.fraction = androidx.compose.runtime.d_2.f(0.0f);
    }
}
