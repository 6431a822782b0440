/*
 * Wraps one buffered read as a no-argument function: invoking it fills buffer, stores the byte
 * count, or -1 at end of stream, in result and returns it.
 */
package acr.browser.lightning.videoVerticalFeeds

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.io.BufferedInputStream

internal class StreamReader(val result: Ref.IntRef, val stream: BufferedInputStream, val buffer: ByteArray?) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        result.element = stream.read(buffer)
        return result.element
    }
}
