/*
 * Records a navigation extension click with its offset, total, ID and type, plus a URL Domain
 * property only when one is given.
 */
package ly.iterative.itly

/**
 * With urlDomain left null, an empty array is spread, so the map holds four entries and no URL
 * Domain key at all, not a null value.
 */
class NavigationExtensionClicked(itemOffset: Int, itemTotal: Int, navigationExtensionId: String, navigationExtensionType: String, urlDomain: String? = null) : Event(
    name = "Navigation Extension Clicked",
    properties = mapOf(
        "Item Offset" to itemOffset,
        "Item Total" to itemTotal,
        "Navigation Extension ID" to navigationExtensionId,
        "Navigation Extension Type" to navigationExtensionType,
        *(if (urlDomain != null) arrayOf("URL Domain" to urlDomain) else arrayOf())
    ),
    id = "fe8a7231-cf21-4065-be25-407d486d4879",
    version = "2.0.1"
)
