/*
 * Cancellation listener whose onCancel always throws a NullPointerException through throw null.
 */
package app.support.shared;

import android.os.CancellationSignal;

public final class UnsupportedCancelListener implements CancellationSignal.OnCancelListener {

    @Override
    public final void onCancel() {
        throw null;
    }
}
