/*
 * Group of two shader passes driven by a single offset. The first pass gets a horizontal texel
 * step of offset divided by output width and a vertical step of 0. The second pass gets 0
 * horizontally and offset divided by output height vertically. The steps are recomputed on init
 * and whenever the output size changes.
 */
package app.gpu.filters;

import android.opengl.GLES20;

import java.util.List;

import tasks.DispatchRunnable;

public final class TexelOffsetFilter extends FilterGroup {
    public float offset;

    public TexelOffsetFilter(List list) {
        super(list);
    }

    // First pass offsets horizontally, second pass vertically
    public final void updateTexelOffsets() {
        float horizontalOffset = this.offset;
        // The list must hold at least two ShaderFilters, since indices 0 and 1 are cast directly.
        ShaderFilter shaderFilter = (ShaderFilter)this.getFilters().get(0);
        int widthLocation = GLES20.glGetUniformLocation(shaderFilter.getProgram(), "texelWidthOffset");
        int heightLocation = GLES20.glGetUniformLocation(shaderFilter.getProgram(), "texelHeightOffset");
        // With offset 0.5 and width 1000 the step is 0.0005, so shifts are measured in texture
        // coordinates, not pixels.
        shaderFilter.setFloat(widthLocation, horizontalOffset / this.getOutputWidth());
        shaderFilter.setFloat(heightLocation, 0.0f);
        float verticalOffset = this.offset;
        ShaderFilter shaderFilter2 = (ShaderFilter)this.getFilters().get(1);
        int widthLocation2 = GLES20.glGetUniformLocation(shaderFilter2.getProgram(), "texelWidthOffset");
        int heightLocation2 = GLES20.glGetUniformLocation(shaderFilter2.getProgram(), "texelHeightOffset");
        shaderFilter2.setFloat(widthLocation2, 0.0f);
        shaderFilter2.setFloat(heightLocation2, verticalOffset / this.getOutputHeight());
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.updateTexelOffsets();
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        this.offset = this.offset;
        // Queues a DispatchRunnable, built with this and 16, through runOnDraw so it runs during
        // drawing.
        this.runOnDraw(new DispatchRunnable(this, 16));
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // The steps are divided by the output size, so they go stale unless recomputed after a
        // resize.
        this.updateTexelOffsets();
    }
}
