package app.util

object Numbers {
    /** [value] read as a whole number, or [default] when it is null or not a number. */
    @JvmStatic
    fun parseLong(value: Any?, default: Long): Long = value?.toString()?.trim()?.toLongOrNull() ?: default
}
