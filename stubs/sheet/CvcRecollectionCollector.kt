// Stand-in for the coroutine body that passes the CVC the interactor collects on to the view model.
package sheet

import com.stripe.android.paymentsheet.PaymentSheetViewModel
import cvc.CvcRecollectionInteractor
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class CvcRecollectionCollector(
    private val interactor: CvcRecollectionInteractor,
    private val vm: PaymentSheetViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = interactor.cvc.collect { vm.cvc = it }
}
