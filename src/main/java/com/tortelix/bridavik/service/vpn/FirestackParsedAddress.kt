package com.tortelix.bridavik.service.vpn

/**
 * 描述已解析的网络地址（主机与端口）。
 *
 * @property host 主机名或 IP 地址。
 * @property port 端口号。
 */
data class FirestackParsedAddress(
    val host: String,
    val port: Int,
)
