/*
 * Records a fixed set of GLES20 state into buffers allocated once, and writes it back later. The
 * recorded state is the viewport, scissor box, current program, clear color, cull, scissor and
 * depth flags, the 2D texture binding, the active texture unit, and the array and element buffer
 * bindings. It also records the enabled flag of each vertex attribute registered through
 * addAttribute. Both calls need a current GL context on the calling thread. saveState must run
 * before restoreState, since restoring with nothing saved sends the zero-filled initial buffers to
 * GL.
 */
package com.google.cardboard.distortion;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Saves and restores OpenGL state, so that changes made while rendering the distortion can be
 * undone afterwards.
 */
class GlStateSaver {
  private IntBuffer viewport;
  private IntBuffer textureBinding;
  private IntBuffer activeTexture;
  private IntBuffer scissorBox;
  private IntBuffer program;
  private boolean cullFaceEnabled;
  private boolean scissorTestEnabled;
  private boolean depthTestEnabled;
  private FloatBuffer clearColor;
  private IntBuffer arrayBuffer;
  private IntBuffer elementArrayBuffer;
  /**
   * Holds one saver per registered attribute index; saveState and restoreState run through the
   * list in order.
   */
  private ArrayList<VertexAttribState> attributes;

  /** Creates a GlStateSaver. */
  GlStateSaver() {
    // Allocate buffers.
    viewport = IntBuffer.allocate(4); // x, y, width, height
    textureBinding = IntBuffer.allocate(1);
    activeTexture = IntBuffer.allocate(1);
    scissorBox = IntBuffer.allocate(4); // x, y, width, height
    program = IntBuffer.allocate(1);

    arrayBuffer = IntBuffer.allocate(1);
    elementArrayBuffer = IntBuffer.allocate(1);

    clearColor = FloatBuffer.allocate(4); // r, g, b, a

    attributes = new ArrayList<VertexAttribState>();
  }

  /**
   * Once cleared, later saves and restores leave every attribute's enabled flag as it is.
   */
  void clearAttributes() {
    attributes.clear();
  }

  /**
   * If the same index is added twice, it is saved twice and restored twice.
   */
  void addAttribute(int attribute) {
    attributes.add(new VertexAttribState(this, attribute));
  }

  /**
   * Saving reads into the existing buffers, so saving again overwrites the earlier values without
   * allocating.
   */
  void saveState() {
    // Save the current OpenGL state.
    GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport);
    cullFaceEnabled = GLES20.glIsEnabled(GLES20.GL_CULL_FACE);
    scissorTestEnabled = GLES20.glIsEnabled(GLES20.GL_SCISSOR_TEST);
    depthTestEnabled = GLES20.glIsEnabled(GLES20.GL_DEPTH_TEST);
    GLES20.glGetFloatv(GLES20.GL_COLOR_CLEAR_VALUE, clearColor);
    GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, program);
    GLES20.glGetIntegerv(GLES20.GL_SCISSOR_BOX, scissorBox);
    GLES20.glGetIntegerv(GLES20.GL_ACTIVE_TEXTURE, activeTexture);
    // This reads the 2D texture bound to whichever texture unit is active at save time.
    GLES20.glGetIntegerv(GLES20.GL_TEXTURE_BINDING_2D, textureBinding);
    GLES20.glGetIntegerv(GLES20.GL_ARRAY_BUFFER_BINDING, arrayBuffer);
    GLES20.glGetIntegerv(GLES20.GL_ELEMENT_ARRAY_BUFFER_BINDING, elementArrayBuffer);
    for (VertexAttribState state : attributes) {
      state.saveState();
    }
  }

  void restoreState() {
    for (VertexAttribState state : attributes) {
      state.restoreState();
    }
    // The saved ids are bound again here; a saved id of 0 leaves that target unbound.
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, arrayBuffer.array()[0]);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, elementArrayBuffer.array()[0]);
    // Restore the OpenGL state.
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureBinding.array()[0]);
    GLES20.glActiveTexture(activeTexture.array()[0]);
    GLES20.glScissor(
        scissorBox.array()[0],
        scissorBox.array()[1],
        scissorBox.array()[2],
        scissorBox.array()[3]);
    // Restoring a saved program of 0 leaves no program in use.
    GLES20.glUseProgram(program.array()[0]);
    GLES20.glClearColor(
        clearColor.array()[0], clearColor.array()[1], clearColor.array()[2], clearColor.array()[3]);
    // Each flag is set explicitly in both branches, so a capability switched either way during
    // drawing goes back to its saved setting.
    if (cullFaceEnabled) {
      GLES20.glEnable(GLES20.GL_CULL_FACE);
    } else {
      GLES20.glDisable(GLES20.GL_CULL_FACE);
    }
    if (scissorTestEnabled) {
      GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
    } else {
      GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }
    if (depthTestEnabled) {
      GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    } else {
      GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }
    GLES20.glViewport(
        viewport.array()[0], viewport.array()[1], viewport.array()[2], viewport.array()[3]);
  }
}
