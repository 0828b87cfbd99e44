package com.google.cardboard.distortion;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * A distortion mesh for one eye.
 */
class DistortionMesh {
  private static final String TAG = "DistortionMesh";
  /** The distortion object to access enclosing object. */
  final Distortion distortion;
  /**
   * OpenGL's id for the vertex buffer (created when the distortion mesh is created).
   */
  public int vertexBufferId;
  /**
   * OpenGL's id for the index buffer (created when the distortion mesh is created).
   */
  public int indexBufferId;
  /**
   * Vertex layout constants.
   */
  public static final int BYTES_PER_FLOAT = 4;
  public static final int BYTES_PER_SHORT = 2;
  /**
   * Each vertex holds 9 floats: position (2), vignette (1), then red, green and blue texture
   * coordinates (2 each), giving a stride of 36 bytes.
   */
  public static final int FLOATS_PER_VERTEX = 9;
  public static final int VERTEX_STRIDE_BYTES = FLOATS_PER_VERTEX * BYTES_PER_FLOAT;
  public static final int POSITION_OFFSET = 0;
  public static final int VIGNETTE_OFFSET = 2;
  public static final int COMPONENTS_PER_POSITION = 2;
  // Offset of the second component (y or v) within a pair.
  public static final int SECOND_COMPONENT_INDEX = 1;
  /**
   * The per-channel offsets follow the vignette float and must match the attribute pointers used
   * when drawing.
   */
  public static final int RED_UV_OFFSET = 3;
  public static final int GREEN_UV_OFFSET = 5;
  public static final int BLUE_UV_OFFSET = 7;
  public static final int COMPONENTS_PER_UV = 2;
  /**
   * Number of mesh vertices horizontally (and vertically).
   */
  public static final int GRID_WIDTH = 40;
  /**
   * 40 x 40 = 1600 vertices, so every index fits in a short.
   */
  public static final int GRID_HEIGHT = GRID_WIDTH;
  /**
   * Margin of the vignette border.
   */
  public static final float BORDER_MARGIN = 0.05f;
  
  /**
   * Number of indices used in the mesh.
   */
  public int indexCount;

  /**
   * Builds the mesh and uploads it into OpenGL vertex and index buffers.
   * 
   * @param distortion Distortion object to access properties from enclosing object
   * @param distortionRed Distortion function for the red component
   * @param distortionGreen Distortion function for the green component
   * @param distortionBlue Distortion function whose inverse maps texture to screen coordinates
   * @param physicalWidth Width of the screen
   * @param physicalHeight Height of the screen
   * @param xEyeOffset Horizontal eye offset on the screen
   * @param yEyeOffset Vertical eye offset on the screen
   * @param textureWidth width of the texture
   * @param textureHeight height of the texture
   * @param xEyeOffsetTexture Horizontal eye offset in the texture
   * @param yEyeOffsetTexture Vertical eye offset in the texture
   * @param viewportLeft left edge of the eye's viewport in the texture
   * @param viewportBottom bottom edge of the eye's viewport in the texture
   * @param viewportWidth width of the eye's viewport in the texture
   * @param viewportHeight height of the eye's viewport in the texture
   */
  public DistortionMesh(Distortion distortion,
      DistortionFunction distortionRed, DistortionFunction distortionGreen,
      DistortionFunction distortionBlue,
      float physicalWidth, float physicalHeight, float xEyeOffset, float yEyeOffset,
      float textureWidth, float textureHeight, float xEyeOffsetTexture, float yEyeOffsetTexture,
      float viewportLeft, float viewportBottom, float viewportWidth, float viewportHeight) {
    this.distortion = distortion;
    // Stays -1 until glGenBuffers assigns real ids at the end of the constructor.
    this.vertexBufferId = -1;
    this.indexBufferId = -1;
    // Generate a GRID_WIDTH x GRID_HEIGHT grid of vertices.
    final int totalVertices = GRID_WIDTH * GRID_HEIGHT;
    float[] vertices = new float[totalVertices * FLOATS_PER_VERTEX];
    int offset = 0;
    for (int y = 0; y < GRID_HEIGHT; y++) {
      for (int x = 0; x < GRID_WIDTH; x++) {
        // Grid points regularly spaced over the eye's viewport, in texture space [0,1]^2.
        float imageX = (float) x / (float) (GRID_WIDTH - 1) * (viewportWidth / textureWidth)
            + viewportLeft / textureWidth;
        float imageY = (float) y / (float) (GRID_HEIGHT - 1) * (viewportHeight / textureHeight)
            + viewportBottom / textureHeight;
        // Offset from the eye center, in texture units.
        float renderX = imageX * textureWidth - xEyeOffsetTexture;
        float renderY = imageY * textureHeight - yEyeOffsetTexture;
        float renderRadius = (float) Math.sqrt(renderX * renderX + renderY * renderY);
        float renderToLinearScale;
        // At the eye center the radius is zero, so the scale is fixed at 1 to avoid dividing by
        // zero.
        if (renderRadius > 0f) {
          // The inverse of the blue function maps the texture radius to a physical radius, and the
          // ratio scales x and y alike.
          renderToLinearScale = distortionBlue.inverse(renderRadius) / renderRadius;
        } else {
          renderToLinearScale = 1f;
        }
        float physicalX = renderX * renderToLinearScale;
        float physicalY = renderY * renderToLinearScale;
        // Position on the screen, [0,1]^2.
        float lensX = (physicalX + xEyeOffset) / physicalWidth;
        float lensY = (physicalY + yEyeOffset) / physicalHeight;
        float physicalRadius = renderRadius * renderToLinearScale;
        // Green
        float gDistort;
        // Zero radius means no distortion here; this also keeps the distortion function from being
        // called at zero.
        if (physicalRadius > 0f) {
          gDistort = distortionGreen.apply(physicalRadius);
        } else {
          gDistort = 1f;
        }
        // Green is distorted from the physical point back into texture space, so its coordinates
        // differ from the blue grid point.
        float distortedGx = (physicalX * gDistort + xEyeOffsetTexture) / textureWidth;
        float distortedGy = (gDistort * physicalY + yEyeOffsetTexture) / textureHeight;
        // Red
        float rDistort;
        if (physicalRadius > 0f) {
          rDistort = distortionRed.apply(physicalRadius);
        } else {
          rDistort = 1f;
        }
        float distortedRx = (physicalX * rDistort + xEyeOffsetTexture) / textureWidth;
        float distortedRy = (rDistort * physicalY + yEyeOffsetTexture) / textureHeight;
        // Border alpha: distance from the viewport inset by the border margin.
        float borderM = BORDER_MARGIN / renderToLinearScale;
        float dxBorder = renderX + xEyeOffsetTexture - Distortion.clamp(
            renderX + xEyeOffsetTexture, viewportLeft + borderM,
            viewportLeft + viewportWidth - borderM);
        float dyBorder = renderY + yEyeOffsetTexture - Distortion.clamp(
            renderY + yEyeOffsetTexture, viewportBottom + borderM,
            viewportBottom + viewportHeight - borderM);
        float borderDist = (float) Math.sqrt(dxBorder * dxBorder + dyBorder * dyBorder);
        float vignette = 1f;
        if (distortion.vignetteEnabled) {
          // The vignette is 1 inside the inset rectangle and fades to 0 once the point is borderM
          // or more outside it.
          vignette = 1f - Distortion.clamp(borderDist / borderM, 0f, 1f);
        }
        // Now store these values in our vertex array.
        // Position
        vertices[offset + POSITION_OFFSET] = 2f * lensX - 1f;
        vertices[offset + POSITION_OFFSET + SECOND_COMPONENT_INDEX] = 2f * lensY - 1f;
        // Vignette
        vertices[offset + VIGNETTE_OFFSET] = vignette;
        // Red UV
        vertices[offset + RED_UV_OFFSET] = distortedRx;
        vertices[offset + RED_UV_OFFSET + SECOND_COMPONENT_INDEX] = distortedRy;
        // Green UV
        vertices[offset + GREEN_UV_OFFSET] = distortedGx;
        vertices[offset + GREEN_UV_OFFSET + SECOND_COMPONENT_INDEX] = distortedGy;
        // Blue UV
        vertices[offset + BLUE_UV_OFFSET] = imageX;
        vertices[offset + BLUE_UV_OFFSET + SECOND_COMPONENT_INDEX] = imageY;
        offset += FLOATS_PER_VERTEX;
      }
    }
    // Now generate the triangle strip vertices. There is one extra index per row to make
    // degenerate triangles that stitch the strips together.
    indexCount = GRID_WIDTH * 2 * (GRID_HEIGHT - 1) + (GRID_HEIGHT - 2);
    short[] indices = new short[indexCount];
    int indexOffset = 0;
    short v = 0; // Indices into vertices.
    // Rows alternate direction, so each strip ends above the column where the next one starts.
    for (short y = 0; y < GRID_HEIGHT - 1; y++) {
      if (y > 0) {
        // Bridge the gap with a degenerate triangle by repeating the last index.
        indices[indexOffset] = indices[indexOffset - 1];
        indexOffset++;
      }
      for (short i = 0; i < GRID_WIDTH; i++) {
        if (i > 0) {
          if (y % 2 == 0) {
            v++; // Move right on even rows.
          } else {
            v--; // Move left on odd rows.
          }
        }
        indices[indexOffset++] = v;
        // Pairs each vertex with the one directly below it in the next grid row.
        indices[indexOffset++] = (short) (v + GRID_WIDTH);
      }
      // After an even row, v is at column 39 (for example 39), and adding 40 gives 79, the same
      // column one row down, where the leftward walk begins.
      v += GRID_WIDTH;
    }

    // Fill into buffers.
    FloatBuffer mesh = ByteBuffer.allocateDirect(vertices.length * BYTES_PER_FLOAT).order(
        ByteOrder.nativeOrder()).asFloatBuffer();
    // Rewinds to 0 so glBufferData reads from the first float.
    mesh.put(vertices).position(0);

    ShortBuffer meshIndices = ByteBuffer.allocateDirect(indices.length * BYTES_PER_SHORT).order(
        ByteOrder.nativeOrder()).asShortBuffer();
    meshIndices.put(indices).position(0);

    int[] ids = new int[2]; // Two buffers: vertices and indices
    GLES20.glGenBuffers(2, ids, 0);
    vertexBufferId = ids[0];
    indexBufferId = ids[1];

    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferId);
    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertices.length * BYTES_PER_FLOAT, mesh,
        GLES20.GL_STATIC_DRAW);

    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, indexBufferId);
    GLES20.glBufferData(GLES20.GL_ELEMENT_ARRAY_BUFFER, indices.length * BYTES_PER_SHORT,
        meshIndices, GLES20.GL_STATIC_DRAW);

    // Cleaning up.
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, 0);
  }
}
