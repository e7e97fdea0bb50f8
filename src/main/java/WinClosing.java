/*
 * Shuts the standalone window down: stops drawing, detaches both panels, then ends the JVM.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WinClosing extends WindowAdapter {
  public void windowClosing( WindowEvent e ) {
    Polytope.grph.stop();
    Polytope.wndw.remove(Polytope.cntr);
    Polytope.wndw.remove(Polytope.grph);
    System.exit(0);
  }
}
