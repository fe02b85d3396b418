/*
 * Turns one input value into the form used for loading, with the kind fixed at construction
 * choosing the conversion: byte arrays become ByteBuffers, plain file URIs become Files, resource
 * ids and named resource URIs become numeric android.resource URIs, and strings are parsed as
 * URIs. Conversions that do not apply return null.
 */
package app.uri

import app.runtime.z_2
import android.content.res.Resources
import android.net.Uri
import ha.m_2
import la.e_2
import java.io.File
import java.nio.ByteBuffer

/**
 * Converts a piece of input data into the form used for loading; [kind] selects the conversion.
 */
class UriConverter(@JvmField val kind: Int) {

    fun map(data: Any, options: m_2): Any? {
        return when (kind) {
            // Wraps the array without copying, so later changes to it show through the buffer.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                // Only plain file URIs (no scheme or "file") with a path are turned into a File
                val uri = data as Uri
                // A URI for which e_2.c returns true gives null.
                if (!e_2.c(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").contains('/') && uri.pathSegments.lastOrNull() != null) {
                            if (uri.scheme != "file") {
                                return File(uri.toString())
                            }
                            val filePath = uri.path
                            if (filePath != null) {
                                return File(filePath)
                            }
                        }
                    }
                }
                null
            }
            2 -> (data as z_2).i
            3 -> {
                val resId = (data as Number).toInt()
                val context = options.a
                try {
                    // An id with no resource entry gives null instead of a URI.
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }
            4 -> {
                // Resolves "android.resource://package/type/name" into "android.resource://package/id"
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    // Only the two-segment form type/name is resolved; getIdentifier returns 0
                    // when nothing matches, and check then throws IllegalStateException.
                    if (authority != null && !authority.isEmpty() && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        val res = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val id = res.getIdentifier(pathSegments[1], type, packageName)

                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse("android.resource://$packageName/$id")
                    }
                }
                null
            }
            else -> Uri.parse(data as String)
        }
    }
}
