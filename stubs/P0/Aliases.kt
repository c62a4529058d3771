// Stand-ins under the shrunk names P0.Purchase and P0.ProductDetails: the Kotlin names of P0.j and P0.h_2.
package P0

typealias Purchase = j
typealias ProductDetails = h_2
