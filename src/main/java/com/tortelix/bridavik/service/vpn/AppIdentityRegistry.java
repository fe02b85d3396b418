/*
 * Contract that maps a list of package names to an AppIdentitySnapshot.
 */
package com.tortelix.bridavik.service.vpn;

import java.util.List;

public interface AppIdentityRegistry {
    AppIdentitySnapshot resolve(List<String> list);
}
