/*
 * Stand-in for the Facebook SDK's FacebookRequestError: the error of a failed Graph request. The Graph
 * stand-in answers from this process and never fails.
 */
package com.facebook;

public final class FacebookRequestError {
    private FacebookRequestError() {
    }
}
