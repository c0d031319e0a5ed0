/*
 * Ties a fragment or activity to OrchardService. It reads what to load from arguments, layout
 * attributes or saved state, asks the service to fetch a display path, and reacts to the service's
 * status and completion messages. The call order is the constructor, then onCreate or onInflate,
 * then onActivityCreated; replies arrive on the Handler created in the constructor. The display
 * path and extra parameters together give the cache name, and changing either resets the page to
 * 1. Subclasses supply restartDataLoading, which is run after each successful load, after login,
 * after privacy acceptance, and from onActivityCreated.
 */
package com.brarivel.oglmapper.content;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brarivel.oglmapper.OrchardError;
import com.brarivel.oglmapper.OrchardService;
import com.brarivel.oglmapper.R;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.login.PrivacyText;
import com.brarivel.services.MessengerAndWorkerServiceConnection;

import de.greenrobot.dao.AbstractDaoSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class BaseOrchardServiceDataConnection extends MessengerAndWorkerServiceConnection implements Handler.Callback{

    /**
     * With this or any page size of 0 or less, setPage always stores page 1.
     */
    public static final int PAGE_SIZE_NO_PAGING = -1;


    private AbstractDaoSession session;
    private String mOrchardDisplayPath;
    private Long mOrchardContentIdentifier;
    /**
     * Sent to the service with each load and passed to the cache manager to build the cache name;
     * never null after the constructor.
     */
    private Map<String, String> mOrchardExtraParameters;
    private Integer mPageSize;
    private Integer mPage;
    private String mContentItemFilters;
    /**
     * Raised while a login is needed and the user is not known to be logged in; lowered by a
     * status message reporting a logged user.
     */
    private boolean mWaitingServiceLogin;
    /**
     * Raised when a load fails with REACTION_ACCEPT_PRIVACY; the next status message lowers it,
     * whatever it reports.
     */
    protected boolean mWaitingPrivacy;
    /**
     * True from startServiceLoading until a completion message for this connection's request
     * arrives, whether that load succeeded or failed.
     */
    private boolean mLoadingData;
    /**
     * Receives the messages handleMessage does not consume itself.
     */
    private Handler.Callback mAdditionalCallback;
    protected boolean mLoginRequired;

    private Map<String,String> mAdditionaHeaders;

    /**
     * Each instance draws its own values between 0 and 31999.
     */
    protected final int DEFAULT_DATA_CURSOR_IDENTIFIER = new Random().nextInt(32_000);
    protected final int DISPLAY_PATH_IDENTIFIERS_CURSOR_IDENTIFIER = new Random().nextInt(32_000);
    protected final static String CURSOR_CREATION_EXTRAS_CACHE_VALID = "cacheValid";
    protected final static String CURSOR_CREATION_EXTRAS_IDENTIFIERS_TO_LOAD = "identifiersToLoad";

    /**
     * Null means no status has been received yet; handleMessage only ever stores true here.
     */
    protected Boolean mServiceUserLogged = null;

    private Bundle mServiceExtras;

    private Class mDataClass;

    /**
     * Computed lazily by getCacheName and refreshed whenever the path or extra parameters change.
     */
    private String mCacheName;
    private CacheManager mCacheManager;

    private BaseDataListener mBaseListener;

    /**
     * Bundle keys shared by the factory methods, onCreate and onSaveInstanceState.
     */
    public static final String ARG_ORCHARD_DISPLAY_PATH = "command";
    public static final String ARG_ORCHARD_IDENTIFIER = "identifier";
    public static final String ARG_ORCHARD_PAGE_SIZE = "pageSize";
    public static final String ARG_ORCHARD_ITEM_FILTER = "mfilter";
    public static final String ARG_ORCHARD_EXTRA_PARAMETERS = "extras";
    public static final String ARG_DATA_CLASS = "dataClass";
    public static final String ARG_ORCHARD_LOAD_DATA_ADDITIONAL_HEADERS = "LoadHeaders";
    public static final String ARG_SERVICE_INTENT_EXTRAS = "ServiceIntentExtra";
    public static final String ARG_ORCHARD_LOGIN_REQUIRED="LoginRequired";


    /**
     * The application context must be an OrchardApplication, or the cast throws
     * ClassCastException.
     */
    public BaseOrchardServiceDataConnection(@NonNull Context context, @NonNull AbstractDaoSession session, BaseDataListener baseDataListener) {
        super(context, OrchardService.class,null);

        this.mOrchardExtraParameters=new HashMap<>();
        this.mPage=1;
        this.session=session;
        mBaseListener=baseDataListener;


        OrchardApplication applicationContext = (OrchardApplication) context.getApplicationContext();
        this.mCacheManager=applicationContext.getCacheManager();
        // A Handler built without a Looper argument binds to the calling thread's Looper, so the
        // constructor must run on such a thread, usually the main one.
        setServiceHandler(new Handler(this));
    }

    /**
     * Genera un bundle per utilizzare un fragment in una activity.
     * Utilizza {@code newFragmentOrActivityInstanceArguments(dataClass,displayPath,null,null)}
     */
    public static Bundle newFragmentOrActivityInstanceArguments(@NonNull Class dataClass, @NonNull String displayPath){
        return newFragmentOrActivityInstanceArguments(dataClass,displayPath,null,null);
    }


    /**
     * Page size and filter are stored only when given, so onCreate keeps its defaults for them.
     */
    public static Bundle newFragmentOrActivityInstanceArguments(@NonNull Class dataClass, @NonNull String displayPath,@Nullable Integer pageSize,@Nullable String contentPartFiletrs){
        Bundle result=new Bundle();
        result.putString(ARG_DATA_CLASS,dataClass.getCanonicalName());
        result.putString(ARG_ORCHARD_DISPLAY_PATH,displayPath);
        if(pageSize!=null)
            result.putInt(ARG_ORCHARD_PAGE_SIZE,pageSize);
        if(contentPartFiletrs!=null)
            result.putString(ARG_ORCHARD_ITEM_FILTER,contentPartFiletrs);
        return result;
    }


    /**
     * No display path is written, so onCreate takes the identifier branch.
     */
    public static Bundle newFragmentOrActivityInstanceArguments(Class dataClass, Long contentIdentifier){
        Bundle result=new Bundle();
        result.putString(ARG_DATA_CLASS,dataClass.getCanonicalName());
        result.putLong(ARG_ORCHARD_IDENTIFIER,contentIdentifier);
        return result;
    }

    /**
     * Genera un {@link Map<String,String>} contenente i parametri per impedire il caching
     */
    public static Map<String,String> noCacheHeaders(){
        // Each call returns a new mutable map, which callers can extend before use.
        Map<String,String> headers=new HashMap<>();
        headers.put("Cache-Control","no-cache");
        headers.put("Pragma","no-cache");
        headers.put("Expires","0");
        return headers;
    }


    public Class getDataClass() {
        return mDataClass;
    }


    /**
     * Utilizza il {@link OrchardService} per caricare i dati Orchard in funzione dei parametri configurati.
     */
    public void startServiceLoading(){
        // Only a display path is loaded through the service (a content identifier is read from the
        // database), so only then is the flag raised; a matching 667 reply lowers it again.
        if(this.getOrchardDisplayPath()!=null){
            // Stays true until handleMessage receives the matching completion message.
            this.mLoadingData=true;
            OrchardService.startServiceToLoad(getContext(), this.getOrchardDisplayPath(), this.getPageSize(), this.getPage(), this.mContentItemFilters, this.getOrchardExtraParameters(),mAdditionaHeaders,this.mLoginRequired,this.mServiceExtras);
        }
    }




    /**
     * Arguments fill the configuration, and a display path saved in savedInstanceState then
     * overrides the one from the arguments. The page size falls back to the resource default only
     * if nothing set it earlier. An identifier takes precedence over a display path. Login
     * defaults to not required when the key is absent.
     */
    public void onCreate(Bundle savedInstanceState,Bundle argumentsOrExtras){
        super.onCreate(savedInstanceState);
        if(this.mPageSize==null)
            this.mPageSize =getContext().getResources().getInteger(R.integer.orchard_default_page_size);
        if(argumentsOrExtras!=null) {
            //caricamento in base agli arguments...
            if(argumentsOrExtras.containsKey(ARG_DATA_CLASS)){
                String className = argumentsOrExtras.getString(ARG_DATA_CLASS);
                try {
                    //ricava il tipo dalla classe
                    mDataClass= Class.forName(className);
                } catch (ClassNotFoundException e) {
                    // An unknown class leaves mDataClass null; the error is only printed.
                    e.printStackTrace();
                }
                //ricavo le informazioni relative all'identificativo o alla path orchard del contenuto
                if(argumentsOrExtras.containsKey(ARG_ORCHARD_IDENTIFIER))
                    this.mOrchardContentIdentifier = argumentsOrExtras.getLong(ARG_ORCHARD_IDENTIFIER);
                else
                    this.mOrchardDisplayPath= argumentsOrExtras.getString(ARG_ORCHARD_DISPLAY_PATH);
            }
            if(argumentsOrExtras.containsKey(ARG_ORCHARD_PAGE_SIZE))
                this.mPageSize = argumentsOrExtras.getInt(ARG_ORCHARD_PAGE_SIZE);

            this.mServiceExtras = argumentsOrExtras.getBundle(ARG_SERVICE_INTENT_EXTRAS);

            this.mLoginRequired = argumentsOrExtras.getBoolean(ARG_ORCHARD_LOGIN_REQUIRED);


            this.mContentItemFilters=argumentsOrExtras.getString(ARG_ORCHARD_ITEM_FILTER);

            String extras = argumentsOrExtras.getString(ARG_ORCHARD_EXTRA_PARAMETERS);
            if(extras!=null) {
                // A malformed JSON string makes Gson throw JsonSyntaxException.
                mOrchardExtraParameters = new Gson().fromJson(extras, new TypeToken<Map<String,String>>(){}.getType());
            }else
                this.mOrchardExtraParameters = new HashMap<>();

            // Requests for privacy-text content always carry showPrivacy=true, which also makes it
            // part of the cache key.
            if (mDataClass != null && PrivacyText.class.isAssignableFrom(mDataClass))
                mOrchardExtraParameters.put("showPrivacy", "true");

            if(argumentsOrExtras.containsKey(ARG_ORCHARD_LOAD_DATA_ADDITIONAL_HEADERS)){
                mAdditionaHeaders = new Gson().fromJson(argumentsOrExtras.getString(ARG_ORCHARD_LOAD_DATA_ADDITIONAL_HEADERS), new TypeToken<Map<String,String>>(){}.getType());
            }

        }
        // Restores a path that may have been changed at runtime through setOrchardDisplayPath.
        if(savedInstanceState!=null && savedInstanceState.containsKey(ARG_ORCHARD_DISPLAY_PATH))this.mOrchardDisplayPath=savedInstanceState.getString(ARG_ORCHARD_DISPLAY_PATH);
    }

    /**
     * Fills from layout attributes only what arguments left empty, except the page size, which any
     * non-zero attribute overrides. It throws IllegalArgumentException if no data class, or
     * neither a path nor an identifier, is known afterwards.
     */
    public void onInflate(Context activity,AttributeSet attrs,Bundle extras){
        if(this.mDataClass==null) {
            String className = readAttribute(activity,attrs,R.styleable.orchard_data_fragment,R.styleable.orchard_data_fragment_orchard_data_class);
            try {
                this.mDataClass= Class.forName(className);
                if(PrivacyText.class.isAssignableFrom(mDataClass))mOrchardExtraParameters.put("showPrivacy","true");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if(this.mOrchardDisplayPath==null&&this.mOrchardContentIdentifier==null) {
            this.mOrchardDisplayPath = readAttribute(activity,attrs,R.styleable.orchard_data_fragment,R.styleable.orchard_data_fragment_orchard_display_path);
        }
        TypedArray attributes = activity.obtainStyledAttributes(attrs, R.styleable.orchard_data_fragment,0, 0);
        // An absent attribute reads as 0, so the current page size is kept.
        int pageSize = attributes.getInt(R.styleable.orchard_data_fragment_orchard_page_size,0);
        attributes.recycle();
        if(pageSize!=0){
            this.mPageSize=pageSize;
        }
        if(this.mDataClass==null||(this.mOrchardDisplayPath==null&&this.mOrchardContentIdentifier==null))
            throw new IllegalArgumentException("Non sono configurati correttamente i parametri dataClass, display path e content identifier");
    }

    /**
     * Returns null when the attribute is not set in the layout.
     */
    private String readAttribute(Context context,AttributeSet attrs,int[] styleID, int attributeIdentifier){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleID, 0, 0);
        String value = typedArray.getString(attributeIdentifier);
        typedArray.recycle();
        return value;
    }

    /**
     * Without saved state, an identifier-based request is started unless a login or privacy
     * acceptance is still pending. If a login is required and not yet confirmed, the connection
     * waits for it instead. restartDataLoading runs in every case.
     */
    public void onActivityCreated(Bundle savedInstanceState){
        if(savedInstanceState==null) {
            if (mOrchardContentIdentifier != null) {
                //vado con il caricamento
                if (!mLoginRequired && !mWaitingPrivacy)
                    this.startServiceLoading();
                else if (mLoginRequired && (mServiceUserLogged == null || !mServiceUserLogged)) {
                    setWaitingServiceLogin(true);
                }
            }
        }
        this.restartDataLoading();
    }

    public abstract void restartDataLoading();

    /**
     * true se il messaggio è relativo alla richeista effetuata al loader del fragment,
     */
    private boolean isMessageRelativeToFragmentData(Message message){
        if(message.what==OrchardService.Output.MESSAGE_LOADING_COMPLETED){
            Object requestParameter = message.getData().get(OrchardService.Output.REQUEST_PARAMETER);
            if((mOrchardDisplayPath!=null&&(mOrchardDisplayPath.equals(requestParameter))) ||
                    (mOrchardContentIdentifier!=null&&mOrchardContentIdentifier.equals(requestParameter))) {
                return true;
            }else
                return false; //false con ritorno esplicito per semplicità
        }else
            return false;
    }

    public AbstractDaoSession getSession() {
        return session;
    }

    public String getOrchardDisplayPath() {
        return mOrchardDisplayPath;
    }
    /**
     * Resetting the page also depends on the page size: setPage unboxes mPageSize, so onCreate or
     * onInflate must have set it first.
     */
    public void setOrchardDisplayPath(String orchardDisplayPath) {
        mOrchardDisplayPath = orchardDisplayPath;
        updateCacheName();
        setPage(1);
    }


    public String getCacheName() {
        if(mCacheName==null)
            updateCacheName();
        return mCacheName;
    }

    /**
     * Aggiunge un parametro al path. Se {@code value}  null rimuove il parametro
     */
    public void setExtraParameter(String key,String value){
        // A null value removes the key, for example to drop a filter before reloading.
        if(value!=null)
            mOrchardExtraParameters.put(key, value);
        else
            mOrchardExtraParameters.remove(key);
        updateCacheName();
        setPage(1);
    }

    /**
     * With DefaultCacheManager, path "news" plus resultTarget "x" gives "newsx"; with no
     * resultTarget it is just "news".
     */
    private void updateCacheName() {
        mCacheName = mCacheManager.getCacheKey(mOrchardDisplayPath, getOrchardExtraParameters());
    }

    public Long getOrchardContentIdentifier() {
        return mOrchardContentIdentifier;
    }

    /**
     * Only the display path is saved; the identifier, page and extra parameters come back from the
     * arguments.
     */
    public void onSaveInstanceState(Bundle outState){
        if(this.mOrchardDisplayPath!=null) {
            outState.putString(ARG_ORCHARD_DISPLAY_PATH, this.mOrchardDisplayPath);
        }
    }

    protected Map<String, String> getOrchardExtraParameters() {
        return mOrchardExtraParameters;
    }

    public String getOrchardExtraParameter(String extraParam){
        return mOrchardExtraParameters.get(extraParam);
    }

    public Integer getPageSize() {
        return mPageSize;
    }

    public Integer getPage() {
        return mPage;
    }

    public void setPage(Integer page) {
        // A page size of -1 (no paging) stores page 1 whatever page is passed in.
        if(this.mPageSize>0) {
            this.mPage = page;
        }else
            this.mPage=1;
    }

    public boolean isLoadingData() {
        return mLoadingData;
    }

    protected BaseDataListener getListener() {
        return mBaseListener;
    }

    protected CacheManager getCacheManager() {
        return mCacheManager;
    }

    /**
     * I messaggi di login e di caricamento dati dal {@link com.brarivel.oglmapper.OrchardService} sono intercettati per controllare al situazione relatavi a login e privacy.
     * Per i messaggi non consumati, se presente richiama il {@link #getAdditionalCallback()}
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Returns true only for a completion message that belongs to this connection. Every other
        // message, including status messages acted on here, is forwarded to the additional
        // callback and gets false.
        boolean handled=true;
        Bundle extras = msg.getData();
        switch (msg.what){
            case OrchardService.Output.MESSAGE_STATUS:
                // A status reporting the user as not logged in leaves the previous value
                // unchanged.
                if (msg.getData().getBoolean(OrchardService.Output.USER_LOGGED_KEY)){
                    mServiceUserLogged = msg.getData().getBoolean(OrchardService.Output.USER_LOGGED_KEY);
                    if(mWaitingServiceLogin&&mServiceUserLogged){
                        setWaitingServiceLogin(false);
                        restartDataLoading();
                    }
                }
                if (this.mWaitingPrivacy){
                    // valueOf throws if the privacy status string is missing or unknown.
                    OrchardService.PrivacyStatus pStat = OrchardService.PrivacyStatus.valueOf(msg.getData().getString(OrchardService.Output.PRIVACY_STATUS));
                    if(pStat.equals(OrchardService.PrivacyStatus.ACCEPTED)) {
                        mWaitingPrivacy = false;
                        restartDataLoading();
                    }else {
                        mWaitingPrivacy = false;
                        this.mBaseListener.onDefaultDataLoadFailed(getContext().getString(R.string.privacy_required_to_show_content), OrchardService.Output.REACTION_ACCEPT_PRIVACY);
                    }

                }
                break;
            case OrchardService.Output.MESSAGE_LOADING_COMPLETED:
                // Completions for other requests fall through to the additional callback.
                if(this.isMessageRelativeToFragmentData(msg)) {
                    mLoadingData = false;
                    if (msg.getData().getBoolean(OrchardService.Output.SUCCESS)) {
                        this.restartDataLoading();
                    } else {
                        int errorCode = extras.getInt(OrchardService.Output.ERROR_REACTION_CODE);
                        // A privacy refusal is not reported here; the connection waits for the
                        // next status message to resolve it.
                        if (errorCode != OrchardService.Output.REACTION_ACCEPT_PRIVACY) {
                            Gson gson = new Gson();
                            OrchardError orchardError = gson.fromJson(extras.getString(OrchardService.Output.ERROR_ORCHARD), OrchardError.class);
                            mBaseListener.onDefaultDataLoadFailed(orchardError.getMessage(), errorCode);
                        } else {
                            this.mWaitingPrivacy = true;
                        }
                    }
                    return handled;
                }
                break;
        }
        // The callback's return value is ignored.
        if(mAdditionalCallback!=null)mAdditionalCallback.handleMessage(msg);
        return false;
    }

    public boolean isWaitingServiceLogin() {
        return mWaitingServiceLogin;
    }

    public void setWaitingServiceLogin(boolean waitingServiceLogin) {
        mWaitingServiceLogin = waitingServiceLogin;
    }

    public Handler.Callback getAdditionalCallback() {
        return mAdditionalCallback;
    }

    public void setAdditionalCallback(Handler.Callback additionalCallback) {
        mAdditionalCallback = additionalCallback;
    }

    public boolean isLoginRequired() {
        return this.mLoginRequired;
    }

    /**
     * Also raises the login wait unless a logged user has already been reported; it never lowers
     * it.
     */
    public void setLoginRequired(boolean loginRequired) {
        this.mLoginRequired=loginRequired;
        if(mServiceUserLogged==null||!mServiceUserLogged) mWaitingServiceLogin=true;

    }

    /**
     * L'interfaccia permette di implementare la risposta alla ricezione o alla impossibiltà di caricare i dati.
     */
    public interface BaseDataListener {
        /**
         * Richiama i dati ricevuti
         * @param result lista con i contenuti cahce (può essere null)
         * @param hasMore true se la lista remota ha altri elementi oltre quelli di cache
         */
        void onDefaultDataLoaded(List result, boolean hasMore);
        /**
         * Called here with either the server error's message and reaction code, or the privacy
         * text and REACTION_ACCEPT_PRIVACY.
         */
        void onDefaultDataLoadFailed(String orchardError, int errorCode);
        void onDefaultDataReset();
    }
}
