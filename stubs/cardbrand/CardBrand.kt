// Stand-in for the card brands, which also serve as card networks.
package cardbrand

enum class CardBrand { Visa, MasterCard, CartesBancaires, Unknown }

typealias CardNetwork = CardBrand
