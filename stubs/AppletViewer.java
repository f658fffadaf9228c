// Stand-in for the applet host (a browser or appletviewer), which no longer runs on Java 17:
// it does the host's part for Specchio and nothing more.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class AppletViewer implements AppletStub, AppletContext {
  private final URL codeBase;

  AppletViewer(Applet applet) throws MalformedURLException {
    // the folder that holds the applet's class
    codeBase = new URL(applet.getClass().getResource(applet.getClass().getSimpleName() + ".class"), ".");
  }

  public static void main(String[] args) throws MalformedURLException {
    host(new Specchio()).addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
  }

  /** Shows the applet in a 500 x 350 frame, the way a host does, and returns the frame. */
  static Frame host(Applet applet) throws MalformedURLException {
    applet.setStub(new AppletViewer(applet));
    Frame frame = new Frame(applet.getClass().getSimpleName());
    applet.setPreferredSize(new Dimension(500, 350));
    frame.add(applet);
    // init() needs a displayable applet for createImage, and paint must not run before init()
    frame.pack();
    applet.init();
    frame.setVisible(true);
    applet.start();
    return frame;
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return codeBase; }
  public URL getCodeBase() { return codeBase; }
  public String getParameter(String name) { return null; }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public AudioClip getAudioClip(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
