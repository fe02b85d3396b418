/*
 * Room access to local auth user rows keyed by user_id, with a second lookup and update path
 * through we_chat_open_id. Reads return null when no row matches, the EXISTS queries return false,
 * and the UPDATE statements change nothing for an unknown user.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.AuthUser;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface AuthUserDao {

    /**
     * REPLACE deletes any row that conflicts on a key, so inserting a known user again overwrites
     * the whole stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertUser(AuthUser user, Continuation<? super Unit> $completion);

    @Query("SELECT * FROM auth_users WHERE user_id = :userId")
    Object getUserById(String userId, Continuation<? super AuthUser> $completion);

    /**
     * Null when no user holds this open id.
     */
    @Query("SELECT * FROM auth_users WHERE we_chat_open_id = :openId")
    Object getUserByWeChatOpenId(String openId, Continuation<? super AuthUser> $completion);

    @Query("DELETE FROM auth_users WHERE user_id = :userId")
    Object deleteUserById(String userId, Continuation<? super Unit> $completion);

    /**
     * Returns Unit, so a caller cannot tell whether a row matched.
     */
    @Query("UPDATE auth_users SET we_chat_open_id = :openId WHERE user_id = :userId")
    Object updateWeChatOpenId(String userId, String openId, Continuation<? super Unit> $completion);

    /**
     * EXISTS yields 1 or 0, which is read back as true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM auth_users WHERE user_id = :userId)")
    Object isUserIdExists(String userId, Continuation<? super Boolean> $completion);

    @Query("SELECT EXISTS(SELECT 1 FROM auth_users WHERE we_chat_open_id = :openId)")
    Object isWeChatOpenIdExists(String openId, Continuation<? super Boolean> $completion);

    /**
     * Only the is_logged_in flag changes; every other column keeps its stored value.
     */
    @Query("UPDATE auth_users SET is_logged_in = :isLoggedIn WHERE user_id = :userId")
    Object updateLoginStatus(String userId, boolean isLoggedIn, Continuation<? super Unit> $completion);
}
