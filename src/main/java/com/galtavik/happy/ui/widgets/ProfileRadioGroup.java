package com.galtavik.happy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Who may find the profile: the choices are the group's buttons, picked by position; the cities
 * chosen for the city choice are kept with it.
 */
public class ProfileRadioGroup extends RadioGroup {

    private List<String> cities = new ArrayList<>();

    public ProfileRadioGroup(Context context) {
        super(context);
    }

    public ProfileRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checks the button at the given position.
     */
    @Override
    public void check(int index) {
        if (index < 0 || index >= getChildCount()) {
            super.check(View.NO_ID);
            return;
        }
        View child = getChildAt(index);
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        super.check(child.getId());
    }

    /**
     * The position of the checked button, or -1.
     */
    public int getCheckIndex() {
        return indexOfChild(findViewById(getCheckedRadioButtonId()));
    }

    public void setCities(List<String> cities) {
        this.cities = cities == null ? new ArrayList<>() : new ArrayList<>(cities);
    }

    public List<String> getCities() {
        return cities;
    }
}
