/*
 * Retrofit endpoints that fetch all prompts and post a prompt event as a JSON body. Each call
 * returns a Call for the caller to run.
 */
package ch.beekeeper.sdk.core.domains.prompts

import ch.beekeeper.sdk.core.model.prompts.dto.PromptEvent
import ch.beekeeper.sdk.core.model.prompts.dto.PromptResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PromptService {

    @GET("prompts")
    fun getAll(): Call<PromptResponse>

    @POST("prompts/events")
    fun addPromptEvent(@Body promptEvent: PromptEvent): Call<Unit>
}
