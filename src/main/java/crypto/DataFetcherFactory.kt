package crypto

import android.net.Uri
import com.bumptech.glide.load.data.e_2

interface DataFetcherFactory {
    fun createDataFetcher(uri: Uri): e_2<*>
}
