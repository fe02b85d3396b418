/*
 * One Function2 class serves two unrelated composables, and which constructor is used fixes kind.
 * The String-and-announcement constructor sets kind 0, and invoke forwards to the annual survey
 * card lambda. The draft constructor sets kind 1 and forwards to the profile survey edit screen
 * lambda. The fields are untyped, so each constructor stores its arguments in different slots, and
 * invoke casts them back according to kind. At call time only a composer and boxed changed flags
 * arrive; everything else was captured.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2Announcement;
import com.tortelix.bridavik.domain.profile.annualsurvey.ProfileAnnualSurveyEditDraft;
import com.tortelix.bridavik.ui.features.profile.screens.annualsurvey.ProfileAnnualSurveyEditorKt;

import java.util.List;

public final class Im2AnnualSurveyFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds the String for kind 0 or the ProfileAnnualSurveyEditDraft for kind 1, and the cast in
     * invoke depends on that pairing.
     */
    public final Object subject;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;
    /**
     * For kind 0 the two extras hold the announcement and the list. For kind 1 they hold two
     * Function2 callbacks.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    /**
     * The changed flags captured at the original call site are handed to the target unchanged. The
     * Integer received by invoke is a separate value.
     */
    public final int changed;

    public Im2AnnualSurveyFunction2(boolean z, String str, Im2Announcement im2Announcement, List list, boolean z2,
                                    kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i) {
        this.kind = 0;
        this.firstFlag = z;
        this.subject = str;
        this.firstExtra = im2Announcement;
        this.secondExtra = list;
        this.secondFlag = z2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A kind paired with the other constructor's payload would fail with a ClassCastException
        // at these casts.
        switch (this.kind) {
            case 0:
                return Im2AnnouncementScreenKt.Im2AnnualSurveyCard$lambda$6(this.firstFlag, (String) this.subject, (Im2Announcement) this.firstExtra, (List) this.secondExtra, this.secondFlag, this.firstAction, this.secondAction, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            default:
                return ProfileAnnualSurveyEditorKt.ProfileAnnualSurveyEditScreen$lambda$16((ProfileAnnualSurveyEditDraft) this.subject, this.firstFlag, this.secondFlag, this.firstAction, this.secondAction, (kotlin.jvm.functions.Function2) this.firstExtra, (kotlin.jvm.functions.Function2) this.secondExtra, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
        }
    }

    /**
     * The argument order differs from the first constructor. The draft comes first, then both
     * flags, then two Function0 callbacks, then two Function2 callbacks, and changed comes last.
     */
    public Im2AnnualSurveyFunction2(ProfileAnnualSurveyEditDraft profileAnnualSurveyEditDraft, boolean z, boolean z2,
                                    kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, int i) {
        this.kind = 1;
        this.subject = profileAnnualSurveyEditDraft;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.firstAction = function0;
        this.secondAction = function02;
        this.firstExtra = function2;
        this.secondExtra = function22;
        this.changed = i;
    }
}
