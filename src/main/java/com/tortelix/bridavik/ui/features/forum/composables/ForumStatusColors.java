package com.tortelix.bridavik.ui.features.forum.composables;

import q2.o0_2;

/**
 * Singleton holding six status colour values, each computed once at class load from a fixed
 * argument. The getters only return the stored long.
 */
public final class ForumStatusColors {
    public static final int $stable = 0;
    public static final ForumStatusColors INSTANCE = new ForumStatusColors();
    private static final long Pending;
    private static final long Rejected;
    private static final long Reported;
    private static final long Accepted;
    private static final long AppealPending;
    private static final long AppealDenied;

    static {
        final long pendingColor = o0_2.e(4287532691L);
        // Rejected and AppealDenied are built from the same argument, so they are always equal.
        // Changing one value leaves the other untouched.
        final long rejectedColor = o0_2.e(4294916912L);
        final long reportedColor = o0_2.e(4294939904L);
        final long acceptedColor = o0_2.e(4281648985L);
        final long appealPendingColor = o0_2.e(4288423856L);
        final long appealDeniedColor = o0_2.e(4294916912L);
        Pending = pendingColor;
        Rejected = rejectedColor;
        Reported = reportedColor;
        Accepted = acceptedColor;
        AppealPending = appealPendingColor;
        AppealDenied = appealDeniedColor;
    }

    private ForumStatusColors() {
    }

    public final long getAccepted_0d7_KjU() {
        return Accepted;
    }

    public final long getAppealDenied_0d7_KjU() {
        return AppealDenied;
    }

    public final long getAppealPending_0d7_KjU() {
        return AppealPending;
    }

    public final long getPending_0d7_KjU() {
        return Pending;
    }

    public final long getRejected_0d7_KjU() {
        return Rejected;
    }

    public final long getReported_0d7_KjU() {
        return Reported;
    }
}
