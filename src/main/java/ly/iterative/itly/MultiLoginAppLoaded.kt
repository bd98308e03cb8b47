/*
 * Builds the Multi Login App Loaded event, putting the tenant domain array, device ID string and
 * account count into its property map as passed.
 */
package ly.iterative.itly

class MultiLoginAppLoaded(allAccountsTenantDomains: Array<String>, beekeeperDeviceId: String, numberOfAccounts: Int) : Event(
    name = "Multi Login App Loaded",
    properties = mapOf(
        "All Accounts Tenant Domains" to allAccountsTenantDomains,
        "Beekeeper Device ID" to beekeeperDeviceId,
        "Number of Accounts" to numberOfAccounts
    ),
    id = "dedb3a79-5341-4f90-ad28-17f2189d8513",
    version = "2.0.0"
)
