/*
 * Holds the seven parts of a profile: four table entries, two metadata values and one table.
 */
package build

import common.Metadata
import segment.Table
import table.TableEntry

class ProfileBuilder(
    val firstEntry: TableEntry,
    val secondEntry: TableEntry,
    val thirdEntry: TableEntry,
    val fourthEntry: TableEntry,
    val firstMetadata: Metadata,
    val secondMetadata: Metadata,
    val table: Table
)
