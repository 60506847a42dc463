/*
 * An empty argument class with no state, passed to createLoader.
 */
package loader

class LoaderArgs
