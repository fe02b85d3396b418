/*
 * Adds to a cursor anchor info builder the bounds of every text line that overlaps the visible
 * rectangle, and returns the same builder.
 */
package app.support.shared;

import android.view.inputmethod.CursorAnchorInfo;

import geometry.Rect;

import textlayout.MultiParagraph;
import textlayout.TextLayoutResult;

public abstract class VisibleLinesUpdater {

    public static final CursorAnchorInfo.Builder addVisibleLines(
            CursorAnchorInfo.Builder builder,
            TextLayoutResult textLayoutResult,
            Rect visibleBounds
    ) {
        // An empty visible area adds nothing.
        if (visibleBounds.isEmpty()) {
            return builder;
        }

        MultiParagraph layout = textLayoutResult.multiParagraph;
        int startLine = layout.getLineForVerticalPosition(visibleBounds.top);
        int endLine = layout.getLineForVerticalPosition(visibleBounds.bottom);

        if (startLine <= endLine) {
            int currentLine = startLine;

            while (true) {
                builder.addVisibleLineBounds(
                        textLayoutResult.getLineLeft(currentLine),
                        layout.getLineTop(currentLine),
                        textLayoutResult.getLineRight(currentLine),
                        layout.getLineBottom(currentLine)
                );

                // The loop includes endLine, so a single visible line still adds one entry.
                if (currentLine == endLine) {
                    break;
                }

                currentLine++;
            }
        }

        return builder;
    }
}
