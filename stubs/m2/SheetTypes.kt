// Stand-ins under the names m2.BaseSheetFragment and m2.SheetDialog (for Kotlin users): Material's bottom sheet classes.
package m2

typealias BaseSheetFragment = com.google.android.material.bottomsheet.BottomSheetDialogFragment

typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
