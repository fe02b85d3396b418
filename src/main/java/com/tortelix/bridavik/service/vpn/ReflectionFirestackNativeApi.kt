/*
 * Implements the native tunnel API by loading the Firestack library's classes through reflection
 * on the given class loader and calling their static methods with a null receiver. The Bridge
 * interface and the backend ids are resolved at construction, while the other classes load lazily
 * on first use. The two DNS setup methods first try the overloads that take Gostr wrappers and
 * fall back to the plain String overloads when Gostr cannot be loaded. connect returns the native
 * tunnel object that the caller later hands to setSystemDns.
 */
package com.tortelix.bridavik.service.vpn

internal class ReflectionFirestackNativeApi(
    private val classLoader: ClassLoader,
) : FirestackNativeApi {
    /**
     * This class is loaded on first access; since that access happens inside backendString's
     * runCatching, a missing Backend class is swallowed rather than thrown.
     */
    private val backendClass: Class<*> by lazy { loadRequiredClass("com.celzero.firestack.backend.Backend") }
    private val intraClass: Class<*> by lazy { loadRequiredClass("com.celzero.firestack.intra.Intra") }
    private val tunnelClass: Class<*> by lazy { loadRequiredClass("com.celzero.firestack.intra.Tunnel") }
    private val defaultDnsClass: Class<*> by lazy {
        loadRequiredClass("com.celzero.firestack.intra.DefaultDNS")
    }

    /**
     * This is loaded eagerly, so constructing this class throws IllegalStateException when Bridge
     * is absent.
     */
    override val bridgeInterface: Class<*> = loadRequiredClass("com.celzero.firestack.intra.Bridge")

    /**
     * Each id is the static String field of the same name on Backend, or else the field name
     * itself; for example, an unreadable DNS53 gives dns53 = "DNS53".
     */
    override val backendIds: FirestackBackendIds = FirestackBackendIds(
        base = backendString("Base"),
        exit = backendString("Exit"),
        block = backendString("Block"),
        blockAll = backendString("BlockAll"),
        system = backendString("System"),
        ingress = backendString("Ingress"),
        dns53 = backendString("DNS53"),
    )

    override fun newDefaultDns(upstreamDnsCsv: String): Any? {
        // A blank CSV yields null, and connect passes that null on as its defaultDns argument.
        if (upstreamDnsCsv.isBlank()) return null
        // Whether Gostr loads decides the overload, and a load failure is dropped here so the
        // String overload is used instead.
        val gostrClass = runCatching { loadRequiredClass("com.celzero.firestack.backend.Gostr") }.getOrNull()
        return if (gostrClass != null) {
            val method = intraClass.getMethod(
                "newDefaultDNS",
                gostrClass,
                gostrClass,
                gostrClass,
            )
            // The arguments are the dns53 backend id, the upstream CSV and an empty third string,
            // each wrapped as a Gostr.
            method.invoke(
                null,
                newGostr(gostrClass, backendIds.dns53),
                newGostr(gostrClass, upstreamDnsCsv),
                newGostr(gostrClass, ""),
            )
        } else {
            val method = intraClass.getMethod(
                "newDefaultDNS",
                String::class.java,
                String::class.java,
                String::class.java,
            )
            method.invoke(null, backendIds.dns53, upstreamDnsCsv, "")
        }
    }

    override fun setSystemDns(tunnel: Any, upstreamDnsCsv: String) {
        // A blank CSV returns without touching the tunnel.
        if (upstreamDnsCsv.isBlank()) return
        val gostrClass = runCatching { loadRequiredClass("com.celzero.firestack.backend.Gostr") }.getOrNull()
        if (gostrClass != null) {
            val method = intraClass.getMethod(
                "setSystemDNS",
                tunnelClass,
                gostrClass,
            )
            method.invoke(null, tunnel, newGostr(gostrClass, upstreamDnsCsv))
        } else {
            val method = intraClass.getMethod(
                "setSystemDNS",
                tunnelClass,
                String::class.java,
            )
            method.invoke(null, tunnel, upstreamDnsCsv)
        }
    }

    override fun connect(
        tunFd: Long,
        mtu: Long,
        fakeDnsGateway: Long,
        interfaceAddressesCsv: String,
        fakeDnsCsv: String,
        defaultDns: Any?,
        bridge: Any,
    ): Any? {
        // getMethod matches exact parameter types, so the three longs must be primitive long and
        // the last two types must come from this class loader.
        val method = intraClass.getMethod(
            "connect",
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            defaultDnsClass,
            bridgeInterface,
        )
        // The boxed Longs are unboxed by reflection, and the result is the native tunnel object or
        // null.
        return method.invoke(
            null,
            tunFd,
            mtu,
            fakeDnsGateway,
            interfaceAddressesCsv,
            fakeDnsCsv,
            defaultDns,
            bridge,
        )
    }

    private fun backendString(fieldName: String): String {
        val value = runCatching {
            val field = backendClass.getField(fieldName)
            field[null] as? String
        }.getOrNull()
        return value ?: fieldName
    }

    private fun loadRequiredClass(name: String): Class<*> {
        // Passing initialize = true runs static initializers, so any failure there is also wrapped
        // in the IllegalStateException.
        val loaded = runCatching { Class.forName(name, true, classLoader) }.getOrElse { throwable ->
            throw IllegalStateException("Firestack native dependency is missing or incomplete: $name", throwable)
        }
        return loaded
    }

    /**
     * The constructor is made accessible so that a non-public no-arg constructor still works, and
     * then setS stores the value.
     */
    private fun newGostr(gostrClass: Class<*>, value: String): Any {
        val ctor = gostrClass.getDeclaredConstructor()
        ctor.isAccessible = true
        val instance = ctor.newInstance()
        val setter = gostrClass.getMethod("setS", String::class.java)
        setter.invoke(instance, value)
        return instance
    }
}
