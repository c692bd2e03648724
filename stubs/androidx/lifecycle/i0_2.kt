// Stand-in for the view-model scope accessor; hands on to androidx.lifecycle's viewModelScope.
package androidx.lifecycle

object i0_2 {
    fun a(vm: ViewModel) = vm.viewModelScope
}
