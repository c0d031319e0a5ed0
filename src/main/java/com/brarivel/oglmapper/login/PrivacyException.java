/*
 * Carries the privacy texts the server asks to accept, under a fixed message.
 */
package com.brarivel.oglmapper.login;

import java.util.List;

/**
 * Raised when the server answers with the privacy texts to accept instead of the content.
 */
public class PrivacyException extends Exception {

    /**
     * Holds the list it was given, without copying it.
     */
    private List<PrivacyText> mPrivacyTexts;

    public PrivacyException(List<PrivacyText> privacyTexts) {
        super("Privacy acceptance required");
        mPrivacyTexts = privacyTexts;
    }

    public List<PrivacyText> getPrivacyTexts() {
        return mPrivacyTexts;
    }
}
