package com.miraro.chatbot.utils;

import android.content.Context;

/**
 * Looks the help desk's resources up by name in the host app's package, through
 * Resources.getIdentifier. A name the app lacks gives 0.
 */
public final class ResourceUtils {
    private static final ResourceUtils INSTANCE = new ResourceUtils();

    private ResourceUtils() {
    }

    public static ResourceUtils getInstance() {
        return INSTANCE;
    }

    /** The id of the resource of this type ("layout", "id", "string", "menu", "attr"...) and name. */
    public static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * The attribute ids of a declare-styleable, which aapt writes only into the package's
     * R.styleable class (no resource type holds them), so that array is read from there.
     */
    public static int[] getStyleable(Context context, String name) {
        try {
            Object value = Class.forName(context.getPackageName() + ".R$styleable").getField(name).get(null);
            return value instanceof int[] ? (int[]) value : new int[0];
        } catch (Exception e) {
            return new int[0];
        }
    }

    /** The index of attribute attr within the styleable's array, or -1 when it is not there. */
    public static int getStyleableIndex(Context context, String styleable, String attr) {
        int attrId = getIdentifier(context, "attr", attr);
        int[] ids = getStyleable(context, styleable);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == attrId) return i;
        }
        return -1;
    }
}
