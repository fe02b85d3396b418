/*
 * Holds two captured objects, a long and an int, and forwards them to one of three content
 * functions chosen by id: SymptomsRecoveryScreenKt.symptomItem for 0,
 * Im2GroupInfoScreenKt.groupListContent for 1, and groupDetailContent for any other id. The
 * constructor takes the id last and the changed value just before it. Both objects are stored as
 * Object, so a mismatch between id and argument types is not caught at construction; it surfaces
 * as a ClassCastException on the first invoke.
 */
package com.tortelix.bridavik.ui.features.auth.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupDetail;
import com.tortelix.bridavik.ui.features.im2.screens.Im2GroupInfoScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import q2.o_2;
import androidx.compose.runtime.Composer;

import java.util.List;

public final class Im2GroupInfoLambda implements Function2 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final Object first;
    /**
     * Passed as the second argument of every target, right after the first object.
     */
    public final long value;
    public final Object second;
    public final int changed;

    public Im2GroupInfoLambda(Object obj, long j, Object obj2, int i, int i2) {
        this.id = i2;
        this.first = obj;
        this.value = j;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                o_2 item = (o_2) this.first;
                String str = (String) this.second;
                Composer composer = (Composer) obj;
                int changedInstance = ((Integer) obj2).intValue();
                return SymptomsRecoveryScreenKt.symptomItem(item, this.value, str, this.changed, composer, changedInstance);
            case 1:
                List list = (List) this.first;
                Function0 function0 = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                int changedInstance2 = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupListContent(list, this.value, function0, this.changed, composer2, changedInstance2);
            // Reached for id 2 and also for any id outside 0 and 1, so all of those must carry an
            // Im2GroupDetail and a Function0.
            default:
                Im2GroupDetail im2GroupDetail = (Im2GroupDetail) this.first;
                Function0 function02 = (Function0) this.second;
                Composer composer3 = (Composer) obj;
                int changedInstance3 = ((Integer) obj2).intValue();
                return Im2GroupInfoScreenKt.groupDetailContent(im2GroupDetail, this.value, function02, this.changed, composer3, changedInstance3);
        }
    }
}
