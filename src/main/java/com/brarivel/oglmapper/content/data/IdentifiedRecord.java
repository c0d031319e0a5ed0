/*
 * Record that exposes a boxed Long identifier.
 */
package com.brarivel.oglmapper.content.data;

public interface IdentifiedRecord {

    Long getId();

}
