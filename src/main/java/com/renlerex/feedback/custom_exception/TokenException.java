package com.renlerex.feedback.custom_exception;

/**
 * Thrown when the server says the session token has expired and the user must log in again.
 */
public class TokenException extends Exception {

    public TokenException(String message) {
        super(message);
    }
}
