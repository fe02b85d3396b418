/*
 * 3x3 convolution shader filter. After the program exists it looks up the convolutionMatrix
 * uniform. During initialization it builds a kernel from sharpness and uploads it to that uniform.
 */
package app.gpu.filters;

import android.opengl.GLES20;

public final class ConvolutionFilter extends ImageFilter {
    public float[] kernel;
    public int matrixLocation;
    public float sharpness;

    @Override
    public final void onInit() {
        super.onInit();
        this.matrixLocation = GLES20.glGetUniformLocation(this.getProgram(), "convolutionMatrix");
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // The current kernel, if any, is uploaded first and then replaced by one built from sharpness. With
        // sharpness 1 the new kernel is -2,-1,0,-1,1,1,0,1,2.
        if (this.kernel != null) {
            this.setUniformMatrix3f(this.matrixLocation, this.kernel);
        }
        float sharpness = this.sharpness;
        this.sharpness = sharpness;
        float[] kernel = {(-2.0f) * sharpness, -sharpness, 0.0f, -sharpness, 1.0f, sharpness, 0.0f, sharpness, sharpness * 2.0f};
        this.kernel = kernel;
        this.setUniformMatrix3f(this.matrixLocation, kernel);
    }

    public ConvolutionFilter(String str) {
        super(str);
    }
}
