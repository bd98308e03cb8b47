/*
 * Builds a "Multi Login Account Switched" event from four required values. It uses the same keys
 * as the account-added event but leaves out the flag for another account in this tenant.
 */
package ly.iterative.itly

class MultiLoginAccountSwitched(
  allAccountsTenantDomains: Array<String>,
  beekeeperDeviceId: String,
  isFromTheSameTenant: Boolean,
  previousAccountDomain: String,
) : Event(
  "Multi Login Account Switched",
  mapOf(
    "All Accounts Tenant Domains" to allAccountsTenantDomains,
    "Beekeeper Device ID" to beekeeperDeviceId,
    "Is from The Same Tenant" to isFromTheSameTenant,
    "Previous Account Domain" to previousAccountDomain
  ),
  "64d55014-fb1f-4643-a19f-cdbd4cef833b",
  "5.0.0"
)
