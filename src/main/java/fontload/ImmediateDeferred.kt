/*
 * A Deferred subclass that is created already holding its value.
 */
package fontload

import runtime.Deferred

class ImmediateDeferred(value: Any?) : Deferred(value)
