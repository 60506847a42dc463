/*
 * Maps root names to File locations, with the whole map kept as one property.
 */
package embedding

import java.io.File

class ResourceSet(val roots: Map<String, File>)
