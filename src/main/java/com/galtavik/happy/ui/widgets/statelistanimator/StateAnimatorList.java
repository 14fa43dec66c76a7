package com.galtavik.happy.ui.widgets.statelistanimator;

import android.animation.Animator;
import android.util.StateSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A state list animator for views before API 21: the first entry whose states match the view's
 * drawable state runs on the view when its state changes.
 */
public class StateAnimatorList {

    private final List<int[]> states = new ArrayList<>();
    private final List<Animator> animators = new ArrayList<>();
    private Animator running;
    private int[] current;

    public void addState(int[] stateSet, Animator animator) {
        states.add(stateSet);
        animators.add(animator);
    }

    /**
     * A copy for one view: entries are shared, the running state is not.
     */
    public StateAnimatorList build() {
        StateAnimatorList list = new StateAnimatorList();
        for (int i = 0; i < states.size(); i++) {
            list.addState(states.get(i), animators.get(i).clone());
        }
        return list;
    }

    /**
     * Runs the animator of the first entry matching the view's state, if it is a new entry.
     */
    public void setState(View target, int[] drawableState) {
        for (int i = 0; i < states.size(); i++) {
            if (StateSet.stateSetMatches(states.get(i), drawableState)) {
                if (current == states.get(i)) {
                    return;
                }
                current = states.get(i);
                if (running != null) {
                    running.cancel();
                }
                running = animators.get(i);
                running.setTarget(target);
                running.start();
                return;
            }
        }
    }
}
