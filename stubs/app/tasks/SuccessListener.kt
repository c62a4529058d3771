// Stand-in under the shrunk name app.tasks.SuccessListener: com.google.android.gms.tasks.OnSuccessListener.
package app.tasks

typealias SuccessListener = com.google.android.gms.tasks.OnSuccessListener<Any?>
