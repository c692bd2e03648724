// Plays the hosts' part: builds three callbacks as their hosts would, calls them and prints what comes back.
package example

import app.lambdas.SwitchLambda
import cardbrand.CardNetwork
import cardform.BrandSelectionConfig
import fields.FixedLengthController
import handlers.MultiChannelHandler
import handlers.SwitchCallback
import webview.FileChooserCallbackHolder

fun main() {
    // The form offers Visa and Cartes Bancaires, the merchant takes no Visa, the user had chosen MasterCard.
    val config = BrandSelectionConfig(
        BrandSelectionConfig.CardBrandFilter(setOf(CardNetwork.Visa)),
        listOf(CardNetwork.Visa, CardNetwork.CartesBancaires)
    )
    val choices = listOf(CardNetwork.Visa, CardNetwork.CartesBancaires)
    println("Card network: " + SwitchCallback(4, config)(CardNetwork.MasterCard, choices))

    // The BIC field takes 8 characters.
    val bic: (Any?) -> Any? = SwitchLambda(8, FixedLengthController("bic", FixedLengthController.Spec(8)))
    println("BIC entry: " + bic("DEUTDEFF"))

    // Dart answers the file chooser with two paths.
    val chooser = MultiChannelHandler(1, FileChooserCallbackHolder { println("File chooser: $it") })
    chooser.reply(listOf(listOf("/tmp/a.png", "/tmp/b.png")))
}
