/*
 * Stand-in for the LBE media SDK's com.lbe.media.gl.GLProgram (a vertex and fragment shader pair
 * with named uniforms). The SDK is not served here and no frames are drawn, so nothing is compiled
 * in GL; the shaders and uniform values are kept.
 */
package com.lbe.media.gl;

import java.util.HashMap;
import java.util.Map;

public class GLProgram {

    /** A mat4 uniform of a program. */
    public static class UniformMatrixParameter {
        public final int programId;
        public final String name;
        public float[] value;

        public UniformMatrixParameter(int programId, String name) {
            this.programId = programId;
            this.name = name;
        }
    }

    protected final String vertexShader;
    protected final String fragmentShader;
    protected int programId;
    protected final Map<String, UniformMatrixParameter> uniforms = new HashMap<>();

    public GLProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void init() {
    }

    public void setUniform(String name, float[] value) {
        UniformMatrixParameter parameter = uniforms.get(name);
        if (parameter != null) parameter.value = value;
    }
}
