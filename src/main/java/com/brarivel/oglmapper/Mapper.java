/*
 * Fetches content from a remote service with Ion and maps the returned JSON node tree into
 * greenDAO entities. loadData builds a GET request from the service URL, the security header and
 * the query parameters, blocks until the response text arrives, and passes the parsed JsonObject
 * to handleCommandResult. That method runs the recursive parsedObject walk inside one DAO
 * transaction; each node's "n", "v", "m" and "l" members decide whether it becomes a stored
 * entity, a projection list, relation rows or a reflective setter call, with names resolved
 * through Configurations. When the cache manager yields a key, list and single-record results are
 * saved as ID arrays in a RequestsCache row, and then the Listener gets the result or the error.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.CacheManager;
import com.brarivel.oglmapper.content.data.IdentifiedRecord;
import com.brarivel.oglmapper.content.data.RequestsCache;
import com.brarivel.oglmapper.login.IonSecuriyHeaderSupport;
import com.brarivel.oglmapper.login.PrivacyException;
import com.brarivel.oglmapper.login.PrivacyText;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class Mapper {

    /**
     * Member name handed to StringUtils.methodName to build the setter that stores the parsed "Id"
     * on a newly created entity.
     */
    private static final String IDENTIFIER_COLUMN = "id";

    private Configurations mConfigurations;

    private OrchardApplication mContext;

    private AbstractDaoSession mSession;

    private Uri mServiceURL;

    /**
     * Future of the latest loadData request, overwritten on each call, so cancel() only reaches
     * the most recent one.
     */
    private Future<String> mMapperFuture;

    private CacheManager mCacheManager;

    /**
     * Builds a Configurations from the context and delegates to the three-argument constructor.
     */
    public Mapper(Context context, String serviceUrl) throws Exception {
        this(context, serviceUrl, new Configurations(context));

    }

    /**
     * The application context must be an OrchardApplication, because the DAO session and cache
     * manager come from it; the service URL is serviceUrl with the resource path
     * R.string.orchard_web_service_path appended.
     */
    public Mapper(Context context, String serviceUrl, Configurations configurations) {
        mContext = (OrchardApplication) context.getApplicationContext();
        mSession = mContext.getDaoSession();
        mServiceURL = Uri.withAppendedPath(Uri.parse(serviceUrl), context.getString(R.string.orchard_web_service_path));
        mConfigurations = configurations;
        mCacheManager = mContext.getCacheManager();
    }

    protected static Map<String, String> createParametersMap(String route, Integer pageSize, Integer pageNumber) {
        return createParametersMap(route, pageSize, pageNumber, null, null);
    }

    /**
     * Extras go in first, so pageSize, page and mfilter override same-named extras; page is only
     * sent when pageSize is given, and a pageSize of zero or less becomes "999999". Example: route
     * "news", pageSize 10, pageNumber 2 gives {displayAlias=news, pageSize=10, page=2}.
     */
    protected static Map<String, String> createParametersMap(String route, Integer pageSize, Integer pageNumber, String contentItemsFilters, Map<String, String> extrasParameters) {
        Map<String, String> parameters = new HashMap<>();
        if (extrasParameters != null) {
            parameters.putAll(extrasParameters);
        }
        if (pageSize != null) {
            if (pageSize > 0) {
                parameters.put("pageSize", pageSize.toString());
            } else {
                parameters.put("pageSize", "999999");
            }
            if (pageNumber != null) {
                parameters.put("page", pageNumber.toString());
            }
        }
        if (contentItemsFilters != null) {
            parameters.put("mfilter", contentItemsFilters);
        }
        return createParametersMap(route, parameters);
    }

    /**
     * displayAlias is put before the extras, so an extras entry named displayAlias replaces the
     * route.
     */
    protected static Map<String, String> createParametersMap(String route, Map<String, String> extrasParameters) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("displayAlias", route);
        if (extrasParameters != null) {
            parameters.putAll(extrasParameters);
        }
        return parameters;
    }

    public Uri getServiceURL() {
        return mServiceURL;
    }

    public Configurations getConfigurations() {
        return mConfigurations;
    }

    /**
     * parameters must not be null, since its keys are iterated, and handleCommandResult later
     * reads displayAlias from it to build the cache key.
     */
    protected void loadData(String serviceCallExternalUri, boolean sslRequired, Map<String, String> parameters, Map<String, String> headers, final Listener listener, Ion ionInstance) {
        String orchardServer = Uri.withAppendedPath(mServiceURL, mConfigurations.getCommandGetByAlias()).toString();
        // Only the built-in server URL is switched to https; an external URI is used exactly as
        // given.
        if (sslRequired) {
            orchardServer = orchardServer.replaceFirst("http:", "https:");
        }

        String serviceCallUri;
        if (TextUtils.isEmpty(serviceCallExternalUri)) {
            serviceCallUri = orchardServer;
        } else {
            serviceCallUri = serviceCallExternalUri;
        }
        Builders.Any.B builder = ionInstance.build(mContext).load("GET", serviceCallUri);
        // The security header is attached to the builder before the caller's query values and
        // headers are added.
        IonSecuriyHeaderSupport.addSecurityHeader(builder, ionInstance, mContext);
        Set<String> keys = parameters.keySet();
        for (String key : keys) {
            builder.addQuery(key, parameters.get(key));
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // realFormat and the configured language are appended after the caller's parameters on
        // every request.
        builder.addQuery("realFormat", "true");
        builder.addQuery("lang", mConfigurations.getLanguageIdentifier());
        try {
            // Kept so that cancel() can stop the request while it runs.
            Future<String> future = builder.asString();
            mMapperFuture = future;
            // get() blocks the calling thread until the response arrives or fails; network errors,
            // cancellation and JSON syntax errors all go to the catch and reach the listener as
            // the exception. Gson returns null for an empty body, which ends in
            // loadingOfDataCompleted(null, null).
            String responseText = future.get();
            JsonObject object = new Gson().fromJson(responseText, JsonObject.class);
            handleCommandResult(object, null, listener, parameters);
        } catch (Exception e) {
            e.printStackTrace();
            handleCommandResult(null, e, listener, parameters);
        }
    }

    /**
     * Interrupts the pending request; the blocked get() in loadData then throws and the listener
     * receives that exception.
     */
    public void cancel() {
        if (mMapperFuture != null) {
            mMapperFuture.cancel(true);
            mMapperFuture = null;
        }
    }

    /**
     * Outcomes: no JSON gives (null, e); a parse that throws or returns null gives (null, parsing
     * exception or null); a privacy list gives a PrivacyException; any other result is cached when
     * a key exists and then delivered with a null exception.
     */
    private void handleCommandResult(final JsonObject result, Exception e, Listener listener, Map<String, String> parameters) {
        if (result != null) {
            Exception resultException = null;
            Object parsedResult = null;
            try {
                // callInTx wraps every insert, update and delete made while parsing in one
                // transaction, so a parsing exception leaves the stored rows as they were.
                parsedResult = mSession.callInTx(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        return parsedObject(result, null, null);
                    }
                });
            } catch (Exception parsingException) {
                resultException = parsingException;
            }
            if (parsedResult != null) {
                if (!objectContainsPrivacy(parsedResult, parameters)) {
                    String displayPath = parameters.get("displayAlias");
                    // A null key means the request is not cached and the result goes straight to
                    // the listener.
                    String cacheName = mCacheManager.getCacheKey(displayPath, parameters);
                    if (cacheName != null && (parsedResult instanceof List || parsedResult instanceof IdentifiedRecord)) {
                        Class requestClass = ClassUtils.classForName(mContext, "RequestsCache");
                        AbstractDao<?, ?> dao = mSession.getDao(requestClass);
                        WhereCondition condition = RequestsCache.createDisplayNameFilterCondition(mContext, mSession, cacheName);
                        RequestsCache cacheEntry = (RequestsCache) dao.queryBuilder().where(condition).unique();
                        if (cacheEntry == null) {
                            cacheEntry = (RequestsCache) ClassUtils.instantiateObjectOfClass(requestClass);
                            cacheEntry.setDisplayName(cacheName);
                            cacheEntry.setExtras(new HashMap<String, String>(parameters));
                        }
                        cacheEntry.setDateExecuted(new Date());
                        ArrayList<Long> identifiers = new ArrayList<>();
                        // Only page 2 or later keeps the earlier IDs. Example: page 1 returns
                        // records 5 and 6, so the entry holds [5, 6]; page 2 then returns 7,
                        // giving [5, 6, 7], while a new page 1 starts over.
                        if (parametersContainsFollowingPage(parameters)) {
                            Long[] previousIdentifiers = cacheEntry.getIDs();
                            if (previousIdentifiers != null) {
                                for (int i = 0; i < previousIdentifiers.length; i++) {
                                    identifiers.add(previousIdentifiers[i]);
                                }
                            }
                        }
                        if (parsedResult instanceof List) {
                            // Every list element is an IdentifiedRecord, since items that parse
                            // to null are left out of projections.
                            List<IdentifiedRecord> records = (List<IdentifiedRecord>) parsedResult;
                            for (IdentifiedRecord record : records) {
                                identifiers.add(record.getId());
                            }
                        } else {
                            // A single record replaces all stored IDs, even on a later page.
                            identifiers.clear();
                            identifiers.add(((IdentifiedRecord) parsedResult).getId());
                        }
                        cacheEntry.setIDs(identifiers.toArray(new Long[]{}));
                        // Extras are overwritten with the latest parameters so the entry records
                        // the page last fetched.
                        cacheEntry.setExtras(new HashMap<String, String>(parameters));
                        mSession.getDao(cacheEntry.getClass()).insertOrReplaceInTx(fakeSet(cacheEntry));
                    }
                    listener.loadingOfDataCompleted(parsedResult, resultException);
                } else {
                    listener.loadingOfDataCompleted(null, new PrivacyException((List<PrivacyText>) parsedResult));
                }
            } else {
                listener.loadingOfDataCompleted(null, resultException);
            }
        } else {
            listener.loadingOfDataCompleted(null, e);
        }
    }

    /**
     * Only the first list element is checked, and a showPrivacy parameter turns the check off, so
     * such lists are delivered as normal data.
     */
    private boolean objectContainsPrivacy(Object parsedResult, Map<String, String> parameters) {
        boolean containsPrivacy;
        if (!parameters.containsKey("showPrivacy") && parsedResult instanceof List && ((List) parsedResult).size() > 0) {
            Object object = ((List) parsedResult).get(0);
            containsPrivacy = object instanceof PrivacyText;
        } else {
            containsPrivacy = false;
        }
        return containsPrivacy;
    }

    /**
     * Recursive mapper for one node: "n" is the name, "v" the value, "m" the child nodes and "l"
     * nested lists. The content type comes from a ContentType child, or else from "v". Returns a
     * stored entity, a projection list, or null when the node was only written into destination.
     */
    protected Object parsedObject(JsonObject source, Object destination, String basePath) {

        String name = source.get("n").getAsString();
        // Garbage parts return null, and every caller that collects items skips nulls.
        if (mConfigurations.getGarbageParts().contains(name)) {
            return null;
        }
        Object value = StringUtils.convertValue(source.get("v"));
        JsonArray model = source.getAsJsonArray("m");
        JsonArray lists = source.getAsJsonArray("l");
        JsonObject usefullList = null;
        if (lists != null) {
            usefullList = findUsefulList(lists);
        }
        String contentType = (String) getObjectInModel(model, "ContentType");
        if (contentType == null && value != null) {
            contentType = value.toString();
        }

        if ((model != null) && (model.size() > 0)) {
            if ((contentType != null) && ((usefullList != null) ||
                    (StringUtils.matchesAnyOfPatterns(contentType, mConfigurations.getMultipleValuesKeyRegex())))) {
                if (usefullList != null) {
                    return extractProjectionData(usefullList);
                } else {
                    // This branch reads destination's class and setters, so it needs a
                    // destination.
                    importAllSubItemsFromModel(model, destination, basePath, name);
                    mSession.getDao(destination.getClass()).updateInTx(fakeSet(destination));
                }
            } else {
                if (existsClassForName(contentType)) {
                    Object child = null;
                    Class destinationClass = ClassUtils.classForName(mContext, contentType);
                    // convertValue may give the Id as Long or Double; a Double is cut to its whole
                    // part, so 42.0 becomes 42.
                    Object parsedIdentifier = getObjectInModel(model, "Id");
                    Long identifier = null;
                    if (parsedIdentifier != null) {
                        if (parsedIdentifier instanceof Long) {
                            identifier = (Long) parsedIdentifier;
                        } else {
                            identifier = ((Double) parsedIdentifier).longValue();
                        }
                    }
                    if (identifier != null) {
                        // A failed lookup is ignored, and the code goes on to create a new
                        // instance.
                        try {
                            child = mSession.getDao(destinationClass).loadByRowId(identifier);

                        } catch (Exception e) {
                        }
                    }
                    if (child == null) {
                        child = ClassUtils.instantiateObjectOfClass(destinationClass);
                        if (identifier != null) {
                            ClassUtils.setValueInDestination(StringUtils.methodName(null, IDENTIFIER_COLUMN, mConfigurations, StringUtils.MethodType.SETTER), identifier, child);
                        }
                        // The new row is inserted before its values are imported because the
                        // nested parsedObject calls use child as their destination and call
                        // updateInTx on it.
                        mSession.getDao(child.getClass()).insertOrReplaceInTx(fakeSet(child));
                    }
                    importAllValuesInModel(model, child, null);
                    mSession.getDao(child.getClass()).updateInTx(fakeSet(child));

                    // Links the entity to its parent through a setter named from basePath and the
                    // node name, then saves the parent.
                    if (destination != null) {
                        String setterName = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.SETTER);
                        ClassUtils.setValueInDestination(setterName, child, destination);
                        mSession.getDao(destination.getClass()).updateInTx(fakeSet(destination));
                    }
                    return child;

                } else if (destination != null){
                    String className = destination.getClass().getSimpleName();
                    String newBasePath;
                    // A node whose value is "ContentPart" keeps the current base path, so its
                    // fields map straight onto destination; any other node adds its own name to
                    // the path used in setter names.
                    if ("ContentPart".equals(value)) {
                        newBasePath = basePath;
                    } else {
                        newBasePath = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.NAME);
                    }
                    importAllValuesInModel(model, destination, newBasePath);
                    mSession.getDao(destination.getClass()).updateInTx(fakeSet(destination));
                }else {
                    return null;
                }
            }
        } else {
            // A multi-value node with no children clears the matching list on destination, but
            // only if the generated-classes table lists that list name for destination's class.
            if ((contentType != null) && StringUtils.matchesAnyOfPatterns(contentType, mConfigurations.getMultipleValuesKeyRegex())) {
                if (StringUtils.matchesAnyOfPatterns(contentType, mConfigurations.getMultipleValuesKeyRegex())) {
                    String listMethodName = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.NAME);
                    if (mConfigurations.getGeneratedClasses().get(destination.getClass().getSimpleName()).contains(listMethodName)) {
                        String getterName = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.GETTER);
                        List<Object> elements = (List<Object>) ClassUtils.getValueInDestination(getterName, destination);
                        deleteAndResetList(destination, basePath, name, elements);
                    }
                }
            } else {
                // A leaf node: "v" is passed to the setter built from basePath and the name.
                ClassUtils.setValueInDestination(StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.SETTER), value, destination);
            }
        }
        return null;
    }

    /**
     * Returns the first list not named "WidgetList", or null when lists is empty or every list has
     * that name.
     */
    private JsonObject findUsefulList(JsonArray lists) {
        JsonObject list;
        for (int listIndex = 0; listIndex < lists.size(); listIndex++) {
            list = lists.get(listIndex).getAsJsonObject();
            if (!list.get("n").getAsString().equals("WidgetList")) {
                return list;
            }
        }
        return null;
    }

    /**
     * Items are parsed without a destination. Items that parse to null (garbage parts, unknown
     * types) are left out, as sub-item lists leave them out.
     */
    private Object extractProjectionData(JsonObject usefullList) {
        // The result is empty when the list has no "m" array, and it is returned as Object so
        // handleCommandResult can tell it apart with instanceof List.
        List<Object> projectionList = new LinkedList<>();
        JsonArray listContents = usefullList.getAsJsonArray("m");
        if (listContents != null) {
            for (int i = 0; i < listContents.size(); i++) {
                Object item = parsedObject(listContents.get(i).getAsJsonObject(), null, null);
                if (item != null) {
                    projectionList.add(item);
                }
            }
        }
        return projectionList;
    }


    private boolean existsClassForName(String contentType) {
        if (contentType != null) {
            // True only for content types that are keys in the generated-classes map, which are
            // the types ClassUtils can build.
            return mConfigurations.getGeneratedClasses().containsKey(contentType);
        }
        return false;
    }

    /**
     * Returns the converted "v" of the first child whose name equals key, or null when the model
     * is null or has no such child.
     */
    private Object getObjectInModel(JsonArray model, String key) {
        if (model != null) {
            for (int i = 0; i < model.size(); i++) {
                JsonObject object = model.get(i).getAsJsonObject();
                if (object.get("n").getAsString().equals(key))
                    return StringUtils.convertValue(object.get("v"));
            }
        }
        return null;
    }

    /**
     * Each child node is mapped onto the same destination under the same base path.
     */
    private void importAllValuesInModel(JsonArray model, Object destination, String baseKeypath) {
        for (int i = 0; i < model.size(); i++) {
            parsedObject(model.get(i).getAsJsonObject(), destination, baseKeypath);
        }
    }


    /**
     * When destination declares the list, old elements are deleted and relation rows are rebuilt
     * in model order, with sortOrder taken from the model index; skipped items leave gaps, so if
     * only items 0 and 2 parse, their orders are 0 and 2. Otherwise the optimized-array layout is
     * tried.
     */
    private void importAllSubItemsFromModel(JsonArray model, Object destination, String basePath, String name) {
        String listMethodName = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.NAME);
        if (mConfigurations.getGeneratedClasses().get(destination.getClass().getSimpleName()).contains(listMethodName)) {
            String getterName = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.GETTER);
            List elements = (List) ClassUtils.getValueInDestination(getterName, destination);
            deleteAndResetList(destination, basePath, name, elements);

            for (int i = 0; i < model.size(); i++) {
                Object parsed = parsedObject(model.get(i).getAsJsonObject(), null, null);
                if (parsed != null) {
                    addParsedObjectInList(destination, basePath, name, parsed, i);
                }
            }
            mSession.getDao(destination.getClass()).updateInTx(fakeSet(destination));
        } else {
            loadSubItemsOfOptimizedArrayFromModel(model, destination, basePath, name);
        }
    }

    private void loadSubItemsOfOptimizedArrayFromModel(JsonArray model, Object destination, String basePath, String name) {
        // One counter, starting at 1, is shared by all sublists, so two tags followed by one image
        // get orders 1, 2 and 3 in the order they are met.
        int subItemCount = 1;
        String methodName = StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.NAME);
        List<String> listsReseted = new LinkedList<>();
        for (int modelIndex = 0; modelIndex < model.size(); modelIndex++) {
            JsonArray subItemModel = model.get(modelIndex).getAsJsonObject().getAsJsonArray("m");
            if (subItemModel != null) {
                for (int subItemModelIndex = 0; subItemModelIndex < subItemModel.size(); subItemModelIndex++) {
                    JsonObject subSubItem = subItemModel.get(subItemModelIndex).getAsJsonObject();
                    if (subSubItem.get("n") != null) {
                        String newName = subSubItem.get("n").getAsString();
                        String subListGetter = StringUtils.methodName(methodName, newName, mConfigurations, StringUtils.MethodType.GETTER);
                        String currentListName = StringUtils.methodName(methodName, newName, mConfigurations, StringUtils.MethodType.NAME);
                        if (mConfigurations.getGeneratedClasses().get(destination.getClass().getSimpleName()).contains(currentListName)) {
                            List<Object> elements = (List<Object>) ClassUtils.getValueInDestination(subListGetter, destination);
                            // Each sublist is cleared only the first time it is met in a call, so
                            // later items add to it rather than wiping it again.
                            if (!listsReseted.contains(subListGetter)) {
                                deleteAndResetList(destination, methodName, newName, elements);
                                listsReseted.add(subListGetter);
                            }
                            Object importedValue = parsedObject(subSubItem, null, null);
                            if (importedValue != null) {
                                addParsedObjectInList(destination, methodName, newName, importedValue, subItemCount++);
                            }
                        }
                    }
                }
            }
        }
        mSession.getDao(destination.getClass()).updateInTx(fakeSet(destination));
    }

    private void addParsedObjectInList(Object destination, String basePath, String name, Object parsed, int index) {
        // The relation class name is derived from both entity types and the path; when that class
        // cannot be built, the item is dropped without error.
        String tableName = StringUtils.relationTableName(destination, parsed, basePath, name, mConfigurations);
        Object relationRow = ClassUtils.instantiateObjectOfClass(mContext, tableName);
        if (relationRow != null) {
            // The relation row's setters are named after the simple class names of the parsed item
            // and the owner, plus sortOrder.
            ClassUtils.setValueInDestination(StringUtils.methodName(null, parsed.getClass().getSimpleName(), mConfigurations, StringUtils.MethodType.SETTER), parsed, relationRow);
            ClassUtils.setValueInDestination(StringUtils.methodName(null, destination.getClass().getSimpleName(), mConfigurations, StringUtils.MethodType.SETTER), destination, relationRow);
            ClassUtils.setValueInDestination(StringUtils.methodName(null, "sortOrder", mConfigurations, StringUtils.MethodType.SETTER), index, relationRow);
            mSession.getDao(relationRow.getClass()).insertOrReplaceInTx(fakeSet(relationRow));
        }
    }

    /**
     * Each stored element is deleted and the in-memory list emptied, then a list-clear method
     * found by reflection is invoked on destination, even when elements is null; its return value
     * is not used.
     */
    private void deleteAndResetList(Object destination, String basePath, String name, List elements) {
        if (elements != null) {
            for (Object element : elements) {
                mSession.getDao(element.getClass()).deleteInTx(fakeSet(element));
            }
            elements.clear();
        }
        ClassUtils.getValueInDestination(StringUtils.methodName(basePath, name, mConfigurations, StringUtils.MethodType.LIST_CLEAR), destination);
    }

    private boolean parametersContainsFollowingPage(Map<String, String> parameters) {
        boolean followingPage;
        if (parameters.containsKey("page")) {
            // A page value that is not an integer throws NumberFormatException out of
            // handleCommandResult into loadData's catch.
            Integer page = Integer.valueOf(parameters.get("page"));
            followingPage = page > 1;
        } else {
            followingPage = false;
        }
        return followingPage;
    }

    /**
     * The DAO *InTx methods take an Iterable, so a single entity is wrapped in a one-element set.
     */
    private Set fakeSet(Object o) {
        Set set = new HashSet();
        set.add(o);
        return set;
    }


    //region Inner classes

    public interface Listener {
        /**
         * object is an entity or a List, or null when e or a PrivacyException carries the failure;
         * both are null when the response body was empty.
         */
        void loadingOfDataCompleted(Object object, Exception e);
    }

    //endregion

}
