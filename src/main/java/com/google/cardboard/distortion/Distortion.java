/*
 * Renders a frame in two passes. beginFrame points drawing at an off-screen colour texture with a
 * depth buffer; the caller draws both eyes into their viewports; endFrame then draws that texture
 * to the screen through one mesh per eye. setup must run first on the GL thread: it lays out the
 * eyes in tangent units, builds the meshes and links the shader program. updateViewports turns
 * that layout into pixel viewports and fixes the texture size, which beginFrame allocates only
 * when the size changes. setViewport and setScale mark the pixel layout as stale, while the preset
 * only picks the texture filter each frame.
 */
package com.google.cardboard.distortion;

import android.opengl.GLES20;
import android.util.Log;

/**
 * The distortion pass: the eyes are drawn side by side into a texture, which is then drawn to the
 * screen through one DistortionMesh per eye, undoing the lens distortion.
 *
 * <p>Lengths in the mesh space are tangents of view angles: meters on the screen divided by the
 * screen-to-lens distance.
 */
class Distortion {
  private static final String TAG = "Distortion";
  /** Texture filtering for each preset: smooth, then sharp. */
  private static final int[] PRESET_FILTERS = {GLES20.GL_LINEAR, GLES20.GL_NEAREST};
  /** With chromatic correction, the red and blue coefficients are scaled by these. */
  private static final float RED_SCALE = 0.96f;
  /**
   * Red's coefficients shrink and blue's grow by the same 4 percent, so each colour is sampled
   * through its own radial curve; for example, k1 = 0.22 becomes 0.2112 for red and 0.2288 for
   * blue.
   */
  private static final float BLUE_SCALE = 1.04f;

  /**
   * Copies the mesh's position, vignette value and three per-colour texture coordinates straight
   * to the fragment stage; positions are already normalized device coordinates.
   */
  private static final String VERTEX_SHADER =
      "attribute vec2 aPosition;\n"
      + "attribute float aVignette;\n"
      + "attribute vec2 aRedTextureCoord;\n"
      + "attribute vec2 aGreenTextureCoord;\n"
      + "attribute vec2 aBlueTextureCoord;\n"
      + "varying vec2 vRedTextureCoord;\n"
      + "varying vec2 vGreenTextureCoord;\n"
      + "varying vec2 vBlueTextureCoord;\n"
      + "varying float vVignette;\n"
      + "void main() {\n"
      + "  gl_Position = vec4(aPosition, 0.0, 1.0);\n"
      + "  vRedTextureCoord = aRedTextureCoord;\n"
      + "  vGreenTextureCoord = aGreenTextureCoord;\n"
      + "  vBlueTextureCoord = aBlueTextureCoord;\n"
      + "  vVignette = aVignette;\n"
      + "}\n";
  /**
   * Samples the eye texture once per colour channel, each at that channel's own coordinate, and
   * multiplies each channel by the interpolated vignette value; when the three coordinate sets
   * differ, the colours separate.
   */
  private static final String FRAGMENT_SHADER =
      "precision mediump float;\n"
      + "varying vec2 vRedTextureCoord;\n"
      + "varying vec2 vGreenTextureCoord;\n"
      + "varying vec2 vBlueTextureCoord;\n"
      + "varying float vVignette;\n"
      + "uniform sampler2D uTextureSampler;\n"
      + "void main() {\n"
      + "  gl_FragColor = vec4(vVignette * texture2D(uTextureSampler, vRedTextureCoord).r,\n"
      + "      vVignette * texture2D(uTextureSampler, vGreenTextureCoord).g,\n"
      + "      vVignette * texture2D(uTextureSampler, vBlueTextureCoord).b, 1.0);\n"
      + "}\n";

  /** Read by DistortionMesh while it is built. */
  boolean vignetteEnabled = true;
  /** Built by setup, one per eye. */
  DistortionMesh leftMesh;
  /**
   * Both are null until the first setup, and endFrame draws them without a check, so setup must
   * run before any frame is drawn.
   */
  DistortionMesh rightMesh;

  /** The eyes' areas in the texture, in mesh space. */
  private final EyeViewport leftEyeViewport = new EyeViewport(this);
  private final EyeViewport rightEyeViewport = new EyeViewport(this);
  /** The eyes' areas in the texture, in pixels. */
  private final IntViewport leftViewport = new IntViewport(this);
  private final IntViewport rightViewport = new IntViewport(this);
  /** The screen area drawn into, and the texture's size in pixels. */
  private final TexturedIntViewport target = new TexturedIntViewport(this);
  /**
   * Saves and restores the GL state around endFrame, including the five attribute locations
   * registered in setup.
   */
  private final GlStateSaver stateSaver = new GlStateSaver();

  /**
   * Index into PRESET_FILTERS, clamped where it is used, so any int is accepted.
   */
  private int preset;
  private boolean chromaticCorrection;
  /**
   * Multiplies pixels per tangent: 1 gives the eye texture the screen's own density, and 0.5 gives
   * a quarter of the pixels.
   */
  private float scale = 1f;
  /** Set by setViewport; until then setup takes the screen's pixel size. */
  private boolean viewportGiven;
  /**
   * The physical screen size in tangent units, set by setup and used by updateViewports to convert
   * tangents to pixels.
   */
  private float screenWidth;
  private float screenHeight;
  /**
   * Starts false. setup, setViewport and setScale set it, and only updateViewports clears it.
   */
  private boolean updateNeeded;
  /** The texture size last allocated by beginFrame. */
  private int allocatedWidth;
  /**
   * Both start at 0, so the first beginFrame after a non-empty layout always allocates the
   * texture.
   */
  private int allocatedHeight;

  /**
   * Zero until setup, and also zero whenever createProgram failed.
   */
  private int program;
  private int positionLocation;
  private int vignetteLocation;
  private int redLocation;
  private int greenLocation;
  private int blueLocation;
  private int samplerLocation;
  /**
   * One GL name each; allocateTexture generates them and deletes the old ones before every
   * reallocation.
   */
  private final int[] framebuffer = new int[1];
  private final int[] texture = new int[1];
  private final int[] depthbuffer = new int[1];

  /**
   * For example, clamp(5, 0, 1) gives 1. endFrame uses it to bound the preset index.
   */
  static float clamp(float v, float min, float max) {
    return Math.max(min, Math.min(max, v));
  }

  void setPreset(int preset) {
    // Read at every endFrame, so unlike the other settings it needs no new setup.
    this.preset = preset;
  }

  /** Takes effect at the next setup. */
  void setChromaticCorrection(boolean enabled) {
    chromaticCorrection = enabled;
  }

  /** Takes effect at the next setup. */
  void setVignette(boolean enabled) {
    vignetteEnabled = enabled;
  }

  /** The size in pixels of the screen area the pass draws into. */
  void setViewport(int width, int height) {
    target.width = width;
    target.height = height;
    // From now on an explicit size wins over the screen's pixel size in every later setup.
    viewportGiven = true;
    // Only the pixel viewports go stale; the meshes work in tangent units and do not depend on
    // this size.
    updateNeeded = true;
  }

  /** The eye texture's resolution relative to the screen's. */
  void setScale(float scale) {
    this.scale = scale;
    // For example, 0.5 halves both texture dimensions at the next updateViewports.
    updateNeeded = true;
  }

  /** True when the eye viewports must be given out again by updateViewports. */
  boolean isUpdateNeeded() {
    return updateNeeded;
  }

  /**
   * Lays out both eyes in the texture from their fields of view and builds their meshes.
   *
   * @param radius the screen-to-lens distance, which turns meters into tangents
   */
  void setup(DisplayParams params, ProjectionBuilder left, ProjectionBuilder right, float radius) {
    // Issues GL calls for buffers and the program, so it must run on the GL thread that owns the
    // context.
    ScreenParams screen = params.getScreen();
    LensParams lens = params.getLens();
    // Without an explicit setViewport, the pass covers the screen's full pixel size.
    if (!viewportGiven) {
      target.width = screen.getWidth();
      target.height = screen.getHeight();
    }
    // The screen in tangent units: for example, 0.11 m wide at a radius of 0.042 m gives about
    // 2.62.
    screenWidth = screen.getWidthMeters() / radius;
    screenHeight = screen.getHeightMeters() / radius;

    // The left eye starts at 0 and the right eye directly after it, so both sit side by side with
    // no gap and their bottoms aligned at 0.
    layOut(leftEyeViewport, left, 0f);
    layOut(rightEyeViewport, right, leftEyeViewport.width);
    // In the texture, the widths add up and the height is that of the taller eye.
    float textureWidth = leftEyeViewport.width + rightEyeViewport.width;
    float textureHeight = Math.max(leftEyeViewport.height, rightEyeViewport.height);

    // Without chromatic correction all three channels share the lens's function, so they sample
    // the same point.
    DistortionFunction green = lens.getDistortion();
    DistortionFunction red = green;
    DistortionFunction blue = green;
    if (chromaticCorrection) {
      red = scaled(green, RED_SCALE);
      blue = scaled(green, BLUE_SCALE);
    }
    // Lens centres on the screen, measured from its bottom left corner.
    float leftLensX = (screen.getWidthMeters() - lens.getInterLensDistance()) / 2 / radius;
    // With a 0.11 m screen and 0.06 m between lenses, the centres sit 0.025 m and 0.085 m from the
    // left edge, which is 0.595 and 2.024 tangents at a radius of 0.042 m.
    float rightLensX = (screen.getWidthMeters() + lens.getInterLensDistance()) / 2 / radius;
    // The lens height minus the screen border, in tangents; for example, (0.035 - 0.003) / 0.042
    // is about 0.762.
    float lensY = (lens.getVerticalDistanceToLensCenter() - screen.getBorderSizeMeters()) / radius;

    // The old meshes' GL buffers are freed before rebuilding, so repeated setup calls do not leave
    // them allocated.
    deleteMesh(leftMesh);
    deleteMesh(rightMesh);
    // Both meshes share the texture size and the three functions; each gets its own lens centre
    // and eye rectangle.
    leftMesh = buildMesh(leftEyeViewport, red, green, blue, leftLensX, lensY, textureWidth,
        textureHeight);
    rightMesh = buildMesh(rightEyeViewport, red, green, blue, rightLensX, lensY, textureWidth,
        textureHeight);

    // GL ignores deleting 0 on the first call; the program is rebuilt on every setup.
    GLES20.glDeleteProgram(program);
    program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
    vignetteLocation = GLES20.glGetAttribLocation(program, "aVignette");
    redLocation = GLES20.glGetAttribLocation(program, "aRedTextureCoord");
    greenLocation = GLES20.glGetAttribLocation(program, "aGreenTextureCoord");
    blueLocation = GLES20.glGetAttribLocation(program, "aBlueTextureCoord");
    samplerLocation = GLES20.glGetUniformLocation(program, "uTextureSampler");
    // The saver's attribute list is reset and refilled, because the locations can change with the
    // new program.
    stateSaver.clearAttributes();
    for (int location : new int[] {positionLocation, vignetteLocation, redLocation, greenLocation,
        blueLocation}) {
      stateSaver.addAttribute(location);
    }
    // The tangent layout has changed, so the pixel viewports must be recomputed before the next
    // frame.
    updateNeeded = true;
  }

  /** An eye's area: the width and height of its view, placed at x, with its centre at eyeX. */
  private static void layOut(EyeViewport eye, ProjectionBuilder fov, float x) {
    // Angles are in degrees. At 40 degrees on each side the tangent is about 0.839, so the eye is
    // 1.678 by 1.678 with eyeX 0.839 right of x, and the right eye then starts at x = 1.678.
    float tanLeft = (float) Math.tan(Math.toRadians(fov.getLeft()));
    float tanBottom = (float) Math.tan(Math.toRadians(fov.getBottom()));
    eye.x = x;
    eye.y = 0f;
    eye.width = tanLeft + (float) Math.tan(Math.toRadians(fov.getRight()));
    eye.height = tanBottom + (float) Math.tan(Math.toRadians(fov.getTop()));
    // The view centre sits tanLeft in from the left edge and tanBottom up from the bottom, so an
    // asymmetric field of view places it off centre.
    eye.eyeX = x + tanLeft;
    eye.eyeY = tanBottom;
  }

  /**
   * getCoefficients returns a copy, so scaling here leaves the lens's own function unchanged.
   */
  private static DistortionFunction scaled(DistortionFunction function, float factor) {
    float[] coefficients = function.getCoefficients();
    for (int i = 0; i < coefficients.length; i++) {
      coefficients[i] *= factor;
    }
    return new DistortionFunction(coefficients);
  }

  private DistortionMesh buildMesh(EyeViewport eye, DistortionFunction red,
      DistortionFunction green, DistortionFunction blue, float lensX, float lensY,
      float textureWidth, float textureHeight) {
    return new DistortionMesh(this, red, green, blue, screenWidth, screenHeight, lensX, lensY,
        textureWidth, textureHeight, eye.eyeX, eye.eyeY, eye.x, eye.y, eye.width, eye.height);
  }

  /**
   * Frees only the mesh's two GL buffers; before the first setup the mesh is null and this is
   * skipped.
   */
  private static void deleteMesh(DistortionMesh mesh) {
    if (mesh != null) {
      GLES20.glDeleteBuffers(2, new int[] {mesh.vertexBufferId, mesh.indexBufferId}, 0);
    }
  }

  /**
   * Gives the eyes their pixel viewports in the texture. The texture has the screen's pixels per
   * tangent, times the scale.
   */
  void updateViewports(HeadPose left, HeadPose right) {
    // Pixels per tangent: a 1920 px, 0.11 m wide screen at a radius of 0.042 m gives 1920 / 2.619,
    // about 733, at scale 1, so a 1.678 tangent eye is 1230 px wide and the texture 2460 px.
    float pixelsX = target.width / screenWidth * scale;
    float pixelsY = target.height / screenHeight * scale;
    toPixels(leftEyeViewport, leftViewport, pixelsX, pixelsY);
    toPixels(rightEyeViewport, rightViewport, pixelsX, pixelsY);
    // The texture size follows the rounded viewports, and beginFrame compares it with the last
    // allocation.
    target.textureWidth = leftViewport.width + rightViewport.width;
    target.textureHeight = Math.max(leftViewport.height, rightViewport.height);
    // Hands the pixel rectangles back through the given HeadPose objects; the rounded eye centres
    // stay only in leftViewport and rightViewport.
    left.set(leftViewport.x, leftViewport.y, leftViewport.width, leftViewport.height);
    right.set(rightViewport.x, rightViewport.y, rightViewport.width, rightViewport.height);
    updateNeeded = false;
  }

  /**
   * Each value is rounded on its own, so x plus width can differ by a pixel from the rounded right
   * edge.
   */
  private static void toPixels(EyeViewport eye, IntViewport pixels, float pixelsX,
      float pixelsY) {
    pixels.x = Math.round(eye.x * pixelsX);
    pixels.y = Math.round(eye.y * pixelsY);
    pixels.width = Math.round(eye.width * pixelsX);
    pixels.height = Math.round(eye.height * pixelsY);
    pixels.eyeX = Math.round(eye.eyeX * pixelsX);
    pixels.eyeY = Math.round(eye.eyeY * pixelsY);
  }

  /** Directs drawing into the eye texture, (re)allocating it when its size has changed. */
  void beginFrame() {
    // Reallocates only on a size change, so a frame with an unchanged layout reuses the existing
    // texture.
    if (target.textureWidth != allocatedWidth || target.textureHeight != allocatedHeight) {
      allocateTexture();
    }
    // Bound after any reallocation, so the eye drawing that follows lands in the texture.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
    // Colour and depth are cleared on every frame.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
  }

  private void allocateTexture() {
    // The old names are deleted first; on the first call they are 0, which GL ignores.
    GLES20.glDeleteFramebuffers(1, framebuffer, 0);
    GLES20.glDeleteRenderbuffers(1, depthbuffer, 0);
    GLES20.glDeleteTextures(1, texture, 0);
    int width = target.textureWidth;
    int height = target.textureHeight;

    GLES20.glGenTextures(1, texture, 0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
    // This texture is not a power of two (2460 px in the example above), and ES 2.0 samples such
    // textures only with clamp-to-edge wrapping.
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
        GLES20.GL_CLAMP_TO_EDGE);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
        GLES20.GL_CLAMP_TO_EDGE);
    // No pixel data is uploaded; the call only reserves storage for the eyes to be rendered into.
    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGB, width, height, 0, GLES20.GL_RGB,
        GLES20.GL_UNSIGNED_BYTE, null);

    GLES20.glGenRenderbuffers(1, depthbuffer, 0);
    GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthbuffer[0]);
    // 16-bit depth storage the same size as the texture, so the eyes can be drawn with depth
    // testing.
    GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width,
        height);

    GLES20.glGenFramebuffers(1, framebuffer, 0);
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer[0]);
    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D, texture[0], 0);
    GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
        GLES20.GL_RENDERBUFFER, depthbuffer[0]);
    // An incomplete framebuffer is only logged. The size is still recorded, so allocation is not
    // retried until the size changes.
    int status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
    if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
      Log.e(TAG, "Incomplete eye framebuffer: " + status);
    }
    allocatedWidth = width;
    allocatedHeight = height;
  }

  /** Draws the eye texture to the screen through both meshes, leaving the GL state as found. */
  void endFrame() {
    // The state is saved before any change, so restoreState below returns everything this pass
    // alters.
    stateSaver.saveState();
    // Binding 0 sends drawing back to the window surface.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    GLES20.glViewport(target.x, target.y, target.width, target.height);
    // Culling, scissor and depth testing are turned off, so every mesh triangle reaches the screen
    // whatever the caller left set.
    GLES20.glDisable(GLES20.GL_CULL_FACE);
    GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    // Clears to opaque black, which is what shows around the meshes.
    GLES20.glClearColor(0f, 0f, 0f, 1f);
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

    GLES20.glUseProgram(program);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
    // For example, preset 1 picks GL_NEAREST, and any preset above 1 is clamped to it.
    int filter = PRESET_FILTERS[(int) clamp(preset, 0, PRESET_FILTERS.length - 1)];
    // Set every frame because the preset can change between frames; a non-mipmap minification
    // filter is also needed for this texture, which has no mipmaps, to sample at all.
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, filter);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, filter);
    // The sampler reads texture unit 0, which is the unit bound above.
    GLES20.glUniform1i(samplerLocation, 0);
    drawMesh(leftMesh);
    drawMesh(rightMesh);
    stateSaver.restoreState();
  }

  private void drawMesh(DistortionMesh mesh) {
    // The vertex buffer interleaves a position, a vignette value and three texture-coordinate
    // pairs; each pointer uses the shared stride and a float offset converted to bytes.
    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mesh.vertexBufferId);
    pointAt(positionLocation, DistortionMesh.COMPONENTS_PER_POSITION,
        DistortionMesh.POSITION_OFFSET);
    pointAt(vignetteLocation, 1, DistortionMesh.VIGNETTE_OFFSET);
    pointAt(redLocation, DistortionMesh.COMPONENTS_PER_UV, DistortionMesh.RED_UV_OFFSET);
    pointAt(greenLocation, DistortionMesh.COMPONENTS_PER_UV, DistortionMesh.GREEN_UV_OFFSET);
    pointAt(blueLocation, DistortionMesh.COMPONENTS_PER_UV, DistortionMesh.BLUE_UV_OFFSET);
    GLES20.glBindBuffer(GLES20.GL_ELEMENT_ARRAY_BUFFER, mesh.indexBufferId);
    // Indices are 16-bit, and each mesh is drawn as one triangle strip.
    GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mesh.indexCount, GLES20.GL_UNSIGNED_SHORT, 0);
  }

  /**
   * While a buffer is bound, the last argument is a byte offset into that buffer rather than a
   * client array.
   */
  private static void pointAt(int location, int size, int offsetFloats) {
    GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false,
        DistortionMesh.VERTEX_STRIDE_BYTES, offsetFloats * DistortionMesh.BYTES_PER_FLOAT);
    GLES20.glEnableVertexAttribArray(location);
  }

  /** Compiles and links a shader program; logs and returns 0 on failure. */
  static int createProgram(String vertexSource, String fragmentSource) {
    int program = GLES20.glCreateProgram();
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
    int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
    GLES20.glAttachShader(program, vertexShader);
    GLES20.glAttachShader(program, fragmentShader);
    GLES20.glLinkProgram(program);
    // Attached shaders are freed with the program.
    GLES20.glDeleteShader(vertexShader);
    GLES20.glDeleteShader(fragmentShader);
    int[] linked = new int[1];
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
    // On link failure the program is deleted and 0 is returned, which callers then keep as their
    // program.
    if (linked[0] != GLES20.GL_TRUE) {
      Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program));
      GLES20.glDeleteProgram(program);
      return 0;
    }
    return program;
  }

  private static int compileShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] compiled = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
    // A compile failure is only logged; the shader is still returned, and the failure then shows
    // up at link time.
    if (compiled[0] == 0) {
      Log.e(TAG, "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader));
    }
    return shader;
  }
}
