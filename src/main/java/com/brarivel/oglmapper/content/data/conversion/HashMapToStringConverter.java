/*
 * Stores a String-to-String HashMap in a database column as Gson JSON text and reads it back. A
 * null map is written as null, and an empty or null column value reads back as null rather than an
 * empty map.
 */
package com.brarivel.oglmapper.content.data.conversion;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.dao.converter.PropertyConverter;

import java.util.HashMap;

public class HashMapToStringConverter implements PropertyConverter<HashMap<String, String>, String> {
    @Override
    public HashMap<String, String> convertToEntityProperty(String databaseValue) {
        HashMap<String, String> result;
        TypeToken<HashMap<String, String>> typeToken;

        if (!TextUtils.isEmpty(databaseValue))
        {
            // The anonymous TypeToken subclass keeps the generic key and value types at runtime,
            // which Gson needs to build a HashMap<String, String> instead of a raw map.
            typeToken = new TypeToken<HashMap<String, String>>()
            {
            };
            result = new Gson().fromJson(databaseValue, typeToken.getType());
        }
        else
        {
            result = null;
        }
        return result;
    }

    @Override
    public String convertToDatabaseValue(HashMap<String, String> entityProperty)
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
