/*
 * Routes an Android long click to one of two handlers picked by type; the handler's boolean
 * becomes the listener's consumed flag.
 */
package app.callbacks;

import android.view.View;

import com.tortelix.bridavik.ui.components.EchartsViewKt;
import com.tortelix.bridavik.ui.features.webview.WebViewScreenKt;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int type;

    public LongClickDispatcher(int type) { this.type = type; }

    @Override public boolean onLongClick(View v) {
        switch (type) {
            case 0: return WebViewScreenKt.consumeLongClick(v);
            // Every type except 0 lands here.
            default: return EchartsViewKt.shouldAcceptLongClick(v);
        }
    }
}
