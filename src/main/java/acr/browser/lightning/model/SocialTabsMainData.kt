/*
 * Gson wrapper that maps the JSON key data to a nullable social-tabs payload.
 */
package acr.browser.lightning.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SocialTabsMainData(@SerializedName("data") val dataa: SocialTabsResponse?) : BaseModel(), Serializable
