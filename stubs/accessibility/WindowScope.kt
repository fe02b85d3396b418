// Stand-in for the Assists accessibility library (served only by JitPack): which windows a node
// lookup reads.
package accessibility

enum class WindowScope {
    ActiveWindow,
    AllWindows,
}
