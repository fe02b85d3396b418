/*
 * Holds the latest version announcement from app bootstrap as observable state, which stays null
 * until the first non-null announcement is ingested.
 */
package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.network.api.AppBootstrapVersionAnnouncementData;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@Singleton
public final class StartupVersionAnnouncementRepository {
    public static final int $stable = 8;

    private final MutableStateFlow _latest;

    /**
     * Read-only view of the mutable state, so only ingestBootstrapVersionAnnouncement can change
     * what collectors see.
     */
    private final StateFlow latest;

    @Inject
    public StartupVersionAnnouncementRepository() {
        this._latest = StateFlowKt.MutableStateFlow(null);
        this.latest = FlowKt.asStateFlow(this._latest);
    }

    public final StateFlow getLatest() {
        return this.latest;
    }

    /**
     * A null input is ignored and leaves the previous value in place.
     */
    public final void ingestBootstrapVersionAnnouncement(AppBootstrapVersionAnnouncementData announcement) {
        if (announcement != null) {
            // Replaces the current value unconditionally
            this._latest.setValue(announcement);
        }
    }
}
