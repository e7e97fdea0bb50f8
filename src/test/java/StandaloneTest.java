/*
 * Starts the standalone viewer once with its drawing thread running. It then checks the opening
 * window, that the shape turns without input, and that a resize refits both the image and the
 * drawing.
 */
import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class StandaloneTest {
  @BeforeClass
  public static void start() {
    Polytope.main(new String[0]);
  }

  @Test
  public void mainShowsTheEightCellTurning() throws Exception {
    // The window opens at 800 × 600 with the control panel on the west side and family 4, {4,3,3},
    // selected.
    assertEquals(800,Polytope.wndw.getWidth());
    assertEquals(600,Polytope.wndw.getHeight());
    assertSame(Polytope.cntr,((BorderLayout)Polytope.wndw.getLayout()).getLayoutComponent(BorderLayout.WEST));
    assertEquals(PolyMngr.getTitleOfFamily(4),Polytope.name.getText());
    assertTrue(Polytope.name.getText().contains("{4,3,3}"));
    List<int[]> a=Drive.edges();
    assertEquals(32,a.size());
    boolean turned=false;
    // This polls up to 30 s (300 × 100 ms) for the running thread to move any edge.
    for(int i=0;i<300&&!turned;i++) {
      Thread.sleep(100);
      turned=!Arrays.deepEquals(a.toArray(),Drive.edges().toArray());
    }
    assertTrue(turned);
  }

  @Test
  public void resizeRebuildsTheImageAndFitsTheDrawing() throws Exception {
    int w0=Polytope.grph.getWidth();
    Polytope.wndw.setSize(500,400);
    // The loop waits up to 5 s until the panel has shrunk and the off-screen image has been
    // rebuilt at the new width.
    for(int i=0;i<100&&(Polytope.grph.getWidth()==w0||Polytope.grph.im.getWidth(null)!=Polytope.grph.getWidth());i++)
      Thread.sleep(50);
    int w=Polytope.grph.getWidth(),h=Polytope.grph.getHeight();
    assertEquals(w,Polytope.grph.im.getWidth(null));
    assertEquals(h,Polytope.grph.im.getHeight(null));
    assertTrue(w<w0);
    // Every edge end must lie inside the resized panel.
    for(int[] e:Drive.edges())
      for(int k=1;k<5;k+=2) {
        assertTrue(e[k]>=0&&e[k]<w);
        assertTrue(e[k+1]>=0&&e[k+1]<h);
      }
  }
}
