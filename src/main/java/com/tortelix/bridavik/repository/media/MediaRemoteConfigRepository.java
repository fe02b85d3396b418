/*
 * Holds the latest media remote config as a state flow. It starts from an empty config, with null
 * schema version and CDN base URL, an empty field map and an empty endpoint list, and each
 * non-null bootstrap payload replaces it whole. Readers observe getConfig(), a read-only view of
 * the same flow.
 */
package com.tortelix.bridavik.repository.media;

import com.tortelix.bridavik.network.api.AppBootstrapRemoteConfigData;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@Singleton
public final class MediaRemoteConfigRepository {
    /**
     * Only ingestBootstrapRemoteConfig writes this flow. Keeping it private stops collectors from
     * setting values.
     */
    private final MutableStateFlow<MediaRemoteConfig> _config;
    private final StateFlow<MediaRemoteConfig> config;

    @Inject
    public MediaRemoteConfigRepository() {
        MutableStateFlow<MediaRemoteConfig> mutableConfig = StateFlowKt.MutableStateFlow(new MediaRemoteConfig(null, null, MapsKt.emptyMap(), CollectionsKt.emptyList()));
        this._config = mutableConfig;
        this.config = FlowKt.asStateFlow(mutableConfig);
    }

    public final StateFlow<MediaRemoteConfig> getConfig() {
        return this.config;
    }

    public final void ingestBootstrapRemoteConfig(AppBootstrapRemoteConfigData data) {
        // A null payload is ignored, so the previous config stays instead of resetting to the
        // empty one.
        if (data == null) {
            return;
        }
        // replaces the current state value with the new config
        this._config.setValue(new MediaRemoteConfig(Integer.valueOf(data.getSchemaVersion()), data.getMediaCdnBaseUrl(), data.getPreferredMediaFields(), data.getDeprecatedEndpoints()));
    }
}
