/*
 * Checks the story JSON forms of two enums through kotlinx.serialization's Json with each enum's
 * own serializer, plus the bottom flag of tooltip placement.
 */
package com.synomex.toggmobile

import app.dorralix.StoryPosition
import app.dorralix.TooltipPlacement
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Story JSON enums: string values by their serializers (unknown reads as null), tooltip placement by ordinal. */
class StoryDataTest {

    @Test
    fun enumsReadAndWriteTheirStoryJsonForms() {
        assertEquals(StoryPosition.BottomRight, Json.decodeFromString(StoryPosition.serializer, "\"bottom_right\""))
        // An unknown string does not throw; the position serializer yields null.
        assertNull(Json.decodeFromString(StoryPosition.serializer, "\"middle\""))
        assertEquals("\"top_left\"", Json.encodeToString(StoryPosition.serializer, StoryPosition.TopLeft))
        assertEquals("3", Json.encodeToString(TooltipPlacement.serializer, TooltipPlacement.DownLeft))
        // A number that is no ordinal, -1, still decodes, to UpMiddle rather than null.
        assertEquals(TooltipPlacement.UpMiddle, Json.decodeFromString(TooltipPlacement.serializer, "-1"))
        assertTrue(TooltipPlacement.DownLeft.isBottom && !TooltipPlacement.UpLeft.isBottom)
    }
}
