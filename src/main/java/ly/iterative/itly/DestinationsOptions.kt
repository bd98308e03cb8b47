/*
 * An empty class with no members and only a no-argument constructor.
 */
package ly.iterative.itly

class DestinationsOptions
