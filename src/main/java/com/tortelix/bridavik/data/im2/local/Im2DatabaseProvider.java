/*
 * Defers creation of one DAO for an Im2Database_Impl. invoke calls a static factory on that
 * implementation: kind 0 builds the message DAO, and any other kind builds the conversation DAO.
 */
package com.tortelix.bridavik.data.im2.local;

import kotlin.jvm.functions.Function0;

public final class Im2DatabaseProvider implements Function0<Object> {
    // Selects which DAO invoke() creates.
    public final int kind;
    public final Im2Database_Impl database;

    public Im2DatabaseProvider(Im2Database_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // This class keeps no result, so whether repeated invokes share one DAO depends on the
        // factory alone.
        switch (this.kind) {
            case 0:
                return Im2Database_Impl.createMessageDao(this.database);
            default:
                return Im2Database_Impl.createConversationDao(this.database);
        }
    }
}
