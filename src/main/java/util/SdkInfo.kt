/*
 * Reads the running device's API level from Build.VERSION on every access.
 */
package util

import android.os.Build

object SdkInfo {
    val SDK_INT: Int
        get() = Build.VERSION.SDK_INT
}
