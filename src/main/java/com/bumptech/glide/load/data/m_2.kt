package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri
import java.io.FileNotFoundException
import java.io.InputStream

class m_2(val type: Int, val uri: Uri, val resolver: ContentResolver) : e_2<InputStream> {
    override fun load(): InputStream =
        resolver.openInputStream(uri) ?: throw FileNotFoundException("No stream for $uri")
}
