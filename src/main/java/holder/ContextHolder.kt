/*
 * Holds a ClientHolder reference as a read-only client property.
 */
package holder

import client.ClientHolder

class ContextHolder(val client: ClientHolder)
