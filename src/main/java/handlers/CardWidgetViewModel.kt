package handlers

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

// Holds the card widget's state, which the card number field follows.
class CardWidgetViewModel : ViewModel() {
  val stateFlow = MutableStateFlow("")
}
