/*
 * Exposes a list of TermPart terms.
 */
package com.brarivel.oglmapper.content.data;

import java.util.List;

public interface Taxonomy {

    List<TermPart> getTerms();

}
