/*
 * Declares storage operations for forty-year times, user metrics and user daily records: inserts
 * return a long, metrics are fetched by user string, dailies by date string.
 */
package com.evmezo.app.database;

import com.evmezo.app.models.FortyYearActualTimes;
import com.evmezo.app.models.UserDaily;
import com.evmezo.app.models.UserMetrics;

public interface UserDao {
    long insertFortyTimes(FortyYearActualTimes fortyYearActualTimes);

    FortyYearActualTimes getFortyTimes();

    long insertUserMetrics(UserMetrics userMetrics);

    UserMetrics getUserMetrics(String user);

    void updateUserMetrics(UserMetrics userMetrics);

    long insertUserDaily(UserDaily userDaily);

    UserDaily getUserDaily(String date);

    void updateUserDaily(UserDaily userDaily);
}
