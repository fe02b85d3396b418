package com.tortelix.bridavik.repository.media;

import com.tortelix.bridavik.network.api.AppBootstrapRemoteConfigData;

import javax.inject.Inject;
import javax.inject.Singleton;

import sd.t_2;
import sd.u_2;

import te.c1_2;
import te.e1_2;
import te.l0_2;
import te.n0_2;
import te.s0_2;

@Singleton
public final class MediaRemoteConfigRepository {
    private final l0_2 _config;
    private final c1_2 config;

    @Inject
    public MediaRemoteConfigRepository() {
        // The config starts with no schema version and no CDN base URL until bootstrap data is
        // ingested.
        l0_2 mutableConfig = s0_2.c(new MediaRemoteConfig(null, null, u_2.a, t_2.a));
        this._config = mutableConfig;
        // config is created from the same object stored in _config, and ingest writes only through
        // _config.
        this.config = new n0_2(mutableConfig);
    }

    public final c1_2 getConfig() {
        return this.config;
    }

    public final void ingestBootstrapRemoteConfig(AppBootstrapRemoteConfigData data) {
        // A null payload leaves the previous config unchanged.
        if (data == null) {
            return;
        }
        // replaces the current state value with the new config
        ((e1_2) this._config).k(null, new MediaRemoteConfig(Integer.valueOf(data.getSchemaVersion()), data.getMediaCdnBaseUrl(), data.getPreferredMediaFields(), data.getDeprecatedEndpoints()));
    }
}
