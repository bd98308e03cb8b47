/*
 * Builds an Event that puts the given attempt Double, unchanged, under the single key Attempt.
 */
package ly.iterative.itly

class AppUnlockWithPinCodeFailed(
    /**
     * Attempt
     */
    attempt: Double,
): Event(
    name = "App Unlock with Pin Code Failed",
    version = "1.0.0",
    id = "95592c86-5650-44e4-85b9-1fc5d187c9b4",
    properties = mapOf(
      "Attempt" to attempt,
    ),
)
