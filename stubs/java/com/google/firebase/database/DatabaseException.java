package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseException: a failed read or a value of another type.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
