/*
 * Adapts either an improvements card or a home menu row to a two-argument function, storing both
 * variants' arguments in one shared set of fields. Each constructor fixes the branch and the types
 * placed in the Object-typed leading and trailing fields, and invoke casts them back to those
 * types.
 */
package com.tortelix.bridavik.ui.features.calendar.sections;

import com.tortelix.bridavik.ui.features.home.sections.HomeMenuSectionKt;

import modifier.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import vector.ImageVector;

public final class ImprovementsOrMenuSectionLambda implements Function2 {
    // 0 forwards to the improvements card, 1 to the home menu row.
    public final int $$delegateFlags;
    public final String label;
    /**
     * Holds a String in branch 0 and an ImageVector in branch 1.
     */
    public final Object leading;
    public final long color;
    /**
     * Holds a Modifier2 in branch 0 and a Function0 in branch 1; the casts in invoke rely on the
     * constructor that set the flag.
     */
    public final Object trailing;
    public final int changed;
    public final int defaults;

    public ImprovementsOrMenuSectionLambda(String label, String leading, long color, Modifier2 trailing, int changed, int defaults) {
        this.$$delegateFlags = 0;
        this.label = label;
        this.leading = leading;
        this.color = color;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$$delegateFlags) {
            case 0:
                return ImprovementsSectionKt.improvementCardRestart(this.label, (String) this.leading, this.color, (Modifier2) this.trailing, this.changed, this.defaults, (Composer) p0, ((Integer) p1).intValue());
            default:
                return HomeMenuSectionKt.invokeMenuItemRow((ImageVector) this.leading, this.label, (Function0) this.trailing, this.color, this.changed, this.defaults, (Composer) p0, ((Integer) p1).intValue());
        }
    }

    public ImprovementsOrMenuSectionLambda(ImageVector leading, String label, Function0 trailing, long color, int changed, int defaults) {
        this.$$delegateFlags = 1;
        this.leading = leading;
        this.label = label;
        this.trailing = trailing;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }
}
