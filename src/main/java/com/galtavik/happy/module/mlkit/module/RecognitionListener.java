/*
 * Adds nothing to DetectionListener's face-detection callbacks; it only names them for this
 * module.
 */
package com.galtavik.happy.module.mlkit.module;

import com.galtavik.happy.module.mlkit.detector.DetectionListener;

public interface RecognitionListener extends DetectionListener {
}
