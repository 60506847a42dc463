package com.bumptech.glide.load.data

interface g_2 {
    fun rewindBuffer(): Any
}
