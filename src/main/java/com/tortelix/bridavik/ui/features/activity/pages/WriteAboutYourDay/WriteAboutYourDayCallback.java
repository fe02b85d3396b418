/*
 * Serves four one-argument handlers from the early rise and diary screens through a single
 * Function1 that shares one captured MutableState; invoke passes the cast argument and the state
 * to the handler chosen by kind.
 */
package com.tortelix.bridavik.ui.features.activity.pages.WriteAboutYourDay;

import androidx.compose.runtime.MutableState;

// Writes a new value into the captured state; kind selects which screen lambda handles it.
public final class WriteAboutYourDayCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MutableState state;

    public WriteAboutYourDayCallback(int i, MutableState mutableState) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 take an Integer argument for the two complete screens, while kind
                // 2 and every other value take a String for the diary screen.
                return EarlyRiseCompleteScreenKt$EarlyRiseCompleteScreen$1$1.EarlyRiseCompleteScreen$lambda$0$lambda$1((Integer) obj, this.state);
            case 1:
                return WriteAboutYourDayLetterCompleteScreenKt$WriteAboutYourDayCompleteScreen$1$1.WriteAboutYourDayCompleteScreen$lambda$0$lambda$1((Integer) obj, this.state);
            case 2:
                return WriteAboutYourDayScreenKt.WriteAboutYourDayScreen$lambda$1$lambda$0((String) obj, this.state);
            default:
                return WriteAboutYourDayScreenKt.WriteAboutYourDayScreen$lambda$3$lambda$2((String) obj, this.state);
        }
    }
}
