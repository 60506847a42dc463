/*
 * Declares how to build a Glide DataFetcher that loads the data behind a Uri.
 */
package crypto

import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

interface DataFetcherFactory {
    fun createDataFetcher(uri: Uri): DataFetcher<*>
}
