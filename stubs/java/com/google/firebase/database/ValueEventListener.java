package com.google.firebase.database;

/**
 * Stand-in for Firebase's ValueEventListener: told the value at a reference, or why it could not
 * be read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
