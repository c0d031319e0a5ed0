/*
 * Stores a Long array in a database column as Gson JSON text, for example {3, 7} as "[3,7]", and
 * parses it back.
 */
package com.brarivel.oglmapper.content.data.conversion;

import android.text.TextUtils;

import com.google.gson.Gson;

import de.greenrobot.dao.converter.PropertyConverter;

public class LongToStringConverter implements PropertyConverter<Long[], String>
{
    @Override
    public Long[] convertToEntityProperty(String databaseValue)
    {
        Long[] result;

        if (!TextUtils.isEmpty(databaseValue))
        {
            result = new Gson().fromJson(databaseValue, Long[].class);
        }
        else
        {
            // An empty or null column reads back as an empty array, so an array written as null
            // comes back with length 0 rather than as null.
            result = new Long[0];
        }

        return result;
    }

    @Override
    public String convertToDatabaseValue(Long[] entityProperty)
    {
        String result;

        if (entityProperty != null)
        {
            result = new Gson().toJson(entityProperty);
        }
        else
        {
            result = null;
        }
        return result;
    }
}
