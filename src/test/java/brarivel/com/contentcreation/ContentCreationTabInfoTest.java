/*
 * Checks ContentCreationTabInfo's factories and FieldInfo constructors. Invalid combinations throw
 * IllegalArgumentException, and each factory stores the matching info subtype. The
 * class-and-command constructor marks the field required and carries its load arguments.
 */
package brarivel.com.contentcreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Collections;

public class ContentCreationTabInfoTest {

    @Test(expected = IllegalArgumentException.class)
    public void photoVideoTabNeedsPhotoOrVideo() {
        // The flags true, false, false are rejected, while true, true, false further down are
        // accepted.
        ContentCreationTabInfo.createPhotoVideoInfo(1, "Gallery", true, false, false);
    }

    @Test(expected = IllegalArgumentException.class)
    public void termFieldNeedsTaxonomyConstructor() {
        // The TERM_PART_SELECTION type passed to the type-and-flag constructor is rejected
        // outright.
        new ContentCreationTabInfo.FieldInfo(1, "Category", ContentCreationTabInfo.FieldType.TERM_PART_SELECTION, true);
    }

    @Test
    public void eachFactoryFillsItsOwnInfo() {
        assertTrue(ContentCreationTabInfo.createPhotoVideoInfo(1, "Gallery", true, true, false).getInfo()
                instanceof ContentCreationTabInfo.PhotoVideoInfo);
        assertTrue(ContentCreationTabInfo.createFieldsInfo(2, Collections.<ContentCreationTabInfo.FieldInfo>emptyList()).getInfo()
                instanceof ContentCreationTabInfo.ContentFieldsInfos);
        ContentCreationTabInfo.FieldInfo term = new ContentCreationTabInfo.FieldInfo(3, "Category", String.class, "categories");
        assertTrue(term.isRequired());
        // The load arguments hold the command string and the full name of the data class.
        assertEquals("categories", term.getCategoryLoadArgs().getString("command"));
        assertEquals(String.class.getName(), term.getCategoryLoadArgs().getString("dataClass"));
    }
}
