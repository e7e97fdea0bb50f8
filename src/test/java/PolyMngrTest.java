/*
 * Exercises PolyMngr without the controls and checks four things: its main's printed simplex data,
 * edge counts per family and construction, colouring rules and scaling limits. Drive.edges reads
 * the whole projection to count and classify edges.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PolyMngrTest {
  /**
   * These are the edge counts of family 4 for constructions 0 to 14, in order.
   */
  static final int[] EDGES433={32,96,128,96,288,24,192,192,384,288,480,120,480,384,768};
  /**
   * These are the edge counts of construction 0 for families 0 to 5.
   */
  static final int[] EDGES_BASIC={10,24,720,96,32,1200};

  @Test
  public void mainPrintsTheSimplexAndItsAdjacentPoints() {
    String s=Drive.out(()->PolyMngr.main(new String[0]));
    assertTrue(s.contains("vrtx : w=1.0 x=1.0 y=1.0 z=1.0\n"));
    assertTrue(s.contains("cell : w=0.0 x=0.0 y=0.0 z=1.0\n"));
    assertTrue(s.contains("vrtx*: w=-1.0 x=1.0 y=1.0 z=1.0\n"));
    assertTrue(s.contains("cell*: w=0.0 x=0.0 y=1.0 z=0.0\n"));
    assertEquals(7,PolyMngr.getSelectedConstruction());
  }

  @Test
  public void constructionsGiveTheKnownEdgeCounts() {
    for(int c=0;c<15;c++) {
      PolyMngr.setFamily(4,c);
      assertEquals("construction "+c,EDGES433[c],Drive.edges().size());
    }
    for(int f=0;f<6;f++) {
      PolyMngr.setFamily(f,0);
      assertEquals("family "+f,EDGES_BASIC[f],Drive.edges().size());
    }
  }

  @Test
  public void setColorRules() {
    PolyMngr.setFamily(4,0);
    PolyMngr.setColor(0);
    assertEquals(32,Drive.colour(0));
    // An out-of-range colouring falls back to the default, which puts all 32 edges on slot 1.
    PolyMngr.setColor(99);
    assertEquals(32,Drive.colour(1));
    assertEquals(PolyMngr.getDefaultColoring(),PolyMngr.getSelectedColoring());
    PolyMngr.setColor(2);
    assertEquals(32,Drive.colour(2));
    int[] near={0,0,0,0,0,0,4,1,4,12};
    // Each mode follows colouring 1, so edges it does not claim stay on slot 1. Mode 9, for
    // example, takes 12 edges and leaves 20.
    for(int m=6;m<10;m++) {
      PolyMngr.setColor(1);
      PolyMngr.setColor(m);
      assertEquals("mode "+m,near[m],Drive.colour(m));
      assertEquals(32-near[m],Drive.colour(1));
    }
  }

  @Test
  public void scalingStaysBetweenOneTenthAndTen() {
    PolyMngr.setFamily(4,0);
    double s=Drive.span();
    // One hundred steps of 1.05 would pass 10 by far, so the factor must stop at the last step
    // still below 10. Shrinking likewise stops above 0.1.
    for(int i=0;i<100;i++) PolyMngr.incScalingFactor();
    double big=Drive.span()/s;
    assertTrue(big<10&&big*1.05>=10);
    PolyMngr.oneScalingFactor();
    for(int i=0;i<100;i++) PolyMngr.decScalingFactor();
    double small=Drive.span()/s;
    assertTrue(small>0.1&&small/1.05<=0.1);
  }
}
