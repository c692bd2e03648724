// Stand-in for the argument of the setup-intent retrieval callback (a type only).
package Nf

class o_2
