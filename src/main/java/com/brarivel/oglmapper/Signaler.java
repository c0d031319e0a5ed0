/*
 * Builds and runs blocking HTTP calls against the Orchard base URL and folds every outcome into a
 * SignalerOutput holding result JSON and an OrchardError, without throwing. sendSignal wraps a
 * named signal into a JSON body and, like uploadFile, goes through invokeAPI. invokeAPI sets the
 * URL, security header and body, waits for the reply and hands it to readResponse to decide
 * success or failure. Calls block on get(), so they belong on a worker thread.
 */
package com.brarivel.oglmapper;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.brarivel.oglmapper.login.IonSecuriyHeaderSupport;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;

/**
 * Blocking server calls of OrchardService: signals, API invocations and file uploads, each made
 * on the Ion instance of the calling worker thread, with the XSRF header of its session.
 */
public class Signaler {

    private Context mContext;

    public Signaler(Context context) {
        mContext = context;
    }

    /**
     * Posts {"Name":signalName,"Params":{...}} to the signal path.
     */
    public SignalerOutput sendSignal(String signalName, Map<String, String> params, Ion ion, boolean ssl) {
        JsonObject body = new JsonObject();
        body.addProperty("Name", signalName);
        // Gson turns the map into a JSON object of string values; a null map becomes JSON null.
        body.add("Params", new Gson().toJsonTree(params));
        return invokeAPI("POST", mContext.getString(R.string.orchard_signal_path), body, null, ion, ssl);
    }

    /**
     * Calls apiPath (relative to the base service URL) with a JSON body or, with a local file, a
     * multipart body: the file as "file" with the MIME type of its name and the JSON body as "data".
     */
    public SignalerOutput invokeAPI(String httpMethod, String apiPath, JsonElement body, Uri localFile, Ion ion, boolean ssl) {
        try {
            // apiPath is appended as an already encoded path, so it may contain slashes.
            String url = Uri.withAppendedPath(Uri.parse(mContext.getString(R.string.orchard_base_service_url)), apiPath).toString();
            // Only the first "http:" is swapped, so a base URL already on https stays as it is.
            if (ssl)
                url = url.replaceFirst("http:", "https:");
            Builders.Any.B builder = ion.build(mContext).load(httpMethod, url);
            // The header is added before any body is set, so every kind of request built below
            // carries it.
            IonSecuriyHeaderSupport.addSecurityHeader(builder, ion, mContext);
            Builders.Any.F request = builder;
            // A file takes precedence: the JSON body then travels as a "data" text part, not as
            // the request body.
            if (localFile != null) {
                // guessContentTypeFromName returns null for an unknown extension.
                Builders.Any.M multipart = builder.setMultipartFile("file", URLConnection.guessContentTypeFromName(localFile.getPath()), new File(localFile.getPath()));
                if (body != null)
                    multipart = multipart.setMultipartParameter("data", body.toString());
                request = multipart;
            } else if (body instanceof JsonObject)
                request = builder.setJsonObjectBody((JsonObject) body);
            else if (body instanceof JsonArray)
                request = builder.setJsonArrayBody((JsonArray) body);
            // asString keeps the raw text so readResponse can both parse JSON and handle non-JSON
            // replies; get() blocks until the reply or a failure arrives.
            return readResponse(request.asString().withResponse().get());
        } catch (Exception e) {
            // Any failure before or during the call, e.g. an interrupted wait, becomes an error
            // carrying the exception's message and no result.
            return new SignalerOutput(null, new OrchardError(e));
        }
    }

    public SignalerOutput uploadFile(String httpMethod, String apiPath, Uri localFile, Ion ion, boolean ssl) {
        return invokeAPI(httpMethod, apiPath, null, localFile, ion, ssl);
    }

    /**
     * The result is the reply's JSON. It is an error when the call fails, the HTTP code is 400 or
     * more, or the reply is an object with "Success": false; a JSON object reply stays the result.
     */
    private SignalerOutput readResponse(Response<String> response) {
        // A transport failure has no usable body, so it goes straight to an error.
        if (response.getException() != null)
            return new SignalerOutput(null, new OrchardError(response.getException()));
        JsonElement result = null;
        try {
            // Parse errors are ignored so that a non-JSON body, such as an HTML error page, is
            // still judged by its HTTP code.
            result = new JsonParser().parse(response.getResult());
        } catch (Exception ignore) {
        }
        if (result != null && result.isJsonNull())
            result = null;
        OrchardError error = null;
        // e.g. a 404 with a JSON object gives that object as the result plus an error read from
        // it; a 500 with plain text gives no result and an error such as "500 Internal Server
        // Error".
        boolean failed = response.getHeaders().code() >= 400;
        if (result instanceof JsonObject) {
            JsonObject object = (JsonObject) result;
            // A 200 object with "Success": false counts as failed; an object without Success
            // counts as succeeded.
            if (failed || (object.has("Success") && !object.get("Success").getAsBoolean()))
                error = new OrchardError(object);
        } else if (failed)
            error = new OrchardError(new IOException(response.getHeaders().code() + " " + response.getHeaders().message()));
        // Result and error can both be set, so callers must check the error first.
        return new SignalerOutput(result, error);
    }

    public static class SignalerOutput {
        private JsonElement mResult;
        private OrchardError mError;

        public SignalerOutput(JsonElement result, OrchardError error) {
            mResult = result;
            mError = error;
        }

        public OrchardError getError() {
            return mError;
        }

        public JsonElement getResult() {
            return mResult;
        }
    }
}
