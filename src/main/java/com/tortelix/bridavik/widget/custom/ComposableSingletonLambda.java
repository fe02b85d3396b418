/*
 * Adapts a set of static composable content functions to one three-argument Kotlin function. The
 * integer given to the constructor selects which function runs. Each branch casts the first
 * argument to the receiver type its target expects, passes the second through as l_2, and unboxes
 * the third as an int. Ids 0 to 13 map to fixed targets spread across several screens and
 * components.
 */
package com.tortelix.bridavik.widget.custom;

import app.dispatch2.a0_2;
import app.dispatch2.t_2;
import app.dispatch2.w1_2;

import com.tortelix.bridavik.ui.features.activity.pages.ComposableSingletons$AboutYouScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ComposableSingletons$DetoxScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ComposableSingletons$HealthyActivityScreenKt;
import com.tortelix.bridavik.ui.features.activity.pages.ComposableSingletons$MindfulRewiringScreenKt;
import com.tortelix.bridavik.ui.features.behavior.ComposableSingletons$CurrentContextInputKt;
import com.tortelix.bridavik.ui.features.emergency.components.ComposableSingletons$EmergencyPanicButtonKt;
import com.tortelix.bridavik.ui.features.im2.components.ComposableSingletons$Im2MessageBubbleKt;

import kotlin.jvm.functions.Function3;

import x1.l_2;

public final class ComposableSingletonLambda implements Function3 {
    public final int classId;

    public ComposableSingletonLambda(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any id outside 0 to 13 falls to the default branch and returns the message bubble row
        // content. A mismatched argument type throws ClassCastException, and a null third argument
        // throws NullPointerException on unboxing.
        switch (this.classId) {
            case 0:
                // ComposableSingletons$CustomCountdownConfigActivityKt needs no import because it
                // sits in this same package.
                return ComposableSingletons$CustomCountdownConfigActivityKt.rowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 1:
                return ComposableSingletons$AboutYouScreenKt.rowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 2:
                return ComposableSingletons$AboutYouScreenKt.columnContent((a0_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 3:
                return ComposableSingletons$DetoxScreenKt.rowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 4:
                // Ids 4 and 6 take t_2 as the first argument, ids 2, 5 and 8 take a0_2, and all
                // other ids take w1_2. Each id must therefore be paired with a caller that
                // supplies that receiver.
                return ComposableSingletons$HealthyActivityScreenKt.boxContent((t_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 5:
                return ComposableSingletons$HealthyActivityScreenKt.columnContent((a0_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 6:
                return ComposableSingletons$MindfulRewiringScreenKt.boxContent((t_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 7:
                return ComposableSingletons$MindfulRewiringScreenKt.rowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 8:
                return ComposableSingletons$MindfulRewiringScreenKt.columnContent((a0_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 9:
                // Ids 9 to 12 cover four separate row contents from the same context input
                // component, in the order first to fourth.
                return ComposableSingletons$CurrentContextInputKt.firstRowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 10:
                return ComposableSingletons$CurrentContextInputKt.secondRowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 11:
                return ComposableSingletons$CurrentContextInputKt.thirdRowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 12:
                return ComposableSingletons$CurrentContextInputKt.fourthRowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            case 13:
                return ComposableSingletons$EmergencyPanicButtonKt.rowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
            default:
                return ComposableSingletons$Im2MessageBubbleKt.rowContent((w1_2) obj, (l_2) obj2, ((Integer) obj3).intValue());
        }
    }
}
