/*
 * Declares a hook that receives a route event identifier to bind.
 */
package com.tortelix.bridavik.repository.behavior;

public interface SosRouteIdentityBinder {
    void bind(String routeEventId);
}
