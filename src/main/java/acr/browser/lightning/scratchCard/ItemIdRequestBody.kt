/*
 * Request body carrying one nullable saleReferenceID for a scratch card item.
 */
package acr.browser.lightning.scratchCard

data class ItemIdRequestBody(
    var saleReferenceID : String?
)
