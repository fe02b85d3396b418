/*
 * Acts as a dynamic-proxy handler that dispatches purely on method name. The object methods get
 * identity semantics, and protect and bind calls are unpacked and sent to the bridge.
 * Result-filling callbacks get a fresh instance of their return type, which the router fills in.
 * Any other method returns a default for its return type. The bind and protect handlers always
 * yield null and swallow failures, so these calls never throw out of the proxy.
 */
package com.tortelix.bridavik.service.vpn

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class FirestackBridgeInvocationHandler @JvmOverloads constructor(
    private val bridge: FirestackBridge,
    private val callbackRouter: FirestackCallbackRouter = FirestackCallbackRouter(),
) : InvocationHandler {

    override fun invoke(
        proxy: Any,
        method: Method,
        args: Array<out Any?>?,
    ): Any? {
        // A proxy passes null args for no-argument methods; the empty array lets later getOrNull
        // lookups fall back to null.
        val argValues = args ?: emptyArray()
        return when (method.name) {
            "toString" -> "FirestackBridgeInvocationHandler(${bridge.javaClass.simpleName})"
            "equals" -> proxy === argValues.getOrNull(0)
            "hashCode" -> System.identityHashCode(proxy)
            "protect" -> handleProtect(argValues)
            "bind4" -> handleBind4(argValues)
            "bind6" -> handleBind6(argValues)
            // Callbacks that fill a freshly created result object
            "onQuery", "inflow", "svcRoute", "preflow", "flow", "onUpstreamAnswer" ->
                callbackRouter.handle(
                    method.name,
                    FirestackDefaultReturnFactory.instantiateReturnType(method.returnType),
                    argValues,
                )
            else -> FirestackDefaultReturnFactory.defaultValue(method.returnType)
        }
    }

    private fun handleBind4(argValues: Array<out Any?>): Any? = runCatching {
        val addrPort = argValues.getOrNull(1) as? String
        // Index 1 holds the address text and index 2 the descriptor as a Long; a missing or
        // non-Long descriptor skips the bind entirely.
        val fd = (argValues.getOrNull(2) as? Long)?.toInt() ?: return null
        bridge.bind4(fd, addrPort.orEmpty(), parseFirestackPort(addrPort))
        null
    }.getOrNull()

    private fun handleBind6(argValues: Array<out Any?>): Any? = runCatching {
        val addrPort = argValues.getOrNull(1) as? String
        val fd = (argValues.getOrNull(2) as? Long)?.toInt() ?: return null
        bridge.bind6(fd, addrPort.orEmpty(), parseFirestackPort(addrPort))
        null
    }.getOrNull()

    private fun handleProtect(argValues: Array<out Any?>): Any? = runCatching {
        // The descriptor sits at index 1 here, as a Long, unlike the bind calls.
        val fd = (argValues.getOrNull(1) as? Long)?.toInt() ?: return null
        bridge.protect(fd)
        null
    }.getOrNull()
}
