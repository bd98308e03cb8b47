package ly.iterative.itly

/**
 * Whenever the user has logged out, or is forcibly logged out.
 */
class UserLoggedOut(
    forced: Boolean,
) : Event(
    name = "User Logged Out",
    properties = mapOf(
        "Forced" to forced
    ),
    id = "472d94ad-1c79-4d44-92ea-7681b315c736",
    version = "2.0.0"
)
