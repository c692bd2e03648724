// Stand-in for the CVC recollection data and the interactor that collects the CVC.
package cvc

import cardbrand.CardBrand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CvcRecollectionData(val lastFour: String?, val cardBrand: CardBrand)

class CvcRecollectionInteractor(
    val lastFour: String,
    val cardBrand: CardBrand,
    val isTestMode: Boolean,
    val processing: StateFlow<Boolean>,
    val scope: CoroutineScope,
) {
    val cvc = MutableStateFlow("")
}
