package com.tortelix.bridavik.update;

public final class HttpUpdateGatewayKt {
    static final UpdateRelease toDomain(UpdateReleaseResponse response) {
        return new UpdateRelease(
            response.getReleaseId(),
            response.getVersionCode(),
            response.getVersionName(),
            response.getReleaseNotes(),
            response.getReleaseNotesLocale(),
            response.getApkUrl(),
            response.getFileSize(),
            response.getSha256(),
            response.getSignerSha256(),
            response.getMinimumSupportedVersionCode()
        );
    }

    static final UpdateDecision toLegacyArtifactDecision(UpdateCheckResponse response) {
        UpdateReleaseResponse releaseResponse = response.getRelease();
        if (releaseResponse != null) {
            UpdateRelease release = toDomain(releaseResponse);
            if (release != null) {
                // 174 is the version code of this build
                if (174L < release.getMinimumSupportedVersionCode()) {
                    // Required is chosen only when the minimum exceeds 174. For example, a minimum
                    // of 180 gives Required, while a minimum of 174 or 100 gives Optional.
                    return new UpdateDecision.Required(release);
                }
                return new UpdateDecision.Optional(release);
            }
        }
        // A response whose release is null reaches this line and throws instead of returning a
        // decision.
        throw new IllegalStateException("legacy store redirect is missing release");
    }
}
