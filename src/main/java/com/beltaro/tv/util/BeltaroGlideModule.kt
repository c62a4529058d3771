package com.beltaro.tv.util

import app.tv.helpers.TvUtils

/**
 * The app's Glide module. TvUtils.parsesManifest answers false for it, so Glide reads no modules
 * from the manifest.
 */
abstract class BeltaroGlideModule : TvUtils()
