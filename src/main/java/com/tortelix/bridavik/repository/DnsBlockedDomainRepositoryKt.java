/*
 * Converts a stored DnsBlockedDomain row into a BlockedDomain, passing its id, domain, wildcard
 * flag and enabled flag in that order.
 */
package com.tortelix.bridavik.repository;

import com.tortelix.bridavik.database.entities.DnsBlockedDomain;

public final class DnsBlockedDomainRepositoryKt {
   static final BlockedDomain toBlockedDomain(DnsBlockedDomain domain) {
      return new BlockedDomain(domain.getId(), domain.getDomain(), domain.isWildcard(), domain.isEnabled());
   }
}
