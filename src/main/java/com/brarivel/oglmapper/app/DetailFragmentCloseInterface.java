/*
 * Empty interface that a class implements only to be tagged.
 */
package com.brarivel.oglmapper.app;

public interface DetailFragmentCloseInterface {
}
