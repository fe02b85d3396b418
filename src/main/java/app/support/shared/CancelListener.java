/*
 * Reacts to a cancellation signal in one of two ways chosen by kind. For 0 it clears the selection
 * and deletion preview ranges of a text field state, and does nothing if that state is null; for
 * any other value it cancels a job.
 */
package app.support.shared;

import android.os.CancellationSignal;

import app.text.layout.ViewModelStoreOwner;

import core.TextFieldStateHolder;

import coroutines.CancellableJob;

import textlayout.TextRange;

public final class CancelListener implements CancellationSignal.OnCancelListener {

    public final int kind;
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        switch (kind) {
            case 0:
                // Reset both preview ranges of the owning state.
                TextFieldStateHolder s = (TextFieldStateHolder) target;
                if (s != null) {
                    ViewModelStoreOwner d = s.owner;
                    if (d != null) {
                        d.setSelectionPreviewRange(TextRange.EMPTY);
                    }
                    // The owner is read again before the second reset instead of reusing d, and
                    // each read is null-checked on its own.
                    d = s.owner;
                    if (d != null) {
                        d.setDeletionPreviewRange(TextRange.EMPTY);
                    }
                }
                return;
            default:
                ((CancellableJob) target).cancel(null);
                return;
        }
    }
}
