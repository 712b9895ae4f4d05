/*
 * Stand-in for the Facebook SDK's AccessToken: the token of an account signed in through the sign-in
 * stand-in, with that account's profile. The user id is derived from the e-mail, so an account keeps its
 * id from one sign-in to the next.
 */
package com.facebook;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;

public final class AccessToken {
    private final String userId;
    final String name;
    final String email;
    final String gender;

    public AccessToken(String name, String email, String gender) {
        this.name = name;
        this.email = email;
        this.gender = gender;
        byte[] key = email.trim().toLowerCase(Locale.US).getBytes(Charset.forName("UTF-8"));
        userId = String.valueOf(UUID.nameUUIDFromBytes(key).getMostSignificantBits() & Long.MAX_VALUE);
    }

    public String getUserId() {
        return userId;
    }
}
