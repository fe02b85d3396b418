/*
 * Recomposes by calling nd.k.a with all captured arguments: invoke reads the changed value it
 * receives and ignores it, sets bit 0 of flags before passing it through x1.b_2.w, and forwards
 * changed untouched.
 */
package app.ui.transition

class AnimatedVisibilityContent(
    val key: Any?,
    val state: j2.s_2?,
    val content: ((Any?) -> Any?)?,
    val alignment: j2.e_2?,
    val label: String?,
    val secondContent: ((Any?) -> Any?)?,
    val contentLambda: f2.f_2?,
    val flags: Int,
    val changed: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as x1.l_2
        (p2 as Number).toInt()
        nd.k.a(
            key,
            state,
            content,
            alignment,
            label,
            secondContent,
            contentLambda,
            composer,
            x1.b_2.w(flags or 1),
            changed
        )
        return Unit
    }
}
