/*
 * Converts a three-plane CameraX YUV frame into one NV21 byte array. The full Y plane is copied
 * row by row, followed by V and U samples interleaved at half width and half height. Each read
 * uses an absolute index built from the buffer's starting position plus the row and pixel strides,
 * so row padding is skipped and no buffer position is moved.
 */
package com.tortelix.bridavik.utils.camera

import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

object YuvToNv21 {
    private fun ByteBuffer.getByteCompat(index: Int): Byte {
        // 有底层数组时按数组偏移直接读取；否则临时移动 position 读取后再恢复
        return if (hasArray()) {
            val array = array()
            val offset = arrayOffset()
            array[offset + index]
        } else {
            val saved = position()
            position(index)
            val value = get()
            position(saved)
            value
        }
    }

    fun imageProxyToNv21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val planes = image.planes

        // Planes are read in Y, U, V order, and an image with fewer than three planes makes this
        // lookup throw.
        val yPlane = planes[0]
        val uPlane = image.planes[1]
        val vPlane = image.planes[2]

        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer

        val yRowStride = yPlane.rowStride
        val yPixelStride = yPlane.pixelStride

        val uRowStride = uPlane.rowStride
        val uPixelStride = uPlane.pixelStride

        val vRowStride = vPlane.rowStride
        val vPixelStride = vPlane.pixelStride

        val ySize = width * height
        // For 640x480 this gives 307200 Y bytes plus 153600 chroma bytes, 460800 in all.
        val uvSize = (width * height) / 2
        val nv21 = ByteArray(ySize + uvSize)

        var pos = 0

        val yBase = yBuffer.position()
        val uBase = uBuffer.position()
        val vBase = vBuffer.position()

        // ---------- Y ----------
        // Y 分量 : 直接拷贝（考虑 rowStride）
        for (row in 0 until height) {
            // With a row stride of 704 and a width of 640, row 2 starts at yBase + 1408, and the
            // 64 padding bytes after each row are never read.
            val rowStart = yBase + row * yRowStride
            if (yPixelStride == 1) {
                for (col in 0 until width) {
                    nv21[pos++] = yBuffer.get(rowStart + col)
                }
            } else {
                for (col in 0 until width) {
                    nv21[pos++] = yBuffer.get(rowStart + col * yPixelStride)
                }
            }
        }

        // ---------- UV ----------
        val uvWidth = width / 2
        val uvHeight = height / 2

        // 交错写 VU VU ...
        for (row in 0 until uvHeight) {
            val uRowStart = uBase + row * uRowStride
            val vRowStart = vBase + row * vRowStride
            // Each chroma pair covers a 2x2 block of luma, so for 640x480 the loops write 320 x
            // 240 pairs, filling the last 153600 bytes.
            for (col in 0 until uvWidth) {
                // With a pixel stride of 2, column 3 reads from uRowStart + 6.
                val uIndex = uRowStart + col * uPixelStride
                val vIndex = vRowStart + col * vPixelStride
                // 按 NV21 交错写入: V 然后 U
                nv21[pos++] = vBuffer.get(vIndex)
                nv21[pos++] = uBuffer.get(uIndex)
            }
        }

        // 如果 pos < nv21.size（例如 imageFormat 不规则），可按需要填充或忽略
        return nv21
    }
}
