/*
 * Serializable payload holding a nullable, mutable list of social tab entries.
 */
package acr.browser.lightning.model

import java.io.Serializable

data class SocialTabsResponse(
    val socialData: MutableList<SocialTabData>?

) : Serializable
