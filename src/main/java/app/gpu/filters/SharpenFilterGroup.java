/*
 * Filter group that, on initialization, gives its two child filters fixed values: texel offset
 * 0.5, sharpness primary 0.2 and secondary 10.
 */
package app.gpu.filters;

import java.util.List;

import tasks.DispatchRunnable;

public final class SharpenFilterGroup extends FilterGroup {
    public TexelOffsetFilter texelOffsetFilter;
    public SharpnessFilter sharpnessFilter;

    public SharpenFilterGroup(List list) {
        super(list);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        // Both fields must be assigned before onInitialized runs, because the constructor does not
        // set them.
        TexelOffsetFilter texelOffsetFilter = this.texelOffsetFilter;
        texelOffsetFilter.offset = 0.5f;
        texelOffsetFilter.runOnDraw(new DispatchRunnable(texelOffsetFilter, 16));
        SharpnessFilter sharpnessFilter = this.sharpnessFilter;
        sharpnessFilter.primaryValue = 0.2f;
        // The stored value and the uniform are set together, so the field matches what the shader
        // uses.
        sharpnessFilter.setFloat(sharpnessFilter.primaryLocation, 0.2f);
        sharpnessFilter.secondaryValue = 10.0f;
        sharpnessFilter.setFloat(sharpnessFilter.secondaryLocation, 10.0f);
    }
}
