/*
 * Wraps an AuthRepository and a case id in one Function0, so a single callable type can stand for
 * four different AuthRepository builders. The id decides which builder runs.
 */
package com.tortelix.bridavik.network.repository;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer for AuthRepository; the case id selects which API is built.
public final class AuthRepositoryDelegate implements Function0 {
    /**
     * Fixed at construction, so a given instance runs the same builder on every invoke.
     */
    public final int $caseId;
    public final AuthRepository $authRepository;

    public AuthRepositoryDelegate(AuthRepository authRepository, int i) {
        this.$caseId = i;
        this.$authRepository = authRepository;
    }

    @Override
    public final Object invoke() {
        // Ids 0, 1 and 2 map to the users, auth and fast-validation builders. Any other value,
        // including negatives, falls to the retry-validation builder; for example, caseId 7 yields
        // buildRetryValidationAuthApi$lambda$3.
        switch (this.$caseId) {
            case 0:
                return AuthRepository.buildUsersApi$lambda$0(this.$authRepository);
            case 1:
                return AuthRepository.buildAuthApi$lambda$1(this.$authRepository);
            case 2:
                return AuthRepository.buildFastValidationAuthApi$lambda$2(this.$authRepository);
            default:
                return AuthRepository.buildRetryValidationAuthApi$lambda$3(this.$authRepository);
        }
    }
}
