/*
 * RxJava Function that ignores its input and returns LiveMaterials.loadEmojiCategories().
 */
package com.galtavik.happy.module.live;

import io.reactivex.functions.Function;

public final class EmojiListMapper
        implements Function
{
    @Override
    public final Object apply(Object obj)
            throws Exception
    {
        return LiveMaterials.loadEmojiCategories();
    }
}
