package com.tortelix.bridavik.service.vpn

/**
 * Parameters and results are typed as Any, because the native types are reached by reflection
 * rather than compiled against.
 */
interface FirestackNativeApi {
    fun connect(
        tunFd: Long,
        mtu: Long,
        fakeDnsGateway: Long,
        interfaceAddressesCsv: String,
        fakeDnsCsv: String,
        defaultDns: Any?,
        bridge: Any,
    ): Any?

    val backendIds: FirestackBackendIds

    val bridgeInterface: Class<*>

    fun newDefaultDns(upstreamDnsCsv: String): Any?

    fun setSystemDns(tunnel: Any, upstreamDnsCsv: String)
}
