/*
 * Drives a Polytope through the calls an applet viewer makes and checks what each one leaves: the
 * attached panel and title after init, a live drawing thread after start, and a detached panel
 * after destroy.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import org.junit.Test;

public class AppletTest {
  @Test
  public void hostDrivesInitStartStopDestroy() throws Exception {
    Frame f=new Frame();
    Polytope p=new Polytope();
    f.add(p);
    f.setBounds(0,0,800,600);
    p.init();
    assertSame(p,Polytope.cntr.getParent());
    assertEquals(PolyMngr.getTitleOfFamily(Polytope.sFam),Polytope.name.getText());
    assertEquals(15,Polytope.cntr.pPol.cns.getItemCount());
    f.setVisible(true);
    p.start();
    Thread t=Polytope.grph.rl;
    assertTrue(t.isAlive());
    p.stop();
    // The join waits at most five seconds, so a thread that ignores stop fails the next assertion
    // instead of hanging the run.
    t.join(5000);
    assertFalse(t.isAlive());
    p.destroy();
    assertNull(Polytope.cntr.getParent());
    f.dispose();
  }
}
