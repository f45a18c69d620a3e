package com.evmezo.app;

import com.evmezo.app.database.UserDatabase;

import java.lang.reflect.Field;

/**
 * Robolectric keeps statics between tests while each test gets a new data folder, so a test that
 * opens the database first drops the shared instance that UserDatabase holds.
 */
public class TestDatabase {
    public static void reset() throws Exception {
        Field field = UserDatabase.class.getDeclaredField("mDB");
        field.setAccessible(true);
        UserDatabase db = (UserDatabase) field.get(null);
        if (db != null) {
            db.close();
        }
        field.set(null, null);
    }
}
