/*
 * Attaches editor bounds to a cursor anchor info builder, using the same rectangle for both the
 * editor and the handwriting area, and returns that builder for chaining.
 */
package app.support.shared;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorBoundsInfo;

import geometry.Rect;

import material3.ColorFactory;

public abstract class EditorBoundsUpdater {

    public static final CursorAnchorInfo.Builder addEditorBounds(
            CursorAnchorInfo.Builder builder,
            Rect editorBounds
    ) {
        EditorBoundsInfo info = new EditorBoundsInfo.Builder()
                .setEditorBounds(ColorFactory.toRectF(editorBounds))
                .setHandwritingBounds(ColorFactory.toRectF(editorBounds))
                .build();

        return builder.setEditorBoundsInfo(info);
    }
}
