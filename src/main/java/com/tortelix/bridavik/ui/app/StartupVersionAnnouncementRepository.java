package com.tortelix.bridavik.ui.app;

import com.tortelix.bridavik.network.api.AppBootstrapVersionAnnouncementData;

import javax.inject.Inject;
import javax.inject.Singleton;

import flow.FlowKt;
import flow.MutableStateFlow;
import flow.MutableUiStateFlow;
import flow.ReadOnlyUiStateFlow;
import flow.UiStateFlow;

@Singleton
public final class StartupVersionAnnouncementRepository {
    public static final int $stable = 8;

    private final MutableUiStateFlow _latest;

    private final UiStateFlow latest;

    @Inject
    public StartupVersionAnnouncementRepository() {
        // Starts as null until a bootstrap announcement arrives, so observers must handle null.
        this._latest = FlowKt.mutableUiStateFlow(null);
        // Read-only view handed out to callers, so only ingest can change the value.
        this.latest = new ReadOnlyUiStateFlow(this._latest);
    }

    public final UiStateFlow getLatest() {
        return this.latest;
    }

    public final void ingestBootstrapVersionAnnouncement(AppBootstrapVersionAnnouncementData announcement) {
        // A null announcement is ignored, which leaves the previous value in place rather than
        // clearing it.
        if (announcement != null) {
            // Replaces the current value unconditionally
            MutableStateFlow state = (MutableStateFlow)this._latest;
            state.updateState(null, announcement);
        }
    }
}
