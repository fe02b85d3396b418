/*
 * Declares calls to store, change and look up YearReason records for a user. A Flow watches all of
 * a user's records, and suspending calls handle everything else.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.YearReason;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface YearReasonDao {

    /**
     * The new id comes back as a Long through the continuation, while the lookups and softDelete
     * take an int id.
     */
    Object insertReason(YearReason reason, Continuation<? super Long> continuation);

    Object updateReason(YearReason reason, Continuation<? super Unit> continuation);

    Object deleteReason(YearReason reason, Continuation<? super Unit> continuation);

    Flow<List<YearReason>> getAllReasons(String userId);

    Object getAllReasonsOnce(String userId, Continuation<? super List<YearReason>> continuation);

    Object getReasonById(String userId, int id, Continuation<? super YearReason> continuation);

    Object getByServerId(String userId, String backendId, Continuation<? super YearReason> continuation);

    Object getByServerIds(String userId, List<String> backendIds, Continuation<? super List<YearReason>> continuation);

    Object deleteDefaultReasonsByUserId(String userId, Continuation<? super Unit> continuation);

    Object countByUser(String userId, Continuation<? super Integer> continuation);

    /**
     * Unlike the other lookups and deletes, this call takes no user id and addresses a record by
     * its int id alone.
     */
    Object softDelete(int id, long updatedAt, Continuation<? super Unit> continuation);

    Object deleteAllReasonsByUserId(String userId, Continuation<? super Unit> continuation);
}
