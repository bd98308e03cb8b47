/*
 * Checks the config mappers on data parsed with the app's Gson setup. A UserDTO read from
 * snake_case JSON becomes a User whose custom fields expose their value by type, and mapping that
 * user to the database model and back must give an equal user. ClientConfig must derive
 * tenantConfig from its raw tenant JSON, with the name, the need for SSL and the video upload
 * limit per role. A tenant JSON shape that cannot be read gives no name.
 */
package ch.beekeeper.sdk.core.domains.config

import ch.beekeeper.sdk.core.domains.config.dto.UserDTO
import ch.beekeeper.sdk.core.domains.config.mappers.toDbModel
import ch.beekeeper.sdk.core.domains.config.mappers.toDomainModel
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig
import ch.beekeeper.sdk.core.domains.config.models.requiresSSL
import ch.beekeeper.sdk.core.utils.gson.GsonUtil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigMappersTest {

    @Test
    fun `custom fields of the current user keep their value in the form of their type, also when stored`() {
        // Each value has the JSON form of its field type: a string for text, a boolean for
        // checkbox, an object for user, and a number equal to an option key for dropdown.
        val json = """
            {"id": "u1", "display_name": "Anna", "role": "", "roles": ["global_admin"],
             "custom_fields": [
               {"key": "dept", "label": "Department", "type": "text", "value": "Sales", "editable": true},
               {"key": "remote", "label": "Remote", "type": "checkbox", "value": true},
               {"key": "manager", "label": "Manager", "type": "user", "value": {"id": "u2", "display_name": "Ben"}},
               {"key": "level", "label": "Level", "type": "dropdown", "value": 2, "options": [{"key": 2, "value": "Senior"}]}
             ]}
        """.trimIndent()

        val user = GsonUtil.gson.fromJson(json, UserDTO::class.java).toDomainModel()
        val fields = user.customFields.associateBy { it.key }

        assertTrue(user.isGlobalAdmin)
        assertEquals("Sales", fields.getValue("dept").valueAsText)
        assertTrue(fields.getValue("dept").isEditable)
        assertTrue(fields.getValue("remote").valueAsBool)
        // A checkbox value has no text form, so valueAsText is null.
        assertNull(fields.getValue("remote").valueAsText)
        assertEquals("u2", fields.getValue("manager").valueAsProfile?.id)
        // The dropdown value 2 is read as the text "2", not as the option label "Senior".
        assertEquals("2", fields.getValue("level").valueAsText)
        assertEquals(user, user.toDbModel().toDomainModel())
    }

    @Test
    fun `the tenant config is read from the raw tenant JSON, and unreadable JSON gives none`() {
        val config = ClientConfig(
            tenant = JsonParser.parseString(
                """{"general": {"name": "Acme", "url": "https://acme.example"},
                    "max_video_upload_size": 100, "max_video_upload_size_stream_admin": 500}"""
            )
        )

        assertEquals("Acme", config.getTenantName())
        assertTrue(config.tenantConfig!!.requiresSSL)
        assertEquals(100L, config.tenantConfig!!.getMaxVideoUploadSize(isStreamAdmin = false))
        assertEquals(500L, config.tenantConfig!!.getMaxVideoUploadSize(isStreamAdmin = true))
        assertFalse(ClientConfig(tenant = JsonParser.parseString("""{"general": {"url": "http://acme.example"}}""")).tenantConfig!!.requiresSSL)
        // "general" being a number instead of an object gives a null name rather than an
        // exception.
        assertNull(ClientConfig(tenant = JsonParser.parseString("""{"general": 5}""")).getTenantName())
    }
}
