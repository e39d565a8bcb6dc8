package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's entry point: hands out references into the database at
 * System property "firebase.url" (default https://ramadan-app.firebaseio.com), read over its REST
 * shape (GET url/key.json), which the JVM proxy settings lead to the backend stand-in.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(System.getProperty("firebase.url", "https://ramadan-app.firebaseio.com"));
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }
}
