/*
 * A unique object used as a map key and compared by identity.
 */
package material

object DataSourceKey {
    val KEY = Any()
}
