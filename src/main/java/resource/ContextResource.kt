/*
 * Constructed from a Context and an integer id, and declares no members of its own.
 */
package resource

import android.content.Context

class ContextResource(context: Context, id: Int)
