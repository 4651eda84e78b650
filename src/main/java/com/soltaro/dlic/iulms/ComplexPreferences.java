package com.soltaro.dlic.iulms;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps objects as JSON text in the SharedPreferences file its caller names. Changes are written
 * by commit().
 */
public class ComplexPreferences {
    private static final Gson GSON = new Gson();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        this.preferences = context.getSharedPreferences(namePreferences, mode);
        this.editor = preferences.edit();
    }

    public static ComplexPreferences getComplexPreferences(Context context, String namePreferences, int mode) {
        return new ComplexPreferences(context, namePreferences, mode);
    }

    public void putObject(String key, Object object) {
        editor.putString(key, GSON.toJson(object));
    }

    /**
     * Gives back the object stored under key, or null when there is none.
     */
    public <T> T getObject(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public void clearObject() {
        editor.clear();
    }

    public void commit() {
        editor.commit();
    }
}
