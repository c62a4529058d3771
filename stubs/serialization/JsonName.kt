// Stand-in under the shrunk name serialization.JsonName: the Gson annotation com.google.gson.annotations.SerializedName.
package serialization

typealias JsonName = com.google.gson.annotations.SerializedName
