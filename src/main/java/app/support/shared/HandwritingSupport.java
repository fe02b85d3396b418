/*
 * Declares on an EditorInfo which handwriting gestures the editor accepts and which of them it can
 * preview.
 */
package app.support.shared;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;

import collections.ArraysUtilsKt;

import compat.GestureClasses;

import material2.CollectionsKt;

public final class HandwritingSupport {

    public static final HandwritingSupport instance = new HandwritingSupport();

    public final void setSupportedGestures(EditorInfo editorInfo) {
        // Seven gesture types are accepted; the select and delete gestures and their range forms
        // come from GestureClasses, the rest are referenced directly.
        editorInfo.setSupportedHandwritingGestures(
                CollectionsKt.listOf(
                        new Class[]{
                                GestureClasses.selectGestureClass(),
                                GestureClasses.deleteGestureClass(),
                                GestureClasses.selectRangeGestureClass(),
                                GestureClasses.deleteRangeGestureClass(),
                                JoinOrSplitGesture.class,
                                InsertGesture.class,
                                RemoveSpaceGesture.class
                        }
                )
        );

        // Previews are offered only for the four select and delete gestures, passed as a set; join
        // or split, insert and remove space gestures are accepted but get no preview.
        editorInfo.setSupportedHandwritingGesturePreviews(
                ArraysUtilsKt.toSet(
                        new Class[]{
                                GestureClasses.selectGestureClass(),
                                GestureClasses.deleteGestureClass(),
                                GestureClasses.selectRangeGestureClass(),
                                GestureClasses.deleteRangeGestureClass()
                        }
                )
        );
    }
}
