// Stand-in under the shrunk name J3.w_2: the real com.google.gson.JsonSyntaxException.
package J3

typealias w_2 = com.google.gson.JsonSyntaxException
