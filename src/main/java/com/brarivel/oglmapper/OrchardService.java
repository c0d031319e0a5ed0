package com.brarivel.oglmapper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.commons.os.SSLUtils;
import com.brarivel.oglmapper.app.ContentItemDetailActivity;
import com.brarivel.oglmapper.app.OrchardApplication;
import com.brarivel.oglmapper.content.OrchardServiceDataConnection;
import com.brarivel.oglmapper.gcm.GoogleCloudMessagingReceiver;
import com.brarivel.oglmapper.gcm.MessagingTokenManager;
import com.brarivel.oglmapper.login.PrivacyException;
import com.brarivel.oglmapper.login.PrivacyText;
import com.brarivel.oglmapper.login.RegistrationListener;
import com.brarivel.services.MessengerAndWorkerMultithreadService;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Background service that loads data, sends signals, invokes APIs, uploads files and handles
 * login, logout and privacy acceptance against the server.
 * Received intents are dispatched to one of several worker threads, each with its own Ion
 * instance, so one call may run at the same time as another.
 *  Results are sent to the bound clients through Message objects, whose data bundle holds the
 * result information.
 */

public class OrchardService extends MessengerAndWorkerMultithreadService {

    /**
     *  Methods constants
     */

    // Credentials
    public static final String EXTRA_LOGIN_REQUIRED = "LoginRequired";

    // Login
    private static final String INTENT_ACTION_LOGIN = "Login";
    private static final String EXTRA_LOGIN_PATH = "LoginMethodPath";
    private static final String EXTRA_LOGIN_HTTP_METHOD = "LoginHttpMthod";
    private static final String EXTRA_LOGIN_QUERY_PARAMETERS = "LoginQueryParameters";
    private static final String EXTRA_LOGIN_JSON_BODY = "LoginBody";

    // Logout
    private static final String INTENT_ACTION_LOGOUT = "Logout";

    // Privacy
    private static final String INTENT_ACTION_CANCELLED_ACCEPTANCE = "CancelPrivacyAcceptance";
    private static final String INTENT_ACTION_ACCEPT_PRIVACY = "AcceptPrivacy";
    private static final String EXTRA_ACCEPTED_PRIVACIES = "AcceptedPrivacies";

    // Loading
    private static final String INTENT_ACTION_LOAD_DATA = "LoadData";
    public static final String EXTRA_LOAD_DATA_HEADERS = "LoadHeaders";
    public static final String EXTRA_LOAD_EXTERNAL_COMPLETE_URL = "loadDataExternalURL";

    // Signal transference
    private static final String INTENT_ACTION_SEND_SIGNAL = "SendSignal";
    public static final String EXTRA_SIGNAL_NAME = "SignalName";
    private static final String INTENT_ACTION_INVOKE_API = "InvokeAPI";
    private static final String INTENT_ACTION_UPLOAD_FILE = "UploadFile";

    private static final String EXTRA_REQUEST_PARAMETERS = "parameters";
    private static final String EXTRA_API_PATH = "apiPath";
    private static final String EXTRA_API_HTTP_METHOD = "apiHttpMethod";
    private static final String EXTRA_API_LOCAL_FILE_TO_SEND = "localFileUri";
    private static final String EXTRA_API_END_CALL_BUNDLE = "endCallBundle";

    // Push IDs
    private static final String PUSH_RECEIVED_ACTION = "com.google.android.c2dm.intent.RECEIVE";

    // Background tasks
    private static final String INTENT_ACTION_TASK = "Task";
    public static final String EXTRA_TASK_CLASS = "TaskClass";
    public static final String EXTRA_TASK_BUNDLE = "TaskBundle";

    // Upload function
    private static final String EXTRA_UPLOAD_CODE = "UploadCode";


    // Constants to identify threads
    private static final int THREAD_INDEX_LOAD_DATA = 0;
    private static final int THREAD_INDEX_SEND_SIGNAL = 1;
    private static final int THREAD_INDEX_LOGGED = 2;
    /**
     * Thread indices must be below THREADS_COUNT, because mIonInstances is indexed by them.
     */
    private static final int THREADS_COUNT = 3;

    /**
     * Threads instances and shared objects
     */
    private List<Ion> mIonInstances;
    private OrchardApplication mApp;
    private Signaler mSignaler;
    private boolean mSSLEnabled;

    /**
     * Current state of service
     */
    private List<Map<String,String>> mLastExecutedRequests = new ArrayList<>(LAST_EXECUTED_CAPACITY);
    private List<Date> mLastExecutedTime = new ArrayList<>(LAST_EXECUTED_CAPACITY);
    private static final int LAST_EXECUTED_CAPACITY = 5;
    private SignalApiStatus mSignalApiStatus = SignalApiStatus.WAITING;
    /**
     * Starts as ACCEPTED. Only a privacy exception during loading sets WAITING_ACCEPTANCE, and
     * only a successful acceptance call sets it back.
     */
    private PrivacyStatus mPrivacyStatus = PrivacyStatus.ACCEPTED;
    private String mSignalNameOrApiPath;
    private String mTaskClassInExecution = null;
    private Integer mUploadFileCode  = null;

    /**
     * Mapper that handles data, content type objects and transfer of these
     */
    private Mapper mMapper;

    @Override
    public void onCreate() {
        super.onCreate();
        // Install new security provider in old versions of Android
        try {
            ProviderInstaller.installIfNeeded(this);
        } catch(Exception e) {
            e.printStackTrace();
        }

        mApp = (OrchardApplication)getApplication();

        // Create an Ion instance per each worker thread
        mIonInstances = new LinkedList<>();
        String langAcronim = getString(R.string.orchard_language);
        mSSLEnabled = getResources().getBoolean(R.bool.enable_ssl_call);
        for(int i = 0; i < THREADS_COUNT; i++) {
            // The name combines "Instance", the language resource and the thread index. Each of
            // the three threads therefore gets its own Ion and cookie store, and a different
            // language gives different instances.
            Ion currentInstance = Ion.getInstance(this, "Instance"+langAcronim+i);
            // The server certificate is set up on every instance, but SSL calls are made only
            // through the logged one.
            if(mSSLEnabled)
                SSLUtils.setupCertificateAccess(currentInstance.getHttpClient(), this, R.raw.server_certificate, 0);
            mIonInstances.add(currentInstance);
        }
        // At start, copies any privacy answers cookie already held by the logged instance to the
        // other instances.
        propagatePrivacyCookie(mIonInstances.get(THREAD_INDEX_LOGGED));

        // Initialize an constructor to send server calls
        mMapper = new Mapper(this, getString(R.string.orchard_base_service_url), new Configurations(this));
        mSignaler = new Signaler(this);
    }

    /**
     * The worker count passed here must equal the size of mIonInstances and stay above every
     * THREAD_INDEX_* value.
     */
    public OrchardService() {
        super(THREADS_COUNT);
    }

    /**
     * Starts an intent to request the server a login with given authentication data.
     * Body partameter could be null if the login system just need the parameters setted as query
     * parameters of URL.
     * @param context Context of application.
     * @param httpMethod Method to user to create call. If no provided parameter, GET is used.
     * @param loginMethodPath URL suffix of mehtod to call at server side. If no provided parameter,
     *                       the default login path of the application resources is used.
     * @param queryExtras Map of additional queries in call URL to execute the login.
     * @param body Body of additional parameters for servers that use JSON object as authentication
     *             data.
     */
    public static void startServiceToLogin(@NonNull Context context, @Nullable String httpMethod,
                                           @Nullable String loginMethodPath,
                                           @NonNull Bundle queryExtras, @Nullable JsonElement body) {
        Bundle extras = new Bundle();
        if(TextUtils.isEmpty(loginMethodPath))
            extras.putString(EXTRA_LOGIN_PATH, context.getString(R.string.orchard_login_url_path));
        else
            extras.putString(EXTRA_LOGIN_PATH, loginMethodPath);
        if(TextUtils.isEmpty(httpMethod))
            extras.putString(EXTRA_LOGIN_HTTP_METHOD, "GET");
        else
            extras.putString(EXTRA_LOGIN_HTTP_METHOD, httpMethod);
        // queryExtras is required because login iterates its keys. The body travels as a JSON
        // string, and login re-parses it and sets it only when it is an object or an array.
        extras.putBundle(EXTRA_LOGIN_QUERY_PARAMETERS, queryExtras);
        if(body != null)
            extras.putString(EXTRA_LOGIN_JSON_BODY, new Gson().toJson(body));
        startServiceWithExtras(context, INTENT_ACTION_LOGIN, extras);
    }

    /**
     * Starts an intent to delete all user cookies.
     * @param context Context of application.
     */
    public static void startServiceToLogout(Context context) {
        startServiceWithExtras(context, INTENT_ACTION_LOGOUT, null);
    }

    public static void startServiceToCancelPrivacyAcceptance(Context context) {
        startServiceWithExtras(context, INTENT_ACTION_CANCELLED_ACCEPTANCE, null);
    }

    public static void startServiceToAcceptPrivacy(@NonNull Context context, @NonNull Map<Long, Boolean> privacies, boolean loginRequired) {
        Bundle extras = new Bundle();
        Bundle priviciesIds = new Bundle();
        for (Map.Entry<Long, Boolean> entry : privacies.entrySet())
            priviciesIds.putBoolean(entry.getKey().toString(), entry.getValue());
        extras.putBundle(EXTRA_ACCEPTED_PRIVACIES, priviciesIds);
        extras.putBoolean(EXTRA_LOGIN_REQUIRED, loginRequired);
        startServiceWithExtras(context, INTENT_ACTION_ACCEPT_PRIVACY, extras);
    }

    public static void startServiceToLoad(@NonNull Context context, @NonNull String displayAlias, boolean loginRequired) {
        startServiceToLoadData(context, Mapper.createParametersMap(displayAlias, null, null), null, loginRequired, null);
    }

    /**
     * Call a service to load data into console projection.
     * @param context Context of application.
     * @param alias Alias of Rest projection in server side.
     * @param pageSize Optional number of maximum rows included in server response.
     * @param pageNumber Optional number of next page to request. Just usefull with pageSize
     *                   argument.
     * @param filters Optional filter string to make more restrictive the results recieved.
     * @param extras Optional map of more key-value defined query parameters.
     * @param headers optional key-value map to set custom headers.
     * @param useCredentials use login cookies in request.
     */
    public static void startServiceToLoad(@NonNull Context context, @NonNull String alias,
                                          @Nullable Integer pageSize, @Nullable Integer pageNumber,
                                          @Nullable String filters, @Nullable Map<String, String> extras,
                                          @Nullable Map<String, String> headers,
                                          boolean useCredentials) {
        startServiceToLoadData(context, Mapper.createParametersMap(alias, pageSize, pageNumber, filters, extras),
                headers, useCredentials, null);
    }

    public static void startServiceToLoad(@NonNull Context context, @NonNull String alias,
                                          @Nullable Integer pageSize, @Nullable Integer pageNumber,
                                          @Nullable String filters, @Nullable Map<String, String> extras,
                                          @Nullable Map<String, String> headers,
                                          boolean useCredentials, @Nullable Bundle loaderArgs) {
        startServiceToLoadData(context, Mapper.createParametersMap(alias, pageSize, pageNumber, filters, extras),
                headers, useCredentials, loaderArgs);
    }

    public static void startServiceForTask(@NonNull Context context, @NonNull Class task, @Nullable Bundle taskExtras, boolean useCredentials) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_TASK_CLASS, task.getCanonicalName());
        if(taskExtras != null)
            extras.putBundle(EXTRA_TASK_BUNDLE, taskExtras);
        extras.putBoolean(EXTRA_LOGIN_REQUIRED, useCredentials);
        startServiceWithExtras(context, INTENT_ACTION_TASK, extras);
    }

    /**
     * Starts an intent to request sending  a signal to server.
     * @param context Context of application.
     * @param signalName Alias of API to be called at server side.
     * @param parameters Key-value Map of parameters to send in server request.
     * @param useCredentials use login cookies in request.
     */
    public static void startServiceToSendSignal(@NonNull Context context, @NonNull String signalName, @NonNull Map<String, String> parameters, boolean useCredentials) {
        Intent signalIntent = new Intent(context, OrchardService.class);
        signalIntent.setAction(INTENT_ACTION_SEND_SIGNAL);
        String requestJson = new Gson().toJson(parameters);
        signalIntent.putExtra(EXTRA_REQUEST_PARAMETERS, requestJson);
        signalIntent.putExtra(EXTRA_SIGNAL_NAME, signalName);
        signalIntent.putExtra(EXTRA_LOGIN_REQUIRED, useCredentials);
        context.startService(signalIntent);
    }

    /**
     * Starts an intent to request invoking an API at server side, optionally sending a local file.
     * @param context Context of application.
     * @param apiMethod HTTP method to use in request. If not provided, "POST" is used.
     * @param apiPath URI path of API to be called at server side.
     * @param requestData Parameters to be included in body parameter in request.
     * @param localFile URI of local file to send to server. Won't be send if not set.
     * @param extras Optional bundle passed to the API end listener.
     * @param useCredentials use login cookies in request.
     */
    public static void startServiceToInvokeAPI(@NonNull Context context, @Nullable String apiMethod,
                                               @NonNull String apiPath,
                                               @Nullable JsonElement requestData,
                                               @Nullable Uri localFile,
                                               @Nullable Bundle extras,
                                               boolean useCredentials) {
        Intent signalIntent = new Intent(context, OrchardService.class);
        signalIntent.setAction(INTENT_ACTION_INVOKE_API);
        if(requestData != null)
        {
            String requestJson = new Gson().toJson(requestData);
            signalIntent.putExtra(EXTRA_REQUEST_PARAMETERS, requestJson);
        }
        signalIntent.putExtra(EXTRA_API_PATH, apiPath);
        if(extras != null)
            signalIntent.putExtra(EXTRA_API_END_CALL_BUNDLE, extras);
        // When no method is given, POST is used.
        if(apiMethod != null)
            signalIntent.putExtra(EXTRA_API_HTTP_METHOD, apiMethod);
        else
            signalIntent.putExtra(EXTRA_API_HTTP_METHOD, "POST");
        if(localFile != null)
            signalIntent.putExtra(EXTRA_API_LOCAL_FILE_TO_SEND, localFile.toString());
        signalIntent.putExtra(EXTRA_LOGIN_REQUIRED, useCredentials);
        context.startService(signalIntent);
    }

    public static void startServiceToUploadFile(@NonNull Context context, @NonNull Uri localFile, @NonNull Integer uploadCode, @Nullable Bundle extras, boolean useCredentials) {
        Intent signalIntent = new Intent(context, OrchardService.class);
        signalIntent.setAction(INTENT_ACTION_UPLOAD_FILE);
        signalIntent.putExtra(EXTRA_API_PATH, context.getString(R.string.orchard_upload_media_path));
        if(extras != null)
            signalIntent.putExtra(EXTRA_API_END_CALL_BUNDLE, extras);
        signalIntent.putExtra(EXTRA_API_HTTP_METHOD, "POST");
        signalIntent.putExtra(EXTRA_UPLOAD_CODE, uploadCode);
        if(localFile != null)
            signalIntent.putExtra(EXTRA_API_LOCAL_FILE_TO_SEND, localFile.toString());
        signalIntent.putExtra(EXTRA_LOGIN_REQUIRED, useCredentials);
        context.startService(signalIntent);
    }

    private static void startServiceToLoadData(Context context, Map<String, String> parametrs,
                                               Map<String, String> headers,
                                               boolean useCredentials, Bundle loaderExtras) {
        Intent loadIntent = new Intent(context, OrchardService.class);
        loadIntent.setAction(INTENT_ACTION_LOAD_DATA);
        loadIntent.putExtra(EXTRA_REQUEST_PARAMETERS, new Gson().toJson(parametrs));
        loadIntent.putExtra(EXTRA_LOAD_DATA_HEADERS, new Gson().toJson(headers));
        loadIntent.putExtra(EXTRA_LOGIN_REQUIRED, useCredentials);
        if(loaderExtras != null)
            loadIntent.putExtras(loaderExtras);
        context.startService(loadIntent);
    }

    /**
     * Sends an intent to execute in the service message queue. Extras used as arguments in
     * service execution will be included to this intent bundle.
     * @param context Context of application.
     * @param intentAction Action of intent to be sent. Use one of values starting with INTENT_ACTION_*
     * @param extras Extras required if action uses specific arguments.
     */
    private static void startServiceWithExtras(Context context, String intentAction, Bundle extras) {
        Intent innerIntent = new Intent(context, OrchardService.class);
        if(extras != null)
            innerIntent.putExtras(extras);
        innerIntent.setAction(intentAction);
        context.startService(innerIntent);
    }

    /**
     * According with intent extras, decides what worker thread of the set has to handle the
     * intent.
     * @param intent to select thread.
     * @return index of thread to handle intent call.
     */
    @Override
    public int threadIndexToHandleIntent(Intent intent, int threadsCount) {
        // Any intent that uses credentials, plus login and privacy acceptance, runs on the logged
        // thread, whose Ion holds the session cookies. This check comes first, so a load with
        // credentials goes there too. Loads and pushes without credentials use thread 0, and every
        // other action uses thread 1.
        int threadIndex = THREAD_INDEX_SEND_SIGNAL;   // use by default thread to send signals
        if(intent != null) {
            if(intent.getBooleanExtra(EXTRA_LOGIN_REQUIRED, false)
               || intent.getAction().equals(INTENT_ACTION_LOGIN)
               || intent.getAction().equals(INTENT_ACTION_ACCEPT_PRIVACY))
                threadIndex = THREAD_INDEX_LOGGED;    // logged thread
            else if(intent.getAction().equals(INTENT_ACTION_LOAD_DATA)
                    || intent.getAction().equals(PUSH_RECEIVED_ACTION))
                threadIndex =  THREAD_INDEX_LOAD_DATA;    // loading and push thread
        }
        return threadIndex;
    }

    /**
     * Repeats the routing rule so the Ion used matches the worker thread that received the intent.
     * A change to the routing changes both together.
     */
    private Ion getIonInstanceForIntent(Intent intent) {
        return mIonInstances.get(threadIndexToHandleIntent(intent, THREADS_COUNT));
    }

    @Override
    protected void onHandleIntent(Intent intent, Handler handler) {
        // Depending on action type execute a method or other

        if(intent.getAction().equals(INTENT_ACTION_LOAD_DATA)) {
            loadDataCommand(intent);
        } else if(INTENT_ACTION_SEND_SIGNAL.equals(intent.getAction()))
            handleSendSignal(intent);
        else if(INTENT_ACTION_INVOKE_API.equals(intent.getAction()))
            invokeAPI(intent);
        else if(PUSH_RECEIVED_ACTION.equals(intent.getAction()))
            handleGCMIntent(intent);
        else if(INTENT_ACTION_LOGIN.equals(intent.getAction()))
            login(intent);
        else if(INTENT_ACTION_TASK.equals(intent.getAction()))
            handleBackgroundTask(intent);
        else if(INTENT_ACTION_ACCEPT_PRIVACY.equals(intent.getAction()))
            handleAcceptPrivacy(intent);
        else if(INTENT_ACTION_UPLOAD_FILE.equals(intent.getAction()))
            uploadFile(intent);
        else if(INTENT_ACTION_LOGOUT.equals(intent.getAction())) {
            logout();
            // The status is resent so clients see the user logged out.
            sendMessageToClients(getStatusMessage());
        }
        else if(INTENT_ACTION_CANCELLED_ACCEPTANCE.equals(intent.getAction()))
        {
            // A refusal sends an empty bundle and leaves the privacy status unchanged.
            Message message = new Message();
            message.what = Output.MESSAGE_PRIVACY_REFUSED;
            message.setData(new Bundle());
            sendMessageToClients(message);
        }
    }

    /**
     * Tries to invoke a service with parameters in body. These dara and the return value are
     * serialized and deserialized wit Gson object. If specified, file refered by URI is included
     * in body.
     * Result of operation is sent to all observers of this service through Message objects.
     * @param intent Intent that the service have to treat.
     */
    private void invokeAPI(Intent intent) {
        // Retrieves data from intent, if present
        boolean serializedDataPresent = !TextUtils.isEmpty(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS));
        // An absent or empty parameters extra sends no request body.
        JsonElement requestData = null;
        if(serializedDataPresent)
            requestData = new JsonParser().parse(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS));
        String apiPath = intent.getStringExtra(EXTRA_API_PATH);
        Uri localFile = null;
        // Transfers local file uri retrieved from intent
        if(intent.getExtras().containsKey(EXTRA_API_LOCAL_FILE_TO_SEND))
            localFile = Uri.parse(intent.getStringExtra(EXTRA_API_LOCAL_FILE_TO_SEND));

        // Status fields are single fields shared by all worker threads, so a status message
        // reflects the last call that set them.
        mSignalNameOrApiPath = apiPath;
        mSignalApiStatus = SignalApiStatus.INVOKING_API;
        sendMessageToClients(getStatusMessage());
        Ion currentAPIInstance = getIonInstanceForIntent(intent);

        // Calls signaler object to proceed with invocation
        Signaler.SignalerOutput output = mSignaler.invokeAPI(intent.getStringExtra(EXTRA_API_HTTP_METHOD),
                apiPath, requestData, localFile, currentAPIInstance, needToEnableSSL(currentAPIInstance));


        // Builds a message listing all result values output
        Message outputMessage = new Message();
        outputMessage.what = Output.MESSAGE_API_INVOKED;
        Bundle resultValue = new Bundle();
        // Adds the API http method used to invoke it
        if (intent.getStringExtra(EXTRA_API_HTTP_METHOD) != null)
            resultValue.putString(Output.API_HTTP_METHOD, intent.getStringExtra(EXTRA_API_HTTP_METHOD));
        resultValue.putString(Output.API_PATH, apiPath);

        // Handles result object
        resultValue.putBoolean(Output.SUCCESS, output.getError() == null);

        OrchardError error = output.getError();

        if (localFile != null)
            resultValue.putString(Output.API_LOCAL_FILE, localFile.toString());

        if (error != null) {
            resultValue.putString(Output.ERROR_ORCHARD, new Gson().toJson(error));
            resultValue.putInt(Output.ERROR_REACTION_CODE, error.getReactionCode());
            // A login reaction code clears the session cookies before clients receive the result,
            // so the following status message reports the user as logged out.
            if(error.getReactionCode() == Output.REACTION_CODE_LOGIN)
                logout();
        }

        JsonElement correctResult = output.getResult();
        if (correctResult != null)
            resultValue.putString(Output.SIGNAL_API_OUTPUT, new Gson().toJson(correctResult));

        outputMessage.setData(resultValue);
        Bundle endCallBundle = intent.getBundleExtra(EXTRA_API_END_CALL_BUNDLE);
        // The end listener runs on this worker thread before the result message is sent to
        // clients.
        callApiEndListener(apiPath, correctResult, error, endCallBundle);

        // Sends message to notify the result of call
        sendMessageToClients(outputMessage);


        mSignalApiStatus = SignalApiStatus.WAITING;
        sendMessageToClients(getStatusMessage());
    }

    /**
     * Tries to send a signal with the given parameters.
     * Results of operation are sent to all observers of this service through Message objects.
     * @param intent Intent that this method have to treat.
     */
    private void handleSendSignal(Intent intent) {
        Gson gson = new Gson();
        Map<String, String> parameters = gson.fromJson(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS),
                new TypeToken<Map<String, String>>(){}.getType());
        String signalName = intent.getStringExtra(EXTRA_SIGNAL_NAME);

        mSignalNameOrApiPath = signalName;
        mSignalApiStatus = SignalApiStatus.SENDING_SIGNAL;
        Ion currentIon = getIonInstanceForIntent(intent);
        sendMessageToClients(getStatusMessage());

        // Calls signaler method to sent signal
        Signaler.SignalerOutput output = mSignaler.sendSignal(signalName, parameters, currentIon, needToEnableSSL(currentIon));


        Message outputMessage = new Message();
        outputMessage.what = Output.MESSAGE_SIGNAL_SENT;
        Bundle resultValue = new Bundle();

        // Adds result
        resultValue.putString(Output.SIGNAL_NAME, signalName);

        // Handles result object
        OrchardError error = output.getError();
        resultValue.putBoolean(Output.SUCCESS, error == null);

        if(error != null) {
            resultValue.putString(Output.ERROR_ORCHARD, new Gson().toJson(error));
            resultValue.putInt(Output.ERROR_REACTION_CODE, error.getReactionCode());
        }

        JsonObject correctResult = (JsonObject)output.getResult();

        if(correctResult != null)
            resultValue.putString(Output.SIGNAL_API_OUTPUT, new Gson().toJson(correctResult));

        outputMessage.setData(resultValue);
        // The listener receives all the intent extras, including the serialized parameters, the
        // signal name and the credentials flag.
        callSignalEndListener(signalName, correctResult, error, intent.getExtras());
        sendMessageToClients(outputMessage);

        mSignalApiStatus = SignalApiStatus.WAITING;
        sendMessageToClients(getStatusMessage());
    }

    private void uploadFile(Intent intent) {
        // A missing upload code reads as 0.
        Integer uploadCode = intent.getIntExtra(EXTRA_UPLOAD_CODE, 0);
        String apiPath = intent.getStringExtra(EXTRA_API_PATH);
        Uri localFile = Uri.parse(intent.getStringExtra(EXTRA_API_LOCAL_FILE_TO_SEND));

        // mUploadFileCode is set together with the UPLOADING_FILE status, under the lock that
        // getStatusMessage takes, because it unboxes the code in that state.
        synchronized (this) {
            mSignalNameOrApiPath = apiPath;
            mUploadFileCode = uploadCode;
            mSignalApiStatus = SignalApiStatus.UPLOADING_FILE;
        }
        sendMessageToClients(getStatusMessage());

        final Ion currentIon = getIonInstanceForIntent(intent);
        final Signaler.SignalerOutput output = mSignaler.uploadFile(
                intent.getStringExtra(EXTRA_API_HTTP_METHOD),
                apiPath,
                localFile,
                currentIon, needToEnableSSL(currentIon));


        Message outputMessage = new Message();
        outputMessage.what = Output.MESSAGE_FILE_UPLOADED;
        Bundle resultValue = new Bundle();

        if (intent.getStringExtra(EXTRA_API_HTTP_METHOD) != null)
            resultValue.putString(Output.API_HTTP_METHOD, intent.getStringExtra(EXTRA_API_HTTP_METHOD));

        // Read operation configuration values and adds to intent
        resultValue.putString(Output.API_PATH, apiPath);

        // Upload code to pass as output of asynch listeners
        resultValue.putInt(Output.UPLOAD_CODE, uploadCode);

        OrchardError error = output.getError();
        resultValue.putBoolean(Output.SUCCESS, error == null);

        if (localFile != null)
            resultValue.putString(Output.API_LOCAL_FILE, localFile.toString());

        if(error != null) {
            resultValue.putString(Output.ERROR_ORCHARD, new Gson().toJson(error));
            resultValue.putInt(Output.ERROR_REACTION_CODE, error.getReactionCode());
            if(error.getReactionCode() == Output.REACTION_CODE_LOGIN)
                logout();
        }

        JsonElement correctResult = output.getResult();
        if(correctResult != null)
            resultValue.putString(Output.SIGNAL_API_OUTPUT, new Gson().toJson(correctResult));

        outputMessage.setData(resultValue);
        Bundle callBundle = intent.getBundleExtra(EXTRA_API_END_CALL_BUNDLE);
        // The API end listener for the upload path and the upload listener for the code get the
        // same end call bundle. The API listener runs before clients are notified, and the upload
        // listener runs after.
        callApiEndListener(apiPath, correctResult, error, callBundle);

        sendMessageToClients(outputMessage);

        callUploadEndListener(uploadCode, output.getResult(), output.getError(), intent.getBundleExtra(EXTRA_API_END_CALL_BUNDLE));

        // The path and upload code are cleared together with the return to WAITING, so the status
        // never reports UPLOADING_FILE without a code, even while another upload runs.
        synchronized (this) {
            mSignalNameOrApiPath = null;
            mUploadFileCode = null;
            mSignalApiStatus = SignalApiStatus.WAITING;
        }
        sendMessageToClients(getStatusMessage());
    }

    /**
     * Tries to invoke a service with parameters in URL.
     * Results of operation are sent to all observers of this service through Message objects.
     * Before executes this operation thread is sent to foreground using a simple OnGoing notification,
     * and stopped running when loading have finished.
     * @param intent Intent that this method have to treat.
     */
    private void loadDataCommand(Intent intent) {
        // Retrieves the URL parameters
        Gson gson = new Gson();
        final Map<String, String> parameters = gson.fromJson(intent.getStringExtra(EXTRA_REQUEST_PARAMETERS),
                new TypeToken<Map<String, String>>(){}.getType());
        // A load whose parameters equal one that succeeded less than 10 seconds ago is dropped. It
        // does not start foreground mode and sends no message to clients.
        if(shouldStartRequest(parameters)) {
            // 4550 is the id of the ongoing notification. stopForeground(true) in the listener
            // removes it on every outcome.
            startForeground(4550, getOnGoingStatusNotification(getString(R.string.updating), getString(R.string.downloading_data), R.drawable.refresh_animated));

            Map<String, String> headers = null;
            // startServiceToLoadData always stores headers. When none are given, the value is the
            // JSON "null", which Gson parses back to a null map.
            if(intent.getExtras().containsKey(EXTRA_LOAD_DATA_HEADERS)) {
                headers = gson.fromJson(intent.getExtras().getString(EXTRA_LOAD_DATA_HEADERS),
                        new TypeToken<HashMap<String,String>>() {}.getType());
            }

            // Runs the loading method
            Ion currentIon = getIonInstanceForIntent(intent);
            // The complete external URL can only arrive through the loader arguments that
            // startServiceToLoadData merges into the intent. When it is absent, the mapper
            // receives null.
            mMapper.loadData(intent.getStringExtra(EXTRA_LOAD_EXTERNAL_COMPLETE_URL), needToEnableSSL(currentIon), parameters, headers,
                    new Mapper.Listener() {
                        @Override
                        public void loadingOfDataCompleted(Object result, Exception error) {
                            OrchardService.this.stopForeground(true);
                            // Consollidates the request into collection of executed requests
                            if(error == null)
                                OrchardService.this.updateLastExecutedRequests(parameters);

                            // Initializes obkect that will broadcoast result of call
                            Message outputMessage = new Message();
                            outputMessage.what = Output.MESSAGE_LOADING_COMPLETED;
                            Bundle resultValue = new Bundle();

                            // Read operation configuration values and adds to intent
                            Set<String> parametersKeys = parameters.keySet();
                            // Only the displayAlias value is echoed back, under REQUEST_PARAMETER.
                            for(String key:parametersKeys) {
                                String value = parameters.get(key);
                                if(key.equals("displayAlias"))
                                    resultValue.putString(Output.REQUEST_PARAMETER, value);
                            }

                            resultValue.putBoolean(Output.SUCCESS, error == null);
                            
                            if(error == null)
                                resultValue.putString(Output.RESULT_CLASS_NAME, result.getClass().getName());
                            else if(!(error instanceof PrivacyException))
                                resultValue.putString(Output.ERROR_ORCHARD, new Gson().toJson(new OrchardError(error)));
                            else {
                                List<Long> privacyTextIds = new LinkedList<>();
                                for(PrivacyText privacy:((PrivacyException)error).getPrivacyTexts())
                                    privacyTextIds.add(privacy.getId());
                                // The result class is the simple name of the first privacy text,
                                // so the exception must carry at least one text.
                                resultValue.putString(Output.RESULT_CLASS_NAME, ((PrivacyException)error).getPrivacyTexts().get(0).getClass().getSimpleName());
                                resultValue.putInt(Output.ERROR_REACTION_CODE, Output.REACTION_ACCEPT_PRIVACY);
                                resultValue.putString(Output.PRIVACY_TEXT_IDENTIFIERS_KEY, new Gson()
                                        .toJson(privacyTextIds));
                                mPrivacyStatus = PrivacyStatus.WAITING_ACCEPTANCE;
                                sendMessageToClients(getStatusMessage());
                            }

                            outputMessage.setData(resultValue);

                            // Sends message
                            sendMessageToClients(outputMessage);
                        }
                    }, getIonInstanceForIntent(intent));
        }
    }

    private synchronized boolean shouldStartRequest(Map<String,String> currentRequest) {
        boolean recentlyExecuted = false;

        // indexOf compares maps with equals, so a separately built map with the same keys and
        // values counts as the same request.
        int index = mLastExecutedRequests.indexOf(currentRequest);
        if(index >= 0) {
            Date referenceTime = mLastExecutedTime.get(index);
            // Example: a success recorded at 50000 ms and a new request at 59000 ms give a
            // threshold of 49000, so the request is skipped. At 61000 ms the threshold is 51000
            // and the request runs.
            recentlyExecuted = referenceTime.after(new Date(new Date().getTime() - 10000));
        }
        return !recentlyExecuted;
    }

    /**
     * mLastExecutedRequests and mLastExecutedTime are parallel lists and must stay index-aligned;
     * loads run on two worker threads, so both lists are only touched under the service's lock.
     * Once 5 entries are stored, both drop their oldest entry together, so the sixth success
     * evicts the first.
     */
    private synchronized void updateLastExecutedRequests(Map<String, String> currentRequest) {
        if (mLastExecutedRequests.size() == LAST_EXECUTED_CAPACITY) {
            mLastExecutedRequests.remove(0);
            mLastExecutedTime.remove(0);
        }

        mLastExecutedRequests.add(currentRequest);
        mLastExecutedTime.add(new Date());
    }

    private void callApiEndListener(String apiPath, Object result, OrchardError error, Bundle apiCallBundle) {
        Class apiEndListenerClass = mApp.getApiEndListenerClass(apiPath);
        // The listener runs only for results that are JSON objects. Array or missing results,
        // including failed calls without a body, skip it. The listener class needs a public
        // no-argument constructor, and any exception from it is swallowed.
        if(apiEndListenerClass != null && result instanceof JsonObject) {
            try {
                OrchardApiEndListener apiEndListenerInstance = (OrchardApiEndListener) apiEndListenerClass.getConstructor().newInstance();
                apiEndListenerInstance.onApiInvoked(this, (JsonObject) result, error, apiCallBundle);
            } catch(Exception e) {
            }
        }
    }

    private void callSignalEndListener(String signalName, JsonObject result, OrchardError error, Bundle signalEndExtras) {
        Class signalListener = mApp.getSignalListener(signalName);
        // Any exception from creating or running the listener is swallowed, including when no
        // listener class is registered for the signal name. Clients are still sent the signal
        // result.
        try {
            OrchardSignalEndListener signalEndListener = (OrchardSignalEndListener)signalListener.getConstructor().newInstance();
            signalEndListener.onSignalSent(this, result, error, signalEndExtras);
        } catch(Exception e) {

        }
    }

    private void callUploadEndListener(Integer code, JsonElement result, OrchardError error, Bundle uploadEndListenerExtras) {
        Class uploadCompletedListenerClass = mApp.getUploadCompletedListener(code);
        if(uploadCompletedListenerClass != null) {
            try {
                OrchardUploadCompleteEndListener completeListener = (OrchardUploadCompleteEndListener) uploadCompletedListenerClass.getConstructor().newInstance();
                completeListener.onUploadCompleted(this, result, error, uploadEndListenerExtras);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleGCMIntent(final Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String messageType = gcm.getMessageType(intent);

        // Every branch completes the wakeful intent, either here or in showNotification after the
        // content load.
        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // "Al" carries the content display path and "Text" the notification text. With a
                // path, the content is loaded first and the notification is built in the load
                // listener, even when the load fails.
                final String contentDisplayPath = extras.getString("Al");
                final String text = extras.getString("Text");
                if (!TextUtils.isEmpty(contentDisplayPath)) {
                    final Map<String, String> parameters = Mapper.createParametersMap(contentDisplayPath, null, null);
                    final Ion intentIon = getIonInstanceForIntent(intent);
                    mMapper.loadData(null, needToEnableSSL(intentIon), parameters, null, new Mapper.Listener() {
                        @Override
                        public void loadingOfDataCompleted(Object result, Exception error) {
                            showNotification(intent, text, result, contentDisplayPath);
                        }
                    }, intentIon);

                } else {
                    showNotification(intent, text, null, contentDisplayPath);
                }
            } else {
                GoogleCloudMessagingReceiver.completeWakefulIntent(intent);
            }
        } else
            GoogleCloudMessagingReceiver.completeWakefulIntent(intent);
    }

    private void showNotification(Intent intent, String text, Object receivedContent, String contentDisplayPath) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.drawable.ic_push_icon);
        notificationBuilder.setContentText(text);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setAutoCancel(true);
        // The notification's id is its PendingIntent's request code too, so each keeps its own extras.
        int notificationId = new Random().nextInt();

        Class detailClass = null;
        Class activityClass = null;
        // The notification opens a detail screen only when the loaded content maps to a registered
        // class. For a list, it uses the first item's class and its registered activity. For a
        // single object, it uses ContentItemDetailActivity. Otherwise it opens the app's launch
        // activity.
        if(receivedContent != null && contentDisplayPath != null) {
            final OrchardApplication application = (OrchardApplication) getApplication();
            if(receivedContent instanceof List) {
                List<Object> projections = (List<Object>)receivedContent;
                if(projections.size() > 0) {
                    Object item = projections.get(0);
                    if(application.isDataClassRegisteredForProjection(item.getClass())) {
                        detailClass = item.getClass();
                        activityClass = application.registeredActivityClassForContentClass(item.getClass());
                    }
                }
            } else if(application.isDataClassMappedForDetails(receivedContent.getClass())){
                detailClass = receivedContent.getClass();
                activityClass = ContentItemDetailActivity.class;
            }
        }


        if(detailClass != null && activityClass != null) {
            Intent alertIntent = new Intent(this, activityClass);
            alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Bundle extras = OrchardServiceDataConnection.newFragmentOrActivityInstanceArguments(detailClass, contentDisplayPath);
            alertIntent.putExtras(extras);
            // Create push intent
            PendingIntent contentIntent;
            contentIntent = PendingIntent.getActivity(this, notificationId, alertIntent, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(contentIntent);
        } else {
            PackageManager manager = getPackageManager();
            Intent defaultStartActivity = manager.getLaunchIntentForPackage(getApplication().getPackageName());
            defaultStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent contentIntent;
            contentIntent = PendingIntent.getActivity(this, notificationId, defaultStartActivity, PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(contentIntent);
        }

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // A random id keeps a new push from replacing an earlier notification.
        notificationManager.notify(notificationId, notificationBuilder.build());

        GoogleCloudMessagingReceiver.completeWakefulIntent(intent);
    }

    private boolean isUserLogged() {
        boolean isUserLogged = false;
        List<HttpCookie> cookies = mIonInstances.get(THREAD_INDEX_LOGGED).getCookieMiddleware()
                .getCookieManager().getCookieStore().getCookies();
        for(HttpCookie cookie:cookies) {
            // The user counts as logged in when the logged instance holds a cookie named
            // ".ASPXAUTH". The other instances are not checked.
            if(cookie.getName().equals(".ASPXAUTH")) {
                isUserLogged = true;
                break;
            }
        }

        return isUserLogged;
    }

    /**
     * Makes a login to server with the method path, HTTP method, query parameters and optional
     * body stored in the intent.
     * Boolan success is included in result bundle of message.
     * If login succeeds with registered services, the registration end listeners of
     * OrchardApplication are called.
     * @param intent Intent that this method have to treat.
     */
    private void login(Intent intent) {
        // The login path is appended to the base service URL. When SSL applies, only the first
        // "http:" becomes "https:".
        String loginUrl = Uri.withAppendedPath(Uri.parse(getString(R.string.orchard_base_service_url)), intent.getStringExtra(EXTRA_LOGIN_PATH)).toString();
        Ion currentIon = getIonInstanceForIntent(intent);
        if(needToEnableSSL(currentIon))
            loginUrl = loginUrl.replaceFirst("http:", "https:");
        boolean success = false;
        OrchardError errorMessage = null;
        JsonArray regServicesListJson = null;
        Bundle extras = intent.getExtras();
        try {
            Builders.Any.B build = currentIon.build(this)
                    .load(intent.getStringExtra(EXTRA_LOGIN_HTTP_METHOD), loginUrl);
            Bundle queryParametrs = extras.getBundle(EXTRA_LOGIN_QUERY_PARAMETERS);
            // Each query value is read with getString, so the bundle values need to be strings.
            // Bundle reads values of other types as null.
            for(String key:queryParametrs.keySet())
                build = build.addQuery(key, queryParametrs.getString(key));
            build = build.addQuery("lang", getString(R.string.orchard_language));
            String serializedBody = intent.getStringExtra(EXTRA_LOGIN_JSON_BODY);

            // Adds body if present
            if(serializedBody != null) {
                JsonElement jsonBody = new JsonParser().parse(serializedBody);
                if(jsonBody instanceof JsonObject)
                    build = (Builders.Any.B) build.setJsonObjectBody((JsonObject)jsonBody);
                else if(jsonBody instanceof JsonArray)
                    build = (Builders.Any.B) build.setJsonArrayBody((JsonArray)jsonBody);
            }

            MessagingTokenManager tokenManager = new MessagingTokenManager(this);
            // The messaging UUID is always sent with the login, together with the lang query.
            build = build.addQuery("UUID", tokenManager.getUUID());

            String responseBody = build.addHeader("Cache-Control", "no-cache, no-store, must-revalidate")
                                                .addHeader("Pragma", "no-cache")
                                                .addHeader("Expires", "0").asString().get();
            JsonObject parsedResponse = (JsonObject)new JsonParser().parse(responseBody);
            JsonElement successJson;
            // The server may answer with either "success" or "Success". A response lacking both,
            // or one that is not a JSON object, throws and is reported as an error.
            if(parsedResponse.has("success"))
                successJson = parsedResponse.get("success");
            else
                successJson = parsedResponse.get("Success");
            if (successJson.getAsBoolean()) {
                regServicesListJson = null;
                success = true;
                // Registered services are read from "registeredServices" or from
                // "Data"."RegisteredServices". Without either, an empty array is used, so the size
                // check below never sees null on success.
                if(parsedResponse.has("registeredServices"))
                    regServicesListJson = parsedResponse.getAsJsonArray("registeredServices");
                else if(parsedResponse.has("Data"))
                    regServicesListJson = parsedResponse.getAsJsonObject("Data").getAsJsonArray("RegisteredServices");
                if(regServicesListJson == null)
                    regServicesListJson = new JsonArray();
                // Login always runs on the logged thread, so this copies the new session's privacy
                // answers cookie to the other instances.
                propagatePrivacyCookie(getIonInstanceForIntent(intent));
            } else
                errorMessage = new OrchardError(parsedResponse);
        } catch (Exception e) {
            e.getMessage();
            errorMessage = new OrchardError(e);
        }

        Message resultMessage = new Message();
        resultMessage.what = Output.MESSAGE_LOGIN_ACTION_COMPLETED;
        Bundle resultValue= new Bundle();
        resultValue.putBoolean(Output.SUCCESS, success);

        // Registration listeners run only when the server lists at least one registered service. A
        // failing listener is printed and the rest still run. The provider value is read from the
        // caller's query parameters under the key named by orchard_login_provider_key.
        if(success && regServicesListJson.size() > 0) {
            for (Class registerListenerClass : mApp.getRegistrationEndListener()) {
                try {
                    RegistrationListener listener = (RegistrationListener) registerListenerClass.getConstructor().newInstance();
                    listener.userRegistered(this, regServicesListJson, extras.getBundle(EXTRA_LOGIN_QUERY_PARAMETERS).getString(getString(R.string.orchard_login_provider_key)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if(errorMessage != null)
            resultValue.putString(Output.ERROR_ORCHARD, new Gson().toJson(errorMessage));

        resultMessage.setData(resultValue);
        sendMessageToClients(resultMessage);
        // The status is resent only on success, so clients see the new logged-in flag.
        if(success)
            sendMessageToClients(getStatusMessage());
    }

    /**
     * Deletes all cookies of the logged thread instance.
     */
    private void logout() {
        // Only the logged instance is cleared. Cookies on the other instances, including copied
        // privacy answers cookies, remain.
        CookieStore store = mIonInstances.get(THREAD_INDEX_LOGGED).getCookieMiddleware().getCookieStore();
        store.removeAll();
    }

    private void handleBackgroundTask(Intent intent) {
        // Store execution task class to broadcast it in status messages
        String taskClass = intent.getStringExtra(EXTRA_TASK_CLASS);
        mTaskClassInExecution = taskClass;
        sendMessageToClients(getStatusMessage());
        try {
            // The task class must implement ServiceTask and have a public no-argument constructor.
            // When the task cannot be created or throws, no task message is sent; the task is
            // cleared and the status sent, so clients see it ended.
            Class classInstance = Class.forName(taskClass);
            ServiceTask task = (ServiceTask)classInstance.newInstance();
            Ion ion = getIonInstanceForIntent(intent);
            Message taskMessage = task.execute(this, ion, needToEnableSSL(ion), intent.getBundleExtra(EXTRA_TASK_BUNDLE));

            Bundle taskResponse = taskMessage.getData();
            // Retrieve error reaction code from the serialized error if the task didn't set it
            if(taskResponse.containsKey(Output.ERROR_ORCHARD) && !taskResponse.containsKey(Output.ERROR_REACTION_CODE))
            {
                OrchardError error = new Gson().fromJson(taskResponse.getString(Output.ERROR_ORCHARD), OrchardError.class);
                taskResponse.putInt(Output.ERROR_REACTION_CODE, error.getReactionCode());
            }
            // A login reaction code clears the session cookies before the status and task messages
            // go out.
            if(taskResponse.getInt(Output.ERROR_REACTION_CODE, 0) == Output.REACTION_CODE_LOGIN)
                logout();
            // The task is cleared and the status sent before the task's own message.
            mTaskClassInExecution = null;
            sendMessageToClients(getStatusMessage());
            sendMessageToClients(taskMessage);
        } catch (Exception e) {
            e.printStackTrace();
            mTaskClassInExecution = null;
            sendMessageToClients(getStatusMessage());
        }
    }

    private void handleAcceptPrivacy(Intent intent) {
        JsonObject acceptRequest = new JsonObject();
        // Builds a body such as
        // {"lang":…,"PoliciesForUser":{"Policies":[{"AnswerId":0,"PolicyTextId":"42","OldAccepted":false,"Accepted":true,"AnswerDate":"0001-01-01T00:00:00"}]}},
        // with one entry per policy id.
        acceptRequest.addProperty("lang", getString(R.string.orchard_language));
        JsonArray policies = new JsonArray();
        Bundle policiesExtra = intent.getBundleExtra(EXTRA_ACCEPTED_PRIVACIES);
        for(String key:policiesExtra.keySet()) {
            JsonObject policy = new JsonObject();
            policy.addProperty("AnswerId", 0);
            policy.addProperty("PolicyTextId", key);
            policy.addProperty("OldAccepted", false);
            policy.addProperty("Accepted", policiesExtra.getBoolean(key));
            policy.addProperty("AnswerDate", "0001-01-01T00:00:00");
            policies.add(policy);
        }
        JsonObject polForUser = new JsonObject();
        polForUser.add("Policies", policies);
        acceptRequest.add("PoliciesForUser", polForUser);

        Ion currentIon = getIonInstanceForIntent(intent);
        Signaler.SignalerOutput output = mSignaler.invokeAPI("POST", getString(R.string.orchard_api_privacy), acceptRequest, null, currentIon, needToEnableSSL(currentIon))  ;
        OrchardError error = output.getError();
        if(error == null) {
            // Acceptance always runs on the logged thread, so the privacy answers cookie it
            // receives is copied to the other instances.
            propagatePrivacyCookie(getIonInstanceForIntent(intent));
            mPrivacyStatus = PrivacyStatus.ACCEPTED;
            sendMessageToClients(getStatusMessage());
        }
        else
        {
            // A failed acceptance is reported as a failed API invocation of the privacy path. A
            // login reaction code clears the session cookies before the message is sent.
            Message msg = new Message();
            msg.what = Output.MESSAGE_API_INVOKED;
            Bundle extras = new Bundle();
            extras.putString(Output.API_HTTP_METHOD, "POST");
            extras.putString(Output.API_PATH, getString(R.string.orchard_api_privacy));
            extras.putBoolean(Output.SUCCESS, false);
            extras.putString(Output.ERROR_ORCHARD, new Gson().toJson(error));
            extras.putInt(Output.ERROR_REACTION_CODE, error.getReactionCode());
            msg.setData(extras);
            if(error.getReactionCode() == Output.REACTION_CODE_LOGIN)
                logout();
            sendMessageToClients(msg);
        }
        // The end listener for the privacy path runs for both outcomes, with no extra bundle.
        callApiEndListener(getString(R.string.orchard_api_privacy), output.getResult(), error, null);
    }

    /**
     * Copies the privacy answers cookie from the given instance to every other Ion instance,
     * replacing any privacy answers cookie they already hold, so calls on all worker threads carry
     * the same privacy acceptance. It runs at creation, after a successful login and after a
     * successful privacy acceptance. If the source store has no such cookie for the server URI, no
     * store changes.
     */
    private void propagatePrivacyCookie(Ion sessionIon) {
        int count = 0;
        URI serverUri = URI.create(getString(R.string.orchard_base_service_url));
        CookieStore departureCookieStore = sessionIon.getCookieMiddleware().getCookieManager().getCookieStore();
        List<HttpCookie> cookieList = departureCookieStore.get(serverUri);
        HttpCookie extractedPrivacyCookie = null;
        // Takes the first privacy answers cookie of the session instance
        for (HttpCookie cookie : cookieList) {
            if (!cookie.getName().equals("PoliciesAnswers")) continue;

            if (count != 0 && extractedPrivacyCookie.getValue().length() >= cookie.getValue().length())
                departureCookieStore.remove(serverUri, cookie);
            else {
                if (count != 0) departureCookieStore.remove(serverUri, extractedPrivacyCookie);
                extractedPrivacyCookie = cookie;
            }
            // The loop stops at the first privacy answers cookie found for the server URI.
            break;
        }
        if(extractedPrivacyCookie != null) {
            for (Ion ion : mIonInstances) {
                if (ion == sessionIon) continue;
                CookieStore destinyCookieStore = ion.getCookieMiddleware().getCookieManager().getCookieStore();
                // The cookie list is copied before entries are removed, so removal does not alter
                // the list being iterated.
                List<HttpCookie> cookies = new LinkedList<>(destinyCookieStore.get(serverUri));
                for(HttpCookie cookie : cookies) {
                    if (cookie.getName().equals("PoliciesAnswers"))
                        destinyCookieStore.remove(serverUri, cookie);
                }
                // A new cookie with the same name, value and attributes is added, so each store
                // holds its own cookie object.
                HttpCookie destinyPrivacyCookie = new HttpCookie(extractedPrivacyCookie.getName(), extractedPrivacyCookie.getValue());
                destinyPrivacyCookie.setMaxAge(extractedPrivacyCookie.getMaxAge());
                destinyPrivacyCookie.setPath(extractedPrivacyCookie.getPath());
                destinyPrivacyCookie.setDomain(extractedPrivacyCookie.getDomain());
                destinyPrivacyCookie.setPortlist(extractedPrivacyCookie.getPortlist());
                destinyPrivacyCookie.setVersion(extractedPrivacyCookie.getVersion());
                destinyPrivacyCookie.setSecure(extractedPrivacyCookie.getSecure());
                destinyCookieStore.add(serverUri, destinyPrivacyCookie);
            }
        }
    }

    /**
     * SSL applies only to the logged instance, and only when the enable_ssl_call resource is true.
     * Calls on the other two instances always get false.
     */
    private boolean needToEnableSSL(Ion ion) {
        return mSSLEnabled && ion == mIonInstances.get(THREAD_INDEX_LOGGED);
    }

    public static class Output {
        public static final String REQUEST_PARAMETER = "Parameter";
        public static final String RESULT_CLASS_NAME = "ResultClass";
        public static final String ERROR_ORCHARD = "Error";
        public static final String ERROR_REACTION_CODE = "ErrorCode";
        /**
         * Reaction code 1000 makes the service clear the session cookies, and 4402 marks an error
         * that needs privacy acceptance.
         */
        public static final int REACTION_CODE_LOGIN = 1000;
        public static final int REACTION_ACCEPT_PRIVACY = 4402;

        public static final String SIGNAL_NAME = "SignalName";
        public static final String SIGNAL_API_OUTPUT= "SignalApiOutput";
        public static final String API_PATH = "ApiPath";
        public static final String API_HTTP_METHOD = "ApiHttpMethod";
        public static final String API_LOCAL_FILE = "LocalFile";

        public static final String SUCCESS = "Success";

        /**
         * Values of Message.what sent to clients. The data bundle keys are the string constants of
         * this class.
         */
        public static final int MESSAGE_STATUS = 660;
        public static final String SIGNAL_API_STATUS = "ApiStatus";
        public static final String ADDITIONAL_TASK_IN_EXECUTION = "Task";
        public static final String PRIVACY_STATUS = "PrivacyStatus";
        public static final String USER_LOGGED_KEY = "UserLogged";
        public static final String UPLOAD_CODE = "UploadCode";

        public static final int MESSAGE_LOADING_COMPLETED = 667;
        public static final int MESSAGE_SIGNAL_SENT = 668;
        public static final int MESSAGE_API_INVOKED = 669;
        public static final int MESSAGE_FILE_UPLOADED = 670;
        public static final int MESSAGE_LOGIN_ACTION_COMPLETED = 700;

        public static final int MESSAGE_PRIVACY_REFUSED = 443;

        public static final String PRIVACY_TEXT_IDENTIFIERS_KEY = "PrivacyTextIds";

    }

    public enum SignalApiStatus {
        WAITING,
        SENDING_SIGNAL,
        INVOKING_API,
        UPLOADING_FILE
    }

    public enum PrivacyStatus {
        ACCEPTED,
        WAITING_ACCEPTANCE
    }

    @Override
    protected synchronized Message getStatusMessage() {
        Message msg = new Message();
        msg.what = Output.MESSAGE_STATUS;
        Bundle extras = new Bundle();
        // Statuses are sent as enum constant names, such as "INVOKING_API".
        extras.putString(Output.SIGNAL_API_STATUS, mSignalApiStatus.toString());
        extras.putString(Output.PRIVACY_STATUS, mPrivacyStatus.toString());
        extras.putBoolean(Output.USER_LOGGED_KEY, isUserLogged());
        switch(mSignalApiStatus) {
            case INVOKING_API:
                extras.putString(Output.API_PATH, mSignalNameOrApiPath);
                break;
            case SENDING_SIGNAL:
                extras.putString(Output.SIGNAL_NAME, mSignalNameOrApiPath);
                break;
            case UPLOADING_FILE:
                // Unboxes mUploadFileCode, which uploadFile sets and clears together with the
                // status under this same lock.
                extras.putInt(Output.UPLOAD_CODE, mUploadFileCode);
                break;
            default:
                break;
        }
        if(mTaskClassInExecution != null)
            extras.putString(Output.ADDITIONAL_TASK_IN_EXECUTION, mTaskClassInExecution);
        msg.setData(extras);
        return msg;
    }

    @Override
    protected boolean handleClientMessage(Message msg) {

        return false;
    }
}
