/*
 * Tests Specchio by hosting it in a real frame through AppletViewer.host and dispatching mouse and
 * button events on the event thread. Each test then checks the applet's public arrays and the
 * pixels its paint method draws into an offscreen image. Each test gets a fresh applet and frame,
 * and the frame is disposed afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Drives Specchio as the host shows it, with events on the event thread, and reads what it paints. */
public class SpecchioTest {
  /**
   * Both this value and getRGB on a TYPE_INT_RGB image carry full alpha, so they compare directly.
   */
  private static final int BLACK = Color.black.getRGB();
  private Specchio applet;
  private Frame frame;

  @Before
  public void hostApplet() throws Exception {
    applet = new Specchio();
    frame = AppletViewer.host(applet);
  }

  @After
  public void closeFrame() {
    frame.dispose();
  }

  private void mouse(int id, int x, int y) throws Exception {
    // invokeAndWait blocks until the event has been handled, so state read right after press or
    // drag is already updated.
    EventQueue.invokeAndWait(() -> applet.dispatchEvent(new MouseEvent(applet, id,
        System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
  }

  private void press(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_PRESSED, x, y);
  }

  private void drag(int x, int y) throws Exception {
    mouse(MouseEvent.MOUSE_DRAGGED, x, y);
  }

  private BufferedImage painted() throws Exception {
    // The size matches the 500 x 350 frame the host gives the applet.
    BufferedImage image = new BufferedImage(500, 350, BufferedImage.TYPE_INT_RGB);
    EventQueue.invokeAndWait(() -> applet.paint(image.getGraphics()));
    return image;
  }

  @Test
  public void startDrawsMirrorObjectImageAndEraseButton() throws Exception {
    BufferedImage image = painted();
    assertEquals(Color.blue.getRGB(), image.getRGB(200, 340));
    assertEquals(Color.red.getRGB(), image.getRGB(52, 152));
    assertEquals(Color.red.getRGB(), image.getRGB(352, 152));
    assertEquals("Erase", applet.bt.getLabel());
    assertEquals(new Rectangle(400, 300, 60, 25), applet.bt.getBounds());
    assertTrue(applet.bt.isShowing());
  }

  @Test
  public void dragLeftOfMirrorDrawsStrokeAndItsMirrorImage() throws Exception {
    press(100, 250);
    int[][] points = {{100, 250}, {120, 250}, {140, 270}};
    for (int[] p : points) drag(p[0], p[1]);
    int start = applet.inipol[applet.npl - 1];
    assertEquals(points.length, applet.lunpol[applet.npl - 1]);
    for (int k = 0; k < points.length; k++) {
      assertEquals(points[k][0], applet.xdis[start + k]);
      assertEquals(points[k][1], applet.ydis[start + k]);
      // Reflection across x = 200: the press at (100, 250) maps to (300, 250).
      assertEquals(2 * 200 - points[k][0], applet.xima[start + k]);
      assertEquals(points[k][1], applet.yima[start + k]);
    }
    assertEquals(140, applet.x0);
    assertEquals(270, applet.y0);
    BufferedImage image = painted();
    assertEquals(BLACK, image.getRGB(110, 250));
    // 290 is the reflection of 110, so this pixel lies on the mirrored stroke.
    assertEquals(BLACK, image.getRGB(290, 250));
  }

  @Test
  public void pressMovesObjectOnlyLeftOfMirrorAndClosesTheStroke() throws Exception {
    press(100, 250);
    // 300 is 2 * 200 - 100, the same reflection as the stroke points.
    assertEquals(300, applet.x01);
    assertEquals(250, applet.y01);
    drag(100, 250);
    drag(120, 250);
    int strokes = applet.npl;
    // A press right of x = 200 still starts a new stroke, but the following drag adds no point and
    // leaves x0 and y0 where the last drag left them.
    press(300, 100);
    assertEquals(strokes + 1, applet.npl);
    assertEquals(2, applet.og[strokes - 1].n);
    assertEquals(0, applet.lunpol[applet.npl - 1]);
    drag(300, 120);
    assertEquals(0, applet.lunpol[applet.npl - 1]);
    assertEquals(120, applet.x0);
    assertEquals(250, applet.y0);
    assertEquals(BLACK, painted().getRGB(110, 250));
  }

  @Test
  public void eraseClearsStrokesAndKeepsTheObject() throws Exception {
    press(100, 250);
    drag(100, 250);
    drag(120, 250);
    press(150, 200);
    // The action event is sent to the button itself, so whatever listener the applet registered
    // handles it.
    EventQueue.invokeAndWait(() -> applet.bt.dispatchEvent(
        new ActionEvent(applet.bt, ActionEvent.ACTION_PERFORMED, "Erase")));
    assertEquals(1, applet.npl);
    assertEquals(1, applet.np);
    assertEquals(1, applet.lunpol[0]);
    assertEquals(150, applet.xdis[0]);
    assertEquals(200, applet.ydis[0]);
    assertNotEquals(BLACK, painted().getRGB(110, 250));
  }

  @Test
  public void dashedLineHasGapsAndReachesItsEnd() {
    BufferedImage image = new BufferedImage(80, 100, BufferedImage.TYPE_INT_RGB);
    // 100 long, 3:4; dashes of 10 every 15: the first ends at (16, 18), the next starts at (19, 22),
    // the fourth runs from (37, 46) to (43, 54)
    applet.drawDashedLine(image.getGraphics(), 10, 10, 70, 90, 10, 5);
    // (40, 50) lies inside the fourth dash.
    assertNotEquals(0, image.getRGB(40, 50) & 0xffffff);
    // Row y = 20 falls in the gap between the first dash ending at y 18 and the second starting at
    // y 22. The mask drops alpha so only colour is compared.
    for (int x = 0; x < 80; x++) assertEquals(0, image.getRGB(x, 20) & 0xffffff);
    // With period 15 over length 100, the last dash runs from 90 to 100 and so reaches the
    // endpoint.
    assertNotEquals(0, image.getRGB(70, 90) & 0xffffff);
  }

  @Test
  public void pointsAndStrokesStopAtTheirLimits() throws Exception {
    press(100, 100);
    // 1100 drags overflow the cap of 1000 points, and y cycles through 100 to 149.
    for (int k = 0; k < 1100; k++) drag(100, 100 + k % 50);
    assertEquals(1000, applet.np);
    // 120 presses exceed the 100-stroke cap.
    for (int k = 0; k < 120; k++) press(100, 100);
    assertEquals(100, applet.npl);
    press(60, 70);
    assertEquals(60, applet.x0);
    // Painting with both arrays full must not throw.
    painted();
  }
}
