package com.google.firebase.database;

/**
 * Stand-in for Firebase's DatabaseError: why a read could not be done.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
