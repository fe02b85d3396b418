/*
 * Room access to per-user blocked domain patterns: an ignoring insert, an observed full list, a
 * one-shot list of enabled entries, a toggle, deletes and an observed count. getAllDomains and
 * getDomainCount include disabled entries, and only getEnabledDomains filters on is_enabled.
 */
package com.tortelix.bridavik.database.dao;

import com.tortelix.bridavik.database.entities.DnsBlockedDomain;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Dao
public interface DnsBlockedDomainDao {

    /**
     * Returns -1 instead of a row id when the domain conflicts with a stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Object insert(DnsBlockedDomain domain, Continuation<? super Long> $completion);

    @Query("SELECT * FROM dns_blocked_domains_local WHERE userId = :userId ORDER BY domainPattern ASC")
    Flow<List<DnsBlockedDomain>> getAllDomains(String userId);

    @Query("SELECT * FROM dns_blocked_domains_local WHERE userId = :userId AND is_enabled = 1 ORDER BY domainPattern ASC")
    Object getEnabledDomains(String userId, Continuation<? super List<DnsBlockedDomain>> $completion);

    /**
     * Matches on domainId alone, whereas deleteById also requires the user id.
     */
    @Query("UPDATE dns_blocked_domains_local SET is_enabled = :enabled WHERE domainId = :domainId")
    Object setEnabled(long domainId, boolean enabled, Continuation<? super Unit> $completion);

    @Query("DELETE FROM dns_blocked_domains_local WHERE userId = :userId AND domainId = :domainId")
    Object deleteById(String userId, long domainId, Continuation<? super Unit> $completion);

    /**
     * Emits a new count after each change to the table, disabled entries included.
     */
    @Query("SELECT COUNT(*) FROM dns_blocked_domains_local WHERE userId = :userId")
    Flow<Integer> getDomainCount(String userId);

    @Query("DELETE FROM dns_blocked_domains_local WHERE userId = :userId")
    Object deleteAllByUserId(String userId, Continuation<? super Unit> $completion);
}
