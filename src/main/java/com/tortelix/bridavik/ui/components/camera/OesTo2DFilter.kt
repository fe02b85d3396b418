/*
 * Renders an external OES texture onto the current framebuffer as an ordinary 2D quad. init builds
 * the program and looks up its locations. setMatrix may come before or after init, because the
 * matrix is kept in transformMatrix and only uploaded once a program exists. draw binds the
 * texture to unit 0 and draws four vertices; destroy deletes the program so later draws return
 * early.
 */
package com.tortelix.bridavik.ui.components.camera

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils
import java.nio.FloatBuffer

class OesTo2DFilter {

    companion object {
        /**
         * Only x and y of the matrix-transformed coordinate are kept; with the identity matrix,
         * coordinates pass through unchanged.
         */
        const val VERTEX_SHADER = """
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            uniform mat4 uTextureMatrix;
            varying vec2 textureCoordinate;
            void main() {
                gl_Position = position;
                textureCoordinate = (uTextureMatrix * inputTextureCoordinate).xy;
            }
        """

        /**
         * samplerExternalOES needs this extension, which is why draw binds to
         * GL_TEXTURE_EXTERNAL_OES rather than GL_TEXTURE_2D.
         */
        const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 textureCoordinate;
            uniform samplerExternalOES inputImageTexture;
            void main() {
                gl_FragColor = texture2D(inputImageTexture, textureCoordinate);
            }
        """

    }

    /**
     * Zero means no usable program: before init, after a failed load, or after destroy.
     */
    private var program = 0
    private var attribPosition = 0
    private var attribTexCoord = 0
    private var uniformTexture = 0
    private var uniformTexMatrix = 0
    /**
     * Holds the latest matrix until a program can receive it, starting as identity.
     */
    private val transformMatrix = FloatArray(16)

    init {
        Matrix.setIdentityM(transformMatrix, 0)
    }

    /**
     * Needs a current GL context and throws IllegalStateException if the program cannot be built.
     */
    fun init() {
        program = OpenGlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        if (program == 0) throw IllegalStateException("Failed to create OES->2D program")

        attribPosition = GLES20.glGetAttribLocation(program, "position")
        attribTexCoord = GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        uniformTexture = GLES20.glGetUniformLocation(program, "inputImageTexture")
        uniformTexMatrix = GLES20.glGetUniformLocation(program, "uTextureMatrix")

        // 初始化矩阵
        setMatrix(transformMatrix)
    }

    /**
     * At least 16 floats must be supplied. The uniform stays set in the program, so draw does not
     * re-upload it.
     */
    fun setMatrix(matrix: FloatArray) {
        System.arraycopy(matrix, 0, transformMatrix, 0, 16) // 暂存矩阵
        if (program == 0) return
        GLES20.glUseProgram(program)
        GLES20.glUniformMatrix4fv(uniformTexMatrix, 1, false, transformMatrix, 0)
    }

    /**
     * Each buffer must hold four x,y pairs, drawn as a triangle strip.
     */
    fun draw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (program == 0) return

        GLES20.glUseProgram(program)

        // glVertexAttribPointer reads from the buffer's current position, so both buffers are
        // rewound first.
        cubeBuffer.position(0)
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer)
        GLES20.glEnableVertexAttribArray(attribPosition)

        textureBuffer.position(0)
        GLES20.glVertexAttribPointer(attribTexCoord, 2, GLES20.GL_FLOAT, false, 0, textureBuffer)
        GLES20.glEnableVertexAttribArray(attribTexCoord)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(uniformTexture, 0)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(attribPosition)
        GLES20.glDisableVertexAttribArray(attribTexCoord)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    fun destroy() {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
    }
}
