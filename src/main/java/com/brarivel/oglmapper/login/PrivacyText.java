package com.brarivel.oglmapper.login;

import com.brarivel.oglmapper.content.data.ContentItemWithDescription;

/**
 * A content item holding a privacy text.
 */
public interface PrivacyText extends ContentItemWithDescription {
    /**
     * These three getters restate the ContentItemWithDescription accessors. The policy getters
     * below return boxed types, which allow null.
     */
    @Override
    String getAutoroutePartDisplayAlias();

    @Override
    String getBodyPartText();

    @Override
    String getTitlePartTitle();

    // Priority of the policy text
    Long getPolicyTextInfoPartPriority();

    // Policy type of the policy text
    String getPolicyTextInfoPartPolicyType();

    // Whether the user has to accept this text or not
    Boolean getPolicyTextInfoPartUserHaveToAccept();
}
