/*
 * Request body carrying one nullable applicationId for scratch card calls.
 */
package acr.browser.lightning.scratchCard

data class ScratchApplicationIdRequest(
    var applicationId: String?
)
