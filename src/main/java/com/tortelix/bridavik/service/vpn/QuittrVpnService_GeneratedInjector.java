/*
 * Hilt entry point in the service component, through which Hilt_QuittrVpnService injects fields
 * into a QuittrVpnService instance during onCreate().
 */
package com.tortelix.bridavik.service.vpn;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = QuittrVpnService.class)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface QuittrVpnService_GeneratedInjector {
    void injectQuittrVpnService(QuittrVpnService quittrVpnService);
}
