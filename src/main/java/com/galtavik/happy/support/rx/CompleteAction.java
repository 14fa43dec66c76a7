package com.galtavik.happy.support.rx;

import io.reactivex.functions.Action;

/**
 * The completion end of a stream.
 */
public interface CompleteAction extends Action {
}
