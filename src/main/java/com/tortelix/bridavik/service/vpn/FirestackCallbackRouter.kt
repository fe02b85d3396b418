/*
 * Fills the result objects of Firestack callbacks through reflective setters. It picks backend ids
 * from whether the traffic classifier flags any argument and from where a flow is headed. DNS
 * callbacks get a base id plus a block-all or system id, service routes get a block flag, flows
 * get a proxy id, uid, cid and IP, and preflow gets the uid and a self flag. The flow and DNS
 * paths also log their decision.
 */
package com.tortelix.bridavik.service.vpn

internal class FirestackCallbackRouter(
    private val trafficClassifier: FirestackTrafficClassifier = NoOpFirestackTrafficClassifier,
    private val config: FirestackCallbackRouterConfig = FirestackCallbackRouterConfig(),
    private val logger: FirestackFlowDecisionLogger = FirestackFlowDecisionLogger(),
) {
    /**
     * Unknown names leave the object untouched; the same object is always returned for the proxy
     * to hand back.
     */
    fun handle(methodName: String, returnValue: Any?, values: Array<out Any?>): Any? {
        val argValues = values
        when (methodName) {
            "onQuery" -> populateDnsOpts(returnValue, argValues)
            "onUpstreamAnswer" -> populateDnsOpts(returnValue, argValues)
            "svcRoute" -> populateSvcRoute(returnValue, argValues)
            "inflow" -> populateFlow(returnValue, argValues, isInflow = true)
            "flow" -> populateFlow(returnValue, argValues, isInflow = false)
            "preflow" -> populatePreflow(returnValue, argValues)
        }
        return returnValue
    }

    private fun populateDnsOpts(target: Any?, argValues: Array<out Any?>) {
        val blocked = isBlocked(argValues)
        setFirestackStringProperty(target, config.backendIds.base, "setPIDCSV", "setPidcsv")
        setFirestackStringProperty(
            target,
            if (blocked) config.backendIds.blockAll else config.backendIds.system,
            "setTIDCSV",
            "setTidcsv",
        )
        // The secondary id list and IP list are set empty and noblock forced off, so only the ids
        // above shape the answer.
        setFirestackStringProperty(target, "", "setTIDSECCSV", "setTidseccsv")
        setFirestackStringProperty(target, "", "setIPCSV", "setIpcsv")
        setFirestackBooleanProperty(target, false, "setNOBLOCK", "setNoblock")
        logger.logInterestingDnsQuery(argValues, blocked)
    }

    private fun populateSvcRoute(target: Any?, argValues: Array<out Any?>) {
        setFirestackBooleanProperty(target, isBlocked(argValues), "setBlock")
    }

    private fun populateFlow(target: Any?, argValues: Array<out Any?>, isInflow: Boolean) {
        val protocol = firestackValueAsInt(argValues, 0)
        val uid = firestackValueAsInt(argValues, 1)
        val originalDst = firestackValueAsString(argValues.getOrNull(3))
        val originator = firestackValueAsString(argValues.getOrNull(4))
        val blocked = isBlocked(argValues)
        val targetsPrivateDns = isVpnPrivateDns(originalDst)
        val targetsVpnDns = isVpnDns(originalDst)
        // Order matters: a flagged flow always gets block, and an inflow gets ingress even toward
        // VPN DNS. Only outbound flows reach the DNS checks; for example, outbound to a VPN DNS
        // host on the plain DNS port gets base.
        val pid = when {
            blocked -> config.backendIds.block
            isInflow -> config.backendIds.ingress
            targetsPrivateDns -> config.backendIds.block
            targetsVpnDns -> config.backendIds.base
            else -> config.backendIds.exit
        }

        setFirestackStringProperty(target, pid, "setPIDCSV", "setPidcsv")
        uid?.let { setFirestackStringProperty(target, it.toString(), "setUID", "setUid") }
        // The cid factory is invoked once per flow call.
        setFirestackStringProperty(target, config.cidFactory(), "setCID", "setCid")

        // The originator is preferred over the original destination, and only its host part is
        // kept.
        val resolvedIp = extractFirestackHost(originator ?: originalDst)
        resolvedIp?.let { setFirestackStringProperty(target, it, "setIP", "setIp") }

        logger.logRealtimeFlowDecision(
            protocol = protocol,
            uid = uid,
            destination = originalDst,
            proxyId = pid,
            blocked = blocked,
            dnsBalanced = targetsVpnDns,
            handled = targetsPrivateDns,
        )
    }

    private fun populatePreflow(target: Any?, argValues: Array<out Any?>) {
        // Without a readable uid at index 1, nothing is set.
        val uid = firestackValueAsInt(argValues, 1) ?: return
        setFirestackStringProperty(target, uid.toString(), "setUID", "setUid")
        setFirestackBooleanProperty(target, uid == config.selfUid, "setIsUidSelf", "setUidSelf")
    }

    /**
     * Every non-null argument is turned into text, numbers through toString, and any one the
     * classifier flags makes the call blocked.
     */
    private fun isBlocked(argValues: Array<out Any?>): Boolean =
        argValues
            .asSequence()
            .mapNotNull(::firestackValueAsString)
            .any(trafficClassifier::isBlockedTarget)

    private fun isVpnDns(originalDst: String?): Boolean {
        val address = parseFirestackAddress(originalDst)
        return address.host in config.dnsRouting.vpnDnsAddresses &&
            address.port == config.dnsRouting.dnsPort
    }

    /**
     * Shares the host list with isVpnDns; only the expected port differs.
     */
    private fun isVpnPrivateDns(originalDst: String?): Boolean {
        val address = parseFirestackAddress(originalDst)
        return address.host in config.dnsRouting.vpnDnsAddresses &&
            address.port == config.dnsRouting.privateDnsPort
    }
}
