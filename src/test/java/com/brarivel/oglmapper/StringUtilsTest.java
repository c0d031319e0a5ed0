package com.brarivel.oglmapper;

import static org.junit.Assert.assertEquals;

import com.brarivel.automotoepoca.ogl.MediaPart;
import com.brarivel.automotoepoca.ogl.POI;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void namesMatchTheGeneratedEntities() {
        assertEquals("setId", StringUtils.methodName(null, "id", null, StringUtils.MethodType.SETTER));
        assertEquals("TitlePartTitle", StringUtils.methodName("TitlePart", "Title", null, StringUtils.MethodType.NAME));
        assertEquals("getGalleryMediaParts", StringUtils.methodName("Gallery", "MediaParts", null, StringUtils.MethodType.GETTER));
        assertEquals("resetGalleryMediaParts", StringUtils.methodName("Gallery", "MediaParts", null, StringUtils.MethodType.LIST_CLEAR));
        assertEquals("POIMediaPartGalleryMediaParts", StringUtils.relationTableName(new POI(), new MediaPart(), "Gallery", "MediaParts", null));
    }
}
