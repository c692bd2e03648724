// Stand-in for a form field controller whose spec fixes the input length.
package fields

class FixedLengthController(val identifier: String, val spec: Spec) {
    class Spec(val length: Int)
}
