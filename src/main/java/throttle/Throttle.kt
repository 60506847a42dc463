/*
 * Constructed from a count, a rate and a fairness flag, and declares no members.
 */
package throttle

class Throttle(count: Int, rate: Float, fair: Boolean)
