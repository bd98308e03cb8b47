/*
 * A "Log Out Prompt Confirmed" event with an empty property map and a fixed id.
 */
package ly.iterative.itly

class LogOutPromptConfirmed : Event(
  "Log Out Prompt Confirmed",
  mapOf(),
  "8c1bfced-1d35-40d4-9b65-453e34d3f488",
  "1.0.0"
)
