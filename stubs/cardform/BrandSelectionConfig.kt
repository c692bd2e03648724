// Stand-in for the card form's brand selection settings.
package cardform

import cardbrand.CardNetwork

class BrandSelectionConfig(val cardBrandFilter: CardBrandFilter, val preferredBrands: List<CardNetwork>) {
    class CardBrandFilter(private val disallowed: Set<CardNetwork>) {
        fun isAccepted(network: CardNetwork) = network !in disallowed
    }
}
