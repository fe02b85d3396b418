/*
 * Captures two values and the changed flags for a two-argument content function and forwards them
 * by kind. Kind 0 passes colours and a Modifier to the group info section card. Kind 1 passes a
 * List and a callback to the group info input field. Kinds 2, 3 and every larger value go to three
 * group members content lambdas. The constructor order is first, second, changed, kind, so the
 * last two integers must not be swapped.
 */
package com.tortelix.bridavik.ui.features.im2.screens;

import com.tortelix.bridavik.domain.im2.model.Im2GroupMember;

import java.util.List;

public final class Im2MemberContentFunction2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    public Im2MemberContentFunction2(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    GroupInfoColors groupInfoColors = (GroupInfoColors) this.first;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.second;
                    return Im2GroupInfoScreenKt.Im2GroupInfoScreen$sectionCard$lambda$17$lambda$16(groupInfoColors, modifier, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
                }
            case 1:
                return GroupInfoComponentsKt.GroupInfoInputField$lambda$2((List) this.first, (kotlin.jvm.functions.Function0) this.second, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            case 2:
                {
                    // Kind 2 treats both captured values as Strings, the second being the current
                    // user id.
                    String currentUserId = (String) this.second;
                    return Im2GroupMembersScreenKt.GroupMembersContent$lambda$10$lambda$1$lambda$0$lambda$7((String) this.first, currentUserId, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
                }
            case 3:
                // Kinds 3 and default both take a member first but differ in the second slot: a
                // String here, a Function0 in the default branch.
                return Im2GroupMembersScreenKt.GroupMembersContent$lambda$10$lambda$3$lambda$2((Im2GroupMember) this.first, (String) this.second, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
            default:
                return Im2GroupMembersScreenKt.GroupMembersContent$lambda$10$lambda$7$lambda$6((Im2GroupMember) this.first, (kotlin.jvm.functions.Function0) this.second, this.changed, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
        }
    }
}
