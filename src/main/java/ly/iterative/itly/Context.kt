/*
 * An event named "context" with no properties and a fixed id and version.
 */
package ly.iterative.itly

class Context : Event("context", mapOf(), "context", "492.0.0")
