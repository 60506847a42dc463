/*
 * Provides one fixed default UUID that all its callers share.
 */
package media

import java.util.UUID

object Ids {
    val DEFAULT_UUID: UUID = UUID(0L, 0L)
}
