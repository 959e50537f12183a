package app.common

/**
 * The vertical offset of the labels search field's slide (kind 7 in, kind 8 out): its full height,
 * so it rises from below and sinks back.
 */
class SlideOffsetLambda(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
