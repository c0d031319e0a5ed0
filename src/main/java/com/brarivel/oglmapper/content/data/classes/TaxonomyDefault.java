/*
 * Builds a new list of a taxonomy's term parts by fetching the raw list under the name
 * getTaxonomyPartTerms and unwrapping each element under getTermPart.
 */
package com.brarivel.oglmapper.content.data.classes;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.content.data.Taxonomy;
import com.brarivel.oglmapper.content.data.TermPart;

import java.util.LinkedList;
import java.util.List;

public abstract class TaxonomyDefault implements Taxonomy
{
    //%%%%%%%%%%%%%%%%%%%%
    // Inherited methods
    //%%%%%%%%%%%%%%%%%%%%


    @Override
    public List<TermPart> getTerms()
    {
        List<TermPart> result;
        List terms;

        result = new LinkedList<>();
        terms = (List)ClassUtils.getValueInDestination("getTaxonomyPartTerms", this);

        for (Object o : terms)
        {
            // Each element is cast to TermPart without filtering, so the raw list's order and
            // duplicates are kept.
            result.add((TermPart)ClassUtils.getValueInDestination("getTermPart",
                    o));
        }
        return result;
    }
}
