/*
 * Carries a server-call failure as a message and a reaction code, built either from a thrown
 * exception or from the JSON of a reply.
 */
package com.brarivel.oglmapper;

import com.google.gson.JsonObject;

/**
 * An error of a server call, passed between the service and its clients as Gson JSON.
 */
public class OrchardError {

    private String mMessage;

    /**
     * Stays 0 when the reply has no ReactionCode or the error came from an exception.
     */
    private int mReactionCode;

    public OrchardError(Exception e) {
        mMessage = e.getMessage();
    }

    /**
     * Reads "Message" and "ReactionCode" of a failed reply.
     */
    public OrchardError(JsonObject reply) {
        // A JSON null Message is skipped, so the message stays null instead of getAsString
        // throwing.
        if (reply.has("Message") && !reply.get("Message").isJsonNull()) {
            mMessage = reply.get("Message").getAsString();
        }
        if (reply.has("ReactionCode")) {
            mReactionCode = reply.get("ReactionCode").getAsInt();
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public int getReactionCode() {
        return mReactionCode;
    }
}
