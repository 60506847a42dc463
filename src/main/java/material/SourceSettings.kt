/*
 * Bundles a Deferred holder with a map of values provided by key.
 */
package material

import runtime.Deferred

class SourceSettings(val holder: Deferred, val provided: Map<Any, Any>)
