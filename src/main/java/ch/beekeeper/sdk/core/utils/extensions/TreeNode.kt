package ch.beekeeper.sdk.core.utils.extensions

/**
 * A parsed tree of named values, e.g. the payload of an XMPP event:
 * `<actor>42</actor><members><member>1</member><member>2</member></members>` gives the nodes
 * actor (value "42") and members (two children with the values "1" and "2").
 */
data class TreeNode(
    val name: String,
    val value: String? = null,
    val children: List<TreeNode> = emptyList(),
)

/**
 * The value of the first node named [name]; throws [NoSuchElementException] when there is no such
 * node or it has no value.
 */
fun List<TreeNode>.getString(name: String): String =
    getOptionalString(name) ?: throw NoSuchElementException("No value for \"$name\"")

fun List<TreeNode>.getOptionalString(name: String): String? = firstOrNull { it.name == name }?.value

/**
 * The values of the children of the first node named [name]; throws [NoSuchElementException] when
 * there is no such node.
 */
fun List<TreeNode>.getListOfStrings(name: String): List<String> {
    val node = firstOrNull { it.name == name } ?: throw NoSuchElementException("No list for \"$name\"")
    return node.children.mapNotNull { it.value }
}
