/*
 * Empty marker interface that DerivedContract and ExtendedContract both extend.
 */
package com.galtavik.happy.module.activities.base.contract;

public interface BaseContract {
}
