/*
 * Fans one event out to a fixed array of callbacks, calling each in array order; an empty array
 * does nothing.
 */
package app.support.shared;

import callback.Callback;

import event.Event;

public final class CompositeCallback implements Callback {

    public final Callback[] callbacks;

    public CompositeCallback(Callback[] callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void applyAll(Event callback) {
        for (Callback item : callbacks) {
            item.applyAll(callback);
        }
    }
}
