package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail;

public final class Im2ScreenContentLambda implements fe.e_2 {
    // Selects which of the merged lambda bodies runs in invoke.
    public final int classId;
    /**
     * The three Object fields change meaning with classId. For 0 they are GroupInfoColors, an
     * fe.a_2 and a j2.s_2. For 1 they are three strings. Otherwise they are an Im2GroupDetail and
     * two fe.a_2.
     */
    public final Object colors;
    public final Object onAction;
    public final Object onSelect;
    /**
     * flags goes through unchanged to every body.
     */
    public final int flags;

    public Im2ScreenContentLambda(Object colors, Object onAction, Object onSelect, int flags, int classId) {
        this.classId = classId;
        this.colors = colors;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (classId) {
            case 0:
                x1.l_2 composer = (x1.l_2) obj;
                int changed = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupInfoItemContent((GroupInfoColors) colors, (fe.a_2) onAction, (j2.s_2) onSelect, flags, composer, changed);
            case 1:
                String first = (String) colors;
                String second = (String) onAction;
                String third = (String) onSelect;
                x1.l_2 composer2 = (x1.l_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                return Im2ConversationListScreenKt.conversationListTextContent(first, second, third, flags, composer2, changed2);
            default:
                x1.l_2 composer3 = (x1.l_2) obj;
                int changed3 = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupDetailContent((Im2GroupDetail) colors, (fe.a_2) onAction, (fe.a_2) onSelect, flags, composer3, changed3);
        }
    }
}
