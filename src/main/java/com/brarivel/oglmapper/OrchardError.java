package com.brarivel.oglmapper;

import com.google.gson.JsonObject;

/**
 * An error of a server call: a message and the reaction code the server asks for (see
 * OrchardService.Output.REACTION_CODE_LOGIN). Plain fields, so it round-trips through Gson.
 */
public class OrchardError {

    private String mMessage;
    private int mReactionCode;

    public OrchardError(Exception exception) {
        mMessage = exception.getMessage() != null ? exception.getMessage() : exception.toString();
    }

    /**
     * From a server reply such as {"Success":false,"Message":"...","ErrorCode":1000}.
     */
    public OrchardError(JsonObject response) {
        if (response.has("Message") && !response.get("Message").isJsonNull())
            mMessage = response.get("Message").getAsString();
        if (response.has("ErrorCode") && !response.get("ErrorCode").isJsonNull())
            mReactionCode = response.get("ErrorCode").getAsInt();
    }

    public String getMessage() {
        return mMessage;
    }

    public int getReactionCode() {
        return mReactionCode;
    }
}
