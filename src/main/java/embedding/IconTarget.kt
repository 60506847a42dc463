/*
 * A plain Android View subclass, built from a Context, with no behavior of its own.
 */
package embedding

import android.content.Context
import android.view.View

class IconTarget(context: Context) : View(context)
