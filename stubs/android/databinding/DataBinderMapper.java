/*
 * Stand-in for android.databinding.DataBinderMapper, the class the data-binding compiler writes
 * into each app. Library 1.3.1's DataBindingUtil creates one with `new DataBinderMapper()` and asks
 * it for bindings, layout ids and BR names; ViewDataBinding reads TARGET_MIN_SDK. No compiler runs
 * in this build, so the app's own table, com.galtavik.happy.DataBinderMapperImpl (a subclass that
 * overrides every question), answers them: a plain instance hands each question on to it. It is
 * found by name, as the generated mapper would be, so the stubs compile before the app does.
 */
package android.databinding;

import android.view.View;

public class DataBinderMapper {
    /** The manifest's minSdkVersion; ViewDataBinding keeps its bindings in a view tag id from 14 on. */
    static final int TARGET_MIN_SDK = 21;

    private final DataBinderMapper appMapper;

    public DataBinderMapper() {
        // The subclass is the table itself; only the instance DataBindingUtil makes needs one.
        appMapper = getClass() == DataBinderMapper.class ? appMapper() : null;
    }

    private static DataBinderMapper appMapper() {
        try {
            return (DataBinderMapper) Class.forName("com.galtavik.happy.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's DataBinderMapperImpl is missing", e);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return appMapper.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return appMapper.getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return appMapper.getLayoutId(tag);
    }

    public String convertBrIdToString(int id) {
        return appMapper.convertBrIdToString(id);
    }
}
