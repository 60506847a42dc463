/*
 * A Loader that pairs Android Resources with an inner Loader it holds.
 */
package loader

import android.content.res.Resources

class ResourceLoader(val resources: Resources, val loader: Loader<*, *>) : Loader<Any, Any>
