/*
 * Typed wrapper over one named SharedPreferences file opened in private mode. Each put overload
 * writes a single key through a new Editor and apply, and each get overload reads with a default
 * the caller supplies. The file is looked up again from the Context on every call rather than
 * cached.
 */
package syvarel.ccday.one.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {
    private final String mName;
    private final Context mContext;

    public SharedPreferencesUtils(Context context, String name){
        mContext = context;
        mName = name;
    }

    /**
     * apply updates the in-memory values at once and writes them to disk in the background, so a
     * following getValue sees the new value even before that write finishes.
     */
    public void putValue(String key,String value){
        getEditor ().putString (key,value).apply ();

    }

    public String getValue(String key,String defaultValue){
        return  getSharedPreferences ().getString (key,defaultValue);
    }

    public void putValue(String key,int value){
        getEditor ().putInt (key,value).apply ();

    }

    /**
     * Reading a key with a different type from the one stored throws ClassCastException rather
     * than returning the default. For example, getValue(key, 0) on a key saved as a String throws.
     */
    public int getValue(String key,int defaultValue){

        return  getSharedPreferences ().getInt (key,defaultValue);
    }

    public void putValue(String key, boolean value){
        getEditor ().putBoolean (key,value).apply ();

    }

    public boolean getValue(String key, boolean defaultValue){

        return  getSharedPreferences ().getBoolean (key,defaultValue);
    }

    public void putValue(String key, float value){
        getEditor ().putFloat (key,value).apply ();

    }

    public float getValue(String key, float defaultValue){

        return  getSharedPreferences ().getFloat (key,defaultValue);
    }

    public long getValue(String key,long defaultValue){
        return getSharedPreferences().getLong(key,defaultValue);
    }

    public void putValue(String key,long value){
        SharedPreferences.Editor editor = getEditor();
        editor.putLong(key,value);
        editor.apply();
    }

    public void putValue(String key, Set <String> values){
        SharedPreferences.Editor editor = getEditor();
        editor.putStringSet(key,values);
        editor.apply();
    }

    public Set<String> getValue(String key,Set<String> value){
        return getSharedPreferences().getStringSet(key,value);
    }

    public void remove(String key){
        getEditor().remove(key).apply();
    }

    public void clear(){
        // clear removes every key in this named file only; files under other names are untouched.
        getEditor().clear().apply();
    }

    public boolean contains(String key){
        return getSharedPreferences().contains(key);
    }

    public Map<String,?> getAll(){
        return getSharedPreferences().getAll();
    }

    private SharedPreferences getSharedPreferences(){
        return mContext.getSharedPreferences(mName,Context.MODE_PRIVATE);
    }

    // 创建Editor
    private SharedPreferences.Editor getEditor(){
        return getSharedPreferences().edit();
    }
}
