/*
 * Carries the same seven parts as ProfileBuilder, in the same order: four entries, two metadata
 * values, then the table.
 */
package common

import segment.Table
import table.TableEntry

class ProfileData(
    val firstEntry: TableEntry,
    val secondEntry: TableEntry,
    val thirdEntry: TableEntry,
    val fourthEntry: TableEntry,
    val firstMetadata: Metadata,
    val secondMetadata: Metadata,
    val table: Table
)
