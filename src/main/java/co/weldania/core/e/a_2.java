package co.weldania.core.e;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;

/**
 * Holds the application context (a) for the chat SDK and hands out its preferences.
 */
public class a_2 {

    private static final a_2 instance = new a_2();

    public WeakReference<Context> a;

    public static a_2 a() {
        return instance;
    }

    public SharedPreferences b() {
        return a.get().getSharedPreferences("weldania_chat_preferences", Context.MODE_PRIVATE);
    }
}
