package ly.iterative.itly

/**
 * Property keys are the display names, not the parameter names.
 */
class AppResumed(
    /**
     * All Accounts Tenant Domains
     */
    allAccountsTenantDomains: Array<String>,
    /**
     * Beekeeper Device ID
     */
    beekeeperDeviceId: String,
    /**
     * Has Notifications Enabled
     */
    hasNotificationsEnabled: Boolean,
    /**
     * Number of Accounts
     */
    numberOfAccounts: Int,
    /**
     * Has All Notification Categories Enabled
     */
    hasAllNotificationCategoriesEnabled: Boolean? = null,
): Event(
    name = "App Resumed",
    version = "3.0.0",
    id = "a519ae72-ed6b-4274-85b4-fb31b9d925d2",
    properties = mapOf(
      "All Accounts Tenant Domains" to allAccountsTenantDomains,
      "Beekeeper Device ID" to beekeeperDeviceId,
      *(hasAllNotificationCategoriesEnabled?.let { 
          /**
           * The key is added only when the value is non-null. A null leaves the key out of the map
           * instead of mapping it to null.
           */
          arrayOf("Has All Notification Categories Enabled" to it)
      } ?: arrayOf()),
      "Has Notifications Enabled" to hasNotificationsEnabled,
      "Number of Accounts" to numberOfAccounts,
    ),
)
