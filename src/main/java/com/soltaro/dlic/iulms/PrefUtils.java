/*
 * Saves, loads and clears the logged-in User as one object in a private preference file through
 * ComplexPreferences. All three methods reopen the file with the same file name and key, so those
 * two strings must stay identical in every method.
 */
package com.soltaro.dlic.iulms;

import android.content.Context;

public class PrefUtils
{
    public static void setCurrentUser(User user, Context context)
    {
            String PREFS_USER = "user_prefs";
            String PREF_CURRENT_USER = "current_user_value";

            ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, PREFS_USER, Context.MODE_PRIVATE);
            complexPreferences.putObject(PREF_CURRENT_USER, user);
            complexPreferences.commit();
    }

    public static User getCurrentUser(Context context) {
        String PREFS_USER = "user_prefs";
        String PREF_CURRENT_USER = "current_user_value";
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, PREFS_USER, Context.MODE_PRIVATE);
        // LoginActivity treats a null return as no saved login.
        return complexPreferences.getObject(PREF_CURRENT_USER, User.class);
    }


    public static void clearCurrentUser(Context context) {
        String PREFS_USER = "user_prefs";
        String PREF_CURRENT_USER = "current_user_value";
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexPreferences(context, PREFS_USER, Context.MODE_PRIVATE);
        // clearObject takes no key name. The following commit writes the change.
        complexPreferences.clearObject();
        complexPreferences.commit();
    }
}
