// Stand-in for the view-model creation extras (a type only).
package d2

class a_2
