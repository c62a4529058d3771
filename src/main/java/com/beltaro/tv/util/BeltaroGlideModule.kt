package com.beltaro.tv.util

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module. As TvUtils.parsesManifest says, it answers false for manifest parsing, so Glide
 * reads no modules from the manifest; options and components stay Glide's own.
 */
@GlideModule
class BeltaroGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
