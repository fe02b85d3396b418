/*
 * Reads a boolean and three ints from the Context by resource id, plus the display density.
 * Because every field is final, later theme or configuration changes are not picked up.
 */
package app.ui.config;

import android.content.Context;

import host.ComposeHostBinder;
import material2.ProfileEditLambdaA;

public final class ContextConfig {
    /**
     * Math.round(5.1000000000000005) gives 5.
     */
    public static final int DEFAULT_OFFSET = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int spacing;
    public final int padding;
    public final int margin;
    public final float density;

    public ContextConfig(Context context) {
        this.enabled = ProfileEditLambdaA.resolveBoolean(context, 2130968980, false);
        this.spacing = ComposeHostBinder.resolveInt(context, 2130968979);
        this.padding = ComposeHostBinder.resolveInt(context, 2130968978);
        this.margin = ComposeHostBinder.resolveInt(context, 2130968851);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
