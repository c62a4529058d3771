// Stand-in under the shrunk name h.i (for Kotlin users): androidx.appcompat.app.AlertDialog.
package h

typealias i = androidx.appcompat.app.AlertDialog
