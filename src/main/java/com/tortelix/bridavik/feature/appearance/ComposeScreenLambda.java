/*
 * Stores two flags, an fe.a_2, three Object slots and two ints, then on invoke forwards them to
 * one of four composable targets picked by routeKind. Each constructor fixes routeKind to 0, 1, 2
 * or 3 and stores different types in label, subtitle and contentArg, which invoke casts back per
 * case. The booleans, modifierArg and both int flags are typed fields and are passed without
 * casts.
 */
package com.tortelix.bridavik.feature.appearance;

import com.tortelix.bridavik.ui.components.ReportDialogKt;
import com.tortelix.bridavik.ui.components.SessionGuardKt;
import com.tortelix.bridavik.ui.features.profile.screens.PermissionManagementScreenKt;

import j2.s_2;

import x1.l_2;

/**
 * Two-argument callback that forwards its captured arguments to one screen composable, chosen by {@code routeKind}.
 */
public final class ComposeScreenLambda implements fe.e_2 {
    /**
     * 0, 1 and 2 have their own cases; 3, set by the first constructor, and any other value take
     * the default branch to renderPermissionCard.
     */
    public final int routeKind;

    /**
     * Holds a String for cases 0 and 1 and the default, but an s_2 for case 2.
     */
    public final Object label;

    /**
     * A String for case 0 and the default, an fe.c_2 for case 1 and an fe.a_2 for case 2.
     */
    public final Object subtitle;

    /**
     * An fe.e_2 for case 0, an s_2 for case 1 and the default, and an fe.a_2 for case 2.
     */
    public final Object contentArg;

    public final boolean enabledFlag;

    public final fe.a_2 modifierArg;

    public final boolean visibleFlag;

    /**
     * Every target receives changedFlags followed by defaultFlags, just before the composer.
     */
    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Sets routeKind to 3, which has no case of its own and so always reaches the default branch.
     */
    public ComposeScreenLambda(String label, String subtitle, boolean enabledFlag, fe.a_2 modifierArg, s_2 contentArg, boolean visibleFlag, int changedFlags, int defaultFlags) {
        this.routeKind = 3;
        this.label = label;
        this.subtitle = subtitle;
        this.enabledFlag = enabledFlag;
        this.modifierArg = modifierArg;
        this.contentArg = contentArg;
        this.visibleFlag = visibleFlag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets routeKind to 1; subtitle carries an fe.c_2 here, and label comes last, where
     * ReportDialogScoped takes it.
     */
    public ComposeScreenLambda(boolean enabledFlag, fe.a_2 modifierArg, fe.c_2 subtitle, s_2 contentArg, boolean visibleFlag, String label, int changedFlags, int defaultFlags) {
        this.routeKind = 1;
        this.enabledFlag = enabledFlag;
        this.modifierArg = modifierArg;
        this.subtitle = subtitle;
        this.contentArg = contentArg;
        this.visibleFlag = visibleFlag;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets routeKind to 2 and stores an s_2 in label and fe.a_2 values in subtitle and contentArg.
     */
    public ComposeScreenLambda(boolean enabledFlag, s_2 label, boolean visibleFlag, fe.a_2 modifierArg, fe.a_2 subtitle, fe.a_2 contentArg, int changedFlags, int defaultFlags) {
        this.routeKind = 2;
        this.enabledFlag = enabledFlag;
        this.label = label;
        this.visibleFlag = visibleFlag;
        this.modifierArg = modifierArg;
        this.subtitle = subtitle;
        this.contentArg = contentArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets routeKind to 0 with parameters in the order renderAppearanceScreen takes them.
     */
    public ComposeScreenLambda(boolean enabledFlag, String label, String subtitle, fe.a_2 modifierArg, boolean visibleFlag, fe.e_2 contentArg, int changedFlags, int defaultFlags) {
        this.routeKind = 0;
        this.enabledFlag = enabledFlag;
        this.label = label;
        this.subtitle = subtitle;
        this.modifierArg = modifierArg;
        this.visibleFlag = visibleFlag;
        this.contentArg = contentArg;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Each branch casts only the Object slots it needs, casts composerArg to l_2 and unboxes
     * changedArg; a wrong slot type throws ClassCastException and a null changedArg throws
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (routeKind) {
        case 0: {
            final String label = (String) this.label;
            final String subtitle = (String) this.subtitle;
            final fe.e_2 contentArg = (fe.e_2) this.contentArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return AppearanceRouteKt.renderAppearanceScreen(enabledFlag, label, subtitle, modifierArg, visibleFlag, contentArg, changedFlags, defaultFlags, composer, changed);
        }
        case 1: {
            final fe.c_2 subtitle = (fe.c_2) this.subtitle;
            final s_2 contentArg = (s_2) this.contentArg;
            final String label = (String) this.label;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return ReportDialogKt.ReportDialogScoped(enabledFlag, modifierArg, subtitle, contentArg, visibleFlag, label, changedFlags, defaultFlags, composer, changed);
        }
        case 2: {
            final s_2 label = (s_2) this.label;
            final fe.a_2 subtitle = (fe.a_2) this.subtitle;
            final fe.a_2 contentArg = (fe.a_2) this.contentArg;
            final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return SessionGuardKt.degradedBannerWrapper(enabledFlag, label, visibleFlag, modifierArg, subtitle, contentArg, changedFlags, defaultFlags, composer, changed);
        }
        // renderPermissionCard takes label and subtitle before enabledFlag, while the other three
        // targets all start with enabledFlag.
        default: {
             final String label = (String) this.label;
             final String subtitle = (String) this.subtitle;
             final s_2 contentArg = (s_2) this.contentArg;
             final l_2 composer = (l_2) composerArg;
            final int changed = (Integer) changedArg;
            return PermissionManagementScreenKt.renderPermissionCard(label, subtitle, enabledFlag, modifierArg, contentArg, visibleFlag, changedFlags, defaultFlags, composer, changed);
        }
        }
    }

}
