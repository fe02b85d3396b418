/*
 * Reads the ID, query type and first question name from a raw DNS query, then builds replies from
 * that query's own bytes. parseQuery returns a DnsQuery whose questionEndOffset marks where the
 * first question ends. Both builders copy bytes 12 up to that offset, so they must get the same
 * array that was parsed. The blocked reply adds one zero-address answer; the SERVFAIL reply adds
 * none.
 */
package com.tortelix.bridavik.service.vpn

import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * DNS 报文解析与响应构造工具。
 * 仅支持标准 DNS query（QR=0），不支持压缩指针。
 */
object DnsPacketParser {

    /**
     * questionEndOffset is the index just past QCLASS of the first question, so bytes 12 up to it
     * form the question section.
     */
    data class DnsQuery(
        val id: Int,
        val questionDomain: String,
        val qtype: Int,
        val questionEndOffset: Int
    )

    /**
     * 解析 DNS 查询报文；格式不符或不是查询时返回 null。
     */
    fun parseQuery(data: ByteArray): DnsQuery? {
        /**
         * Anything shorter than the fixed 12-byte header cannot hold a question.
         */
        if (data.size < 12) return null

        val id = ((data[0].toInt() and 0xFF) shl 8) or
                (data[1].toInt() and 0xFF)
        val flags = ((data[2].toInt() and 0xFF) shl 8) or
                (data[3].toInt() and 0xFF)
        /**
         * The top flag bit is QR; when it is set the packet is a response and is rejected.
         */
        val isQuery = (flags and 0x8000) == 0
        if (!isQuery) return null

        val qdCount = ((data[4].toInt() and 0xFF) shl 8) or
                (data[5].toInt() and 0xFF)
        if (qdCount < 1) return null

        // 只支持第一个 question
        var offset = 12
        /**
         * A name that uses compression or has no labels makes the whole parse fail.
         */
        val domainResult = parseDomainName(data, offset) ?: return null
        val domain = domainResult.first
        offset = domainResult.second

        /**
         * QTYPE and QCLASS need four more bytes, but only QTYPE is kept.
         */
        if (offset + 4 > data.size) return null
        val qtype = ((data[offset].toInt() and 0xFF) shl 8) or
                (data[offset + 1].toInt() and 0xFF)
        offset += 4 // qtype + qclass

        return DnsQuery(id, domain, qtype, offset)
    }

    /**
     * 构造指向全零地址的响应（用于拒绝名单中的域名）。
     */
    @Throws(IOException::class)
    fun buildBlockedResponse(queryData: ByteArray, query: DnsQuery): ByteArray {
        // The capacity fits the A case exactly: the question plus a 16-byte answer. For example, a
        // question ending at 29 gives 45 bytes. An AAAA answer is 28 bytes (57 in total), so the
        // stream grows.
        val resp = ByteArrayOutputStream(query.questionEndOffset + 16)
        resp.write(queryData[0].toInt() and 0xFF) // ID high
        resp.write(queryData[1].toInt() and 0xFF) // ID low
        resp.write(0x81) // QR=1, RD=1
        resp.write(0x80) // RA=1, Z=0, RCODE=0
        resp.write(0x00); resp.write(0x01) // QDCOUNT=1
        resp.write(0x00); resp.write(0x01) // ANCOUNT=1
        resp.write(0x00); resp.write(0x00) // NSCOUNT=0
        resp.write(0x00); resp.write(0x00) // ARCOUNT=0

        // 复制 question section
        resp.write(queryData, 12, query.questionEndOffset - 12)

        // Answer section: reuse same domain name (压缩指针)
        // 0xC0 0x0C = 指针指向偏移 12 处的 domain name
        resp.write(0xC0); resp.write(0x0C)
        // Only QTYPE 28 gets an AAAA answer; every other type gets an A record. A TTL of zero
        // tells resolvers not to cache the reply.
        if (query.qtype == 28) {
            // AAAA: zero IPv6
            resp.write(0x00); resp.write(0x1C) // TYPE=AAAA(28)
            resp.write(0x00); resp.write(0x01) // CLASS=IN
            resp.write(byteArrayOf(0, 0, 0, 0)) // TTL
            resp.write(0x00); resp.write(0x10) // RDLENGTH=16
            resp.write(ByteArray(16)) // 全零 IPv6 地址 (::)
        } else {
            // A: zero IPv4
            resp.write(0x00); resp.write(0x01) // TYPE=A
            resp.write(0x00); resp.write(0x01) // CLASS=IN
            resp.write(byteArrayOf(0, 0, 0, 0)) // TTL
            resp.write(0x00); resp.write(0x04) // RDLENGTH=4
            resp.write(byteArrayOf(0, 0, 0, 0)) // 0.0.0.0
        }

        return resp.toByteArray()
    }

    /**
     * 构造 SERVFAIL 响应。
     */
    fun buildServfailResponse(queryData: ByteArray, query: DnsQuery): ByteArray {
        val resp = ByteArrayOutputStream(query.questionEndOffset)
        resp.write(queryData[0].toInt() and 0xFF)
        resp.write(queryData[1].toInt() and 0xFF)
        resp.write(0x81) // QR=1, RD=1
        // 0x82 sets RA and RCODE 2. The reply carries only the header and the copied question, so
        // its length equals questionEndOffset.
        resp.write(0x82) // RCODE=2 (ServerFailure)
        resp.write(0x00); resp.write(0x01) // QDCOUNT=1
        resp.write(0x00); resp.write(0x00) // ANCOUNT=0
        resp.write(0x00); resp.write(0x00) // NSCOUNT=0
        resp.write(0x00); resp.write(0x00) // ARCOUNT=0
        resp.write(queryData, 12, query.questionEndOffset - 12)
        return resp.toByteArray()
    }

    /**
     * Returns the dotted name and the position just past it, with labels decoded as UTF-8. It
     * yields null for a pointer byte, a label running past the array, or a name with no labels.
     */
    private fun parseDomainName(data: ByteArray, offset: Int): Pair<String, Int>? {
        val labels = mutableListOf<String>()
        var pos = offset
        var len: Int

        while (pos < data.size) {
            len = data[pos].toInt() and 0xFF
            if (len == 0) {
                pos++
                break
            }
            if ((len and 0xC0) == 0xC0) {
                // 压缩指针，不支持
                return null
            }
            pos++
            if (pos + len > data.size) return null
            labels.add(String(data, pos, len, Charsets.UTF_8))
            pos += len
        }

        if (labels.isEmpty()) return null
        return Pair(labels.joinToString("."), pos)
    }
}
