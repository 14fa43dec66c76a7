/*
 * In-memory string map keyed by name. The static keys name the username and password entries, and
 * the values last only as long as the instance.
 */
package co.weldania.xmpp.utils;

import java.util.HashMap;

public class KeyStorage {

    public static String UsernameKey="username";
    public static String PasswordKey="password";

    HashMap<String,String> values=new HashMap<String,String>();

    public void put(String key,String value){
        values.put(key,value);
    }

    public String get(String key){
        return values.get(key);
    }
}
