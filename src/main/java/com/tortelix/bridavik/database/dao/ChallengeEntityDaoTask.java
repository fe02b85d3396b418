/*
 * Binds a ChallengeDao_Impl and a Challenge so that invoke can later pass both, with its cast
 * argument, to one of three helpers picked by caseIndex.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.Challenge;

public final class ChallengeEntityDaoTask implements fe.c_2 {
    public final ChallengeDao_Impl challengeDao;
    public final Challenge challenge;
    public final int caseIndex;

    public ChallengeEntityDaoTask(ChallengeDao_Impl challengeDao, Challenge challenge, int caseIndex) {
        this.caseIndex = caseIndex;
        this.challengeDao = challengeDao;
        this.challenge = challenge;
    }

    @Override
    public final Object invoke(Object transactionContinuation) {
        switch (caseIndex) {
            case 0:
                return ChallengeDao_Impl.updateInTransaction(challengeDao, challenge, (a9.a_2) transactionContinuation);
            case 1:
                // Index 1 uses the restore variant of insert.
                return ChallengeDao_Impl.insertForRestoreInTransaction(challengeDao, challenge, (a9.a_2) transactionContinuation);
            default:
                // Reached by index 2 and by every other value except 0 and 1, so no index is
                // rejected.
                return ChallengeDao_Impl.insertInTransaction(challengeDao, challenge, (a9.a_2) transactionContinuation);
                
        }
    }
}
