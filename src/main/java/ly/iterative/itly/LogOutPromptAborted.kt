/*
 * A "Log Out Prompt Aborted" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class LogOutPromptAborted : Event(
  "Log Out Prompt Aborted",
  mapOf(),
  "83b9e5a8-ad55-48bb-83eb-39cc5b54a015",
  "1.0.0"
)
