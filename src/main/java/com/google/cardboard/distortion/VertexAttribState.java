package com.google.cardboard.distortion;

import android.opengl.GLES20;

import java.nio.IntBuffer;

/** Saves and restores state for a vertex array attribute. */
class VertexAttribState {
  /** the {@code GlStateSaver} that owns this state saver */
  final GlStateSaver owner;
  /** Index of the vertex attribute. */
  private int attributeIndex;
  /** Saved enabled flag of the attribute array. */
  private IntBuffer enabledResult;

  VertexAttribState(GlStateSaver owner, int attributeIndex) {
    this.owner = owner;
    // Heap buffer, so restoreState can read the result through array().
    this.enabledResult = IntBuffer.allocate(1);
    this.attributeIndex = attributeIndex;
  }

  /**
   * GL writes 0 for a disabled array and nonzero for an enabled one.
   */
  void saveState() {
    GLES20.glGetVertexAttribiv(
        attributeIndex, GLES20.GL_VERTEX_ATTRIB_ARRAY_ENABLED, enabledResult);
  }

  void restoreState() {
    // Before any saveState the buffer holds 0, so restoring disables the attribute.
    if (enabledResult.array()[0] == 0) {
      GLES20.glDisableVertexAttribArray(attributeIndex);
    } else {
      GLES20.glEnableVertexAttribArray(attributeIndex);
    }
  }
}
