/*
 * Joins the strategy type to the face-detection listener callbacks and adds nothing else.
 */
package com.galtavik.happy.module.mlkit.module.strategy;

import com.galtavik.happy.module.mlkit.module.RecognitionListener;

public interface Strategy extends RecognitionListener {
}
