package com.tortelix.bridavik.repository

import com.tortelix.bridavik.database.BridavikDatabase
import com.tortelix.bridavik.database.BridavikDatabaseFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The website blocker's domain rules as the blocker screen adds them: what the user types is
 * reduced to the host the DNS filter matches, and what can't be a domain is refused.
 */
@RunWith(RobolectricTestRunner::class)
class DnsBlockedDomainRepositoryTest {
    private val db: BridavikDatabase = BridavikDatabaseFactory.create(RuntimeEnvironment.getApplication())
    private val repository = DnsBlockedDomainRepository(db.dnsBlockedDomainDao())

    @After
    fun tearDown() = db.close()

    @Test
    fun typedAddressesAreStoredAsTheirHostAndOnlyTheEnabledOnesReachTheFilter() = runBlocking {
        repository.addDomain("u1", "https://user@WWW.Example.com:8080/path?q=1").getOrThrow()
        val wildcardId = repository.addDomain("u1", "*.Videos.example.org").getOrThrow()
        repository.addDomain("u2", "other.net").getOrThrow()

        val stored = repository.getAllDomains("u1").first().sortedBy { it.domain }
        assertEquals(listOf("*.videos.example.org", "example.com"), stored.map { it.domain })
        assertEquals(listOf(true, false), stored.map { it.isWildcard })

        repository.toggleEnabled(wildcardId, false)
        assertEquals(listOf("example.com"), repository.getEnabledDomains("u1").map { it.domain })
    }

    @Test
    fun addressesThatAreNoDomainAreRefusedWithTheirReason() = runBlocking {
        assertTrue(repository.addDomain("u1", "192.168.1.1").isFailure)
        assertTrue(repository.addDomain("u1", "[::1]:53").isFailure)
        assertEquals(0, repository.getDomainCount("u1").first())

        assertEquals("域名不能为空", repository.validateDomain("   "))
        assertEquals("域名格式无效", repository.validateDomain("localhost"))
        assertEquals("域名过长", repository.validateDomain("a".repeat(250) + ".com"))
        assertNull(repository.validateDomain("*.example.com"))
    }

    /** A scheme typed in capitals (as a keyboard may start the address) is still a scheme: the host is kept. */
    @Test
    fun anAddressWithAnUpperCaseSchemeIsStoredAsItsHost() = runBlocking {
        assertNull(repository.validateDomain("HTTPS://Example.com"))
        repository.addDomain("u1", "HTTPS://Example.com/path").getOrThrow()

        assertEquals(listOf("example.com"), repository.getAllDomains("u1").first().map { it.domain })
    }
}
