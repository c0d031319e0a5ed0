/*
 * Runs FavouritesCache's static helpers against the Robolectric application's database, for a list
 * named "favourites" whose entries are IdentifiedRecord IDs. The list is kept as a RequestsCache
 * entry of that name, so writing such an entry directly replaces the list.
 */
package com.brarivel.oglmapper.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brarivel.oglmapper.content.data.IdentifiedRecord;
import com.brarivel.oglmapper.content.data.RequestsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesCacheTest {

    @Test
    public void addsWithoutDuplicatesChecksAndRemovesOnTheAppDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        // IdentifiedRecord is used as a lambda here, each record being just its ID.
        IdentifiedRecord museum = () -> 30L, circuit = () -> 31L;
        // A list that was never written loads as null, not as an empty list.
        assertNull(FavouritesCache.loadFavList(app, "favourites"));
        assertFalse(FavouritesCache.isRecordInFavList(app, "favourites", museum));

        assertTrue(FavouritesCache.addRecordInFavList(app, "favourites", museum));
        // Adding an ID that is already present returns false and stores nothing twice.
        assertFalse(FavouritesCache.addRecordInFavList(app, "favourites", museum));
        assertTrue(FavouritesCache.addRecordInFavList(app, "favourites", circuit));
        assertTrue(FavouritesCache.isRecordInFavList(app, "favourites", museum));
        // IDs keep the order in which they were added.
        assertArrayEquals(new Long[]{30L, 31L}, FavouritesCache.loadFavList(app, "favourites").getIDs());

        assertTrue(FavouritesCache.removeRecordFromFavList(app, "favourites", museum));
        // Removing an absent ID returns false.
        assertFalse(FavouritesCache.removeRecordFromFavList(app, "favourites", museum));
        assertFalse(FavouritesCache.isRecordInFavList(app, "favourites", museum));
        assertArrayEquals(new Long[]{31L}, FavouritesCache.loadFavList(app, "favourites").getIDs());

        RequestsCache.createOrReplacePseudoRequestCache(app, "favourites", new Long[]{32L});
        assertArrayEquals(new Long[]{32L}, FavouritesCache.loadFavList(app, "favourites").getIDs());
    }
}
