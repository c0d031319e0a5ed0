/*
 * Picks a term's icon as the first element of its icon media list, unwrapped under getMediaPart,
 * or null when there is none.
 */
package com.brarivel.oglmapper.content.data.classes;

import com.brarivel.oglmapper.ClassUtils;
import com.brarivel.oglmapper.content.data.MediaPart;
import com.brarivel.oglmapper.content.data.TermPart;

import java.util.List;

public abstract class TermPartDefault implements TermPart
{
    //%%%%%%%%%%%%%%%%%%%%
    // Inherited methods
    //%%%%%%%%%%%%%%%%%%%%


    @Override
    public MediaPart getIcon()
    {
        MediaPart result;
        List mediaParts;

        result = null;
        try
        {
            // Any exception from the lookup or the casts is caught, so a term without usable icon
            // data yields null instead of failing.
            mediaParts = (List)ClassUtils.getValueInDestination("getIconMediaParts", this);
            // We got the media parts, we take the first one as the icon
            for (Object o : mediaParts)
            {
                result = (MediaPart)ClassUtils.getValueInDestination("getMediaPart", o);
                // Only the first element is unwrapped; an empty list leaves the result null.
                break;          
            }
        }
        catch (Exception e)
        {
            result = null;
        }
        return result;
    }
}
