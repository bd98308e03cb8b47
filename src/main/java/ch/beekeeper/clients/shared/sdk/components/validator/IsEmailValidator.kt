package ch.beekeeper.clients.shared.sdk.components.validator

public object IsEmailValidator : Validator<String> {

    /**
     * One "@" with a non-empty local part before it and a domain with at least one dot after it,
     * no spaces anywhere: "a.b@c.ch" passes, "a@b", "@c.ch" and "a b@c.ch" fail. Spaces around
     * the address are ignored.
     */
    private val emailPattern = Regex("^[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+$")

    override fun validate(value: String): Boolean = emailPattern.matches(value.trim())
}
