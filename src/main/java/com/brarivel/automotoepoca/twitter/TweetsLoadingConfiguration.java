/*
 * Declares one getter that returns a string of filters.
 */
package com.brarivel.automotoepoca.twitter;

public interface TweetsLoadingConfiguration {

    String getFilters();

}
