/*
 * Stand-in for the Facebook SDK's CallbackManager. The sign-in stand-in answers from its own dialog, not
 * through an activity result, so there is nothing to hand on here.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
