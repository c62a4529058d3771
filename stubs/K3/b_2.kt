// Stand-in under the shrunk name K3.b_2: the Gson annotation com.google.gson.annotations.SerializedName.
package K3

typealias b_2 = com.google.gson.annotations.SerializedName
