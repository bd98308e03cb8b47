/*
 * An event named "group" with an empty property map and a fixed version.
 */
package ly.iterative.itly

class Group : Event("group", mapOf(), "group", "492.0.0")
