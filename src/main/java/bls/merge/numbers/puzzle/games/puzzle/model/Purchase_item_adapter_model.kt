/*
 * One purchasable entry with an id, a display price, a jewel count and optional billing product
 * details. Only the price can be reassigned.
 */
package bls.merge.numbers.puzzle.games.puzzle.model

import androidx.annotation.Keep
import com.android.billingclient.api.ProductDetails

@Keep
data class Purchase_item_adapter_model(
    val id: Int,
    var price: String,
    val jewelCount: String,
    val product: ProductDetails?=null
)
