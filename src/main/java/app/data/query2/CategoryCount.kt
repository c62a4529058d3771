package app.data.query2

/** One row of the per-category channel count of the active provider (categoryId is null for channels without a category). */
data class CategoryCount(
    @JvmField val categoryId: String?,
    @JvmField val count: Int
)
