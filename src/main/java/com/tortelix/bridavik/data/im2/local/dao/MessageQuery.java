/*
 * Holds a String, a long and an int for one of two statements. Kind 0 runs the message DAO's
 * queryMessagesBefore, passing the int before the long. Kind 1 runs a user-data statement that
 * takes the String, int and long in that order.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import com.tortelix.bridavik.database.dao.UserDataDao_Impl;

import fe.c_2;

public final class MessageQuery implements c_2 {
    // Selects which DAO query invoke() runs.
    public final int kind;
    public final int intArg;
    public final long longArg;
    public final String text;

    /**
     * The parameter order alone picks kind: (String, long, int) gives kind 0, and the constructor
     * below taking (int, long, String) gives kind 1. Reordering the arguments therefore changes
     * which statement runs.
     */
    public MessageQuery(String text, long longArg, int intArg) {
        this.kind = 0;
        this.text = text;
        this.longArg = longArg;
        this.intArg = intArg;
    }

    public MessageQuery(int intArg, long longArg, String text) {
        this.kind = 1;
        this.intArg = intArg;
        this.longArg = longArg;
        this.text = text;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 0:
                int intArg = this.intArg;
                a_2 transactionContinuation = (a_2) connection;
                return Im2MessageDao_Impl.queryMessagesBefore(this.text, intArg, this.longArg, transactionContinuation);
            default:
                String text = this.text;
                a_2 transactionContinuation2 = (a_2) connection;
                return UserDataDao_Impl.execIntLongStatement(text, this.intArg, this.longArg, transactionContinuation2);
        }
    }
}
