/*
 * The base type for tracked events: it holds a name plus an optional id, version and metadata, and
 * passes the properties to Properties. Equality and hashing ignore metadata.
 */
package ly.iterative.itly

open class Event @JvmOverloads constructor(
  name: String,
  properties: Map<String, Any?>? = null,
  val id: String? = null,
  val version: String? = null,
  val metadata: Map<String, Map<String, Any?>>? = null,
) : Properties(properties) {

  val name = name

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the same runtime class, so two different event subclasses never compare equal.
    if (javaClass != other?.javaClass) return false

    other as Event

    return name == other.name
      && id == other.id
      && version == other.version
      && super.equals(other)
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result += super.hashCode()
    result += id?.hashCode() ?: 0
    result += version?.hashCode() ?: 0
    return result
  }
}
