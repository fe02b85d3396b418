/*
 * Packs three unrelated no-argument actions into one Function0 that shares a boolean and an Object
 * slot. Selector 0, set by the two-argument constructor, forwards a dismiss callback. Selector 1
 * forwards an optional update state. Any other selector builds a connection-timeout report from a
 * pool object and then applies that pool's error-handling mode. The general constructor takes the
 * selector explicitly, so the Object slot's type must match the selector passed with it.
 */
package com.tortelix.bridavik.ui.features.home.sections;

import android.database.SQLException;

import com.tortelix.bridavik.update.DefaultUpdateController;
import com.tortelix.bridavik.update.UpdateDecision;

import kotlin.Unit;

public final class HomeAchievementSaveAction implements kotlin.jvm.functions.Function0 {
    public final int selector;
    public final boolean readerFlag;
    /**
     * Holds a Function0 for selector 0, an UpdateDecision.Optional for selector 1 and an s8.e_2
     * for every other selector; the cast in invoke throws ClassCastException on a mismatch.
     */
    public final Object poolHolder;

    public HomeAchievementSaveAction(kotlin.jvm.functions.Function0 failedState, boolean isReaderConnection) {
        this.selector = 0;
        this.readerFlag = isReaderConnection;
        this.poolHolder = failedState;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: {
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) poolHolder;
                return HomeAchievementImageSaveActionKt.onSaveDialogDismissed(onDismiss, readerFlag);
            }
            case 1: {
                UpdateDecision.Optional latestState = (UpdateDecision.Optional) poolHolder;
                return DefaultUpdateController.optionalAvailableState(latestState, readerFlag);
            }
            default: {
                s8.e_2 pool = (s8.e_2) poolHolder;
                String connectionLabel;
                // The boolean sets the wording of the first report line: true gives "reader",
                // false gives "writer".
                if (readerFlag) {
                    connectionLabel = "reader";
                } else {
                    connectionLabel = "writer";
                }
                StringBuilder message = new StringBuilder();
                message.append("Timed out attempting to acquire a " + connectionLabel + " connection.");
                // Writer details are appended before reader details, each after its own header
                // line.
                message.append("\n\nWriter pool:\n");
                pool.b.d(message);
                message.append("Reader pool:");
                message.append('\n');
                pool.a.d(message);
                String detail = message.toString();
                try {
                    e0.h_2.z(5, detail);
                    throw null;
                } catch (SQLException error) {
                    // The value of g decides what happens to a caught SQLException: 1 rethrows it,
                    // 2 prints the stack trace and returns Unit, and any other value returns Unit
                    // without output.
                    int errorHandling = pool.g;
                    Object unit;
                    if (errorHandling == 1) {
                        throw error;
                    } else if (errorHandling == 2) {
                        error.printStackTrace();
                        unit = Unit.a;
                        return unit;
                    } else {
                        unit = Unit.a;
                        return unit;
                    }
                }
            }
        }
    }

    public HomeAchievementSaveAction(Object stateA, boolean stateB, int selector) {
        this.selector = selector;
        this.poolHolder = stateA;
        this.readerFlag = stateB;
    }
}
