package com.brarivel.oglmapper.content.data;

/**
 * Interface to retrieve SortOrder field of relation tables
 */
public interface RelationTable {

    /**
     * Boxed, so a relation row can have no sort order.
     */
    Integer getSortOrder();
}
