/*
 * Returns the value provided under a key in the settings, or null when the key is absent.
 */
package node

import material.SourceSettings

object Lookup {
    fun read(settings: SourceSettings, key: Any): Any? = settings.provided[key]
}
