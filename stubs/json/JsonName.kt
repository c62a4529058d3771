// Stand-in under the shrunk name json.JsonName: the Gson annotation com.google.gson.annotations.SerializedName.
package json

typealias JsonName = com.google.gson.annotations.SerializedName
