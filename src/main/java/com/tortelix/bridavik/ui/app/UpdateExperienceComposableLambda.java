package com.tortelix.bridavik.ui.app;

/**
 * Nine callbacks with no captured data: invoke uses only composer and changed, so instances with
 * equal kind behave the same. Kind 8 and any value outside 0 to 7 render detailText. Adding a case
 * 8 would change what existing kind-8 callers draw.
 */
public final class UpdateExperienceComposableLambda implements fe.e_2 {
    public final int kind;

    public UpdateExperienceComposableLambda(int i) {
        kind = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                return ComposableSingletons$UpdateExperienceKt.titleText((x1.l_2) composer, (Integer) changed);
            case 1:
                return ComposableSingletons$UpdateExperienceKt.messageText((x1.l_2) composer, (Integer) changed);
            case 2:
                return ComposableSingletons$UpdateExperienceKt.hintText((x1.l_2) composer, (Integer) changed);
            case 3:
                return ComposableSingletons$UpdateExperienceKt.iconContent((x1.l_2) composer, (Integer) changed);
            case 4:
                return ComposableSingletons$UpdateExperienceKt.headerText((x1.l_2) composer, (Integer) changed);
            case 5:
                return ComposableSingletons$UpdateExperienceKt.footerText((x1.l_2) composer, (Integer) changed);
            case 6:
                return ComposableSingletons$UpdateExperienceKt.noticeText((x1.l_2) composer, (Integer) changed);
            case 7:
                return ComposableSingletons$UpdateExperienceKt.warningText((x1.l_2) composer, (Integer) changed);
            default:
                return ComposableSingletons$UpdateExperienceKt.detailText((x1.l_2) composer, (Integer) changed);
        }
    }
}
