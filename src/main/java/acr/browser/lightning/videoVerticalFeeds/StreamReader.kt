package acr.browser.lightning.videoVerticalFeeds

import h.p.b.a
import h.p.c.k_2
import h.p.c.s
import java.io.BufferedInputStream

internal class StreamReader(val result: s, val stream: BufferedInputStream, val buffer: ByteArray?) : k_2(0), a {
    override fun b(): Any {
        // Holds read's byte count, or -1 at end, in result.a.
        result.a = stream.read(buffer)
        return result.a
    }
}
