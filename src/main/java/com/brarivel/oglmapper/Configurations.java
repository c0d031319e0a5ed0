/*
 * Reads the Orchard command, language, garbage part names and multiple-value key patterns from
 * resources once, at construction. It also uses reflection to list, for every entity of the
 * DaoSession, the to-many lists it can reset. It must be built after the application's DaoSession
 * exists, with a context whose application is an OrchardApplication, or the cast throws.
 */
package com.brarivel.oglmapper;

import android.content.Context;

import com.brarivel.oglmapper.app.OrchardApplication;

import de.greenrobot.dao.AbstractDao;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the Mapper needs to know about the server and the generated entities. Strings come from
 * resources; the generated classes are the entities of the application's DaoSession.
 */
public class Configurations {

    private String mCommandGetByAlias;

    private String mLanguageIdentifier;

    private Set<String> mGarbageParts;

    private List<String> mMultipleValuesKeyRegex;

    private Map<String, Set<String>> mGeneratedClasses = new HashMap<>();

    public Configurations(Context context) {
        mCommandGetByAlias = context.getString(R.string.orchard_command_get_by_alias);
        mLanguageIdentifier = context.getString(R.string.orchard_language);
        // A set, so duplicate resource entries collapse and part names can be looked up directly.
        mGarbageParts = new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.orchard_garbage_parts)));
        // Kept in resource order; Arrays.asList gives a fixed-size list, so callers cannot add to
        // it.
        mMultipleValuesKeyRegex = Arrays.asList(context.getResources().getStringArray(R.array.orchard_multiple_values_key_regex));
        // Each entity maps to the names of its to-many lists, taken from its reset<List>() methods.
        for (AbstractDao<?, ?> dao : ((OrchardApplication) context.getApplicationContext()).getDaoSession().getAllDaos()) {
            // The DAO's superclass is AbstractDao<Entity, Key>, so type argument 0 is the entity
            // class; e.g. UserReportTermPartCategoriaTermsDao gives
            // UserReportTermPartCategoriaTerms.
            Class entityClass = (Class) ((ParameterizedType) dao.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Set<String> lists = new HashSet<>();
            for (Method method : entityClass.getMethods()) {
                // e.g. a public resetCategoriaTerms() adds "CategoriaTerms" to the entity's set.
                if (method.getName().startsWith("reset") && method.getParameterTypes().length == 0) {
                    lists.add(method.getName().substring("reset".length()));
                }
            }
            // Entities without reset methods still get an empty set, so a key's presence marks a
            // known entity class.
            mGeneratedClasses.put(entityClass.getSimpleName(), lists);
        }
    }

    public String getCommandGetByAlias() {
        return mCommandGetByAlias;
    }

    public String getLanguageIdentifier() {
        return mLanguageIdentifier;
    }

    public Set<String> getGarbageParts() {
        return mGarbageParts;
    }

    public List<String> getMultipleValuesKeyRegex() {
        return mMultipleValuesKeyRegex;
    }

    public Map<String, Set<String>> getGeneratedClasses() {
        return mGeneratedClasses;
    }
}
