package com.qualeza.fast.module_lib.glide

import android.content.Context
import e.g.a.Glide
import e.g.a.Registry
import e.g.a.p.a.OkHttpUrlLoader
import e.g.a.q.q.GlideUrl
import e.g.a.s.AppGlideModule
import java.io.InputStream

@Suppress("unused")
class GlideConfigModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Serves every GlideUrl load as an InputStream through the OkHttp loader factory instead
        // of Glide's default URL fetcher.
        registry.r(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory())
    }

    /**
     * Returning false skips scanning the manifest for older module declarations.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
