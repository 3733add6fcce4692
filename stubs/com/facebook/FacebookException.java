// Stand-in for Facebook's FacebookException: an error from a Facebook operation.
package com.facebook;

public class FacebookException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public FacebookException(String message) { super(message); }
}
