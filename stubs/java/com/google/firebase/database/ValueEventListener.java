// Stand-in for com.google.firebase.database.ValueEventListener (Firebase SDK, not served here).
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
