/*
 * Landscape Robolectric tests that act as the GL host themselves: they call CardboardView's
 * renderer with null GL arguments and read back, through a recording listener, the order of
 * callbacks and the eye transforms handed out. The first test checks the stereo eye offset and
 * projection against the lens parameters, then switches to mono through a pause and resume. The
 * second calls readFrame with eye transforms the test owns, with distortion off.
 */
package com.google.cardboard.distortion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class CardboardViewTest {
  /** Records what the view asks of it. */
  static class Listener implements RenderListener {
    /**
     * Callback names in arrival order; onHeadTransform adds nothing, so it never shows in the
     * asserted lists.
     */
    final List<String> calls = new ArrayList<>();
    EyeTransform left;
    EyeTransform right;

    @Override public void onDrawFrame(FrameParams frame, EyeTransform l, EyeTransform r) {
      calls.add("draw");
      // Overwritten on every draw, so after the mono draw right holds whatever the view passed,
      // which the test expects to be null.
      left = l;
      right = r;
    }
    @Override public void onHeadTransform(HeadPose head) {}
    @Override public void onSurfaceCreated(EGLConfig config) { calls.add("created"); }
    @Override public void onSurfaceChanged(int w, int h) { calls.add("changed"); }
    @Override public void onPause() { calls.add("pause"); }
  }

  @Test
  public void drawsStereoWithDistortionThenMono() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CardboardView view = new CardboardView(activity);
    activity.setContentView(view);
    Listener listener = new Listener();
    view.setRenderListener(listener);
    DisplayParams display = view.getHeadMountedDisplay();
    ScreenParams screen = display.getScreen();
    LensParams lens = display.getLens();

    // No GL surface exists here, so the test does the GL host's part.
    StereoRenderer renderer = view.renderer;
    renderer.onSurfaceCreated(null, null);
    renderer.onSurfaceChanged(null, screen.getWidth(), screen.getHeight());
    renderer.onDrawFrame(null);
    assertEquals(Arrays.asList("created", "changed", "draw"), listener.calls);

    // Stereo: the eye views are half the inter-lens distance either side of the head.
    assertEquals(EyeType.EYE_LEFT, listener.left.getEyeType());
    // Index 12 is the x translation of a column-major 4x4 matrix, so left minus right is the full
    // inter-lens distance.
    assertEquals(lens.getInterLensDistance(),
        listener.left.getEyeView()[12] - listener.right.getEyeView()[12], 1e-6f);
    // The left eye sees atan(distort(d / radius)) to its outer screen edge and the lens's own
    // 40 degrees towards the nose; the right eye mirrors it.
    float radius = lens.getScreenToLensDistance();
    // Half of the screen width left over after the inter-lens distance is the lens centre's
    // distance to the outer edge; dividing by the screen-to-lens distance turns it into an
    // undistorted tangent.
    double outer = Math.atan(lens.getDistortion().distort(
        (screen.getWidthMeters() - lens.getInterLensDistance()) / 2 / radius));
    double inner = Math.toRadians(40);
    float[] left = listener.left.getProjectionMatrix(0.1f, 100f);
    float[] right = listener.right.getProjectionMatrix(0.1f, 100f);
    // For a frustum with edges at near·tan(outer) and near·tan(inner), element 0 is
    // 2·near/(right−left), and near cancels to leave this.
    assertEquals(2 / (Math.tan(outer) + Math.tan(inner)), left[0], 1e-4);
    assertEquals(left[0], right[0], 1e-6f);
    // Element 8 is (right+left)/(right−left), the frustum's off-centre shift, which changes sign
    // when mirrored.
    assertEquals(-left[8], right[8], 1e-6f);
    assertNotNull(renderer.distortion.leftMesh);
    assertNotNull(renderer.distortion.rightMesh);

    view.setVrMode(false);
    view.onPause();
    view.onResume();
    // Only created and draw follow the pause, so the call list gains no second changed.
    renderer.onSurfaceCreated(null, null);
    renderer.onDrawFrame(null);
    // Mono: the whole screen is the left eye, and there is no right eye.
    assertEquals(Arrays.asList("created", "changed", "draw", "pause", "created", "draw"),
        listener.calls);
    assertNull(listener.right);
    assertEquals(screen.getWidth(), listener.left.getViewport().getWidth());
    assertEquals(screen.getHeight(), listener.left.getViewport().getHeight());
  }

  @Test
  public void readFrameFillsTheCallersSplitScreenEyes() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CardboardView view = new CardboardView(activity);
    ScreenParams screen = view.getHeadMountedDisplay().getScreen();
    view.setDistortionMode(false);
    EyeTransform left = new EyeTransform(EyeType.EYE_LEFT);
    EyeTransform right = new EyeTransform(EyeType.EYE_RIGHT);
    view.renderer.readFrame(new FrameParams(), left, right, new EyeTransform(EyeType.EYE_CENTER));
    // Without distortion each eye gets half the screen and mirrored fields of view.
    assertEquals(screen.getWidth() / 2, left.getViewport().getWidth());
    assertEquals(screen.getWidth() / 2, right.getViewport().getX());
    float[] l = left.getProjectionMatrix(0.1f, 100f);
    assertEquals(-l[8], right.getProjectionMatrix(0.1f, 100f)[8], 1e-6f);
    // A nonzero shift shows that the mirror check above is not passing trivially on zero.
    assertNotEquals(0, l[8], 1e-6f);
  }
}
