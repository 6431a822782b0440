package acr.browser.lightning

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Whether the certificate of the page a tab shows was accepted or gave an error.
 */
enum class SslState { VALID, INVALID }

fun getSslDrawable(context: Context, sslState: SslState): Drawable? =
    ContextCompat.getDrawable(context, if (sslState == SslState.VALID) R.drawable.ic_secured else R.drawable.ic_unsecured)
