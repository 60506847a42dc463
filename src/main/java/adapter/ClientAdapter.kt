/*
 * Adapts a ClientHolder, keeping it as the adapter's read-only client property.
 */
package adapter

import client.ClientHolder

class ClientAdapter(val client: ClientHolder)
