/*
 * Pairs a message DAO with one message entity and writes that entity when invoke runs. Kind 0
 * calls queryUpsert, and any other kind calls queryInsertIgnore. Both targets are static, so the
 * DAO is handed to them explicitly along with the entity and the a_2 cast from invoke's argument.
 */
package com.tortelix.bridavik.data.im2.local.dao;

import a9.a_2;

import com.tortelix.bridavik.data.im2.local.entity.Im2MessageEntity;

import fe.c_2;

public final class MessageEntityWriter implements c_2 {
    // Selects which write invoke() runs.
    public final int kind;
    public final Im2MessageDao_Impl dao;
    public final Im2MessageEntity entity;

    /**
     * kind comes last here. For example, (dao, entity, 1) selects queryInsertIgnore.
     */
    public MessageEntityWriter(Im2MessageDao_Impl dao, Im2MessageEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (this.kind) {
            case 0:
                Im2MessageEntity im2MessageEntity = this.entity;
                a_2 transactionContinuation = (a_2) connection;
                return Im2MessageDao_Impl.queryUpsert(this.dao, im2MessageEntity, transactionContinuation);
            default:
                Im2MessageEntity im2MessageEntity2 = this.entity;
                a_2 transactionContinuation2 = (a_2) connection;
                return Im2MessageDao_Impl.queryInsertIgnore(this.dao, im2MessageEntity2, transactionContinuation2);
        }
    }
}
