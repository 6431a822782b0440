/*
 * Scratch card product details: media, name, paid amount, MRP, discount and cashback fields, all
 * nullable and Serializable.
 */
package acr.browser.lightning.scratchCard

import acr.browser.lightning.model.ItemMediaDTO
import java.io.Serializable

data class ScratchCardProductResponse(
    var itemMediaDTOList: List<ItemMediaDTO>?,
    var productName: String?,
    var finalPaidAmount: Double?,
    var mrp: Double?,
    var amountDiscount: Double?,
    var cashBackMessage: String?,
    var cashBackIcon: String?
) : Serializable
