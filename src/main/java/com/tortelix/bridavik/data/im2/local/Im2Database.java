/*
 * Declares the Room database for the im2 store. Its Im2Database_Impl subclass supplies the
 * conversation DAO and the message DAO through the two abstract accessors.
 */
package com.tortelix.bridavik.data.im2.local;

import androidx.room.RoomDatabase;

import com.tortelix.bridavik.data.im2.local.dao.Im2ConversationDao;
import com.tortelix.bridavik.data.im2.local.dao.Im2MessageDao;

public abstract class Im2Database extends RoomDatabase {
    public static final int $stable = 8;

    public abstract Im2ConversationDao conversationDao();

    public abstract Im2MessageDao messageDao();
}
