/*
 * Binds an int, a String and two flags. invoke passes them, with its argument cast to a_2, to the
 * conversation DAO's unread-state update in a single call. The constructor takes the String
 * second, but the update receives it last, after both flags.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import fe.c_2;

public final class Im2ConversationQuery implements c_2 {
    public final int intArg;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;

    public Im2ConversationQuery(int intArg, String text, boolean firstFlag, boolean secondFlag) {
        this.intArg = intArg;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
    }

    @Override
    public final Object invoke(Object connection) {
        String text = this.text;
        a_2 transactionContinuation = (a_2) connection;
        return Im2ConversationDao_Impl.updateUnreadStateInTransaction(this.intArg, this.firstFlag, this.secondFlag, text, transactionContinuation);
    }
}
