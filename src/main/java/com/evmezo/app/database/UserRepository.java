/*
 * Passes calls straight to the UserDao of the shared UserDatabase and adds no threading, so each
 * call runs on the caller's thread. Reads return entity objects directly, and the insert methods
 * turn the DAO's returned row id into a boolean.
 */
package com.evmezo.app.database;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.models.UserMetrics;

public class UserRepository {
    private UserDao mDao;
    private LiveData<UserMetrics> mMetrics;
    private LiveData<UserDaily> mDaily;

    public UserRepository(Context context) {
        UserDatabase db = UserDatabase.getDatabase(context);
        mDao = db.mDao();
    }

    public UserMetrics getUserMetrics(String id) {
        return mDao.getUserMetrics(id);
    }

    public UserDaily getUserDaily(String id) {
        return mDao.getUserDaily(id);
    }

    public void updateUserMetrics(UserMetrics userMetrics) {
        mDao.updateUserMetrics(userMetrics);
    }

    public boolean insertUserMetrics(UserMetrics userMetrics) {
        // A row id of -1 from the DAO gives false, and any other id gives true; the two insert
        // methods below follow the same rule.
        return mDao.insertUserMetrics(userMetrics) != -1;
    }

    public void updateUserDaily(UserDaily userDaily) {
        mDao.updateUserDaily(userDaily);
    }

    public boolean insertUserDaily(UserDaily userDaily) {
        return mDao.insertUserDaily(userDaily) != -1;
    }

    public boolean insertUserFortyTimes(FortyYearActualTimes fortyYearActualTimes) {
        return mDao.insertFortyTimes(fortyYearActualTimes) != -1;
    }

    public FortyYearActualTimes getFortyTimes(String id) {
        return mDao.getFortyTimes();
    }

}
