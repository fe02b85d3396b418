/*
 * Deferred upload of one uniform, run as a Runnable. It holds a filter, a uniform location, float
 * values and a type code. On run it calls the filter's ifNeedInit and then issues the matching
 * GLES20 call. GLES calls take effect only on a thread with a current GL context.
 */
package app.gpu.filters;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class UniformSetter implements Runnable {
    public final int type;
    public final ShaderFilter filter;
    public final int location;
    public final float[] values;

    public UniformSetter(ShaderFilter shaderFilter, int location, float[] values, int type) {
        this.type = type;
        this.filter = shaderFilter;
        this.location = location;
        this.values = values;
    }

    // type: 0-2 vec2/vec3/vec4, 3 float array, 4 mat3, otherwise mat4
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Every branch calls ifNeedInit before uploading, so the filter's own
                // initialization check always comes first.
                this.filter.ifNeedInit();
                // A count of 1 means values must hold at least 2 floats; cases 1 and 2 need 3 and
                // 4.
                GLES20.glUniform2fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            case 1:
                this.filter.ifNeedInit();
                GLES20.glUniform3fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            case 2:
                this.filter.ifNeedInit();
                GLES20.glUniform4fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            case 3:
                this.filter.ifNeedInit();
                float[] values = this.values;
                int length = values.length;
                // The count is the array length, so 5 values fill a float[5] uniform array.
                GLES20.glUniform1fv(this.location, length, FloatBuffer.wrap(values));
                return;
            case 4:
                this.filter.ifNeedInit();
                // With transpose false, 9 floats are read in column-major order from offset 0; the
                // default branch reads 16.
                GLES20.glUniformMatrix3fv(this.location, 1, false, this.values, 0);
                return;
            default:
                this.filter.ifNeedInit();
                GLES20.glUniformMatrix4fv(this.location, 1, false, this.values, 0);
                return;
        }
    }
}
