package com.bumptech.glide.load.data

interface e_2<T> {
    fun load(): T
}
