/*
 * Runs a text transformation and checks its offset mapping in both directions before the result is
 * used. It throws IllegalStateException on the first offset that maps outside [0, length] of the
 * other text. The checked mapping is returned wrapped in b8.d_2 together with the original and
 * transformed lengths. DEFAULT_MAPPING is the same wrapper around y3.s_2.a with both lengths zero.
 */
package app.text.layout;

public abstract class OffsetMappingUtils {
    public static final b8.d_2 DEFAULT_MAPPING = new b8.d_2(y3.s_2.a, 0, 0);

    // Applies the transformation and checks the first 100 offsets plus the end offset in both directions.
    public static final y3.h0_2 transformAndValidate(y3.j0_2 transformation, t3.g_2 text) {
        y3.h0_2 transformed = transformation.b(text);
        int originalLength = text.b.length();
        t3.g_2 transformedText = transformed.a;
        y3.t_2 mapping = transformed.b;
        int transformedLength = transformedText.b.length();
        // Only the first 100 offsets are sampled, plus the end offset. A 250-char original checks
        // 0..99 and then 250, and an empty one checks only 0.
        int originalChecks = Math.min(originalLength, 100);
        for(int offset = 0; offset < originalChecks; ++offset) {
            validateOriginalToTransformed(mapping.v(offset), transformedLength, offset);
        }
        validateOriginalToTransformed(mapping.v(originalLength), transformedLength, originalLength);
        int transformedChecks = Math.min(transformedLength, 100);
        for(int offset = 0; offset < transformedChecks; ++offset) {
            validateTransformedToOriginal(mapping.j(offset), originalLength, offset);
        }
        validateTransformedToOriginal(mapping.j(transformedLength), originalLength, transformedLength);
        return new y3.h0_2(transformedText, new b8.d_2(mapping, text.b.length(), transformedText.b.length()));
    }

    public static final void validateOriginalToTransformed(int transformedOffset, int transformedLength, int offset) {
        // Both bounds are inclusive, so an offset equal to the length is legal. With length 5,
        // results 0 to 5 pass, while -1 or 6 throw.
        if(transformedOffset < 0 || transformedOffset > transformedLength) {
            String message = com.umeng.commonsdk.a_2.n(com.umeng.commonsdk.a_2.p(offset,
                    "OffsetMapping.originalToTransformed returned invalid mapping: ", transformedOffset, " -> ",
                    " is not in range of transformed text [0, "), transformedLength, ']');
            throw new IllegalStateException(message.toString());
        }
    }

    public static final void validateTransformedToOriginal(int originalOffset, int originalLength, int offset) {
        if(originalOffset < 0 || originalOffset > originalLength) {
            String message = com.umeng.commonsdk.a_2.n(com.umeng.commonsdk.a_2.p(offset,
                    "OffsetMapping.transformedToOriginal returned invalid mapping: ", originalOffset, " -> ",
                    " is not in range of original text [0, "), originalLength, ']');
            throw new IllegalStateException(message.toString());
        }
    }
}
