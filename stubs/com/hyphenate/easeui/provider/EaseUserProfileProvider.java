package com.hyphenate.easeui.provider;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Stand-in for the messaging UI kit's user provider (io.hyphenate:ease-im-kit, not served).
 */
public interface EaseUserProfileProvider {
    EaseUser getUser(String username);
}
