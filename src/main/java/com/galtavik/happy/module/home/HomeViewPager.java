package com.galtavik.happy.module.home;

/**
 * Home's tab positions, as the full bottom bar (menu a: match, discover, messages, me) orders
 * them.
 */
public final class HomeViewPager {
    /** The discover tab, which holds the ranking lists. */
    public static final int INDEX_RANK = 1;

    private HomeViewPager() {
    }
}
