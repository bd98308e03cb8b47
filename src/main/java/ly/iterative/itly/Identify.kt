/*
 * An event named "identify" with an empty property map and a fixed version.
 */
package ly.iterative.itly

class Identify : Event("identify", mapOf(), "identify", "492.0.0")
