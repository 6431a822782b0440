/*
 * Serializable, mutable holder for a header's two names and click URL.
 */
package acr.browser.lightning.model

import java.io.Serializable

data class UserStatusHeaderDTO (
    var name: String,
    var nameHi: String,
    var clickUrl: String
):Serializable
