/*
 * Builds the "Profile QR Login Button Clicked" event with a single "User" property taken from the
 * enum's value string.
 */
package ly.iterative.itly

class ProfileQrLoginButtonClicked(
    user: User,
) : Event(
    name = "Profile QR Login Button Clicked",
    properties = mapOf(
        "User" to user.value
    ),
    id = "a868b5fe-f78e-4bee-9eb0-6adcacf22201",
    version = "1.0.0"
) {
    /**
     * SELF is sent as "self" and OTHER as "other", in lower case.
     */
    enum class User(val value: String) {
        SELF("self"),
        OTHER("other");
    }
}
