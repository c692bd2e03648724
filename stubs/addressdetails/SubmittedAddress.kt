// Stand-in for an address submitted from the address sheet.
package addressdetails

class SubmittedAddress(val name: String?, val address: Details?, val phone: String?, val isCheckboxSelected: Boolean?) {
    class Details(
        val city: String?, val country: String?, val line1: String?,
        val line2: String?, val postalCode: String?, val state: String?,
    )
}
