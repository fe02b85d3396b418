// Stand-in for the Assists accessibility library's helpers (served only by JitPack): node lookups
// through the running AssistsService, and its enabled state from the system settings.
package accessibility

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.provider.Settings
import android.view.accessibility.AccessibilityNodeInfo
import com.ven.assists.service.AssistsService

object AccessibilityUtils {
    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val enabled = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
        ) ?: return false
        val full = "${context.packageName}/${AssistsService::class.java.name}"
        val short = "${context.packageName}/.${AssistsService::class.java.name.removePrefix(context.packageName + ".")}"
        return enabled.split(':').any { it.equals(full, true) || it.equals(short, true) }
    }

    /** Opens the system accessibility settings from the running service; throws when it is not running. */
    @JvmStatic
    fun openAccessibilitySettings() {
        val service = checkNotNull(AssistsService.instance) { "accessibility service not running" }
        service.startActivity(
            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    @JvmStatic
    fun findNodesByViewId(viewId: String): List<AccessibilityNodeInfo> =
        AssistsService.instance?.rootInActiveWindow?.findAccessibilityNodeInfosByViewId(viewId).orEmpty()

    @JvmStatic
    fun getWindowRoots(scope: WindowScope): List<AccessibilityNodeInfo> {
        val service = AssistsService.instance ?: return emptyList()
        return when (scope) {
            WindowScope.ActiveWindow -> listOfNotNull(service.rootInActiveWindow)
            WindowScope.AllWindows -> service.windows.mapNotNull { it.root }
        }
    }

    @JvmStatic
    fun collectNodes(root: AccessibilityNodeInfo, out: ArrayList<AccessibilityNodeInfo>) {
        out.add(root)
        for (i in 0 until root.childCount) {
            root.getChild(i)?.let { collectNodes(it, out) }
        }
    }

    @JvmStatic
    fun copyToArrayList(nodes: ArrayList<AccessibilityNodeInfo>): List<AccessibilityNodeInfo> = ArrayList(nodes)

    @JvmStatic
    fun getPackageName(scope: WindowScope): String =
        getWindowRoots(scope).firstOrNull()?.packageName?.toString().orEmpty()

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
