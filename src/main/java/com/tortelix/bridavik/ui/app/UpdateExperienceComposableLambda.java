package com.tortelix.bridavik.ui.app;

/**
 * A Function2 with no stored data except kind. When invoked with a composer and a changed value,
 * it calls one of nine text or icon functions from the update-experience singletons and returns
 * the result unchanged.
 */
public final class UpdateExperienceComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;

    /**
     * Since kind is the only field, instances with equal i are interchangeable.
     */
    public UpdateExperienceComposableLambda(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 7 each have their own branch; the composer is cast to Composer in every
        // branch.
        switch (kind) {
            case 0:
                return ComposableSingletons$UpdateExperienceKt.titleText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$UpdateExperienceKt.messageText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$UpdateExperienceKt.hintText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$UpdateExperienceKt.iconContent((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$UpdateExperienceKt.headerText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$UpdateExperienceKt.footerText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$UpdateExperienceKt.noticeText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$UpdateExperienceKt.warningText((androidx.compose.runtime.Composer) composer, (Integer) changed);
            // Kind 8 and every other unmatched value call detailText.
            default:
                return ComposableSingletons$UpdateExperienceKt.detailText((androidx.compose.runtime.Composer) composer, (Integer) changed);
        }
    }
}
