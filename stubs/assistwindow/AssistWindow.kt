// Stand-in for the floating-window helpers of the Assists accessibility library
// (com.github.ven-coder.Assists:assists-base, served only by JitPack), under the package name the
// app's code gives them: window parameters, a wrapper pairing a view with its parameters, and a
// manager that adds and removes such windows through the running accessibility service.
package assistwindow

import android.content.Context
import android.graphics.PixelFormat
import android.view.View
import android.view.WindowManager
import com.ven.assists.service.AssistsService

object AssistWindowParams {
    /** Full-screen-capable defaults: translucent, laid out in screen; callers set size, type and flags. */
    @JvmStatic
    fun create(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        format = PixelFormat.TRANSLUCENT
    }
}

/**
 * A view and the window parameters it is shown with. A window that is not focusable never takes
 * the keyboard; touchable is whether the wrapper's own frame (drag and resize handles, which this
 * stand-in does not draw) takes touches.
 */
class AssistWindowWrapper(val view: View, val params: WindowManager.LayoutParams) {
    var focusable: Boolean = true
    var touchable: Boolean = true
}

object AssistWindowManager {
    private val shown = mutableMapOf<View, WindowManager>()

    /**
     * Adds the wrapper's view as a window of the accessibility service (the only context allowed to
     * add TYPE_ACCESSIBILITY_OVERLAY windows). Throws when the service is not running or the
     * system refuses the window type, so callers can fall back.
     */
    @JvmStatic
    fun addWindow(wrapper: AssistWindowWrapper, isTouchable: Boolean, @Suppress("UNUSED_PARAMETER") layer: Int) {
        val service = AssistsService.instance ?: throw IllegalStateException("accessibility service not running")
        val windowManager = service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = wrapper.params
        if (!wrapper.focusable) params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        if (!isTouchable) params.flags = params.flags or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        windowManager.addView(wrapper.view, params)
        shown[wrapper.view] = windowManager
    }

    @JvmStatic
    fun removeView(view: View) {
        val windowManager = shown.remove(view) ?: return
        windowManager.removeView(view)
    }
}
